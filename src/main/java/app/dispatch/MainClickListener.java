/*
 * Handles the main activity's toolbar and menu buttons. Indexes 0 to 8 and 10 go back, open the
 * home overlay or push a fixed screen, and any other index switches the dashboard tab.
 * ButtonHolder reacts to the back-stack changes made here, so popping the last screen restores the
 * title and reloads the dashboard.
 */
package app.dispatch;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notification.NotificationFragment;
import app.search.PtoPSearchFragment;
import app.task.VgmTabsFragment;
import app.tracking.RequestHelper;
import app.vessel.VesselSearchTabsFragment;
import weltenix.SearchFragment;
import telex.TelexReleaseFragment;
import servicesearch.ServiceSearchFragment;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;

// The index selects which of the main screen's buttons this listener serves.
public final class MainClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 8 and 10 open fixed screens. Any other index is handled as a tab click keyed by
     * the clicked view's id.
     */
    public final int index;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                // Pops only the top entry. When that leaves the stack empty, the back-stack
                // listener resets the header and reloads the selected tab.
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                fragmentManager.getClass();
                fragmentManager.popBackStack();
                return;
            case 1:
                FragmentManager manager = this.activity.getSupportFragmentManager();
                manager.getClass();
                // The home screen is added over the current content instead of replacing it, and
                // it goes on the back stack so back removes it. commitAllowingStateLoss avoids the
                // exception a plain commit throws after the activity's state is saved.
                FragmentTransaction transaction = manager.beginTransaction();
                HomeFragment homeFragment = new HomeFragment();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0);
                transaction.add(2131297070, homeFragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                return;
            case 2:
                this.activity.showFragment(new SearchFragment());
                return;
            case 3:
                this.activity.showFragment(new VesselSearchTabsFragment());
                return;
            case 4:
                this.activity.showFragment(new PtoPSearchFragment());
                return;
            case 5:
                this.activity.showFragment(new ServiceSearchFragment());
                return;
            case 6:
                // Indexes 6 and 7 both open a new VGM tabs page through RequestHelper rather than
                // through showFragment.
                VgmTabsFragment vgmTabsFragment = new VgmTabsFragment();
                RequestHelper.showPage(this.activity, vgmTabsFragment);
                return;
            case 7:
                RequestHelper.showPage(this.activity, new VgmTabsFragment());
                return;
            case 8:
                this.activity.showFragment(new TelexReleaseFragment());
                return;
            case 10:
                this.activity.showFragment(new NotificationFragment());
                return;
            default:
                // The tab id is stored before loading, so later reloads use the same tab, such as
                // the one after the back stack empties.
                this.activity.selectedTabId = v.getId();
                MainActivity mainActivity = this.activity;
                mainActivity.updateTabSelection(v.getId());
                this.activity.loadDashboard(v.getId());
                return;
        }
    }
}
