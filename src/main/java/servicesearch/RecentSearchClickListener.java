/*
 * Opens the ServiceSearchMapInfoFragment page for a from/to search as a child of
 * ServiceSearchFragment, passing the ServiceSearchMapInfo under BUNDLE_SERVICE_SEARCH_FROM_TO. It
 * then hands that info to PreferencesStore. Mode 0 stores under SERVICE_RECENT_AREA and any other
 * mode under SERVICE_RECENT_OTHERS. These are the same keys that
 * ServiceSearchFragment.populateHistory reads back.
 */
package servicesearch;

import android.os.Bundle;
import android.view.View;

import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;

import tw.com.peldetra.yangming.Request.ServiceSearchMapInfo;

public final class RecentSearchClickListener implements View.OnClickListener {

	public final int mode;

	public final ServiceSearchFragment owner;
	public final ServiceSearchMapInfo info;

	public RecentSearchClickListener(ServiceSearchFragment serviceSearchFragment,
							  ServiceSearchMapInfo info,
							  int mode) {
		this.mode = mode;
		owner = serviceSearchFragment;
		this.info = info;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle;
		ServiceSearchMapInfo info = this.info;
		BaseFragment serviceSearchMapInfoFragment;
		BaseFragment owner;
		String key;

		switch (mode) {
			case 0:
				bundle = new Bundle();
				// ServiceSearchMapInfoFragment reads this entry back with getSerializable under
				// the same key.
				bundle.putSerializable("BUNDLE_SERVICE_SEARCH_FROM_TO", info);
				serviceSearchMapInfoFragment = new ServiceSearchMapInfoFragment();
				serviceSearchMapInfoFragment.setArguments(bundle);
				owner = this.owner;
				owner.showChildFragment(serviceSearchMapInfoFragment);
				key = "SERVICE_RECENT_AREA";
				PreferencesStore.getInstance(owner.hostActivity).getClass();
				// History rows built by populateHistory also use this listener, so tapping an
				// existing row passes the same info to putUniqueEntry again.
				PreferencesStore.putUniqueEntry(info, key);
				return;
			default:
				bundle = new Bundle();
				bundle.putSerializable("BUNDLE_SERVICE_SEARCH_FROM_TO", info);
				serviceSearchMapInfoFragment = new ServiceSearchMapInfoFragment();
				serviceSearchMapInfoFragment.setArguments(bundle);
				owner = this.owner;
				owner.showChildFragment(serviceSearchMapInfoFragment);
				key = "SERVICE_RECENT_OTHERS";
				PreferencesStore.getInstance(owner.hostActivity).getClass();
				PreferencesStore.putUniqueEntry(info, key);
		}
	}
}
