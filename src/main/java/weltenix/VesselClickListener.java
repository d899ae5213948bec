/*
 * Opens vessel search results for a cargo tracking result, passing the fragment together with the
 * vessel code and name from its basic info.
 */
package weltenix;

import android.view.View;

import app.tracking.VesselSearchNavigator;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public final class VesselClickListener implements View.OnClickListener {
    public final WelteNixSearchDO data;
    public final WelteNixFragment fragment;

    public VesselClickListener(WelteNixFragment fragment, WelteNixSearchDO data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        VesselSearchNavigator.showVesselSearchResults(
                fragment,
                data.data.basicInfo.vesselCode,
                data.data.basicInfo.vesselName);
    }
}
