/*
 * Opens the city list for a tapped country. onClick builds an OfficeCityList request from the
 * country at this position and the adapter's current region. It passes the request in a Bundle to
 * a new OfficeRegionFragment and asks the adapter's host to show it.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import app.office.OfficeRegionFragment;
import tw.com.peldetra.yangming.Request.OfficeCityList;

/**
 * Click listener for a country in the list view.
 */
public final class CountryClickListener implements View.OnClickListener {
    /**
     * The host adapter.
     */
    public final CountryListAdapter adapter;
    /**
     * The position.
     */
    public final int position;

    /**
     * Constructs the CountryClickListener.
     */
    public CountryClickListener(CountryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Ran when this item is clicked.
     */
    @Override
    public void onClick(View view) {
        OfficeCityList city = new OfficeCityList();
        // position indexes the same countryByRegionList the row was drawn from, so that list must
        // not change between drawing and the tap.
        city.city_base_cntry = adapter.countryList.data.countryByRegionList.get(position).cntry_code;// 國家代碼
        city.region = adapter.region.region;
        city.RegionName = adapter.region.RegionName;
        city.CountryName = adapter.countryList.data.countryByRegionList.get(position).cntry_name;// 國家名稱
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_OFFICE_REGION", city);
        OfficeRegionFragment fragment = new OfficeRegionFragment();
        fragment.setArguments(args);
        adapter.host.showChildFragment(fragment);
    }
}
