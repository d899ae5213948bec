/*
 * Feeds a list of office cities, where each row shows a base location, a fax and one tappable
 * button per telephone number. No constructor sets the host, cityList or context fields, so they
 * must be assigned before the list asks for rows. Every BaseAdapter method reads
 * cityList.data.cityByCountryList. Each phone button gets a SearchActionListener bound to its own
 * number, and the whole row gets an OfficeCityClickListener for its city.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import app.dispatch.SearchActionListener;
import app.office.OfficeRegionFragment;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.OfficeCityListDO;
import utils.ViewUtils;

public final class CityListAdapter extends BaseAdapter {

    public OfficeRegionFragment host;
    public OfficeCityListDO cityList;

    @Override
    public int getCount() {
        return cityList.data.cityByCountryList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.data.cityByCountryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 刷新指定城市資料在 listview 上的顯示。
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.context;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_office_city, null);
            ViewUtils.applyStyle(convertView);
        }

        final OfficeCityListDO.ItemCityByCountryListDO city = cityList.data.cityByCountryList.get(position);

        TextView cbLoc = convertView.findViewById(R.id.cityloc);
        TextView cityFax = convertView.findViewById(R.id.cityFax);
        FlexboxLayout flexBox = convertView.findViewById(R.id.flexBox);
        // Recycled rows still hold the previous city's phone buttons, so they are cleared first;
        // without this, buttons from earlier cities would pile up in the row.
        flexBox.removeAllViews();
        LinearLayout laout_city_Fax = convertView.findViewById(R.id.layout_city_Fax);
        LinearLayout laout_city_telNo = convertView.findViewById(R.id.layout_city_telNo);

        cbLoc.setText(city.city_base_loc);
        cityFax.setText(city.fax);

        // Splits tel on slashes, so "111/222" gives two buttons. tel must not be null. The group
        // is hidden only when the split yields no parts, as with a tel made only of slashes; an
        // empty tel yields one empty part.
        String[] multiTelNo = city.tel.split("/");
        laout_city_telNo.setVisibility(multiTelNo.length == 0 ? View.GONE : View.VISIBLE);
        // The fax row is hidden for a null or empty fax, even though the text was already set
        // above.
        laout_city_Fax.setVisibility(city.fax == null || city.fax.isEmpty() ? View.GONE : View.VISIBLE);

        for (String mtelNo : multiTelNo) {
            View button = LayoutInflater.from(context).inflate(R.layout.list_office_city_button, null, false);
            TextView telNo = button.findViewById(R.id.telNo);
            telNo.setText(mtelNo);
            // Each listener keeps its own number, so a tap acts on that one number.
            button.setOnClickListener(new SearchActionListener(CityListAdapter.this, mtelNo, 17));
            ViewUtils.applyStyle(button);
            flexBox.addView(button);
        }

        // The listener is set on every call, so a recycled row always points at the city it now
        // shows.
        convertView.setOnClickListener(new OfficeCityClickListener(CityListAdapter.this, city));
        return convertView;
    }

    /**
     * 上下文表示活动
     */
    public Context context;

}
