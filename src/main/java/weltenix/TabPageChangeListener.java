/*
 * Moves a tab indicator view in step with a ViewPager swipe by setting its left margin, using the
 * host fragment's indicatorWidth as the distance per page; only scrolling is handled.
 */
package weltenix;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.task.VgmTabsFragment;
import app.tracking2.BaseFragment;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final int position;
    public final BaseFragment fragment;
    public final View indicator;

    public TabPageChangeListener(BaseFragment fragment, View indicator, int position) {
        this.position = position;
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {
        // A position of 0 means the fragment is a CargoTabsFragment; any other value casts it to
        // VgmTabsFragment, so a mismatched pair throws ClassCastException.
        switch( this.position ) {
            default:
                // The indicator must sit in a FrameLayout for this cast to hold.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                lp.leftMargin = (int) ((position + positionOffset) * ((VgmTabsFragment) fragment).indicatorWidth );
                indicator.setLayoutParams( lp );
                break;
            case 0:
                lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                // The margin is page index plus offset, times width, truncated: page 1 at offset
                // 0.5 with width 200 gives 300.
                lp.leftMargin = (int) ((position + positionOffset) * ((CargoTabsFragment) fragment).indicatorWidth );
                indicator.setLayoutParams( lp );
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
