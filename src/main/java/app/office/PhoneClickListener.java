/*
 * Opens the dialer prefilled with the first telephone number of an office city entry shown on the
 * contact screen.
 */
package app.office;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.com.peldetra.yangming.Response.OfficeCityListDO;

/**
 * Click listener to dial the office's telephone number.
 */

public final class PhoneClickListener implements View.OnClickListener
{
    public final OfficeContactFragment host;
    public final OfficeCityListDO.ItemCityByCountryListDO item;

    public PhoneClickListener(OfficeContactFragment host,
                        OfficeCityListDO.ItemCityByCountryListDO item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. Of several
        // numbers separated by "/", the first is dialled.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // For example, tel "111/222" dials "111". A value without "/" is used whole, and spaces
        // around a slash are kept.
        intent.setData(Uri.parse("tel:" + item.tel.split("/")[0]));
        host.startActivity(intent);
    }
}
