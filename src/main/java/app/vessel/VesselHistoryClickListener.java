/*
 * Opens a VesselTrackingFragment for a vessel tapped in the recent-search list. The vessel item is
 * passed as a Parcelable argument, and the new fragment is shown as a child of the search tabs
 * fragment.
 */
package app.vessel;

import android.os.Bundle;
import android.view.View;

import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public final class VesselHistoryClickListener implements View.OnClickListener {
    public final VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO vesselItem;
    public final VesselSearchTabsFragment fragment;

    public VesselHistoryClickListener(VesselSearchTabsFragment fragment, VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO vesselItem) {
        this.fragment = fragment;
        this.vesselItem = vesselItem;
    }

    @Override
    public final void onClick(View v) {
        VesselTrackingFragment childFragment = new VesselTrackingFragment();
        Bundle bundle = new Bundle();
        // The key must match the one VesselTrackingFragment.onViewReady reads, or that fragment
        // gets a null item.
        bundle.putParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT", vesselItem);
        childFragment.setArguments(bundle);
        this.fragment.showChildFragment(childFragment);
    }
}
