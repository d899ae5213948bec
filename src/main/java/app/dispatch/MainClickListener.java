package app.dispatch;

import android.view.View;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.o0_2;

import app.search.PtoPSearchFragment;
import app.task.VgmTabsFragment;
import app.tracking.RequestHelper;
import app.vessel.VesselSearchTabsFragment;
import weltenix.SearchFragment;
import telex.TelexReleaseFragment;
import servicesearch.ServiceSearchFragment;
import tw.com.peldetra.yangming.MainActivity;

// The index selects which of the main screen's buttons this listener serves.
public final class MainClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 8 open fixed screens. Any other index is handled as a tab click keyed by the
     * clicked view's id.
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
                n0_2 fragmentManager = this.activity.h();
                // getClass() only forces a null check, so a null manager throws here before
                // anything is queued.
                fragmentManager.getClass();
                fragmentManager.s(new l0_2(fragmentManager, null, -1, 0), false);
                return;
            case 1:
                o0_2 manager = this.activity.h();
                manager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                HomeFragment homeFragment = new HomeFragment();
                transaction.j(2130772011, 2130772013, 0, 0);
                transaction.f(2131297070, homeFragment, null, 1);
                transaction.c(null);
                transaction.e(true);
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
            // Indexes 6 and 7 both open VgmTabsFragment, and both go through
            // RequestHelper.showPage rather than showFragment.
            case 6:
                VgmTabsFragment vgmTabsFragment = new VgmTabsFragment();
                RequestHelper.showPage(this.activity, vgmTabsFragment);
                return;
            case 7:
                RequestHelper.showPage(this.activity, new VgmTabsFragment());
                return;
            case 8:
                this.activity.showFragment(new TelexReleaseFragment());
                return;
            default:
                // The tab id is stored before the highlight and dashboard load.
                // DialogConfirmListener later reloads the dashboard from this field.
                this.activity.selectedTabId = v.getId();
                MainActivity mainActivity = this.activity;
                mainActivity.updateTabSelection(v.getId());
                this.activity.loadDashboard(v.getId());
                return;
        }
    }
}
