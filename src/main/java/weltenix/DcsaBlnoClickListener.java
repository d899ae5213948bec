/*
 * Starts a new tracking search for the blno of one row in the DCSA tab, going through the host
 * activity of the owning CargoDcsaFragment.
 */
package weltenix;

import android.view.View;

import app.tracking.WelteNixNavigator;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public final class DcsaBlnoClickListener implements View.OnClickListener {
    public final CargoDcsaFragment dcsaFragment;
    public final WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO blno;

    public DcsaBlnoClickListener(CargoDcsaFragment dcsaFragment, WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO blno){
        this.dcsaFragment = dcsaFragment;
        this.blno = blno;
    }

    @Override
    public void onClick( View v ) {
        BaseFragment fragment = dcsaFragment;

        // The host is read at click time; a host that is not a MainActivity makes the cast throw
        // ClassCastException.
        MainActivity hostActivity = (MainActivity) fragment.hostActivity;
        WelteNixNavigator.openTracking(hostActivity, blno.blno, "SEARCH", "", false);
    }
}
