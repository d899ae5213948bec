/*
 * Shows a cargo tracking result as a headline tracking number, a list whose rows come from
 * ResultListAdapter, and a pin button tied to the dashboard. The adapter is given the result, the
 * host activity and this fragment before it is attached. The arguments must provide both the
 * parcelled result and the serialized request.
 */
package weltenix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.ui.list.ResultListAdapter;

import dashboard.DashboardItem;

import json.JsonConverter;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public class CargoSummaryFragment extends BaseFragment {
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_new_cargo_tracking_result, parent, false);
    }

    @Override
    public final void loadData() {
        MainActivity mainActivity = (MainActivity) hostActivity;
        mainActivity.setHeaderTitle("Cargo Tracking");
    }

    @Override
    public final void bindViews(View view) {
        Bundle bundle = getArguments();
        WelteNixSearchDO result = bundle.getParcelable("BUNDLE_CARGO_TRACKING_RESULT");
        String input = bundle.getString("BUNDLE_CARGO_TRACKING_SEARCH_NO");
        WelteNixSearch request = (WelteNixSearch) bundle.getSerializable("BUNDLE_CARGO_TRACKING_REQUEST");

        String summaryHede = result.data.returnTrackNo;
        TextView tv_summary = view.findViewById(R.id.new_tv_summary);
        tv_summary.setText(summaryHede);

        ListView lv_detail = view.findViewById(R.id.new_lv_detail_results);
        ResultListAdapter adapter = new ResultListAdapter();
        // The adapter's fields are assigned before setAdapter, as the list may ask for rows as
        // soon as the adapter is attached.
        adapter.result = result;
        adapter.activity = this.hostActivity;
        adapter.fragment = this;
        lv_detail.setAdapter(adapter);

        setupTrackButton(view, request);
    }

    /**
     * Serializes the request into a type 2 dashboard item and checks whether a matching item is
     * already pinned to choose the icon. It then passes that state with 0 to SearchClickListener.
     */
    public final void setupTrackButton(View view, WelteNixSearch request) {
        ImageButton ib = view.findViewById(R.id.ib_unpin);
        JsonConverter jc = new JsonConverter();
        DashboardItem dashboardItem = new DashboardItem();
        dashboardItem.type = 2;
        dashboardItem.json = jc.toJson(request);
        // Each call stamps a fresh item with the current time in milliseconds.
        dashboardItem.timestamp = new Date().getTime();
        PreferencesStore store = PreferencesStore.getInstance(hostActivity);
        // The boolean is read once here; the click listener receives this snapshot rather than
        // querying again.
        boolean result = store.isOnDashboard(dashboardItem);
        if (result)
            ib.setImageResource(R.drawable.ic_pin_selected);
        else
            ib.setImageResource(R.drawable.ic_pin_dark);
        ib.setOnClickListener(new SearchClickListener(this, result, dashboardItem, request, view, 0));
    }
}
