/*
 * Opens an office contact fragment for a tapped city, passing the city under
 * BUNDLE_OFFICE_CITY_ITEM and showing it as a child of the city list adapter's host.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import app.office.OfficeContactFragment;
import tw.com.peldetra.yangming.Response.OfficeCityListDO;

public final class OfficeCityClickListener implements View.OnClickListener {
	public final OfficeCityListDO.ItemCityByCountryListDO city;
	public final CityListAdapter owner;

	public OfficeCityClickListener(CityListAdapter owner, OfficeCityListDO.ItemCityByCountryListDO city) {
		this.owner = owner;
		this.city = city;
	}

	@Override
	public final void onClick(View v) {
		Bundle argument = new Bundle();
		argument.putParcelable("BUNDLE_OFFICE_CITY_ITEM", city);
		OfficeContactFragment contactFragment = new OfficeContactFragment();
		contactFragment.setArguments(argument);
		owner.host.showChildFragment(contactFragment);
	}
}
