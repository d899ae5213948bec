/*
 * Builds the transit table of one loop direction. Each list position is one loading port from
 * mapTransitList. getView rebuilds that row's inner LinearLayout with a caption line followed by
 * one line per discharge port. The inner lines are plain inflated views added through addRow and
 * are never recycled, so every bind clears them and adds them again.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.ServiceSearchDirectionDO;
import utils.ViewUtils;

/**
 * Transit table of one loop direction: one block per loading port, with a "To / Days / ETA"
 * caption and one line per discharge port. data and activity are set before the list is shown.
 */
public final class ServiceDirectionAdapter extends BaseAdapter {
    public ServiceSearchDirectionDO data;
    public FragmentActivity activity;

    @Override
    public int getCount() {
        return data.data.mapTransitList.size();
    }

    @Override
    public Object getItem(int position) {
        return data.data.mapTransitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Taken from activity on each call; it inflates both the outer row and its inner lines.
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_service_direction, parent, false);
            ViewUtils.scaleView(convertView);
        }
        ServiceSearchDirectionDO.ItemMapTransitListDO port = data.data.mapTransitList.get(position);
        ((TextView) convertView.findViewById(R.id.txvLport)).setText(port.lport);
        LinearLayout rows = convertView.findViewById(R.id.llTransitRows);
        // Clearing is needed because convertView may be a recycled row that still holds another
        // port's lines.
        rows.removeAllViews();
        // The caption uses the same row layout as the data lines. For example, a port with 3
        // discharge entries ends up with 4 lines.
        addRow(inflater, rows, "To", "Days", "ETA");
        // A null list leaves only the caption line.
        if (port.list != null) {
            for (ServiceSearchDirectionDO.ItemListDO item : port.list) {
                addRow(inflater, rows, item.dport, item.sailDays, item.eta);
            }
        }
        return convertView;
    }

    /**
     * Inflates one line with rows as the parent but unattached, fills its three columns, scales
     * it, then appends it after the existing lines.
     */
    private static void addRow(LayoutInflater inflater, LinearLayout rows, String dport, String days, String eta) {
        View row = inflater.inflate(R.layout.list_service_direction_row, rows, false);
        ((TextView) row.findViewById(R.id.txvDport)).setText(dport);
        ((TextView) row.findViewById(R.id.txvSailDays)).setText(days);
        ((TextView) row.findViewById(R.id.txvTransitEta)).setText(eta);
        ViewUtils.scaleView(row);
        rows.addView(row);
    }
}
