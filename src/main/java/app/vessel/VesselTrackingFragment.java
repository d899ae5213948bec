/*
 * Shows the schedule of one vessel picked from search or history. onViewReady reads the vessel
 * from the arguments and builds a stage "C" schedule request with an empty base voyage. It sends
 * that request through VesselScheduleHandler on the main looper, and it binds the add-to-dashboard
 * button using the same request. Later stage clicks read selectedVesselCode, vesselNameText and
 * tracked.
 */
package app.vessel;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.Date;

import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import weltenix.SearchClickListener;
import dashboard.DashboardItem;
import json.JsonConverter;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public class VesselTrackingFragment extends BaseFragment {

    public String vesselCode = "";
    public String vesselName = "";
    public boolean isOnDashboard = false;
    /** Vessel code the stage buttons send; set with vesselCode. */
    public String selectedVesselCode = "";
    /** Base voyage of the schedule on screen (from the last reply); the stage buttons send it back. */
    public String vesselNameText = "";
    /** Set by a reply with currentStatus "Y"; the next stage click moves the highlight and clears it. */
    public boolean tracked = false;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.vessel_tracking_fragment, container, false);
        ((MainActivity) activity).setHeaderTitle("Vessel Tracking");
        return view;
    }

    @Override
    public final void loadData() {}

    @Override
    public final void onViewReady(View view) {
        VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO item = getArguments().getParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT");

        VesselSearchSchedule request = new VesselSearchSchedule();
        request.baseVoyage = "";
        request.stage = "C";
        // Chained assignment stores the vessel code in both the request and this fragment.
        request.vesselCode = this.vesselCode = item.vesselCode;
        this.selectedVesselCode = item.vesselCode;
        request.vesselName = item.vesselName;

        // The request is serialized for the dashboard check only after the query is sent. Both
        // calls use the same object.
        this.queryVesselSchedule(view, request, item);
        bindTrackButton(view, request);
    }

    public final void queryVesselSchedule(final View view, VesselSearchSchedule request, VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO item) {

        // The handler runs on the main looper so the reply can touch the view, and it gets the
        // item for the vessel's details.
        ApiRequests.sendVesselSearchSchedule(
                activity,
                new VesselScheduleHandler(this, Looper.getMainLooper(), view, item),
                true,
                request
        );
    }

    public final void bindTrackButton(View view, VesselSearchSchedule request) {
        final ImageButton button = view.findViewById(R.id.btn_add);
        JsonConverter converter = new JsonConverter();

        // Type 1 marks a vessel schedule entry, and the JSON is the serialized request. The
        // timestamp is set to now, so only the type and JSON can identify the entry.
        DashboardItem dashboardItem = new DashboardItem();
        dashboardItem.type = 1;
        dashboardItem.json = converter.toJson(request);
        dashboardItem.timestamp = new Date().getTime();

        // The initial button image reflects whether this request is already on the dashboard.
        boolean onDashboard = PreferencesStore.getInstance(activity).isOnDashboard(dashboardItem);
        if(onDashboard) {
            button.setImageResource(R.drawable.btn_add_checked);
        }
        else {
            button.setImageResource(R.drawable.btn_add_unchecked);
        }

        // The listener gets the initial dashboard state and the item, so it can add or remove the
        // entry and swap the image; code 4 selects that action.
        button.setOnClickListener(new SearchClickListener(this, onDashboard, dashboardItem, view, request, 4));
    }
}
