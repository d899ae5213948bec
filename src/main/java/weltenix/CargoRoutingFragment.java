/*
 * Shows the routing tab of a tracking result. bindViews copies the basic info fields into fixed
 * text views, adds one row per routingInfo entry, and then sets up a pin button whose icon
 * reflects whether this search is already on the dashboard. The arguments must hold both the
 * parcelled result and the serialized request. The request is what becomes the dashboard item,
 * while the result feeds the views and the voyage link.
 */
package weltenix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;

import dashboard.DashboardItem;

import json.JsonConverter;

import utils.ViewUtils;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public class CargoRoutingFragment extends BaseFragment {

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup parent ) {
        return inflater.inflate(R.layout.item_new_cargo_routing, parent, false);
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
        // The request is read back as a Serializable and cast; any other type stored under this
        // key makes the cast throw ClassCastException.
        WelteNixSearch request = (WelteNixSearch) bundle.getSerializable("BUNDLE_CARGO_TRACKING_REQUEST");

        String summaryHede = result.data.returnTrackNo;
        TextView tv_summary = view.findViewById(R.id.new_tv_blno);
        tv_summary.setText(summaryHede);

        TextView tv_vessel_voyage = view.findViewById(R.id.new_tv_vessel_voyage);
        tv_vessel_voyage.setText(result.data.basicInfo.voyageCode);
        // Tapping the voyage code opens a vessel search for the vessel code and name from the same
        // basic info.
        tv_vessel_voyage.setOnClickListener(new VoyageClickListener(this, result));

        TextView tv_service = view.findViewById(R.id.new_tv_service);
        tv_service.setText(result.data.basicInfo.serviceTerm);

        TextView tv_booking_date = view.findViewById(R.id.new_tv_booking_date);
        String bookingDate = result.data.basicInfo.bookingCreateDate != null ? result.data.basicInfo.bookingCreateDate : "";
        tv_booking_date.setText(bookingDate);

        TextView tv_booking_no = view.findViewById(R.id.new_tv_booking_no);
        tv_booking_no.setText(result.data.basicInfo.receipt);

        TextView tv_pol = view.findViewById(R.id.new_tv_pol);
        tv_pol.setText(result.data.basicInfo.loading);

        TextView tv_pod = view.findViewById(R.id.new_tv_pod);
        tv_pod.setText(result.data.basicInfo.discharge);

        TextView tv_delivery = view.findViewById(R.id.new_tv_delivery);
        tv_delivery.setText(result.data.basicInfo.delivery);

        LinearLayout layout = view.findViewById(R.id.ll_routing);
        int index = 1;
        for (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO searchDO : result.data.routingInfo) {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            final View vessel = inflater.inflate(R.layout.item_new_list_routing_row, null, false);
            final TextView t1 = vessel.findViewById(R.id.new_tv_step);
            t1.setText(searchDO.dateTime);
            final TextView t2 = vessel.findViewById(R.id.new_tv_type);
            // The date qualifier is wrapped in parentheses, so a value of A shows as (A).
            t2.setText("(" + searchDO.dateQlfr + ")");
            final TextView t3 = vessel.findViewById(R.id.new_tv_loc);
            t3.setText(searchDO.placeName);
            final TextView t4 = vessel.findViewById(R.id.new_tv_vessel);
            t4.setText(searchDO.berthInfo != null ? searchDO.berthInfo : "");
            // Only the last row, where index reaches the list size, hides its dotted connector;
            // with five steps that is the fifth row.
            if (index == result.data.routingInfo.size()) {
                final RelativeLayout rl_dotted = vessel.findViewById(R.id.new_rl_dotted);
                rl_dotted.setVisibility(View.INVISIBLE);
            }
            index++;

            ViewUtils.scaleView(vessel);

            layout.addView(vessel);
        }

        // The pin button is set up after the rows on every bindViews call, so its icon matches the
        // dashboard state at that moment.
        setupTrackButton(view, request);
    }

    /**
     * Builds a dashboard item from the serialized request and asks the preferences store whether a
     * matching item is already on the dashboard. It then shows the selected or dark pin to match
     * and hands that state to SearchClickListener.
     */
    public final void setupTrackButton(View view, WelteNixSearch request) {
        ImageButton ib = view.findViewById(R.id.ib_unpin);
        JsonConverter jc = new JsonConverter();
        DashboardItem dashboardItem = new DashboardItem();
        // Type 5 with the trailing 1 passed to SearchClickListener belong to this screen; the
        // summary screen uses 2 with 0 and the tabs screen 4 with 2.
        dashboardItem.type = 5;
        dashboardItem.json = jc.toJson(request);
        // Each call stamps a fresh item with the current time in milliseconds.
        dashboardItem.timestamp = new Date().getTime();
        PreferencesStore store = PreferencesStore.getInstance(hostActivity);
        // The looked-up state is captured once here; the listener receives this boolean, not a
        // live query.
        boolean result = store.isOnDashboard(dashboardItem);
        if (result)
            ib.setImageResource(R.drawable.ic_pin_selected);
        else
            ib.setImageResource(R.drawable.ic_pin_dark);
        ib.setOnClickListener(new SearchClickListener(this, result, dashboardItem, request, view, 1));
    }
}
