/*
 * Shows the notification history as three tabs and lets the user switch tabs, open contacts or
 * delete every notification. setupView posts a query (action "Q") to the notification history
 * endpoint, and deleteAllHistory posts action "D" with otherwise identical parameters. Both
 * replies go to a MessageDispatchHandler on the main looper. The shared state is selectedTab,
 * which TabClickListener sets before calling updateTabs and then bindHistoryList. The other shared
 * field is notificationHistory, which bindHistoryList reads but which this class never assigns.
 */
package app.notification;

import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.MessageDispatchHandler;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;
import app.ui.list.NotificationHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import json.JsonConverter;

import http.HttpClient;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.NotificationHistory;
import tw.com.peldetra.yangming.Response.NotificationHistoryDO;

public class NotificationFragment extends BaseFragment {
    /**
     * Stays null until a reply is stored, and while it is null bindHistoryList leaves the list
     * untouched.
     */
    public NotificationHistoryDO notificationHistory;
    /**
     * Valid values are 1, 2 and 3. The starting value 1 means the first setupView highlights the
     * first tab.
     */
    public int selectedTab = 1;

    /**
     * Static and given the fragment and root view explicitly, so the tab listeners can call it
     * after they change selectedTab.
     */
    public static void bindHistoryList(NotificationFragment fragment, View v) {
        NotificationHistoryDO notificationHistory = fragment.notificationHistory;
        if (notificationHistory != null) {
            List list = null;
            int i = fragment.selectedTab;
            // The nested checks map selectedTab 1 to ntHistoryCT, 2 to ntHistoryVSL and 3 to
            // ntHistoryPR. For example, selectedTab 2 fails the first check, passes into the else
            // and takes ntHistoryVSL.
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        list = notificationHistory.data.ntHistoryPR;
                    }
                } else {
                    list = notificationHistory.data.ntHistoryVSL;
                }
            } else {
                list = notificationHistory.data.ntHistoryCT;
            }
            ListView listView = (ListView) v.findViewById(2131296874);
            // A tab outside 1 to 3, or a reply without that list, still gives the adapter a
            // non-null list, and the result is an empty list view.
            if (list == null) {
                list = new ArrayList();
            }
            // A fresh adapter is built on every bind instead of updating the old one. The fragment
            // becomes its listener, and mode carries the same tab number used to pick the list.
            NotificationHistoryAdapter adapter = new NotificationHistoryAdapter();
            adapter.references = list;
            adapter.context = fragment.hostActivity;
            adapter.listener = fragment;
            adapter.mode = fragment.selectedTab;
            listView.setAdapter(adapter);
        }
    }

    @Override
    public final void setupView(View view) {
        // Action "Q" is the only field set on the request; deleteAllHistory differs from this only
        // by using "D".
        NotificationHistory request = new NotificationHistory();
        request.action = "Q";
        FragmentActivity hostActivity = this.hostActivity;
        // The handler is tied to the main looper, so reply handling runs on the UI thread. It also
        // holds the root view passed in here, together with the code 3.
        MessageDispatchHandler handler = new MessageDispatchHandler(this, Looper.getMainLooper(), view, 3);
        HttpClient httpClient = ApiRequests.httpClient;
        ApiRequestTask requestClient = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.funcName = "NotificationHistory";
        params.requestType = 34;
        params.method = 1;
        params.url = GlobalParams.URL_NOTIFICATION_HISTORY;
        params.async = true;
        // The request object is serialized to JSON and sent as the request body.
        params.requestData = new JsonConverter().toJson(request);
        requestClient.execute(params);
        // Runs right after the request is started without waiting for a reply, so the selected tab
        // is drawn before any list data exists.
        updateTabs(view);
        ((ImageView) view.findViewById(2131296636)).setOnClickListener(new NotificationClickListener(0, this));
        ((ImageView) view.findViewById(2131296575)).setOnClickListener(new NotificationClickListener(1, this));
    }

    /**
     * Deletes every notification of this device (action "D"). The reply is the emptied history,
     * bound like the first load through ResponseTask kind 9. Called by ConfirmDialogListener 1.
     */
    public final void deleteAllHistory() {
        NotificationHistory request = new NotificationHistory();
        request.action = "D";
        // Unlike setupView, the root view comes from getView(), so this should only be called
        // while the fragment's view exists.
        MessageDispatchHandler handler = new MessageDispatchHandler(this, Looper.getMainLooper(), getView(), 3);
        ApiRequestTask requestClient = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.funcName = "NotificationHistory";
        params.requestType = 34;
        params.method = 1;
        params.url = GlobalParams.URL_NOTIFICATION_HISTORY;
        params.async = true;
        params.requestData = new JsonConverter().toJson(request);
        requestClient.execute(params);
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(2131492933, viewGroup, false);
    }

    @Override
    public final void loadData() {
        ((MainActivity) this.hostActivity).setHeaderTitle("Notification");
    }

    // Highlights the selected tab and re-attaches the tab click handlers.
    public final void updateTabs(View view) {
        // The three tabs each have a container, an icon and a label, and they are looked up again
        // from the root view on every call.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131296692);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(2131296869);
        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(2131296774);
        ImageView imageView = (ImageView) view.findViewById(2131296573);
        ImageView imageView2 = (ImageView) view.findViewById(2131296647);
        ImageView imageView3 = (ImageView) view.findViewById(2131296631);
        TextView textView = (TextView) view.findViewById(2131297292);
        TextView textView2 = (TextView) view.findViewById(2131297573);
        TextView textView3 = (TextView) view.findViewById(2131297451);
        int i = this.selectedTab;
        // Each branch gives exactly one tab the selected background, icon and colour #64A2FF, and
        // gives the other two colour #9B9B9B. For example, selectedTab 3 highlights only the third
        // container and label. Any value outside 1 to 3 leaves every tab as it was.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    linearLayout.setBackgroundResource(2131165461);
                    linearLayout2.setBackgroundResource(2131165461);
                    linearLayout3.setBackgroundResource(2131165471);
                    imageView.setImageResource(2131165378);
                    imageView2.setImageResource(2131165382);
                    imageView3.setImageResource(2131165381);
                    textView.setTextColor(Color.parseColor("#9B9B9B"));
                    textView2.setTextColor(Color.parseColor("#9B9B9B"));
                    textView3.setTextColor(Color.parseColor("#64A2FF"));
                }
            } else {
                linearLayout.setBackgroundResource(2131165461);
                linearLayout2.setBackgroundResource(2131165471);
                linearLayout3.setBackgroundResource(2131165461);
                imageView.setImageResource(2131165378);
                imageView2.setImageResource(2131165383);
                imageView3.setImageResource(2131165380);
                textView.setTextColor(Color.parseColor("#9B9B9B"));
                textView2.setTextColor(Color.parseColor("#64A2FF"));
                textView3.setTextColor(Color.parseColor("#9B9B9B"));
            }
        } else {
            linearLayout.setBackgroundResource(2131165471);
            linearLayout2.setBackgroundResource(2131165461);
            linearLayout3.setBackgroundResource(2131165461);
            imageView.setImageResource(2131165379);
            imageView2.setImageResource(2131165382);
            imageView3.setImageResource(2131165380);
            textView.setTextColor(Color.parseColor("#64A2FF"));
            textView2.setTextColor(Color.parseColor("#9B9B9B"));
            textView3.setTextColor(Color.parseColor("#9B9B9B"));
        }
        // New listeners replace the old ones on every call. Listener kind 0, 1 and 2 sets
        // selectedTab to 1, 2 and 3 respectively.
        linearLayout.setOnClickListener(new TabClickListener(this, view, 0));
        linearLayout2.setOnClickListener(new TabClickListener(this, view, 1));
        linearLayout3.setOnClickListener(new TabClickListener(this, view, 2));
    }
}
