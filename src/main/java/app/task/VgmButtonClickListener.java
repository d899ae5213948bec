/*
 * Handles three buttons of the VGM form, with the action code given at construction choosing
 * which. Action 0 opens a date picker limited to today through four days ahead. Action 1 replaces
 * this screen with a fresh VGM tabs page. Any other code shows a configured notice text in a
 * dialog.
 */
package app.task;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import app.dispatch.ConfigHolder;
import app.tracking.RequestHelper;
import app.tracking2.BaseFragment;

import streams.ListStream;

import filters.ConfigItemFilter;

import dialog.DialogHelper;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.ConfigDO;

public final class VgmButtonClickListener implements View.OnClickListener {

    public final int action;
    public final VgmFragment fragment;

    public VgmButtonClickListener(VgmFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Fragment fragment = this.fragment;
                Calendar instance = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens
                // on today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getContext(), new DatePickerListener(view), instance.get(1), instance.get(2), instance.get(5));
                // The minimum is taken before the calendar is moved, so today is the earliest
                // selectable day.
                datePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
                // Field 5 is DAY_OF_MONTH, so this adds four days; opened on the 10th, the latest
                // selectable day is the 14th.
                instance.add(5, 4);
                datePickerDialog.getDatePicker().setMaxDate(instance.getTimeInMillis());
                datePickerDialog.show();
                return;
            case 1:
                ((BaseFragment) this.fragment).popBackStack();
                // The current fragment is popped first, then a new VgmTabsFragment is shown on the
                // host activity.
                RequestHelper.showPage((MainActivity) ((BaseFragment) this.fragment).hostActivity, new VgmTabsFragment());
                return;
            default:
                // With no loaded config the notice body is empty; otherwise it is the value of the
                // first config item that ConfigItemFilter(5) lets through.
                ConfigDO config = ConfigHolder.config;
                DialogHelper.createNoticeDialog(this.fragment.hostActivity, "Notice", config == null ? "" : ((ConfigDO.ItemConfigDO) ListStream.of(config.data.configList).filter(new ConfigItemFilter(5)).first()).value).show();
                return;
        }
    }

}
