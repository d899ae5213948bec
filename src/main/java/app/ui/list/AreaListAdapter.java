package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import servicesearch.ServiceSearchAreaFragment;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.ServiceSearchAreaDO;
import utils.ViewUtils;

/**
 * Represents a listview adapter for service search area list.
 */
public final class AreaListAdapter extends BaseAdapter {
    /**
     * The host fragment.
     */
    public final ServiceSearchAreaFragment host;
    /**
     * The from area.
     */
    public final ServiceSearchAreaDO.FromDO fromArea;

    /**
     * Constructs the AreaListAdapter.
     */
    public AreaListAdapter(Context context, ServiceSearchAreaDO.FromDO fromArea, ServiceSearchAreaFragment host) {
        // Every field is final and set here, so unlike the other list adapters this one is ready
        // as soon as it is constructed.
        this.fromArea = fromArea;
        this.context = context;
        this.host = host;
    }

    /**
     * Gets the number of items in the list.
     */
    @Override
    public int getCount() {
        // One row per destination in fromArea.toList. A null toList fails here.
        return fromArea.toList.size();
    }

    /**
     * Gets the ServiceSearchAreaDO.ToDO object for a specified position.
     */
    @Override
    public Object getItem(int position) {
        return fromArea.toList.get(position);
    }

    /**
     * Gets the item id.
     */
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    /**
     * Refreshes the listview display of a specified ServiceSearchAreaDO.ToDO object.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated and styled only when none is recycled. A reused row is only rebound.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_service_area, null);
            ViewUtils.applyStyle(convertView);
        }

        TextView area = convertView.findViewById(R.id.area);
        area.setText(fromArea.toList.get(position).toText);
        // The listener sits on the TextView, not on the row, so only taps on the text open the
        // map. It is rebound each time because rows are reused.
        area.setOnClickListener(new AreaClickListener(AreaListAdapter.this, position));
        return convertView;
    }

    /**
     * Refers to the activity.
     */
    public final Context context;
}
