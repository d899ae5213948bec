/*
 * Lists notification history entries, each row showing a time and a content text. Each row gets a
 * click listener that uses the adapter's mode to open the related tracking search or press
 * release.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.notification.NotificationFragment;
import utils.ViewUtils;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.NotificationHistoryDO;

public final class NotificationHistoryAdapter extends BaseAdapter {
    public Context context;
    public NotificationFragment listener;
    /**
     * Chooses what a row tap opens in NotificationItemClickListener: 1 or 2 a tracking search, 3 a
     * press release, any other value nothing.
     */
    public int mode;
    /**
     * Entries are cast to NotificationHistoryDO.ItemNtHistoryDO on each bind; the list must be set
     * before the list view asks for its count.
     */
    public List references;

    public final int getCount() {
        return this.references.size();
    }

    public final Object getItem(int p) {
        return this.references.get(p);
    }

    public final long getItemId(int p) {
        return (long)p;
    }

    public final View getView(int p, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new row is inflated and initialised; a recycled row is reused, and its two
            // text views are looked up again below.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.l_notification_list_item, null);
            ViewUtils.initView(convertView);
        }

        TextView timeTv = (TextView)(convertView.findViewById(R.id.time));
        TextView contentTv = (TextView)(convertView.findViewById(R.id.content));
        NotificationHistoryDO.ItemNtHistoryDO history = (NotificationHistoryDO.ItemNtHistoryDO)this.references.get(p);
        timeTv.setText(history.dateTime);
        contentTv.setText(history.content);
        // A new listener is made on each bind, so a recycled row opens the entry it now shows.
        convertView.setOnClickListener(new NotificationItemClickListener(this, history));
        return convertView;
    }
}
