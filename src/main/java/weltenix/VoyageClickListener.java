/*
 * Opens vessel search results for the vessel in a tracking result's basic info when the voyage
 * code on the routing tab is tapped.
 */
package weltenix;

import android.view.View;


import app.tracking.VesselSearchNavigator;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public final class VoyageClickListener implements View.OnClickListener {
    public final CargoRoutingFragment routingFragment;
    public final WelteNixSearchDO result;

    public VoyageClickListener(CargoRoutingFragment routingFragment, WelteNixSearchDO result){
        this.routingFragment = routingFragment;
        this.result = result;
    }

    @Override
    public void onClick( View v ) {
        BaseFragment fragment = routingFragment;
        // The code and name come from the result captured at construction, not from the tapped
        // view.
        VesselSearchNavigator.showVesselSearchResults(fragment, result.data.basicInfo.vesselCode, result.data.basicInfo.vesselName);
    }
}
