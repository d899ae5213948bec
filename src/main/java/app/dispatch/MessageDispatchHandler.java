/*
 * Runs ordinary Handler dispatch for each message, then passes the same message and this handler
 * to a UI-thread task chosen by kind. The target is cast to the screen or adapter type that kind
 * expects, so its activity can be reached, and payload is held alongside. Kinds 0 to 19 each map
 * to one target type and task, and any other kind falls to the tracking list adapter branch.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.notification.ContactFragment;
import app.notification.NotificationFragment;
import app.office.OfficeContactFragment;
import app.office.OfficeRegionFragment;
import app.search.PtoPSearchFragment;
import app.task.CountryResponseHandler;
import app.task.DispatchTask;
import app.task.VgmFragment;
import app.ui.list.ServiceRunnable;
import app.ui.list.TrackingListAdapter;
import app.ui.list.VesselScheduleUpdater;
import app.ui.login.ActionClickListener;
import app.ui.login.LoginFragment;
import app.ui.login.LoginResultTask;
import app.vessel.VesselPortSearchFragment;
import telex.TelexReleaseFragment;
import servicesearch.ServiceSearchAreaFragment;
import servicesearch.ServiceSearchCountryFragment;
import servicesearch.ServiceSearchDirectionFragment;
import servicesearch.ServiceSearchMapInfoFragment;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.WelteNixSearch;

// Hands each message on to the UI thread of the screen selected by kind.
public final class MessageDispatchHandler extends Handler {
    /**
     * Kind is fixed at construction. If the target's type does not match the cast for that kind,
     * the first message throws ClassCastException in dispatchMessage.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * This constructor fixes kind 1, so every message goes to the main activity with ResponseTask
     * number 7.
     */
    public MessageDispatchHandler(Looper looper, MainActivity activity, WelteNixSearch search) {
        super(looper);
        this.kind = 1;
        this.target = activity;
        this.payload = search;
    }

    /**
     * This is the general form: kind picks the branch, and target must have the type that branch
     * casts to.
     */
    public MessageDispatchHandler(Object target, Looper looper, Object payload, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (this.kind) {
            case 0:
                // super.dispatchMessage runs first, so the message's callback or handleMessage
                // finishes before the UI task is handed over. runOnUiThread runs the task at once
                // when called on the UI thread and posts it otherwise.
                super.dispatchMessage(msg);
                ((MainActivity) this.target).runOnUiThread(new ResponseTask(this, msg, 0));
                return;
            // Kinds 0 and 1 both target the main activity and differ only in the number given to
            // ResponseTask.
            case 1:
                super.dispatchMessage(msg);
                ((MainActivity) this.target).runOnUiThread(new ResponseTask(this, msg, 7));
                return;
            case 2:
                super.dispatchMessage(msg);
                ((LoginFragment) ((ActionClickListener) this.target).owner).hostActivity.runOnUiThread(new LoginResultTask(this, msg));
                return;
            case 3:
                super.dispatchMessage(msg);
                ((NotificationFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 9));
                return;
            case 4:
                super.dispatchMessage(msg);
                ((ContactFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 10));
                return;
            case 5:
                super.dispatchMessage(msg);
                ((OfficeRegionFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 12));
                return;
            case 6:
                super.dispatchMessage(msg);
                ((OfficeContactFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 13));
                return;
            case 7:
                super.dispatchMessage(msg);
                ((PtoPSearchFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 18));
                return;
            case 8:
                super.dispatchMessage(msg);
                ((ServiceSearchAreaFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 20));
                return;
            case 9:
                super.dispatchMessage(msg);
                ((ServiceSearchCountryFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 21));
                return;
            case 10:
                super.dispatchMessage(msg);
                ((ServiceSearchMapInfoFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 22));
                return;
            case 11:
                super.dispatchMessage(msg);
                ((ServiceSearchDirectionFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 23));
                return;
            case 12:
                super.dispatchMessage(msg);
                ((TelexReleaseFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 24));
                return;
            case 13:
                super.dispatchMessage(msg);
                ((VesselPortSearchFragment) this.target).hostActivity.runOnUiThread(new ResponseTask(this, msg, 25));
                return;
            case 14:
                super.dispatchMessage(msg);
                ((VgmFragment) this.target).hostActivity.runOnUiThread(new CountryResponseHandler(this, msg));
                return;
            // Kinds 14 and 15 both target a VgmFragment but run different task classes.
            case 15:
                super.dispatchMessage(msg);
                ((VgmFragment) this.target).hostActivity.runOnUiThread(new DispatchTask(this, msg, 0));
                return;
            case 16:
                super.dispatchMessage(msg);
                ((TrackingListAdapter) this.target).activity.runOnUiThread(new DispatchTask(this, msg, 10));
                return;
            case 17:
                super.dispatchMessage(msg);
                ((TrackingListAdapter) this.target).activity.runOnUiThread(new DispatchTask(this, msg, 11));
                return;
            case 18:
                super.dispatchMessage(msg);
                ((TrackingListAdapter) this.target).activity.runOnUiThread(new ServiceRunnable(this, msg));
                return;
            case 19:
                super.dispatchMessage(msg);
                ((TrackingListAdapter) this.target).activity.runOnUiThread(new VesselScheduleUpdater(this, msg));
                return;
            default:
                // Kind 20 and every value outside 0 to 19, negatives included, end here.
                super.dispatchMessage(msg);
                ((TrackingListAdapter) this.target).activity.runOnUiThread(new DispatchTask(this, msg, 12));
                return;
        }
    }
}
