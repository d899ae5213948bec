/*
 * Lists notification settings, one row per tracked number, each with a CT event switch, a vessel
 * delay switch and a delete button. Each bind copies the item's Y/N flags into the switches and
 * attaches fresh listeners, which change the item and send the modify request. The context must be
 * a MainActivity, since the listeners cast it. searchType picks which switches show and is sent
 * with every request.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import utils.ViewUtils;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;

public final class NotificationSettingAdapter extends BaseAdapter {
	public final List items;
	public final Context context;
	public String searchType;

	public NotificationSettingAdapter(Context context, List items, String searchType) {
		this.searchType = "";
		// A null list becomes an empty one, so getCount returns 0 and the list shows no rows.
		if (items == null) {
			items = (List) (new ArrayList());
		} else {
			items = (List) items;
		}

		this.items = (List) items;
		this.context = context;
		this.searchType = searchType;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int p) {
		return this.items.get(p);
	}

	public final long getItemId(int p) {
		return (long) p;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.l_notification_setting_list_item, null);
			ViewUtils.initView(convertView);
		}

		TextView noView = (TextView) convertView.findViewById(R.id.trackNo);
		NotificationSettingDO.ItemNtInfo item = (NotificationSettingDO.ItemNtInfo) this.items.get(position);
		noView.setText(item.trackNo);
		Switch ctSwitch = (Switch) convertView.findViewById(R.id.ctEventSwitch);
		Switch vslDelaySwitch = (Switch) convertView.findViewById(R.id.vslDelaySwitch);
		// Any flag value other than exactly "Y" shows the switch as off.
		ctSwitch.setChecked(item.trackCtEvent.equals("Y"));
		vslDelaySwitch.setChecked(item.trackVslDelay.equals("Y"));
		RelativeLayout ctEventLayout = (RelativeLayout) convertView.findViewById(R.id.ctEventLayout);
		RelativeLayout vslDelayLayout = (RelativeLayout) convertView.findViewById(R.id.vslDelayLayout);
		ImageView deleteButton = (ImageView) convertView.findViewById(R.id.button1);

		// CTNRNO hides the vessel delay switch and BKNO shows both switches. For any other type,
		// visibility stays as the row already had it.
		if (searchType.equals("CTNRNO")) {
			ctEventLayout.setVisibility(View.VISIBLE);
			vslDelayLayout.setVisibility(View.GONE);
		}

		if (searchType.equals("BKNO")) {
			ctEventLayout.setVisibility(View.VISIBLE);
			vslDelayLayout.setVisibility(View.VISIBLE);
		}

		// Listeners are rebuilt on every bind, so a recycled row acts on its current item, not on
		// the one it showed before.
		ctSwitch.setOnClickListener(new CtEventSwitchListener(this, item, ctSwitch));
		vslDelaySwitch.setOnClickListener(new VesselDelaySwitchListener(this, item, vslDelaySwitch));
		deleteButton.setOnClickListener(new DeleteSettingListener(this, item));
		return convertView;
	}
}
