/*
 * A Runnable posted to the direction TabLayout that measures one tab's width after layout. It
 * stores that width in ServiceSearchMapDetailFragment.indicatorWidth and resizes the indicator
 * view to match. DirectionPageScrollListener then multiplies that width by the page position to
 * place the indicator.
 */
package servicesearch;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabWidthUpdater implements Runnable {

	public final ServiceSearchMapDetailFragment fragment;
	public final TabLayout tabLayout;
	public final View view;

	public TabWidthUpdater(ServiceSearchMapDetailFragment serviceSearchMapDetailFragment,
					TabLayout tabLayout,
					View view) {
		fragment = serviceSearchMapDetailFragment;
		this.tabLayout = tabLayout;
		this.view = view;
	}

	@Override
	public final void run() {
		// Integer division: 900 px over 3 tabs gives 300. With zero tabs there is
		// nothing to size.
		int tabCount = tabLayout.getTabCount();
		if (tabCount == 0) {
			return;
		}
		int tabWidth = tabLayout.getWidth() / tabCount;
		ServiceSearchMapDetailFragment fragment = this.fragment;
		fragment.indicatorWidth = tabWidth;
		View view = this.view;
		// The indicator must sit inside a FrameLayout, or this cast throws ClassCastException.
		FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		viewParams.width = fragment.indicatorWidth;
		view.setLayoutParams(viewParams);
	}
}
