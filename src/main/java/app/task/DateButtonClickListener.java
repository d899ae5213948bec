/*
 * Routes a tap on either date button of the VGM date screen to VgmDateFragment.showDatePicker,
 * telling it whether the deadline or the current date is being picked.
 */
package app.task;

import android.view.View;

public final class DateButtonClickListener implements View.OnClickListener {

    public final int pickerMode;  // 0 = deadline button, 1 = current-date button
    public final VgmDateFragment fragment;

    public DateButtonClickListener(VgmDateFragment fragment, int pickerMode) {
        this.pickerMode = pickerMode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 selects the deadline picker; every other mode, including 1, falls through to the
        // current-date picker.
        switch (this.pickerMode) {
            case 0:
                VgmDateFragment.showDatePicker(this.fragment, v, true);
                return;
            default:
                VgmDateFragment.showDatePicker(this.fragment, v, false);
                return;
        }
    }

}
