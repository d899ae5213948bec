/*
 * Slides the direction tab indicator under a ServiceSearchMapDetailFragment's tabs as its
 * ViewPager scrolls. It uses the indicatorWidth that TabWidthUpdater stores on the fragment.
 */
package servicesearch;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public final class DirectionPageScrollListener implements ViewPager.OnPageChangeListener {

	public final ServiceSearchMapDetailFragment fragment;
	public final View view;

	public DirectionPageScrollListener(ServiceSearchMapDetailFragment serviceSearchMapDetailFragment, View view) {
		fragment = serviceSearchMapDetailFragment;
		this.view = view;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		View view = this.view;
		FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		// The margin is the fractional page index times one tab's width: position 1, offset 0.5
		// and 300 px tabs give 450. Until indicatorWidth is set it is 0, so the margin stays 0.
		viewParams.leftMargin = (int) ((positionOffset + position) * fragment.indicatorWidth);
		view.setLayoutParams(viewParams);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageSelected(int index) {
	}
}
