/*
 * Opens a map of an office's coordinates, labelled with its name, when the office address is
 * clicked in OfficeContactFragment.
 */
package app.office;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.com.peldetra.yangming.Response.OfficeCityListDO;

/**
 * Map interface to open GoogleMaps with the marked location of the office.
 */

public final class MapClickListener implements View.OnClickListener
{
    public final OfficeContactFragment host;
    public final OfficeCityListDO.ItemCityByCountryListDO item;

    public MapClickListener(OfficeContactFragment host,
                        OfficeCityListDO.ItemCityByCountryListDO item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // With latitude 1.5, longitude 2.5 and name Main, the query becomes q=loc:1.5,2.5 (Main),
        // with the name in parentheses after the coordinates.
        String uri = "http://maps.google.com/maps?q=loc:" + item.latitude + ","
                + item.longitude + " (" + item.ofc_name + ")";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        // Pinning the class name sends the intent only to that maps activity, so a device without
        // it gets ActivityNotFoundException from startActivity rather than a chooser.
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        host.startActivity(intent);
    }
}
