/*
 * Selection callback b(int) for the option pickers. The switch has only a default branch, so every
 * kind and any flag take the weight-unit path, and owner must be a WeightUnitPickerListener.
 */
package picker;

import java.util.List;

import app.task.WeightUnitPickerListener;

/**
 * Select listener of the option pickers. Kind 2: the VGM weight unit picker of
 * WeightUnitPickerListener; the chosen index becomes VgmFragment.unitIndex (0 KGS, 1 LBS) and its
 * entry the unit label.
 */
public final class PickerAdapter implements w0.b {
    public final Object owner;
    public final List items;
    public final int kind;
    public final boolean flag;

    public PickerAdapter(Object owner, List items, int kind, boolean flag) {
        this.owner = owner;
        this.items = items;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void b(int position) {
        switch (this.kind) {
            default:
                WeightUnitPickerListener listener = (WeightUnitPickerListener) this.owner;
                // position indexes items: position 1 sets unitIndex to 1 and the label to
                // items.get(1). A position outside items throws IndexOutOfBoundsException after
                // unitIndex has already changed.
                listener.fragment.unitIndex = position;
                listener.unitLabel.setText(this.items.get(position).toString());
                return;
        }
    }
}
