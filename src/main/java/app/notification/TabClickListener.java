/*
 * Switches the visible notification tab in a NotificationFragment. Kind 0 sets selectedTab 1, kind
 * 1 sets 2 and any other kind sets 3. The tab is then redrawn by updateTabs, which also installs
 * fresh listeners, and the matching history list is rebound by bindHistoryList.
 */
package app.notification;

import android.view.View;

import app.tracking2.DebouncedClickListener;

public final class TabClickListener extends DebouncedClickListener {
    public final int kind;
    public final View tabView;
    public final NotificationFragment fragment;

    /**
     * The view is the fragment's root view, not the clicked tab. Both updateTabs and
     * bindHistoryList look their widgets up from it.
     */
    public TabClickListener(NotificationFragment notificationFragment, View view, int i) {
        super();
        this.kind = i;
        this.fragment = notificationFragment;
        this.tabView = view;
    }

    @Override
    public final void onDebouncedClick(View view) {
        switch (kind) {
            case 0:
                NotificationFragment notificationFragment = this.fragment;
                // selectedTab must be set first because both following calls read it to choose the
                // highlight and the list.
                notificationFragment.selectedTab = 1;
                View view2 = this.tabView;
                notificationFragment.updateTabs(view2);
                NotificationFragment.bindHistoryList(notificationFragment, view2);
                return;
            case 1:
                NotificationFragment notificationFragment2 = this.fragment;
                notificationFragment2.selectedTab = 2;
                View view3 = this.tabView;
                notificationFragment2.updateTabs(view3);
                NotificationFragment.bindHistoryList(notificationFragment2, view3);
                return;
            default:
                NotificationFragment notificationFragment3 = this.fragment;
                notificationFragment3.selectedTab = 3;
                View view4 = this.tabView;
                notificationFragment3.updateTabs(view4);
                NotificationFragment.bindHistoryList(notificationFragment3, view4);
                return;
        }
    }
}
