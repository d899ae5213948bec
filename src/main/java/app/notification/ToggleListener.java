/*
 * Reacts to a switch being toggled and maps the checked state to "Y" or "N".
 */
package app.notification;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

import app.task.VgmFragment;
import app.tracking.RequestHelper;

/**
 * kind fixes the type of target: 0 needs a ContactFragment, 1 a VgmFragment; other kinds do nothing.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                ContactFragment fragment = (ContactFragment) this.target;
                // The "Y" or "N" sent under the "PRESS_RELEASE" key uses the same values as
                // ntPRAction, which PressReleaseClickListener reads to set the switch.
                RequestHelper.sendNotificationModify(fragment.hostActivity, "PRESS_RELEASE", z ? "Y" : "N", "", "", "");
                return;
            case 1:
                String value = z ? "Y" : "N";
                ((VgmFragment) this.target).dangerousFlag = value;
                return;
        }
    }
}
