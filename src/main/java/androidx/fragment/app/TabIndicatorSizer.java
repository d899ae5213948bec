/*
 * Divides a laid-out tab bar's width evenly among its tabs and stores that per-tab width on the
 * host fragment picked by kind. It then sets the indicator view to the same width. Kinds other
 * than 1, 3 and 4 are treated as the VGM tabs fragment.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import app.task.VgmTabsFragment;
import app.vessel.VesselSearchTabsFragment;
import servicesearch.ServiceSearchFragment;
import weltenix.CargoTabsFragment;

/**
 * Posted to a tab bar once it is laid out: sizes the indicator under the tabs to one tab's width
 * and keeps that width on the host fragment, whose page listener moves the indicator by it.
 * The kind tells the host: 1 cargo container tabs, 3 service search, 4 vessel search, 5 VGM.
 */
public final class TabIndicatorSizer implements Runnable {

    public final int kind;
    public final Object fragment;
    public final TabLayout tabLayout;
    public final View indicator;

    public TabIndicatorSizer(Object fragment, TabLayout tabLayout, View indicator, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.tabLayout = tabLayout;
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        // Integer division truncates: 1080 px over 4 tabs gives 270, and 1000 over 3 gives 333
        // with 1 px left over. Zero tabs throws ArithmeticException, and a bar that is not yet
        // laid out gives 0.
        int width = tabLayout.getWidth() / tabLayout.getTabCount();
        switch (kind) {
            case 1:
                ((CargoTabsFragment) fragment).indicatorWidth = width;
                break;
            case 3:
                ((ServiceSearchFragment) fragment).indicatorWidth = width;
                break;
            case 4:
                ((VesselSearchTabsFragment) fragment).indicatorWidth = width;
                break;
            default:
                ((VgmTabsFragment) fragment).indicatorWidth = width;
                break;
        }
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = width;
        indicator.setLayoutParams(params);
    }
}
