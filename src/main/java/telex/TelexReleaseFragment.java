/*
 * Screen for looking up a telex release by B/L number. initView wires the search button and draws
 * the saved recent queries, and loadData sets the header and redraws them on each load. A search
 * builds a TelexRelease request, sends its JSON through ApiRequestTask, and hands the reply to a
 * MessageDispatchHandler on the main looper. The search button, each recent row and the clear
 * button all use SearchActionListener, with kinds 9, 10 and 11.
 */
package telex;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;

import com.optimus.edittextfield.EditTextField;

import java.util.ArrayList;

import app.dispatch.MessageDispatchHandler;
import app.dispatch.SearchActionListener;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.tracking2.RequestParams;
import json.JsonConverter;
import utils.ViewUtils;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.TelexRelease;

/**
 * Telex release query by B/L number, with the recent queries (TELEX_RELEASE_RECENT, saved by
 * ResponseTask 24 when a query succeeds). The reply goes through MessageDispatchHandler 12 to
 * ResponseTask 24, which shows TelexReleaseResultFragment.
 */
public class TelexReleaseFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned and not added to container here.
        return inflater.inflate(R.layout.fragment_telex_release, container, false);
    }

    @Override
    public final void initView(View view) {
        EditTextField blNoField = (EditTextField) view.findViewById(R.id.telexBlNo);
        ((Button) view.findViewById(R.id.telexSearchBtn)).setOnClickListener(new SearchActionListener(this, blNoField, 9));
        // Fills the recent list as soon as the views exist.
        refreshRecentList(view);
    }

    @Override
    public final void loadData() {
        ((MainActivity) this.hostActivity).setHeaderTitle("Telex Release");
        // getView is null before the view is created and after it is destroyed, so the redraw is
        // skipped then.
        if (getView() != null) {
            refreshRecentList(getView());
        }
    }

    /** Sends the query for one B/L number. */
    public final void searchByBlNo(String blNo) {
        TelexRelease telexRelease = new TelexRelease();
        telexRelease.blNo = blNo;
        // The handler gets the request itself and kind 12, and it runs on the main looper, so
        // handling the reply can touch views.
        MessageDispatchHandler handler = new MessageDispatchHandler(this, Looper.getMainLooper(), telexRelease, 12);
        ApiRequestTask client = new ApiRequestTask(this.hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.funcName = "TelexRelease";
        params.method = 1;
        params.requestType = 19;
        params.url = GlobalParams.URL_TELEX_RELEASE;
        params.async = false;
        // The body is the serialized TelexRelease, so blNo is the only field set in it.
        params.requestData = new JsonConverter().toJson(telexRelease);
        // The reply goes to the handler built above, not back to this method.
        client.execute(params);
    }

    /** Rebuilds the recent query rows, newest first; the clear button shows only with rows. */
    public final void refreshRecentList(View view) {
        LinearLayout list = (LinearLayout) view.findViewById(R.id.telexRecentList);
        ImageButton clear = (ImageButton) view.findViewById(R.id.telexClearBtn);
        // Clearing first stops repeated calls from stacking duplicate rows. The clear button stays
        // hidden until rows are known to exist.
        list.removeAllViews();
        clear.setVisibility(View.GONE);
        // Called for its effect of setting up the store with this activity before the static
        // getSortedEntries read.
        PreferencesStore.getInstance(this.hostActivity);
        // Each entry is a stored TelexRelease JSON string, in the order getSortedEntries returns.
        ArrayList<String> entries = PreferencesStore.getSortedEntries("TELEX_RELEASE_RECENT");
        for (String entry : entries) {
            // A new converter for each entry. Malformed stored JSON throws JsonSyntaxException and
            // stops the redraw part way.
            TelexRelease item = (TelexRelease) new JsonConverter().fromJson(TelexRelease.class, entry);
            // Inflated with list as the parent but not attached, so layout params come from the
            // list; addView below attaches it.
            View row = LayoutInflater.from(this.hostActivity).inflate(R.layout.telex_release_recent_item, list, false);
            ((TextView) row.findViewById(R.id.telexRecentBlNo)).setText(item.blNo);
            // Each row's listener holds that row's own parsed request.
            row.setOnClickListener(new SearchActionListener(this, item, 10));
            ViewUtils.scaleView(row);
            list.addView(row);
        }
        // With no entries the button stays hidden from the reset above and gets no new listener.
        if (!entries.isEmpty()) {
            clear.setVisibility(View.VISIBLE);
            // Kind 11 receives the fragment's root view rather than a request.
            clear.setOnClickListener(new SearchActionListener(this, view, 11));
        }
    }
}
