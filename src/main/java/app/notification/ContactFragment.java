/*
 * Shows the notification settings screen. setupViews requests the settings from the server through
 * ApiRequestTask, and the reply is handled by MessageDispatchHandler. bindSettingList then reads
 * notificationSetting and fills the list for selectedTab. The tab bar is redrawn by updateTabs at
 * setup and after every bind. Its PressReleaseClickListener instances reach bindSettingList
 * through bindContactList. selectedTab and notificationSetting are the state shared by this
 * fragment, its handler and the tab listeners.
 */
package app.notification;

import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;

import app.dispatch.MessageDispatchHandler;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;
import app.ui.list.NotificationSettingAdapter;

import java.util.List;

import json.JsonConverter;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.RequestBase;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;

/**
 * Notification settings, opened from the gear of the notification history. selectedTab 1 to 3
 * lists the tracked container, B/L and booking numbers with their switches; tab 4 shows the press
 * release switch (PressReleaseClickListener's default kind).
 */
public class ContactFragment extends BaseFragment {
    /**
     * Stays null until the settings reply has been set; until then bindSettingList returns without
     * touching the view.
     */
    public NotificationSettingDO notificationSetting;
    /**
     * The tab index starts at 1: 1 is container, 2 is B/L, 3 is booking, 4 is press release.
     * updateTabs compares it with its loop index plus one.
     */
    public int selectedTab = 1;

    /**
     * Does nothing while notificationSetting is null. Tab 1 lists ntCTInfo, tab 2 ntBLInfo and
     * tab 3 ntBKInfo; the adapter gets the matching track type code, which it sends with every
     * change.
     */
    public static void bindSettingList(ContactFragment fragment, View v) {
        NotificationSettingDO notificationSetting = fragment.notificationSetting;
        if (notificationSetting == null) {
            return;
        }
        // These defaults remain for any selectedTab outside 1 to 3, so the adapter then receives a
        // null list and an empty type.
        List list = null;
        String searchType = "";
        int i = fragment.selectedTab;
        if (i == 1) {
            list = notificationSetting.data.ntCTInfo;
            searchType = "CTNRNO";
        } else if (i == 2) {
            list = notificationSetting.data.ntBLInfo;
            searchType = "BLNO";
        } else if (i == 3) {
            list = notificationSetting.data.ntBKInfo;
            searchType = "BKNO";
        }
        ListView listView = (ListView) v.findViewById(R.id.lvNotification);
        RelativeLayout pressReleaseLayout = (RelativeLayout) v.findViewById(R.id.rlPressReleaseSetting);
        // The press release tab hides the list, so a list tab shows it again.
        listView.setVisibility(View.VISIBLE);
        pressReleaseLayout.setVisibility(View.GONE);
        // A new adapter is built on each bind from the current tab's list and type, with
        // hostActivity as its context.
        listView.setAdapter(new NotificationSettingAdapter(fragment.hostActivity, list, searchType));
        // Redraws the tab highlight so it follows the tab that was just bound.
        fragment.updateTabs(v);
    }

    /** The name PressReleaseClickListener calls bindSettingList by. */
    public static void bindContactList(ContactFragment fragment, View v) {
        bindSettingList(fragment, v);
    }

    @Override
    public final void setupViews(View view) {
        // The request carries only what RequestBase holds; nothing from this screen is added.
        RequestBase request = new RequestBase();
        // The reply is bound on the main looper through ResponseTask kind 10.
        MessageDispatchHandler handler = new MessageDispatchHandler(this, Looper.getMainLooper(), view, 4);
        ApiRequestTask requestClient = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.funcName = "NotificationSetting";
        // requestType, method, async and funcName are fixed values handed to ApiRequestTask for
        // this endpoint; none of them is derived here.
        params.requestType = 35;
        params.method = 1;
        params.url = GlobalParams.URL_NOTIFICATION_SETTING;
        params.async = true;
        params.requestData = new JsonConverter().toJson(request);
        requestClient.execute(params);
        // Draws the tabs at once, so they are visible and clickable before the reply has been
        // bound.
        updateTabs(view);
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_notification_setting, viewGroup, false);
    }

    @Override
    public final void loadData() {
        ((MainActivity) this.hostActivity).setHeaderTitle("Notification Setting");
    }

    // Highlights the selected tab and re-attaches the tab click handlers (kinds 0 to 3).
    public final void updateTabs(View view) {
        // The array order matches the tab numbers: index i is tab i + 1, and i is also the kind
        // given to the listener. For example, i = 2 is the booking tab, which is highlighted when
        // selectedTab is 3.
        int[] tabIds = {R.id.tvSettingTabContainer, R.id.tvSettingTabBl, R.id.tvSettingTabBooking, R.id.tvSettingTabPress};
        for (int i = 0; i < tabIds.length; i++) {
            TextView tab = (TextView) view.findViewById(tabIds[i]);
            boolean selected = this.selectedTab == i + 1;
            tab.setBackgroundResource(selected ? R.drawable.bg_noti_tab_selected : R.drawable.bg_noti_tab);
            tab.setTextColor(Color.parseColor(selected ? "#64A2FF" : "#9B9B9B"));
            // Listeners are replaced on every call, so each tab always holds the view passed in
            // most recently.
            tab.setOnClickListener(new PressReleaseClickListener(this, view, i));
        }
    }
}
