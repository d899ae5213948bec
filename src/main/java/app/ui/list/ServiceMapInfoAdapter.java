/*
 * Lists the service loops from data.data.mapInfoList, showing each loop's code and its port names.
 * A tap goes to ServiceMapInfoClickListener with the row's position, and that listener opens the
 * detail through fragment.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import servicesearch.ServiceSearchMapInfoFragment;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.ServiceSearchMapInfoDO;
import utils.ViewUtils;

/**
 * Service loops found by a service search: loop code and its ports. A tap opens the loop's map
 * detail. data, activity and fragment are set before the list is shown.
 */
public final class ServiceMapInfoAdapter extends BaseAdapter {
    public ServiceSearchMapInfoDO data;
    public FragmentActivity activity;
    public ServiceSearchMapInfoFragment fragment;

    @Override
    public int getCount() {
        return data.data.mapInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return data.data.mapInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_service_mapinfo, parent, false);
            // Scaling is done only for newly inflated rows.
            ViewUtils.scaleView(convertView);
        }
        ServiceSearchMapInfoDO.ItemServiceMapInfoDO item = data.data.mapInfoList.get(position);
        ((TextView) convertView.findViewById(R.id.txvMapLoop)).setText(item.loop);
        ((TextView) convertView.findViewById(R.id.txvMapPorts)).setText(item.portName);
        // The listener keeps this adapter and the position, not the item, so it reads mapInfoList
        // only when clicked. That position must still exist in the list at that time.
        convertView.setOnClickListener(new ServiceMapInfoClickListener(this, position));
        return convertView;
    }
}
