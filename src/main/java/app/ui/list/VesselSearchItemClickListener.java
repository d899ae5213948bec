/*
 * Opens the vessel tracking screen for a tapped vessel row of the tracking dashboard, passing the
 * parsed vessel item under BUNDLE_BY_VESSEL_SEARCH_RESULT.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import app.vessel.VesselTrackingFragment;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public final class VesselSearchItemClickListener implements View.OnClickListener {
    public final VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO item;
    public final TrackingListAdapter adapter;

    public VesselSearchItemClickListener(TrackingListAdapter adapter, VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        VesselTrackingFragment fragment = new VesselTrackingFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT", this.item);
        fragment.setArguments(arg);
        // Unlike the vessel search result list, which shows a child fragment, this row shows the
        // fragment through the activity's showFragment.
        this.adapter.activity.showFragment(fragment);
    }
}
