/*
 * Handles drops onto a quick-link slot. The drop target and the drag source swap their function
 * tags. The slot order is then rebuilt into homeSetting, and refreshSlots redraws and saves it.
 */
package app.dispatch;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

/**
 * Processes drag-and-drop for quick-link slots
 */
public final class QuickLinkDragListener implements View.OnDragListener {
    public final View target;
    public final QuickLinkFragment owner;

    public QuickLinkDragListener(QuickLinkFragment fragment, View v) {
        owner = fragment;
        target = v;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                Object source = view.getTag();
                ClipData clipData = event.getClipData();
                // The clip text is the dragged slot's tag, set by QuickLinkLongClickListener. The
                // target takes that function number and the source takes the target's old tag.
                view.setTag(Integer.parseInt(clipData.getItemAt(0).getText().toString()));
                owner.dragSource.setTag(source);
                owner.homeSetting = "";
                for (int i = 0; i < owner.slotIds.length; i++) {
                    String tagText = target.findViewById(owner.slotIds[i]).getTag().toString();
                    owner.homeSetting = owner.homeSetting + tagText;
                }
                owner.refreshSlots(target);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                owner.refreshSlots(target);
                break;
        }
        return true;
    }
}
