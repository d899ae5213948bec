/*
 * Receives the date chosen in a DatePickerDialog and writes it back to one of three screens,
 * chosen by the constructor used: kind 0 for point-to-point search, 1 for vessel/port search and 2
 * for the VGM screen. For each kind it shows the date on the clicked Button as year/month/day. It
 * also stores both a Date and a formatted string on the owning fragment, in the start or end
 * fields according to isStart. The owner's class must match kind, because onDateSet casts it.
 */
package app.search;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import app.task.VgmDateFragment;
import app.tracking2.BaseFragment;
import app.vessel.VesselPortSearchFragment;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final BaseFragment owner;
    public final View button;
    public final boolean isStart;
    /**
     * Pattern for the stored text: "yyyyMMdd" for kinds 0 and 2 and "yyyy/MM/dd" for kind 1. The
     * point-to-point text is later split by character position, so its pattern must stay
     * fixed-width.
     */
    public final SimpleDateFormat dateFormat;

    public DatePickerListener(PtoPSearchFragment fragment, View button, boolean isStart) {
        kind = 0;
        this.owner = fragment;
        this.button = button;
        this.isStart = isStart;
        dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    public DatePickerListener(VgmDateFragment fragment, View button, boolean isStart) {
        kind = 2;
        this.owner = fragment;
        this.button = button;
        this.isStart = isStart;
        this.dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    public DatePickerListener(VesselPortSearchFragment fragment, View button, boolean isStart) {
        this.kind = 1;
        this.owner = fragment;
        this.button = button;
        this.isStart = isStart;
        new SimpleDateFormat("yyyyMMdd");
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        switch (kind) {
            case 0:
                Button dateButton = (Button) button;
                // The picker's month is zero-based, hence month + 1 for display. The year goes in
                // as a String so that MessageFormat applies no number grouping to it. Month index
                // 2 with day 5 displays as year/3/5.
                String dateText = MessageFormat.format("{0}/{1}/{2}", String.valueOf(year), month + 1, day);
                dateButton.setText(dateText);
                // getInstance starts at the current moment and set replaces only the year, month
                // and day. The stored Date therefore keeps the time of day when the date was
                // picked, and SearchClickListener's day count is taken from these times.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                SimpleDateFormat formatter = this.dateFormat;
                boolean start = this.isStart;
                PtoPSearchFragment fragment = (PtoPSearchFragment) this.owner;
                // True fills the start fields and false fills the end fields; the text and the
                // Date are written together so they describe the same day.
                if (start) {
                    fragment.startDateText = formatter.format(calendar.getTime());
                    fragment.startDate = calendar.getTime();
                    return;
                }
                fragment.endDateText = formatter.format(calendar.getTime());
                fragment.endDate = calendar.getTime();
                return;
            case 1:
                Button vesselButton = (Button) button;
                String vesselDateText = MessageFormat.format("{0}/{1}/{2}", String.valueOf(year), month + 1, day);
                vesselButton.setText(vesselDateText);
                Calendar vesselCalendar = Calendar.getInstance();
                vesselCalendar.set(year, month, day);
                SimpleDateFormat vesselFormat = this.dateFormat;
                boolean vesselStart = this.isStart;
                VesselPortSearchFragment fragment1 = (VesselPortSearchFragment) this.owner;
                // Same split as kind 0, but the text uses the slash pattern.
                if (vesselStart) {
                    fragment1.fromDate = vesselCalendar.getTime();
                    fragment1.fromDateText = vesselFormat.format(vesselCalendar.getTime());
                    return;
                }
                fragment1.toDate = vesselCalendar.getTime();
                fragment1.toDateText = vesselFormat.format(vesselCalendar.getTime());
                return;
        }

        // Kind 2 falls out of the switch to here: isStart true sets the deadline fields, and false
        // sets the current ones.
        Button vgmButton = (Button) this.button;
        String vgmDateText = MessageFormat.format("{0}/{1}/{2}", String.valueOf(year), month + 1, day);
        vgmButton.setText(vgmDateText);
        Calendar vgmCalendar = Calendar.getInstance();
        vgmCalendar.set(year, month, day);
        SimpleDateFormat vgmFormat = this.dateFormat;
        boolean vgmStart = this.isStart;
        VgmDateFragment fragment2 = (VgmDateFragment) this.owner;
        if (vgmStart) {
            fragment2.deadlineText = vgmFormat.format(vgmCalendar.getTime());
            fragment2.deadlineDate = vgmCalendar.getTime();
            return;
        }
        fragment2.currentText = vgmFormat.format(vgmCalendar.getTime());
        fragment2.currentDate = vgmCalendar.getTime();
    }
}
