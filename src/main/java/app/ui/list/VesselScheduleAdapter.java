/*
 * Shows port calls for one of two screens, chosen by which fields are set. When schedule is
 * non-null, rows come from schedule.data.portList and are styled as a vessel's route. Otherwise
 * they come from data.data.portList as the list of vessels calling at a port. items() makes this
 * choice on every call, so getCount, getItem and getView always read the same list. Each caller
 * sets one group of fields before the list is shown.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.dispatch.SearchActionListener;
import app.vessel.VesselPortScheduleFragment;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.PortListItemDO;
import tw.com.peldetra.yangming.Response.VesselSearchPortScheduleDOResponse;
import tw.com.peldetra.yangming.Response.VesselSearchScheduleDO;
import utils.ViewUtils;

/**
 * Rows of PortListItemDO, filled in one of two ways:
 * - schedule and context (vessel schedule): one row per port call of the vessel, with arrival and
 *   departure times and their status; the port the vessel is at (nowPosition "Y") is highlighted;
 * - data, activity, fragment and portName (port schedule): one row per vessel calling at the port;
 *   a tap opens its PortInfoFragment through SearchActionListener 18.
 */
public final class VesselScheduleAdapter extends BaseAdapter {
    public VesselSearchScheduleDO schedule;
    public Context context;

    public VesselSearchPortScheduleDOResponse data;
    public FragmentActivity activity;
    public VesselPortScheduleFragment fragment;
    public String portName;

    private List<PortListItemDO> items() {
        // schedule takes precedence, so if both groups are set, data is ignored.
        return schedule != null ? schedule.data.portList : data.data.portList;
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflating context follows the same choice as items(): context for the vessel
            // schedule, activity for the port schedule.
            convertView = LayoutInflater.from(schedule != null ? context : activity).inflate(R.layout.l_vessel_schedule_item, parent, false);
            ViewUtils.scaleView(convertView);
        }
        PortListItemDO item = items().get(position);
        TextView title = convertView.findViewById(R.id.schedule_title);
        TextView subtitle = convertView.findViewById(R.id.schedule_subtitle);
        TextView eta = convertView.findViewById(R.id.schedule_eta);
        TextView etd = convertView.findViewById(R.id.schedule_etd);
        // Used in both modes. For example, eta "0900" with etaStatus "X" shows as "0900" on one
        // line and "(X)" below it.
        eta.setText(item.eta + "\n(" + item.etaStatus + ")");
        etd.setText(item.etd + "\n(" + item.etdStatus + ")");
        if (schedule != null) {
            title.setText(item.portName);
            subtitle.setText(item.terminalName);
            // The current port and the others get two fixed colours. All three texts are
            // recoloured on every bind, so a recycled row never keeps an old highlight.
            String color = "Y".equals(item.nowPosition) ? "#015d91" : "#737373";
            title.setTextColor(Color.parseColor(color));
            eta.setTextColor(Color.parseColor(color));
            etd.setTextColor(Color.parseColor(color));
        } else {
            title.setText(item.vesselName);
            subtitle.setText(item.ymVoyage);
            // Only port schedule rows get a click listener; kind 18 and the item tell
            // SearchActionListener which detail to open.
            convertView.setOnClickListener(new SearchActionListener(this, item, 18));
        }
        return convertView;
    }
}
