/*
 * Applies a region selection at a given index: it shows that region's name in a label and records
 * its region code and name on the nearest-office fragment.
 */
package app.office;

import android.widget.TextView;


import tw.com.peldetra.yangming.Response.OfficeRegionDO;

/**
 * Intercept when there is some selected region.
 */

public final class RegionSelectListener implements w0.b
{
    public final NearestOfficeFragment owner;
    public final TextView label;
    public final OfficeRegionDO data;

    public RegionSelectListener(NearestOfficeFragment owner,
                                TextView label,
                                OfficeRegionDO data)
    {
        this.owner = owner;
        this.label = label;
        this.data = data;
    }

    @Override
    public final void b(int index)
    {
        // index must lie within globalAgentList, because each of the three lookups below reads the
        // same entry.
        String regionName = (data.data.globalAgentList.get(index).rgn_name);
        label.setText(regionName);
        owner.region = data.data.globalAgentList.get(index).region;
        owner.regionName = data.data.globalAgentList.get(index).rgn_name;
    }
}
