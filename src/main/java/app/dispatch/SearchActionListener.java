/*
 * Serves click actions for several search, tracking, vessel, telex and VGM screens, with the index
 * picking the action. Each branch casts owner and extra to the types it expects. It then
 * navigates, opens a dial or share intent, shows a confirm dialog or toast, or builds
 * RequestParams and starts an ApiRequestTask. That task answers through a CallbackHandler on the
 * main looper, keyed by a number. Index 18 and any unlisted index open port info from a schedule
 * adapter.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import app.office.OfficeContactFragment;
import app.search.PtoPSearchFragment;
import app.search.SearchResultFragment;
import app.tracking.WelteNixNavigator;
import app.tracking.RequestHelper;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.tracking2.RequestParams;
import app.ui.list.CityListAdapter;
import app.ui.list.VesselScheduleAdapter;
import app.task.VgmFragment;
import app.task.VgmSubmitFragment;
import app.vessel.PortInfoFragment;
import app.vessel.VesselPortScheduleFragment;
import app.vessel.VesselSearchFragment;
import app.vessel.VesselSearchTabsFragment;
import barcode.decode.TypedHolder;
import weltenix.ConfirmDialogListener;
import weltenix.SearchFragment;
import com.bigkoo.pickerview.R;
import com.optimus.edittextfield.EditTextField;
import web.WebFragment;
import model.HistoryItem;
import java.text.MessageFormat;
import telex.TelexReleaseFragment;
import dialog.DialogHelper;
import json.JsonConverter;
import text.StringUtils;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import tw.com.peldetra.yangming.Request.TelexRelease;
import tw.com.peldetra.yangming.Request.VesselSearchByName;
import tw.com.peldetra.yangming.Request.VesselSearchPortSchedule;
import tw.com.peldetra.yangming.Request.VgmSubmitData;
import tw.com.peldetra.yangming.Response.PortListItemDO;

// The index selects the action; owner is the screen it belongs to and extra the value it works on.
public final class SearchActionListener implements View.OnClickListener {
    /**
     * A wrong owner or extra type for the chosen index throws ClassCastException when the view is
     * clicked, not when the listener is built.
     */
    public final int index;
    public final Object owner;
    public final Object extra;

    public SearchActionListener(Object owner, Object extra, int index) {
        this.index = index;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Only case 1 uses this. It stays null when the search fragment is not attached to an
        // activity, because getActivity then returns null.
        FragmentActivity fragmentActivity = null;
        switch (this.index) {
            case 0:
                // Case 0 clears every fragment and then shows the fragment carried in extra as a
                // child of the home screen.
                HomeFragment homeFragment = (HomeFragment) this.owner;
                ((MainActivity) homeFragment.hostActivity).popAllFragments();
                homeFragment.showChildFragment((BaseFragment) this.extra);
                return;
            case 1:
                String text = ((EditTextField) this.extra).getText().toString();
                // Only a truly empty field shows the notice, so text made only of spaces is passed
                // to tracking unchanged.
                if (!text.isEmpty()) {
                    WelteNixNavigator.openTracking((MainActivity) ((SearchFragment) this.owner).hostActivity, text, "SEARCH", "", true);
                    return;
                }
                // This listener's branch only dismisses the dialog.
                DialogDismissListener listener = new DialogDismissListener(1);
                SearchFragment searchFragment = (SearchFragment) this.owner;
                // getClass() throws NullPointerException here if the owner is null, before the
                // dialog is built.
                searchFragment.getClass();
                FragmentActivity host = searchFragment.getActivity();
                if (host != null) {
                    fragmentActivity = host;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
                builder.setTitle("Notice");
                builder.setMessage("Please enter a BL, booking or container no.");
                builder.setPositiveButton("OK", listener);
                builder.setCancelable(false);
                builder.show();
                return;
            case 2:
                // Case 2 reruns tracking for a saved history entry with the same source tag and
                // empty argument as a typed search.
                WelteNixNavigator.openTracking((MainActivity) ((SearchFragment) this.owner).hostActivity, ((HistoryItem) this.extra).trackingNo, "SEARCH", "", true);
                return;
            case 3:
                // Case 3 only asks. The removal happens in ConfirmDialogListener with code 0 once
                // the user confirms.
                Context context = ((SearchFragment) this.owner).hostActivity;
                ConfirmDialogListener clearListener = new ConfirmDialogListener(this, 0);
                DialogHelper.confirmDialog(context, "Are you sure to remove all search history?", clearListener).show();
                return;
            case 4:
                WebView webView = (WebView) this.extra;
                // Case 4 walks the web view's own history first and leaves the page only when
                // there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                } else {
                    ((WebFragment) this.owner).popBackStack();
                    return;
                }
            case 5:
                // ACTION_DIAL opens the dialer with the number filled in and places no call. For
                // example, an extra of 12345 becomes the URI tel:12345.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + (String) this.extra));
                ((OfficeContactFragment) this.owner).hostActivity.startActivity(intent);
                return;
            case 6:
                // Case 6 sends the point-to-point search held in extra, with the fragment as the
                // receiver of the response.
                RequestHelper.sendPtoPSearch((MainActivity) ((PtoPSearchFragment) this.owner).hostActivity, (PtoPSearch) this.extra, (PtoPSearchFragment) this.owner);
                return;
            case 7:
                Context context2 = ((PtoPSearchFragment) this.owner).hostActivity;
                // This is the same confirmation as case 3, but with code 2 for the point-to-point
                // history.
                ConfirmDialogListener clearListener2 = new ConfirmDialogListener(this, 2);
                DialogHelper.confirmDialog(context2, "Are you sure to remove all search history?", clearListener2).show();
                return;
            case 8:
                JsonConverter converter = new JsonConverter();
                PtoPSearch payload = (PtoPSearch) this.extra;
                String label = "";
                // Any dateDef other than DEP or ARR leaves the label empty, so the line starts
                // with just " Start Date: ". A null dateDef throws NullPointerException.
                if (payload.dateDef.equals("DEP")) {
                    label = "Departure";
                } else if (payload.dateDef.equals("ARR")) {
                    label = "Arrival";
                }
                // Only the link is a MessageFormat pattern, so quotes or braces in place names stay plain text.
                String link = MessageFormat.format("\n https://esolution.harborline.example/mobile/applink.aspx?t={0}&v={1}",
                        Integer.valueOf(6), Uri.encode(converter.toJson(payload)));
                String shareText = StringUtils.concat(new StringBuilder("Hello! Sharing [Point to Point] with you using Harbor Line APP.\nFrom: ")
                        .append(payload.fromLocName).append("\nTo:  ").append(payload.toLocName).append("\n")
                        .append(label).append(" Start Date: "), payload.startDate, link);
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", shareText);
                intent2.setType("text/plain");
                // The chooser has no title and lets the user pick the app that receives the text.
                Intent picker = Intent.createChooser(intent2, null);
                ((MainActivity) ((SearchResultFragment) this.owner).hostActivity).startActivity(picker);
                return;
            case 9:
                EditText bl = (EditTextField) this.extra;
                // The blank check trims, but the search gets the untrimmed text. For example, "
                // 123 " is searched with its spaces, while "   " shows the toast.
                if (bl.getText().toString().trim().isEmpty()) {
                    ((TelexReleaseFragment) this.owner).showToast("B/L number cannot be blank.");
                    return;
                } else {
                    ((TelexReleaseFragment) this.owner).searchByBlNo(bl.getText().toString());
                    return;
                }
            case 10:
                // Case 10 repeats a search for a recent telex release entry.
                String blNo = ((TelexRelease) this.extra).blNo;
                ((TelexReleaseFragment) this.owner).searchByBlNo(blNo);
                return;
            case 11:
                TelexReleaseFragment outer = (TelexReleaseFragment) this.owner;
                PreferencesStore.getInstance(outer.hostActivity).getClass();
                // commit writes synchronously, so the recent list refreshed next already sees the
                // key removed. Its boolean result is ignored.
                SharedPreferences.Editor editor = PreferencesStore.prefs.edit();
                editor.remove("TELEX_RELEASE_RECENT");
                editor.commit();
                outer.refreshRecentList((View) this.extra);
                return;
            case 12:
                EditText vesselName = (EditTextField) this.extra;
                // The length counts spaces and is not trimmed: "AB" is rejected and "AB " is sent.
                if (vesselName.getText().toString().length() < 3) {
                    ((VesselSearchFragment) this.owner).showToast("Please enter the Vessel name (at least 3 letters) to search.");
                    return;
                }
                VesselSearchByName req = new VesselSearchByName();
                req.vesselName = vesselName.getText().toString();
                Context context3 = ((VesselSearchFragment) this.owner).getContext();
                // The response comes back through CallbackHandler code 5 on the main looper, tied
                // to this listener.
                androidx.appcompat.app.CallbackHandler handler = new androidx.appcompat.app.CallbackHandler(this, Looper.getMainLooper(), 5);
                ApiRequestTask client = new ApiRequestTask(context3, handler, true);
                RequestParams params = new RequestParams();
                params.funcName = "VesselSearchByName";
                params.method = 1;
                params.requestType = 2;
                params.url = GlobalParams.URL_SEARCH_BY_VESSEL_NAME;
                params.async = true;
                params.requestData = new JsonConverter().toJson(req);
                client.execute(params);
                return;
            case 13:
                VesselSearchByName name = new VesselSearchByName();
                // With the fragment's roundTrip flag set, the tapped text gets a YM prefix, so ABC
                // is sent as YM ABC. Otherwise the text is sent unchanged.
                boolean prefixed = ((VesselSearchFragment) this.owner).roundTrip;
                TextView selectedText = (TextView) this.extra;
                if (prefixed) {
                    name.vesselName = "YM " + selectedText.getText().toString();
                } else {
                    name.vesselName = selectedText.getText().toString();
                }
                Context context4 = ((VesselSearchFragment) this.owner).getContext();
                // Code 6 keeps this prefix search's response apart from the plain name search in
                // case 12.
                androidx.appcompat.app.CallbackHandler handler2 = new androidx.appcompat.app.CallbackHandler(this, Looper.getMainLooper(), 6);
                ApiRequestTask client2 = new ApiRequestTask(context4, handler2, true);
                RequestParams params2 = new RequestParams();
                params2.funcName = "VesselSearchByNamePrefix";
                params2.method = 1;
                params2.requestType = 4;
                params2.url = GlobalParams.URL_SEARCH_BY_VESSEL_NAME_PREFIX;
                params2.async = true;
                params2.requestData = new JsonConverter().toJson(name);
                client2.execute(params2);
                return;
            case 14:
                Bundle args = new Bundle();
                // The schedule request is handed over as a Serializable in the arguments bundle
                // before the fragment is shown.
                args.putSerializable("BUNDLE_BY_PORT_SEARCH_REQUEST", (VesselSearchPortSchedule) this.extra);
                VesselPortScheduleFragment scheduleFragment = new VesselPortScheduleFragment();
                scheduleFragment.setArguments(args);
                ((VesselSearchTabsFragment) this.owner).showChildFragment(scheduleFragment);
                return;
            case 15:
                FragmentActivity submitActivity = ((VgmSubmitFragment) this.owner).hostActivity;
                // VGM submission answers on code 7 and, unlike the vessel searches, sets async to
                // false. It uses the fragment's activity rather than getContext.
                androidx.appcompat.app.CallbackHandler handler3 = new androidx.appcompat.app.CallbackHandler(this, Looper.getMainLooper(), 7);
                ApiRequestTask client3 = new ApiRequestTask(submitActivity, handler3, true);
                RequestParams params3 = new RequestParams();
                params3.funcName = "VgmSubmit";
                params3.method = 1;
                params3.requestType = 17;
                params3.url = GlobalParams.URL_VGM_SUBMIT;
                params3.async = false;
                params3.requestData = new JsonConverter().toJson((VgmSubmitData) this.extra);
                client3.execute(params3);
                return;
            case 16:
                VgmFragment outer2 = (VgmFragment) this.owner;
                // Case 16 builds a picker from the fragment's activity with Confirm and Cancel
                // labels. It passes a TypedHolder made with 20 and this listener and a
                // ScreenActionListener made with 11, then hands the picker the fragment's
                // container sizes.
                FragmentActivity pickerActivity = outer2.hostActivity;
                TypedHolder selectListener = new TypedHolder(20, this);
                v0.a_2 pickerOptions = new v0.a_2();
                pickerOptions.h = Typeface.MONOSPACE;
                pickerOptions.i = c2.a_2.FILL;
                pickerOptions.c = R.layout.pickerview_options;
                pickerOptions.e = pickerActivity;
                pickerOptions.a = selectListener;
                pickerOptions.f = "Confirm";
                pickerOptions.g = "Cancel";
                pickerOptions.b = new androidx.appcompat.app.ScreenActionListener(11, this);
                x0.c_2 pickerView = new x0.c_2(pickerOptions);
                pickerView.b(outer2.containerSizes);
                pickerView.c();
                return;
            case 17:
                // This is the same dial intent as case 5, started from the city adapter's context.
                Intent intent3 = new Intent("android.intent.action.DIAL");
                intent3.setData(Uri.parse("tel:" + (String) this.extra));
                ((CityListAdapter) this.owner).context.startActivity(intent3);
                return;
            default:
                // Index 18 and any unlisted index open port info for the tapped port as a child of
                // the adapter's fragment, along with the adapter's port name.
                PortInfoFragment portFragment = new PortInfoFragment();
                Bundle bundle = new Bundle();
                PortListItemDO port = (PortListItemDO) this.extra;
                bundle.putParcelable("BUNDLE_BY_PORT_INFO", port);
                VesselScheduleAdapter adapter2 = (VesselScheduleAdapter) this.owner;
                bundle.putString("BUNDLE_BY_PORT_PORT_NAME", adapter2.portName);
                portFragment.setArguments(bundle);
                adapter2.fragment.showChildFragment(portFragment);
                return;
        }
    }
}
