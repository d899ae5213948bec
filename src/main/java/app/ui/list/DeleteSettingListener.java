/*
 * Deletes a notification setting. It sends a TRACK request with action "D" for the item's tracking
 * number, then removes the item from the adapter's list and refreshes it, so the row goes away
 * without waiting for the reply.
 */
package app.ui.list;

import android.view.View;

import app.tracking.RequestHelper;
import app.tracking2.DebouncedClickListener;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;

public final class DeleteSettingListener extends DebouncedClickListener {
	public final NotificationSettingAdapter owner;
	public final NotificationSettingDO.ItemNtInfo item;

	public DeleteSettingListener(NotificationSettingAdapter owner, NotificationSettingDO.ItemNtInfo item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onDebouncedClick(View v) {
		RequestHelper.sendNotificationModify((MainActivity) owner.context, "TRACK", "D", item.trackNo, owner.searchType, "");
		owner.items.remove(item);
		owner.notifyDataSetChanged();
	}
}
