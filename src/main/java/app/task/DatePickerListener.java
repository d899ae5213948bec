/*
 * Writes a date chosen in a DatePickerDialog into the target view, which must be a TextView, as
 * year/month/day.
 */
package app.task;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final View targetView;

    public DatePickerListener(View view) {
        this.targetView = view;
        new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * The picker's month is zero-based, so one is added. MessageFormat formats Integer arguments
     * with a number format, while the year is passed as a String so it is shown without a grouping
     * separator.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        ((TextView) this.targetView).setText(MessageFormat.format("{0}/{1}/{2}", String.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)));
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
    }
}
