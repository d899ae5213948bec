/*
 * On a debounced tap of a tracking number's CT event switch, stores the switch's checked state as
 * "Y" or "N" in the item's trackCtEvent. It then sends a TRACK modify request with that value, the
 * adapter's search type and CT_EVENT.
 */
package app.ui.list;

import android.view.View;
import android.widget.Switch;

import app.tracking.RequestHelper;
import app.tracking2.DebouncedClickListener;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;

public final class CtEventSwitchListener extends DebouncedClickListener {
	public final Switch switchView;
	public final NotificationSettingDO.ItemNtInfo item;
	public final NotificationSettingAdapter owner;

	public CtEventSwitchListener(NotificationSettingAdapter owner, NotificationSettingDO.ItemNtInfo item, Switch switchView) {
		this.owner = owner;
		this.item = item;
		this.switchView = switchView;
	}

	@Override
	public final void onDebouncedClick(View v) {
		View button = this.switchView;
		
		boolean setOn = ((Switch)button).isChecked();
		String enabled;
		if (setOn) {
			enabled = "Y";
		} else {
			enabled = "N";
		}
		
		// Keeping the item in step means a later rebind of the row, which sets the switch from
		// trackCtEvent, shows the state just chosen.
		this.item.trackCtEvent = enabled;
		button = this.switchView;
		boolean checked = ((Switch)button).isChecked();
		
		String value;
		if (checked) {
			value = "Y";
		} else {
			value = "N";
		}
		
		RequestHelper.sendNotificationModify((MainActivity)this.owner.context, "TRACK", value, this.item.trackNo, this.owner.searchType, "CT_EVENT");
	}
}
