/*
 * Click listener that opens PtoPSearchFragment's date picker for the clicked button. Mode 0 passes
 * false, the end-date case capped at today plus the item limit; any other mode passes true, the
 * start-date case with no day before today.
 */
package app.search;

import android.view.View;

public final class DatePickerLauncher implements View.OnClickListener {
    public final int mode;
    public final PtoPSearchFragment fragment;

    public DatePickerLauncher(PtoPSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PtoPSearchFragment.showDatePicker(this.fragment, view, false);
                return;
            default:
                PtoPSearchFragment.showDatePicker(this.fragment, view, true);
        }
    }
}
