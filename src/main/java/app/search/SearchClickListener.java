/*
 * Validates the point-to-point form when the search button is clicked. If every check passes, it
 * builds a PtoPSearch from the fragment's fields and the three radio groups and passes it to
 * RequestHelper.sendPtoPSearch. Checks run in this order and stop at the first failure, which
 * shows a toast: a day span over the limit, an end before the start, a missing location code, then
 * typed text that no longer matches the selected name.
 */
package app.search;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import app.dispatch.ConfigHolder;
import app.tracking.RequestHelper;

import java.util.concurrent.TimeUnit;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.PtoPSearch;

public final class SearchClickListener implements View.OnClickListener {
    public final PtoPSearchFragment fragment;
    public final AutoCompleteTextView fromLocText;
    public final AutoCompleteTextView toLocText;
    public final RadioGroup rbg_fromTerm;
    public final RadioGroup rbg_toTerm;
    public final RadioGroup rbg_DateDef;

    public SearchClickListener(
            PtoPSearchFragment fragment,
            AutoCompleteTextView fromLocText,
            AutoCompleteTextView toLocText,
            RadioGroup fromTerm,
            RadioGroup toTerm,
            RadioGroup DateDef) {
        this.fragment = fragment;
        this.fromLocText = fromLocText;
        this.toLocText = toLocText;
        this.rbg_fromTerm = fromTerm;
        this.rbg_toTerm = toTerm;
        this.rbg_DateDef = DateDef;
    }

@Override
public final void onClick(final View view) {

    // The span is end minus start in milliseconds, and TimeUnit conversion truncates toward zero,
    // so 36 hours counts as 1 day. With a limit of 30, a span of 31 days fails this check and
    // exactly 30 passes.
    long difference = this.fragment.endDate.getTime();
    long startTime = this.fragment.startDate.getTime();
    difference -= startTime;
    int limit = ConfigHolder.getItemLimit();
    TimeUnit days = TimeUnit.DAYS;
    TimeUnit millis = TimeUnit.MILLISECONDS;
    if (days.convert(difference, millis) > limit) {
        this.fragment.showToast("Date difference must be small than " + String.valueOf(limit) + " days.");
    } else {
        long dayCount = days.convert(difference, millis);
        PtoPSearchFragment target;
        String message;
        // A count below zero means the end lies at least one whole day before the start.
        if (dayCount < 0L) {
            target = this.fragment;
            message = "Start Date must be the same or earlier than End Date.";
            target.showToast(message);
        } else if (this.fragment.fromLocCode.isEmpty() || this.fragment.toLocCode.isEmpty()) {
            target = this.fragment;
            message = "Please enter the location ,than select from list.";
            target.showToast(message);
        } else {
            // Editing a field after selecting makes its text differ from the stored name, so the
            // code recorded at selection time is refused.
            if (!this.fromLocText.getText().toString().equals(this.fragment.fromLocName)) {
                target = this.fragment;
                message = "Please enter the location ,than select from list.";
                target.showToast(message);
            } else if (!this.toLocText.getText().toString().equals(this.fragment.toLocName)) {
                target = this.fragment;
                message = "Please enter the location ,than select from list.";
                target.showToast(message);
            } else {
                // The dates go in as the yyyyMMdd strings, not as the Date objects.
                PtoPSearch search = new PtoPSearch();
                search.startDate = this.fragment.startDateText;
                search.endDate = this.fragment.endDateText;
                search.fromLocCode = this.fragment.fromLocCode;
                search.toLocCode = this.fragment.toLocCode;
                search.fromLocName = this.fragment.fromLocName;
                search.toLocName = this.fragment.toLocName;
                // Each group maps one specific checked button id to the first value, and anything
                // else, including no selection (-1), to the second. The terms become "Y" or "D",
                // and the date basis becomes "DEP" or "ARR".
                if (this.rbg_fromTerm.getCheckedRadioButtonId() == 2131297005) {
                    search.fromTerm = "Y";
                } else {
                    search.fromTerm = "D";
                }
                if (this.rbg_toTerm.getCheckedRadioButtonId() == 2131296994) {
                    search.toTerm = "Y";
                } else {
                    search.toTerm = "D";
                }
                if (this.rbg_DateDef.getCheckedRadioButtonId() == 2131296992) {
                    search.dateDef = "DEP";
                } else {
                    search.dateDef = "ARR";
                }
                PtoPSearchFragment owner = this.fragment;
                MainActivity activity = (MainActivity)owner.hostActivity;
                RequestHelper.sendPtoPSearch(activity, search, owner);
            }
        }
    }
}

}
