/*
 * Handles a dialog's confirming button by saving the given dashboard item through the preferences
 * store and then reloading the dashboard for the activity's currently selected tab, so the new
 * item shows at once.
 */
package app.dispatch;

import android.content.DialogInterface;

import app.tracking2.PreferencesStore;
import dashboard.DashboardItem;
import tw.com.peldetra.yangming.MainActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final DashboardItem item;

    public DialogConfirmListener(MainActivity activity, DashboardItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        PreferencesStore preferencesStore = PreferencesStore.getInstance(mainActivity);
        DashboardItem dashboardItem = this.item;
        // getClass() here throws NullPointerException if getInstance returned null, so nothing is
        // saved in that case.
        preferencesStore.getClass();
        PreferencesStore.saveToDashboard(dashboardItem);
        this.activity.loadDashboard(this.activity.selectedTabId);
    }
}
