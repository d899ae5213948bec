/*
 * Toggles a cargo tracking result on the dashboard when its button is clicked. The tracked flag
 * captured at bind time picks the direction: remove and send "D", or save and send "Y", both
 * tagged "BLNO" with the track number. The fragment then rebinds the button, which builds a fresh
 * listener holding the new state.
 */
package weltenix;

import android.view.View;

import app.tracking.RequestHelper;
import app.tracking2.PreferencesStore;
import dashboard.DashboardItem;
import tw.com.peldetra.yangming.Request.WelteNixSearch;

public final class TrackButtonListener implements View.OnClickListener {
    public final View view;
    public final String trackNo;
    public final DashboardItem item;
    public final boolean tracked;
    public final WelteNixFragment fragment;
    public final WelteNixSearch request;

    public TrackButtonListener(WelteNixFragment fragment, boolean tracked, DashboardItem item, String trackNo, View view, WelteNixSearch request) {
        this.fragment = fragment;
        this.tracked = tracked;
        this.item = item;
        this.trackNo = trackNo;
        this.view = view;
        this.request = request;
    }

    @Override
    public final void onClick(View v) {
        if (tracked) {
            PreferencesStore.getInstance(fragment.hostActivity).removeFromDashboard(item);
            RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "D", trackNo, "BLNO", "");
        } else {
            PreferencesStore.getInstance(fragment.hostActivity).saveToDashboard(item);
            RequestHelper.sendNotificationModify(fragment.hostActivity, "TRACK", "Y", trackNo, "BLNO", "");
        }
        // Without this rebind a second click would repeat the same action, since tracked never
        // changes here.
        fragment.setupTrackButton(view,request,trackNo);
    }
}
