/*
 * Opens the vessel tracking screen for a tapped vessel search result. The list entry at the stored
 * position goes under BUNDLE_BY_VESSEL_SEARCH_RESULT, and the fragment is shown as a child of the
 * adapter's host fragment.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import app.vessel.VesselTrackingFragment;

public final class VesselListClickListener implements View.OnClickListener {
    public final int position;
    public final VesselSearchNameAdapter adapter;

    public VesselListClickListener(VesselSearchNameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VesselTrackingFragment fragment = new VesselTrackingFragment();
        Bundle arg = new Bundle();
        // The entry is looked up by position at tap time, not when the listener is made.
        arg.putParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT", this.adapter.result.data.vesselList.get(this.position));
        fragment.setArguments(arg);
        this.adapter.host.showChildFragment(fragment);
    }
}
