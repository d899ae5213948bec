/*
 * Receives the vessel schedule response on the given looper and posts a ScheduleResponseRunnable
 * to the UI thread. It holds the fragment, root view and optional search item that the runnable
 * reads, and a null item means nothing is added to the recent list.
 */
package app.vessel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public final class VesselScheduleHandler extends Handler {

    public final VesselTrackingFragment fragment;
    public final View rootView;
    public final VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO searchItem;
    public VesselScheduleHandler(VesselTrackingFragment fragment, Looper looper, View viewRoot, VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO item) {
        super(looper);
        this.fragment =fragment;
        this.rootView = viewRoot;
        this.searchItem=item;

    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Normal dispatch runs first; the runnable is then posted for every message, whatever its
        // content.
        super.dispatchMessage(msg);
        fragment.hostActivity.runOnUiThread(new ScheduleResponseRunnable(this,msg));
    }
}
