/*
 * Lists the container entries of a VGM search history result, filling ten text fields per row
 * straight from each entry. No listeners are attached and no view holder is kept.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import utils.ViewUtils;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.VgmSearchHistoryDO;

public final class VgmHistoryAdapter extends BaseAdapter {
    public Context context;
    /**
     * Must be set before the list binds; the count and every row come from
     * history.data.detailList.
     */
    public VgmSearchHistoryDO history;

    public int getCount() {
        return this.history.data.detailList.size();
    }

    public Object getItem(int position) {
        return this.history.data.detailList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new row is inflated and passed to ViewUtils.initView; a recycled row reuses
            // its view as it is.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.l_vgm_history_detail, null);
            ViewUtils.initView(convertView);
        }
        // With no holder, all ten views are looked up again on every bind.
        TextView ctnrNoTv = convertView.findViewById(R.id.ctnrNo);
        TextView bkNoTv = convertView.findViewById(R.id.bkNo);
        TextView prNoTv = convertView.findViewById(R.id.prNo);
        TextView nameTv = convertView.findViewById(R.id.shipperName);
        TextView signTv = convertView.findViewById(R.id.verifySign);
        TextView timeTv = convertView.findViewById(R.id.submitTime);
        TextView dateTv = convertView.findViewById(R.id.verifyDate);
        TextView vgmTv = convertView.findViewById(R.id.vgm);
        TextView methodTv = convertView.findViewById(R.id.method);
        TextView statusTv = convertView.findViewById(R.id.status);
        // Every field is overwritten on each bind, so a recycled row keeps no text from its
        // previous entry.
        VgmSearchHistoryDO.ItemVgmSearchHistoryDO data = this.history.data.detailList.get(position);
        ctnrNoTv.setText(data.ctnrNo);
        bkNoTv.setText(data.bkNo);
        prNoTv.setText(data.prNo);
        nameTv.setText(data.shipperName);
        signTv.setText(data.verifySign);
        timeTv.setText(data.submitTime);
        dateTv.setText(data.verifyDate);
        vgmTv.setText(data.vgm);
        methodTv.setText(data.method);
        statusTv.setText(data.status);
        return convertView;
    }
}
