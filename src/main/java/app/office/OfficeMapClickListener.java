/*
 * Opens an office's location in a maps activity when an entry on the nearest-office screen is
 * clicked. It builds the same query as MapClickListener but is hosted by NearestOfficeFragment.
 */
package app.office;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.com.peldetra.yangming.Response.OfficeCityListDO;

/**
 * Map interface to open GoogleMaps with the marked location of the office.
 */

public final class OfficeMapClickListener implements View.OnClickListener
{
    public final NearestOfficeFragment host;
    public final OfficeCityListDO.ItemCityByCountryListDO item;

    public OfficeMapClickListener(NearestOfficeFragment host,
                        OfficeCityListDO.ItemCityByCountryListDO item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        String uri = "http://maps.google.com/maps?q=loc:" + item.latitude + ","
                + item.longitude + " (" + item.ofc_name + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Only the named activity can receive the intent; if it is missing, startActivity throws
        // ActivityNotFoundException.
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        host.startActivity(intent);
    }
}
