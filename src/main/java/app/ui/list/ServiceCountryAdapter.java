/*
 * Lists the countries of a service country reply, one row each with its display text. The list is
 * read from data.data.serviceCountryList on every call. Each row's tap is handled by
 * ActionClickListener with the country's text, its value and kind 4.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.login.ActionClickListener;
import servicesearch.ServiceSearchCountryFragment;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.ServiceSearchCountryDO;
import utils.ViewUtils;

/**
 * Country list of the service search "Others" tab; data, activity and fragment are set before the
 * list is shown. A tap on a country searches its service maps and saves it under
 * SERVICE_RECENT_OTHERS (ActionClickListener, last branch).
 */
public final class ServiceCountryAdapter extends BaseAdapter {
    public ServiceSearchCountryDO data;
    public FragmentActivity activity;
    public ServiceSearchCountryFragment fragment;

    @Override
    public int getCount() {
        return data.data.serviceCountryList.size();
    }

    @Override
    public Object getItem(int position) {
        return data.data.serviceCountryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_service_country, parent, false);
            // Scaling is done only when a row is first inflated; recycled rows arrive already
            // scaled.
            ViewUtils.scaleView(convertView);
        }
        // The item is read straight from the list rather than through getItem, which avoids the
        // cast from Object.
        ServiceSearchCountryDO.ItemServiceCountryList item = data.data.serviceCountryList.get(position);
        TextView country = convertView.findViewById(R.id.serviceCountry);
        country.setText(item.countryText);
        // ActionClickListener's last branch opens the "ByOther" map search for this country.
        convertView.setOnClickListener(new ActionClickListener(this, item.countryText, item.countryValue, 4));
        return convertView;
    }
}
