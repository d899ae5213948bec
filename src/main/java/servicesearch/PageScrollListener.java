/*
 * One page-change listener shared by two tab screens, chosen by mode: 0 drives
 * ServiceSearchFragment and any other value drives VesselSearchTabsFragment. On scroll it moves
 * the indicator view by that fragment's indicatorWidth. On selection it stores the new tab index
 * on the fragment and rebuilds the recent list inside content. Every branch casts the fragment, so
 * the fragment passed in must match the mode.
 */
package servicesearch;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.tracking2.BaseFragment;
import app.vessel.VesselSearchTabsFragment;

public final class PageScrollListener implements ViewPager.OnPageChangeListener {

	public final int mode;

	public final BaseFragment fragment;
	public final View indicator;
	public final View content;

	public PageScrollListener(BaseFragment fragment, View indicator, View content, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.indicator = indicator;
		this.content = content;
	}

	private final void onServiceSearchStateChanged(int state) {}

	private final void onVesselSearchStateChanged(int state) {}

	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (mode) {
			default:
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		switch (mode) {
			case 0:
				{
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
					// Left margin = (position + offset) * tab width. For example, page 0 at offset
					// 0.25 with 200 px tabs gives 50.
					layoutParams.leftMargin = (int) ((positionOffset + position) * ((ServiceSearchFragment) fragment).indicatorWidth);
					indicator.setLayoutParams(layoutParams);
					return;
				}
			default:
				{
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
					layoutParams.leftMargin = (int) ((positionOffset + position) * ((VesselSearchTabsFragment) fragment).indicatorWidth);
					indicator.setLayoutParams(layoutParams);
				}
		}
	}

	@Override
	public final void onPageSelected(int index) {
		switch (mode) {
			// mode must be set before populateHistory runs, because populateHistory reads it to
			// choose between the area history and the others history.
			case 0:
				((ServiceSearchFragment) fragment).mode = index;
				((ServiceSearchFragment) fragment).populateHistory(content);
				return;
			default:
				((VesselSearchTabsFragment) fragment).selectedTab = index;
				((VesselSearchTabsFragment) fragment).refreshRecentList(content);
		}
	}
}
