/*
 * Opens the vessel tracking page for one vessel by wrapping its code and name in a search-result
 * item. The item is passed as a Parcelable argument under BUNDLE_BY_VESSEL_SEARCH_RESULT, and the
 * calling fragment opens the new VesselTrackingFragment.
 */
package app.tracking;

import android.os.Bundle;

import app.tracking2.BaseFragment;
import app.vessel.VesselTrackingFragment;

import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public abstract class VesselSearchNavigator {
    public static void showVesselSearchResults(BaseFragment baseFragment, String vesselCode, String vesselName) {
        VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO result = new VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO();
        result.vesselCode = vesselCode;
        result.vesselName = vesselName;

        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT", result);
        VesselTrackingFragment vesselTrackingFragment = new VesselTrackingFragment();
        vesselTrackingFragment.setArguments(args);
        baseFragment.openFragment(vesselTrackingFragment);
    }
}
