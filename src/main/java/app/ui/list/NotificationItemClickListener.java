/*
 * Opens the target of a tapped notification history row. Modes 1 and 2 start a search for the
 * entry's tracking number through the main activity. Mode 3 shows a press release fragment for the
 * entry's uid inside the notification fragment, and any other mode does nothing.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import app.press.PressReleaseFragment;
import app.tracking.WelteNixNavigator;
import app.tracking2.DebouncedClickListener;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Response.NotificationHistoryDO;
import tw.com.peldetra.yangming.Response.PressReleaseListDO;

public final class NotificationItemClickListener extends DebouncedClickListener {
	public final NotificationHistoryAdapter adapter;
	public final NotificationHistoryDO.ItemNtHistoryDO item;

	public NotificationItemClickListener(NotificationHistoryAdapter adapter, NotificationHistoryDO.ItemNtHistoryDO item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onDebouncedClick(View v) {
		NotificationHistoryDO.ItemNtHistoryDO item = this.item;
		switch (adapter.mode) {
			case 1:
			case 2:
				String trackNo = item.trackNo;
				WelteNixSearch searchData = new WelteNixSearch();
				searchData.trackNo = trackNo;
				// The search is by tracking number alone, so the reference number is blank and the
				// position is marked SEARCH.
				searchData.refNo = "";
				searchData.trackPosition = "SEARCH";
				WelteNixNavigator.startSearch((MainActivity) adapter.context, searchData);
				break;
			case 3:
				String uid = item.uid;
				// Only the uid is filled in; the press release fragment receives this item under
				// BUNDLE_PRESS_RELEASE_LIST.
				PressReleaseListDO.ItemPressReleaseListDO pressReleaseData = new PressReleaseListDO.ItemPressReleaseListDO();
				pressReleaseData.uid = uid;
				Bundle arg = new Bundle();
				arg.putParcelable("BUNDLE_PRESS_RELEASE_LIST", pressReleaseData);
				PressReleaseFragment fragment = new PressReleaseFragment();
				fragment.setArguments(arg);
				adapter.listener.showChildFragment(fragment);
		}
	}
}
