/*
 * Maps a booking's B/L list to list rows. The count and items come straight from
 * result.data.blnoList. Each row shows the B/L number and, when present, its basic info, and a tap
 * opens tracking for that B/L. The three public fields are the adapter's whole state and are read
 * on every call, so result must be set before the ListView calls getCount.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.tracking.WelteNixNavigator;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;
import utils.ViewUtils;
import weltenix.CargoSummaryFragment;

/**
 * The B/Ls of a booking (CargoSummaryFragment): one card per blnoList entry with its basic info;
 * a tap tracks that B/L. result, activity and fragment must be set before the list is shown.
 */
public final class ResultListAdapter extends BaseAdapter {
    public WelteNixSearchDO result;
    public FragmentActivity activity;
    public CargoSummaryFragment fragment;

    /**
     * The list is read live on each call, so replacing result and calling notifyDataSetChanged is
     * enough to show new data.
     */
    public final int getCount() {
        return this.result.data.blnoList.size();
    }

    public final WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO getItem(int position) {
        return this.result.data.blnoList.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay stable when the data changes.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and passed to ViewUtils.initView; recycled rows are reused as
        // they are and refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_new_list_result_row, parent, false);
            ViewUtils.initView(convertView);
        }
        final WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO blno = getItem(position);
        WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO.BlnoBasicInfoDO info = blno.blnoListBasicInfo;
        ((TextView) convertView.findViewById(R.id.new_tv_blno)).setText("B/L No: " + blno.blno);
        // All five fields are cleared when there is no basic info; otherwise a recycled row would
        // keep the previous B/L's values.
        if (info != null) {
            ((TextView) convertView.findViewById(R.id.new_tv_vessel_voyage)).setText(info.vesselName + " " + info.voyageCode);
            ((TextView) convertView.findViewById(R.id.new_tv_service)).setText(info.serviceTerm);
            ((TextView) convertView.findViewById(R.id.new_tv_pol)).setText(info.loading);
            ((TextView) convertView.findViewById(R.id.new_tv_pod)).setText(info.discharge);
            ((TextView) convertView.findViewById(R.id.new_tv_delivery)).setText(info.delivery);
        } else {
            ((TextView) convertView.findViewById(R.id.new_tv_vessel_voyage)).setText("");
            ((TextView) convertView.findViewById(R.id.new_tv_service)).setText("");
            ((TextView) convertView.findViewById(R.id.new_tv_pol)).setText("");
            ((TextView) convertView.findViewById(R.id.new_tv_pod)).setText("");
            ((TextView) convertView.findViewById(R.id.new_tv_delivery)).setText("");
        }
        // A new listener is set on each bind, so a recycled row tracks the B/L it now shows,
        // captured in the final blno.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity must be a MainActivity for this cast; the call passes the B/L number
                // with "SEARCH", an empty string and false.
                WelteNixNavigator.openTracking((MainActivity) activity, blno.blno, "SEARCH", "", false);
            }
        });
        return convertView;
    }
}
