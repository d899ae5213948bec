/*
 * Starts a new tracking search for the blno of one row in the container status tab when that row
 * is tapped, using the host activity of the owning CargoStatusFragment.
 */
package weltenix;

import android.view.View;

import app.tracking.WelteNixNavigator;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public final class BlnoClickListener implements View.OnClickListener {
    public final CargoStatusFragment statusFragment;
    public final WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO blno;

    public BlnoClickListener(CargoStatusFragment statusFragment, WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO blno){
        this.statusFragment = statusFragment;
        this.blno = blno;
    }

    @Override
    public void onClick( View v ) {
        BaseFragment fragment = statusFragment;

        // The host is read at click time, not at construction, and must be a MainActivity or the
        // cast throws ClassCastException.
        MainActivity hostActivity = (MainActivity) fragment.hostActivity;
        WelteNixNavigator.openTracking(hostActivity, blno.blno, "SEARCH", "", false);
    }
}
