/*
 * Opens container tracking for one container row of a cargo tracking result. Each click hands the
 * navigator the row's container number, the fixed mode string "BL_CT" and the result's returned
 * track number. It uses the fragment's host activity, which must be a MainActivity.
 */
package weltenix;

import android.view.View;

import app.tracking.WelteNixNavigator;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public final class ContainerClickListener implements View.OnClickListener {
    public final WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo info;
    public final WelteNixSearchDO data;
    public final WelteNixFragment fragment;

    public ContainerClickListener(WelteNixFragment fragment, WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo info, WelteNixSearchDO data) {
        this.fragment = fragment;
        this.info = info;
        this.data = data;
    }

    // Container Tracking
    @Override
    public final void onClick(View v) {
        WelteNixNavigator.openTracking((MainActivity) fragment.hostActivity, info.ctnrNo, "BL_CT", data.data.returnTrackNo,false);
    }
}
