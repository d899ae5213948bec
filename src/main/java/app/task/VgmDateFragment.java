/*
 * Sets up the VGM date screen. bindViews picks a default deadline and today's date, stores each as
 * a Date and as yyyyMMdd text, and shows them on two buttons as year/month/day. It wires those
 * buttons to date pickers, forces uppercase input on the three query fields, and hooks up the
 * query button. The fragment passes itself to DateButtonClickListener and the query listener.
 * showDatePicker hands it to a DatePickerListener together with the tapped button and which date
 * is being picked.
 */
package app.task;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AreaQueryClickListener;

import com.optimus.edittextfield.EditTextField;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.dispatch.ConfigHolder;
import app.search.DatePickerListener;
import app.tracking2.BaseFragment;

import weltenix.UppercaseTextWatcher;

import streams.ListStream;

import filters.ConfigItemFilter;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.ConfigDO;

public class VgmDateFragment extends BaseFragment {

    /**
     * deadlineDate and deadlineText describe the same day; currentDate and currentText do
     * likewise. The texts stay empty until bindViews runs.
     */
    public Date deadlineDate;
    public Date currentDate;
    public String deadlineText = "";
    public String currentText  = "";

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_vgm_date, viewGroup, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("VGM");
        return view;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void bindViews(View view) {
        // Default deadline = configured days from today (7 without a config)
        Calendar cal = Calendar.getInstance();
        ConfigDO configDO = ConfigHolder.config;
        // The day offset is the value of the first config item that ConfigItemFilter(1) lets
        // through. Integer.parseInt throws NumberFormatException if that value is not a whole
        // number.
        int deadlineDays = (configDO != null) ? Integer.parseInt(((ConfigDO.ItemConfigDO) ListStream.of(configDO.data.configList).filter(new ConfigItemFilter(1)).first()).value) : 7;
        // Calendar.add rolls over month and year ends, so an offset near the end of a month lands
        // in the next month.
        cal.add(Calendar.DATE, deadlineDays);
        this.deadlineText = new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
        this.deadlineDate = cal.getTime();

        Button dateDeadlineButton = view.findViewById(R.id.dateDeadlineButton);
        // Calendar.MONTH is zero-based, hence the +1. The year goes through String.valueOf so that
        // MessageFormat does not insert a thousands separator into it.
        dateDeadlineButton.setText(MessageFormat.format("{0}/{1}/{2}", String.valueOf(cal.get(Calendar.YEAR)), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
        // Mode 0 makes a tap open the picker for the deadline date.
        dateDeadlineButton.setOnClickListener(new DateButtonClickListener(this, 0));

        // Default current date = today
        Calendar today = Calendar.getInstance();
        // A fresh Calendar is used so the deadline offset already added to cal does not carry over
        // into today's date.
        this.currentText = new SimpleDateFormat("yyyyMMdd").format(today.getTime());
        this.currentDate = today.getTime();

        Button dateCurrentButton = view.findViewById(R.id.dateCurrentButton);
        Object[] objArr = new Object[3];
        objArr[0] = String.valueOf(today.get(Calendar.YEAR));
        objArr[1] = today.get(Calendar.MONTH) + 1;
        objArr[2] = today.get(Calendar.DAY_OF_MONTH);
        dateCurrentButton.setText(MessageFormat.format("{0}/{1}/{2}", objArr));
        // Mode 1 makes a tap open the picker for the current date.
        dateCurrentButton.setOnClickListener(new DateButtonClickListener(this, 1));

        EditTextField textBookingNo  = view.findViewById(R.id.text_booking_no);
        EditTextField textContainerNo = view.findViewById(R.id.text_container_no);
        EditTextField textPortAlias  = view.findViewById(R.id.text_port_alias);
        // Each watcher is given the same field it is attached to.
        textBookingNo.addTextChangedListener(new UppercaseTextWatcher(textBookingNo, 3));
        textContainerNo.addTextChangedListener(new UppercaseTextWatcher(textContainerNo, 4));
        textPortAlias.addTextChangedListener(new UppercaseTextWatcher(textPortAlias, 5));

        ((Button) view.findViewById(R.id.btn_query)).setOnClickListener(new AreaQueryClickListener(this, textContainerNo, textBookingNo, textPortAlias, 2));
    }

    /**
     * Opens a DatePickerDialog that starts on today. The listener receives the fragment, the
     * tapped button and the isDeadline flag.
     */
    public static void showDatePicker(VgmDateFragment vgmDateFragment, View view, boolean isDeadline) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(vgmDateFragment.getContext(), new DatePickerListener(vgmDateFragment, view, isDeadline), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        calendar.add(Calendar.DATE, 4);
        // No minimum or maximum date is set on this dialog, so any day can be picked.
        datePickerDialog.show();
    }

}
