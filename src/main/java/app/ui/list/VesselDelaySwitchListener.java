/*
 * On a debounced tap of a tracking number's vessel delay switch, stores the switch's checked state
 * as "Y" or "N" in the item's trackVslDelay. It then sends a TRACK modify request with that value,
 * the adapter's search type and VSL_DELAY.
 */
package app.ui.list;

import android.view.View;
import android.widget.Switch;

import app.tracking.RequestHelper;
import app.tracking2.DebouncedClickListener;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;

public final class VesselDelaySwitchListener extends DebouncedClickListener {
	public final Switch switchView;
	public final NotificationSettingDO.ItemNtInfo item;
	public final NotificationSettingAdapter owner;

	public VesselDelaySwitchListener(NotificationSettingAdapter owner, NotificationSettingDO.ItemNtInfo item, Switch switchView) {
		this.owner = owner;
		this.item = item;
		this.switchView = switchView;
	}

	@Override
	public final void onDebouncedClick(View v) {
		Switch switchView = this.switchView;
		String enabled;
		if (switchView.isChecked()) {
			enabled = "Y";
		} else {
			enabled = "N";
		}
		// Keeping the item in step means a later rebind of the row sets the switch from the state
		// just chosen.
		item.trackVslDelay = enabled;
		
		switchView = this.switchView;
		String value;
		if (switchView.isChecked()) {
			value = "Y";
		} else {
			value = "N";
		}
		
		RequestHelper.sendNotificationModify((MainActivity) owner.context, "TRACK", value, item.trackNo, owner.searchType, "VSL_DELAY");
	}
}
