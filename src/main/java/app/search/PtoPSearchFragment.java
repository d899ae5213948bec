/*
 * Point-to-point search screen. initViews sets the start date to today and the end date to today
 * plus a configured number of days. It wires the date buttons to DatePickerLauncher and the search
 * button to SearchClickListener, and starts an ApiRequestTask. The public date, code and name
 * fields are state shared by DatePickerListener, the location select listeners and
 * SearchClickListener, which write and read them directly. loadData rebuilds the recent-search
 * list from saved JSON entries, and each row relaunches its search through SearchActionListener.
 */
package app.search;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.ConfigHolder;
import app.dispatch.MessageDispatchHandler;
import app.dispatch.SearchActionListener;
import app.tracking.RequestHelper;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.tracking2.RequestParams;

import utils.ViewUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import json.JsonConverter;

import http.HttpClient;

import streams.ListStream;

import filters.ConfigItemFilter;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import tw.com.peldetra.yangming.Response.ConfigDO;

public class PtoPSearchFragment extends BaseFragment {
    /**
     * Replaced by DatePickerListener after initViews sets them; SearchClickListener subtracts them
     * to count days, so both must be set before a search click.
     */
    public Date startDate;
    public Date endDate;

    /**
     * Empty until a suggestion is selected; SearchClickListener refuses to search while either
     * code is empty.
     */
    public String fromLocCode = "";
    public String toLocCode = "";
    public String fromLocName = "";
    public String toLocName = "";

    /**
     * The same dates as yyyyMMdd strings; they become the PtoPSearch dates, whose characters are
     * later split by position into year, month and day.
     */
    public String startDateText = "";
    public String endDateText = "";

    /**
     * Builds a dialog that opens on today, with a DatePickerListener that writes back into d for
     * button v. When z is true (start date), nothing earlier than now can be chosen. When z is
     * false (end date), nothing later than today plus ConfigHolder.getItemLimit() days can be
     * chosen; a limit of 30 allows up to 30 days ahead. The dialog always opens on today, not on
     * the current selection.
     */
    public static void showDatePicker(PtoPSearchFragment d, View v, boolean z) {
        Calendar calendar = Calendar.getInstance();
        FragmentActivity activity = d.getActivity();
        DatePickerDialog pickerDialog = new DatePickerDialog(activity, new DatePickerListener(d, v, z), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        if (z) {
            pickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        } else {
            calendar.add(Calendar.DATE, ConfigHolder.getItemLimit());
            pickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        pickerDialog.show();
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The inflated layout must contain every view id looked up in initViews and
        // refreshRecentSearches.
        View view = inflater.inflate(2131492943, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Point to Point");
        return view;
    }

    @Override
    public final void initViews(View rootView) {
        Calendar currentCal = Calendar.getInstance();

        // One Calendar serves both dates: the start values are read first, then add moves the
        // Calendar forward for the end date, so this order must stay.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        this.startDateText = dateFormat.format(currentCal.getTime());
        Button startButton = rootView.findViewById(2131296391);
        this.startDate = currentCal.getTime();
        startButton.setText(MessageFormat.format("{0}/{1}/{2}", String.valueOf(currentCal.get(Calendar.YEAR)), currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.DAY_OF_MONTH)));
        startButton.setOnClickListener(new DatePickerLauncher(this, 1));
        // Without a loaded config the gap is 14 days. Otherwise the configured string goes through
        // Integer.parseInt, and a non-numeric value throws NumberFormatException. With a gap of
        // 14, the end button shows the day 14 days after today.
        ConfigDO configDO = ConfigHolder.config;
        // config item 9 holds the number of days from the start to the default end date
        currentCal.add(Calendar.DATE,
                configDO == null ? 14
                : Integer.parseInt(((ConfigDO.ItemConfigDO) ListStream.of(configDO.data.configList).filter(new ConfigItemFilter(9)).first()).value));
        this.endDateText = dateFormat.format(currentCal.getTime());
        this.endDate = currentCal.getTime();
        Button endButton = rootView.findViewById(2131296375);
        endButton.setText(MessageFormat.format("{0}/{1}/{2}", String.valueOf(currentCal.get(Calendar.YEAR)), currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.DAY_OF_MONTH)));
        endButton.setOnClickListener(new DatePickerLauncher(this, 0));
        FragmentActivity activity = this.hostActivity;
        // The handler is bound to the main looper and given rootView and mode 7, then handed to
        // the ApiRequestTask below together with the activity.
        MessageDispatchHandler handler = new MessageDispatchHandler(this, Looper.getMainLooper(), rootView, 7);
        HttpClient client = ApiRequests.client;
        ApiRequestTask request = new ApiRequestTask(activity, handler, false);
        RequestParams params = new RequestParams();
        ConfigDO config = ConfigHolder.config;
        String url;
        // Without config the URL is empty, and so is the file name derived below.
        if (config == null) {
            url = "";
        } else {
            url = ((ConfigDO.ItemConfigDO) ListStream.of(config.data.configList).filter(new ConfigItemFilter(11)).first()).value;
        }
        // The file name is everything after the last '/'. For example, "a/b/list.json" gives
        // "list.json". A URL with no '/' gives the whole string, because lastIndexOf returns -1
        // and -1 + 1 is 0.
        params.fileName = url.substring(url.lastIndexOf('/') + 1);
        params.mode = 2;
        params.requestCode = 9;
        params.url = url;
        params.enabled = false;
        params.body = "";
        request.execute(params);
        Button searchButton = rootView.findViewById(2131296387);
        RadioGroup rg_fromTerm = rootView.findViewById(2131297018);
        RadioGroup rg_toTerm = rootView.findViewById(2131297013);
        RadioGroup rg_DateDef = rootView.findViewById(2131297015);
        AutoCompleteTextView fromLocText = rootView.findViewById(2131296502);
        AutoCompleteTextView toLocText = rootView.findViewById(2131296489);
        // The listener keeps the two text fields and the three radio groups and reads them only on
        // click, so it sees their values at that moment.
        SearchClickListener searchClickListener = new SearchClickListener(this, fromLocText, toLocText, rg_fromTerm, rg_toTerm, rg_DateDef);
        searchButton.setOnClickListener(searchClickListener);
    }

    @Override
    public final void loadData() {
        // Rebuilds the history each time data is loaded, using getView() as the root.
        this.refreshRecentSearches(getView());
    }

    /**
     * Clears the history list and refills it with one row per saved entry. The remove button is
     * shown only when at least one entry exists. With no entries, the history block is hidden and
     * the empty layout is shown instead.
     */
    public final void refreshRecentSearches(View rootView) {
        RelativeLayout historyLayout = rootView.findViewById(R.id.layoutSearcHistory);
        LinearLayout historyList = rootView.findViewById(R.id.linearHistory);
        historyList.removeAllViews();
        ImageButton removeButton = rootView.findViewById(R.id.btnRemoveHis);
        removeButton.setVisibility(View.GONE);
        // The store is obtained with the activity before the static getSortedEntries reads the
        // entries saved under the recent-search key.
        PreferencesStore.getInstance(this.hostActivity);
        ArrayList entries = PreferencesStore.getSortedEntries("P_TO_P_RECENT_SEARCH");
        RelativeLayout emptyLayout = rootView.findViewById(R.id.historyEmptyLayout);
        if (entries.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                String entry = (String) iterator.next();
                View v = LayoutInflater.from(this.hostActivity).inflate(R.layout.search_history_view, null, false);
                TextView tv_fromYear = v.findViewById(R.id.tv_fromYear);
                TextView tv_fromMonth = v.findViewById(R.id.tv_fromMonth);
                TextView tv_fromDate = v.findViewById(R.id.tv_fromDate);
                TextView tv_fromLocation = v.findViewById(R.id.tv_fromLocation);
                TextView tv_fromTerm = v.findViewById(R.id.tv_fromTerm);

                TextView tv_toYear = v.findViewById(R.id.tv_toYear);
                TextView tv_toMonth = v.findViewById(R.id.tv_toMonth);
                TextView tv_toDate = v.findViewById(R.id.tv_toDate);
                TextView tv_toLocation = v.findViewById(R.id.tv_toLocation);
                TextView tv_toTerm = v.findViewById(R.id.tv_toTerm);

                JsonConverter conv = new JsonConverter();
                // Each entry is JSON for a PtoPSearch whose dates are yyyyMMdd: characters 0–3 are
                // the year, 4–5 the month (turned into a name by RequestHelper.monthName), and 6
                // onward the day.
                PtoPSearch search = (PtoPSearch) conv.fromJson(PtoPSearch.class, entry);
                tv_fromYear.setText(search.startDate.substring(0, 4));
                tv_fromMonth.setText(RequestHelper.monthName(search.startDate.substring(4, 6)));
                tv_fromDate.setText(search.startDate.substring(6));
                tv_fromLocation.setText(search.fromLocName);
                // A term of "Y" displays as Container Yard and anything else as Store Door,
                // matching the Y/D values that SearchClickListener saves.
                tv_fromTerm.setText((search.fromTerm.equals("Y") ? "Container Yard" : "Store Door"));

                tv_toYear.setText(search.endDate.substring(0, 4));
                tv_toMonth.setText(RequestHelper.monthName(search.endDate.substring(4, 6)));
                tv_toDate.setText(search.endDate.substring(6));
                tv_toLocation.setText(search.toLocName);
                tv_toTerm.setText((search.toTerm.equals("Y") ? "Container Yard" : "Store Door"));
                ViewUtils.scaleView(v);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Sizes are dp values times ViewUtils.density, truncated by the int cast. At
                // density 2.0 the right margin is 40 px, the top and bottom padding 42 px, and the
                // left and right padding 84 px.
                params.setMargins(0, 0, (int) (ViewUtils.density * 20.0F), 0);
                float size = 21.0F * ViewUtils.density;
                int pad_top_bottom = (int) size;
                size = 42.0F * ViewUtils.density;
                int pad_left_right = (int) size;
                v.setPadding(pad_left_right, pad_top_bottom, pad_left_right, pad_top_bottom);
                // Clicking a row hands that row's parsed search to SearchActionListener with mode
                // 6.
                SearchActionListener searchListener = new SearchActionListener(this, search, 6);
                v.setOnClickListener(searchListener);
                historyList.addView(v, params);
            }
            removeButton.setVisibility(View.VISIBLE);
            // The remove button's listener gets mode 7 and rootView rather than a single search.
            SearchActionListener removeListener = new SearchActionListener(this, rootView, 7);
            removeButton.setOnClickListener(removeListener);
        } else {
            historyLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
