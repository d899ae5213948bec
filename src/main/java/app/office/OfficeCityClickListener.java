/*
 * Opens the contact page for one city office. The clicked item is packed into the arguments of a
 * new OfficeContactFragment, which is shown as a child of the nearest-office screen.
 */
package app.office;

import android.os.Bundle;
import android.view.View;

import tw.com.peldetra.yangming.Response.OfficeCityListDO;

/**
 * Click listener to lead to contact page.
 */

public final class OfficeCityClickListener implements View.OnClickListener
{
    public final NearestOfficeFragment host;
    public final OfficeCityListDO.ItemCityByCountryListDO item;

    public OfficeCityClickListener(NearestOfficeFragment host,
                        OfficeCityListDO.ItemCityByCountryListDO item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        Bundle args = new Bundle();
        // The key must match the one OfficeContactFragment.bindView reads; otherwise that fragment
        // gets null and fails on its first field access.
        args.putParcelable("BUNDLE_OFFICE_CITY_ITEM", item);
        OfficeContactFragment destFragment = new OfficeContactFragment();
        destFragment.setArguments(args);
        host.showChildFragment(destFragment);
    }
}
