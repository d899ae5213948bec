/*
 * A main-looper Handler for cargo tracking replies that, after normal dispatch, passes a
 * ResponseTask carrying itself and the message to the activity's UI thread.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.dispatch.ResponseTask;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.WelteNixSearch;

public final class TrackingHandler extends Handler {
    public final MainActivity activity;
    public final WelteNixSearch search;
    public final String trackNo;
    /**
     * The search, tracking number and returnFlag are public, so the ResponseTask given this
     * handler can read them.
     */
    public final boolean returnFlag;

    public TrackingHandler(Looper looper, MainActivity activity, WelteNixSearch search, String trackNo, boolean returnFlag) {
        super(looper);
        this.activity = activity;
        this.search = search;
        this.trackNo = trackNo;
        this.returnFlag = returnFlag;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // super runs first; because this handler is on the main looper, runOnUiThread then runs
        // the ResponseTask at once on that same thread.
        super.dispatchMessage(msg);
        activity.runOnUiThread(new ResponseTask(this, msg, 6));
    }
}
