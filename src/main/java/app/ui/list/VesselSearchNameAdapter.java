/*
 * Lists the vessels of a vessel name search result, one name per row, and makes each row open that
 * vessel's tracking screen. result and host must be set before binding. The count, items and names
 * all read result.data.vesselList, and the click listener shows its fragment through host.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import utils.ViewUtils;
import app.vessel.VesselSearchResultFragment;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public final class VesselSearchNameAdapter extends BaseAdapter {
    public Context context;
    public VesselSearchResultFragment host;
    public VesselSearchNameDO result;

    public final int getCount() {
        return this.result.data.vesselList.size();
    }

    public final Object getItem(int p) {
        return this.result.data.vesselList.get(p);
    }

    public final long getItemId(int p) {
        return p;
    }

    public final View getView(int p, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.l_vessel_group_list_item, null);
            ViewUtils.initView(convertView);
        }
        TextView nameTv = convertView.findViewById(R.id.vesselName);
        nameTv.setText(this.result.data.vesselList.get(p).vesselName);
        // The listener keeps only the position and reads the entry when the row is tapped.
        convertView.setOnClickListener(new VesselListClickListener(this, p));
        return convertView;
    }
}
