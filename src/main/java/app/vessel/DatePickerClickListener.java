/*
 * Opens the fragment's date picker, with index 0 marking it as the "from" date and any other index
 * as the "to" date.
 */
package app.vessel;

import android.view.View;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int index;
    public final VesselPortSearchFragment fragment;

    public DatePickerClickListener(VesselPortSearchFragment f, int i) {
        this.index = i;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special, so index 1, 2 or -1 all open the "to" picker.
        switch (this.index) {
            case 0:
                VesselPortSearchFragment.showDatePicker(this.fragment, view, true);
                break;
            default:
                VesselPortSearchFragment.showDatePicker(this.fragment, view, false);
                break;
        }
    }
}
