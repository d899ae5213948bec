/*
 * Holds the port schedule request and the views the response needs. On each message it runs the
 * default dispatch, then posts a ResponseTask with mode 26 to the UI thread.
 */
package app.vessel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.dispatch.ResponseTask;
import tw.com.peldetra.yangming.Request.VesselSearchPortSchedule;

public final class VesselSearchPortScheduleHandler extends Handler {

    public final VesselPortScheduleFragment fragment;
    /**
     * This is the plain request kept by VesselPortScheduleFragment, not the encrypted clone that
     * was sent.
     */
    public final VesselSearchPortSchedule request;
    public final TextView fromTextView;
    public final TextView toTextView;
    public final View rootView;

    public VesselSearchPortScheduleHandler(VesselPortScheduleFragment f, Looper looper, VesselSearchPortSchedule request, TextView from, TextView to, View view) {
        super(looper);

        this.fragment = f;
        this.request = request;
        this.fromTextView = from;
        this.toTextView = to;
        this.rootView = view;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // The ResponseTask is posted after normal dispatch for every message, with no check on its
        // content.
        super.dispatchMessage(msg);

        fragment.hostActivity.runOnUiThread(new ResponseTask(this,msg,26));
    }
}
