package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.office.OfficeCountryFragment;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.OfficeGlobalAgencyCountry;
import tw.com.peldetra.yangming.Response.OfficeCountryListDO;
import utils.ViewUtils;

/**
 * Represents a listview adapter for office countries.
 */
public final class CountryListAdapter extends BaseAdapter {
    /**
     * The host fragment.
     */
    public OfficeCountryFragment host;
    /**
     * The country list.
     */
    public OfficeCountryListDO countryList;
    /**
     * The region.
     */
    public OfficeGlobalAgencyCountry region;

    /**
     * Gets the number of items in the list.
     */
    @Override
    public int getCount() {
        // All public fields, including context, must be set before the list uses the adapter. A
        // null countryList or data fails here.
        return countryList.data.countryByRegionList.size();
    }

    /**
     * Gets the ItemCountryByRegionListDO object for a specified position.
     */
    @Override
    public Object getItem(int position) {
        return countryList.data.countryByRegionList.get(position);
    }

    /**
     * Gets the item id.
     */
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    /**
     * Refreshes the listview display of a specified ItemCountryByRegionListDO object.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and styled only once. Recycled rows skip this and are only
        // rebound.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_office_country, null);
            ViewUtils.applyStyle(convertView);
        }

        TextView country = convertView.findViewById(R.id.country);
        country.setText(countryList.data.countryByRegionList.get(position).cntry_name);
        // The listener is rebound on each bind because a recycled row may now stand for a
        // different position.
        convertView.setOnClickListener(new CountryClickListener(CountryListAdapter.this, position));
        return convertView;
    }

    /**
     * Refers to the activity.
     */
    public Context context;
}
