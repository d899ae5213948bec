/*
 * Applies one finished network or scanner result to the Android UI, choosing a branch by the
 * integer kind given at construction. The owner carries the context for that branch: the target
 * activity or fragment, a root view and the original request, held in handler or listener objects
 * whose type depends on kind. The payload is usually an android.os.Message whose obj is the parsed
 * response, or null when nothing was parsed. Most branches share one shape: a null obj shows a
 * Notice dialog with one fixed string resource, a result of "1" binds the response into views or
 * opens a result fragment, and any other result shows the response's errorMessage. Because the
 * branches change views, dialogs, fragments and activities, run() has to execute on the main
 * thread.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.PushTokenListener;
import androidx.appcompat.app.AreaQueryClickListener;
import androidx.appcompat.widget.NewVersionClickListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.ui.list.AreaListAdapter;
import app.ui.list.CityListAdapter;
import app.ui.list.CountryListAdapter;
import app.ui.list.ServiceCountryAdapter;
import app.ui.list.ServiceDirectionAdapter;
import app.ui.list.ServiceMapInfoAdapter;
import app.ui.list.VesselScheduleAdapter;

import app.ui.login.ActionClickListener;
import app.notification.ContactFragment;
import app.notification.NotificationClickListener;
import app.notification.NotificationFragment;
import app.office.ContactEmailClickListener;
import app.office.NearestOfficeFragment;
import app.office.OfficeAgencyClickListener;
import app.office.OfficeCityClickListener;
import app.office.OfficeContactFragment;
import app.office.OfficeCountryFragment;
import app.office.OfficeMapClickListener;
import app.office.OfficeRegionFragment;
import app.office.UiHandler;
import app.search.FromLocationSelectListener;
import app.search.PtoPSearchFragment;
import app.search.SearchResultFragment;
import app.search.StringArrayFactory;
import app.search.ToLocationSelectListener;
import app.search.UpperCaseWatcher;
import app.task.VgmDateFragment;
import app.task.VgmSearchResultFragment;
import app.tracking.WelteNixNavigator;
import app.tracking.TrackingHandler;
import app.tracking2.PreferencesStore;
import app.vessel.PortItemClickListener;
import app.vessel.VesselPortScheduleFragment;
import app.vessel.VesselPortSearchFragment;
import app.vessel.VesselSearchFragment;
import app.vessel.VesselSearchPortScheduleHandler;
import app.vessel.VesselSearchResultFragment;
import servicesearch.ServiceSearchAreaFragment;
import servicesearch.ServiceSearchCountryFragment;
import servicesearch.ServiceSearchDirectionFragment;
import servicesearch.ServiceSearchMapInfoFragment;
import telex.TelexReleaseFragment;
import app.telex.TelexReleaseResultFragment;
import utils.ViewUtils;
import dialog.DialogHelper;
import com.google.zxing.Result;

import tw.com.peldetra.yangming.ActivityQrScan;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Request.OfficeGlobalAgencyCountry;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import tw.com.peldetra.yangming.Request.TelexRelease;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;
import tw.com.peldetra.yangming.Response.ConfigDO;
import tw.com.peldetra.yangming.Response.NotificationHistoryDO;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;
import tw.com.peldetra.yangming.Response.OAuthTokenDO;
import tw.com.peldetra.yangming.Response.OfficeCityListDO;
import tw.com.peldetra.yangming.Response.OfficeContactListDO;
import tw.com.peldetra.yangming.Response.OfficeCountryListDO;
import tw.com.peldetra.yangming.Response.OfficeNearestDO;
import tw.com.peldetra.yangming.Response.OfficeRegionDO;
import tw.com.peldetra.yangming.Response.PtoPLocationDO;
import tw.com.peldetra.yangming.Response.PtoPSearchResult;
import tw.com.peldetra.yangming.Response.ServiceSearchAreaDO;
import tw.com.peldetra.yangming.Response.ServiceSearchCountryDO;
import tw.com.peldetra.yangming.Response.ServiceSearchDirectionDO;
import tw.com.peldetra.yangming.Response.ServiceSearchMapInfoDO;
import tw.com.peldetra.yangming.Response.TelexReleaseDO;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;
import tw.com.peldetra.yangming.Response.VesselSearchPortDO;
import tw.com.peldetra.yangming.Response.VesselSearchPortScheduleDOResponse;
import tw.com.peldetra.yangming.Response.VgmSearchHistoryDO;

/**
 * The constructor does no checking, so owner and payload must have the types that the branch for
 * kind casts them to; a mismatch surfaces as a ClassCastException inside run(), not at
 * construction.
 */
public final class ResponseTask implements Runnable {
    /**
     * Input of the branch: a Message for most kinds, the OAuthTokenDO itself for kind 1 and a
     * zxing Result for kind 19. It is public and not final, so it can be reassigned before run()
     * executes.
     */
    public Object payload;
    /**
     * Context holder whose expected type varies by kind: MessageDispatchHandler for kinds 0, 7, 9,
     * 10, 12, 13, 18 and 20 to 25, DispatchHandler for 8 and 14, UiHandler for 15 and 16,
     * TrackingHandler for 6, VesselSearchPortScheduleHandler for 26, the scanner ResultHandler for
     * 19, and CallbackHandler for 1, 27, 28 and the default branch.
     */
    public Object owner;
    /**
     * Selects the switch branch in run(); being final, one instance runs the same branch every
     * time it is run.
     */
    public final int kind;

    /**
     * Stores the three values exactly as given, with no null or type check; the casts in run() are
     * the only place they are checked.
     */
    public ResponseTask(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Each branch first casts owner and payload to the types its kind implies, then updates the
     * screen reached through owner; effects leave this method as UI changes, a static config,
     * saved recent searches, launcher shortcuts, push registration or an activity result.
     */
    @Override
    public final void run() {

        // Kinds 0, 1, 6-10, 12-16 and 18-28 have their own branch. Every other value, negatives
        // included, takes the default branch.
        switch (this.kind) {
            // Config response: stores the config, refreshes an open point-to-point page, compares
            // the server's app version with this build, and shows or hides the button looked up as
            // chatBotButton according to ChatBot_Active.
            case 0: {
                // A null obj skips all parsing and goes straight to the generic Notice dialog in
                // the outer else.
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    ConfigDO cdo = (ConfigDO) obj;
                    // Only a result of exactly "1" counts as success here; any other value shows
                    // the errorMessage the server put in the response.
                    if (cdo.result.equals("1")) {

                        // Stored in the static holder before everything else in this branch; the
                        // page refresh and the ConfigHolder lookups come after it, so any of them
                        // that read ConfigHolder.config see this response.
                        ConfigHolder.config = cdo;

                        MainActivity mainActivity = (MainActivity) mdh.target;
                        // A point-to-point page opened before the config arrived (launcher shortcut
                        // 3) loads its location file now.
                        for (Fragment shown : mainActivity.getSupportFragmentManager().getFragments()) {
                            // Only fragments attached to the activity's fragment manager that
                            // already have a view are refreshed; a point-to-point page whose view
                            // is not created yet is skipped.
                            if (shown instanceof PtoPSearchFragment && shown.getView() != null) {
                                ((PtoPSearchFragment) shown).initViews(shown.getView());
                            }
                        }

                        // APP_VER is null-checked below, while APK_FILE and APK_LOCAL are handed
                        // to the update listener without a check.
                        String APP_VER = ConfigHolder.getConfigValue("HOME_AppVer");
                        String APK_FILE = ConfigHolder.getConfigValue("HOME_ApkFile");
                        String APK_LOCAL = ConfigHolder.getConfigValue("HOME_ApkLocal");

                        // Version number of this build
                        int appVersion = 63;
                        // Dots are stripped and the rest parsed as one integer, e.g. "6.4" becomes
                        // 64 and "1.2.3" becomes 123. A missing value gives 0, which is never
                        // greater than appVersion, and any non-digit character other than a dot
                        // makes parseInt throw NumberFormatException.
                        int intAppVer = (APP_VER != null ? Integer.parseInt(APP_VER.replace(".", "")) : 0);

                        // Strictly greater: "6.3" gives 63 and shows nothing, while "6.4" gives 64
                        // and "7.0" gives 70, both of which show the dialog.
                        if (intAppVer > appVersion) {
                            // The dialog is shown and the branch carries on without waiting;
                            // confirm handling is left to NewVersionClickListener, which gets the
                            // activity, APK_FILE, the handler payload cast to String and
                            // APK_LOCAL.
                            DialogHelper.buildConfirmDialog(mainActivity, "New Version Available",
                                    "There is a new version available for download. Please update the app from the Google Play.", new NewVersionClickListener(mainActivity, APK_FILE, (String) mdh.payload, APK_LOCAL)).show();
                        }

                        AppCompatActivity chatActivity = (MainActivity) mdh.target;
                        String chatBotActive = ConfigHolder.getConfigValue("ChatBot_Active");
                        View chatBotButton = chatActivity.findViewById(2131296370);
                        // Only the exact value "Y" shows the button and sets its click listener;
                        // null, "y" or any other value hides it.
                        if ("Y".equals(chatBotActive)) {
                            chatBotButton.setVisibility(View.VISIBLE);
                            chatBotButton.setOnClickListener(new NotificationClickListener(2, chatActivity));
                        } else {
                            // INVISIBLE rather than GONE keeps the button's space in the layout,
                            // so the views around it do not shift.
                            chatBotButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        DialogHelper.buildMessageDialog((MainActivity) mdh.target, "Notice", cdo.errorMessage).show();
                    }
                } else {
                    // Fallback when no response object arrived; every Message-based branch uses
                    // this same string resource for its null case.
                    Context context = (MainActivity) mdh.target;
                    DialogHelper.buildMessageDialog(context, "Notice", context.getString(2131755116)).show();
                }
                break;
            }
            // Token response: a non-empty access_token continues start-up with the device id, push
            // token, topic subscription, dashboard and launcher shortcuts, while an empty token
            // finishes the activity.
            case 1: {
                // For this kind the payload is the OAuthTokenDO itself rather than a Message
                // wrapping it.
                if (!((OAuthTokenDO) this.payload).access_token.isEmpty()) {
                    // This CallbackHandler's owner is the MainActivity; the same handler type is
                    // used by kinds 27, 28 and the default branch, where owner holds a listener
                    // instead of an activity.
                    androidx.appcompat.app.CallbackHandler handler = (androidx.appcompat.app.CallbackHandler) this.owner;
                    ((MainActivity) handler.owner).getDeviceId();

                    MainActivity tokenActivity = (MainActivity) handler.owner;
                    FirebaseMessaging messaging;
                    // getInstance is called while holding a lock on the FirebaseMessaging class,
                    // so concurrent callers of this block wait for each other; the instance is
                    // then used outside the lock.
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance();
                    }
                    PushTokenListener tokenListener = new PushTokenListener(6, tokenActivity);
                    // getToken completes asynchronously; PushTokenListener, created with code 6
                    // and the activity, receives the finished task later, after this branch has
                    // already moved on.
                    messaging.getToken().addOnCompleteListener(tokenListener);
                    FirebaseMessaging topicMessaging;
                    synchronized (FirebaseMessaging.class) {
                        topicMessaging = FirebaseMessaging.getInstance();
                    }
                    // Subscribes this install to the ANDROID_ALL topic; the returned Task is not
                    // waited on, so the branch continues before the subscription completes.
                    topicMessaging.subscribeToTopic("ANDROID_ALL");

                    ((MainActivity) handler.owner).loadDashboard(R.id.tracking_bottom_status);

                    final MainActivity activity = (MainActivity) handler.owner;

                    // The three shortcuts differ only in id, label, icon resource and the int
                    // extra "shortcut" (2, 4 and 3); 3 is the point-to-point shortcut the kind 0
                    // note refers to.
                    ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);

                    // Each intent names MainActivity explicitly with ACTION_MAIN, so tapping the
                    // shortcut starts that activity with its "shortcut" extra attached.
                    ShortcutInfo shortcutWelteNix = new ShortcutInfo.Builder(activity, "WelteNix")
                            .setShortLabel("Cargo Tracking")
                            .setLongLabel("Cargo Tracking")
                            .setIcon(Icon.createWithResource(activity, 2131165452))
                            .setIntent(new Intent(Intent.ACTION_MAIN, Uri.EMPTY, activity, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("shortcut", 2))
                            .build();

                    ShortcutInfo shortcutVesselTracking = new ShortcutInfo.Builder(activity, "VesselTracking")
                            .setShortLabel("Vessel Tracking")
                            .setLongLabel("Vessel Tracking")
                            .setIcon(Icon.createWithResource(activity, 2131165455))
                            .setIntent(new Intent(Intent.ACTION_MAIN, Uri.EMPTY, activity, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("shortcut", 4))
                            .build();

                    ShortcutInfo shortcutPtop = new ShortcutInfo.Builder(activity, "PtoP")
                            .setShortLabel("Point to Point")
                            .setLongLabel("Point to Point")
                            .setIcon(Icon.createWithResource(activity, 2131165453))
                            .setIntent(new Intent(Intent.ACTION_MAIN, Uri.EMPTY, activity, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("shortcut", 3))
                            .build();


                    // Collected in the order cargo tracking, vessel tracking, point to point.
                    List<ShortcutInfo> shortcutInfoList = new LinkedList<>();
                    shortcutInfoList.add(shortcutWelteNix);
                    shortcutInfoList.add(shortcutVesselTracking);
                    shortcutInfoList.add(shortcutPtop);

                    // setDynamicShortcuts replaces the app's whole set of dynamic shortcuts, so
                    // repeating this on each successful token response leaves these three instead
                    // of adding copies.
                    shortcutManager.setDynamicShortcuts(shortcutInfoList);
                } else {
                    ((MainActivity) ((androidx.appcompat.app.CallbackHandler) this.owner).owner).finish();
                }
                break;
            }
            // Tracking response through TrackingHandler, which carries the activity, the original
            // search, the tracking number and a return flag; all four go to the navigator along
            // with the response.
            case 6: {
                Object obj = ((Message) this.payload).obj;
                TrackingHandler th = (TrackingHandler) this.owner;
                if (obj != null) {
                    WelteNixSearchDO ctsdo = (WelteNixSearchDO) obj;
                    if (ctsdo.result.equals("1")) {
                        WelteNixNavigator.showTrackingResult(th.activity, th.search, ctsdo, th.trackNo, th.returnFlag);
                    } else {
                        DialogHelper.buildMessageDialog(th.activity, "Notice", ctsdo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(th.activity, "Notice", th.activity.getString(2131755116)).show();
                }
                break;
            }
            // Same handling as kind 6 for a MessageDispatchHandler: the request in mdh.payload
            // supplies both the search and its trackNo, and the return flag is fixed at false.
            case 7: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    WelteNixSearchDO ctsdo = (WelteNixSearchDO) obj;
                    if (ctsdo.result.equals("1")) {
                        WelteNixNavigator.showTrackingResult((MainActivity) mdh.target, (WelteNixSearch) mdh.payload, ctsdo, ((WelteNixSearch) mdh.payload).trackNo, false);
                    } else {
                        DialogHelper.buildMessageDialog((MainActivity) mdh.target, "Notice", ctsdo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog((MainActivity) mdh.target, "Notice", ((MainActivity) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Point-to-point search response; in this DispatchHandler, target is the activity,
            // request the PtoPSearch and callback the search fragment or null.
            case 8: {
                Object obj = ((Message) this.payload).obj;
                DispatchHandler dh = (DispatchHandler) this.owner;
                if (obj != null) {
                    PtoPSearchResult psr = (PtoPSearchResult) obj;
                    if (psr.result.equals("1")) {

                        Bundle bundle = new Bundle();
                        // The response and the search rule reach SearchResultFragment only as
                        // arguments under these two keys, so that fragment must read the same
                        // keys.
                        bundle.putParcelable("BUNDLE_PTOP_SEARCH_RESULT", psr);
                        bundle.putSerializable("BUNDLE_PTOP_SEARCH_RULE", (PtoPSearch) dh.request);
                        SearchResultFragment srf = new SearchResultFragment();
                        srf.setArguments(bundle);

                        MainActivity mainActivity = (MainActivity) dh.target;
                        PtoPSearchFragment psf = (PtoPSearchFragment) dh.callback;
                        // With a search fragment the result opens as its child; a null callback
                        // falls back to the activity's own showFragment.
                        if (psf != null) {
                            psf.showChildFragment(srf);
                        } else {
                            mainActivity.showFragment(srf);
                        }

                        // Runs after the result is shown and only on success, so failed searches
                        // and null responses are never saved under P_TO_P_RECENT_SEARCH.
                        PreferencesStore preferencesStore = PreferencesStore.getInstance(mainActivity);
                        preferencesStore.putUniqueEntry((PtoPSearch) dh.request, "P_TO_P_RECENT_SEARCH");

                    } else {
                        DialogHelper.buildMessageDialog((MainActivity) dh.target, "Notice", psr.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog((MainActivity) dh.target, "Notice", ((MainActivity) dh.target).getString(2131755116)).show();
                }
                break;
            }
            // Notification history response for a NotificationFragment held in mdh.target;
            // mdh.payload is that fragment's root view.
            case 9: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    NotificationHistoryDO nhdo = (NotificationHistoryDO) obj;
                    if (nhdo.result.equals("1")) {
                        ((NotificationFragment) mdh.target).notificationHistory = nhdo;
                        // Called after notificationHistory is set on the fragment and gets only
                        // the fragment and root view as arguments; keep this order so the binding
                        // can read the new history from that field.
                        NotificationFragment.bindHistoryList(((NotificationFragment) mdh.target), (View) mdh.payload);
                    } else {
                        DialogHelper.buildMessageDialog(((NotificationFragment) mdh.target).hostActivity, "Notice", nhdo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((NotificationFragment) mdh.target).hostActivity, "Notice", ((NotificationFragment) mdh.target).hostActivity.getString(2131755116)).show();
                }
                break;
            }
            // Same pattern as kind 9 for notification settings on a ContactFragment:
            // notificationSetting is set first, then bindSettingList runs with the fragment and
            // root view.
            case 10: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    NotificationSettingDO nsdo = (NotificationSettingDO) obj;
                    if (nsdo.result.equals("1")) {
                        ((ContactFragment) mdh.target).notificationSetting = nsdo;
                        ContactFragment.bindSettingList(((ContactFragment) mdh.target), (View) mdh.payload);
                    } else {
                        DialogHelper.buildMessageDialog(((ContactFragment) mdh.target).hostActivity, "Notice", nsdo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((ContactFragment) mdh.target).hostActivity, "Notice", ((ContactFragment) mdh.target).hostActivity.getString(2131755116)).show();
                }
                break;
            }
            // City list response: wraps the list in a new CityListAdapter whose fields are
            // assigned directly, then attaches it to the list view found under the root in
            // mdh.payload.
            case 12: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    OfficeCityListDO ocldo = (OfficeCityListDO) obj;
                    if (ocldo.result.equals("1")) {
                        OfficeRegionFragment fragment = (OfficeRegionFragment) mdh.target;
                        View root = (View) mdh.payload;
                        ListView listView = (ListView) root.findViewById(2131296881);
                        FragmentActivity activity = fragment.hostActivity;
                        CityListAdapter adapter = new CityListAdapter();
                        adapter.cityList = ocldo;
                        adapter.context = activity;
                        adapter.host = fragment;
                        // Setting a new adapter replaces the list the view showed before, so a
                        // repeated response does not duplicate rows.
                        listView.setAdapter(adapter);
                    } else {
                        DialogHelper.buildMessageDialog(((OfficeRegionFragment) mdh.target).hostActivity, "Notice", ocldo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((OfficeRegionFragment) mdh.target).hostActivity, "Notice", ((OfficeRegionFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Contact list response: inflates one row per entry in contactListByCityList and
            // appends it to the container in the root view, with subject, contact, an optional
            // email row and one view per phone number.
            case 13: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    OfficeContactListDO ocldo = (OfficeContactListDO) obj;
                    if (ocldo.result.equals("1")) {
                        OfficeContactFragment fragment = (OfficeContactFragment) mdh.target;
                        // The container is not emptied here, so each successful response appends
                        // its rows after any already present.
                        ViewGroup contactContainer = (LinearLayout) ((View) mdh.payload).findViewById(2131296690);
                        for (OfficeContactListDO.ItemContactListByCityListDO entry : ocldo.data.contactListByCityList) {
                            // Inflated with a null parent and attachToRoot false, so the row stays
                            // detached until addView below, and layout params from the row's root
                            // element are not resolved against the container.
                            View item = LayoutInflater.from(fragment.hostActivity).inflate(2131492990, null, false);
                            TextView subjectText = (TextView) item.findViewById(2131297516);
                            TextView contactText = (TextView) item.findViewById(2131297423);
                            TextView emailText = (TextView) item.findViewById(2131297337);
                            ViewGroup telContainer = (FlexboxLayout) item.findViewById(2131296521);
                            View emailRow = item.findViewById(2131296718);
                            View telRow = item.findViewById(2131296770);
                            subjectText.setText(entry.cta_subject);
                            contactText.setText(entry.contact);
                            subjectText.setText(entry.cta_subject);
                            String email = entry.email;
                            // The email row is shown only for a non-null, non-empty address; its
                            // click listener gets the fragment and the whole entry.
                            if (email != null && !email.isEmpty()) {
                                emailRow.setVisibility(View.VISIBLE);
                                emailText.setText(entry.email);
                                emailText.setOnClickListener(new ContactEmailClickListener(fragment, entry));
                            } else {
                                emailRow.setVisibility(View.GONE);
                            }
                            String tel = entry.tel;
                            // A null tel hides the phone row; any non-null value takes this
                            // branch, and an empty string splits into one empty element, so one
                            // blank number view is added.
                            if (tel != null) {
                                // Several phone numbers are separated by "/"
                                String[] numbers = tel.split("/");
                                // Example: "A/B" splits into two number views, while "A/" yields
                                // only "A" because split drops trailing empty strings. The
                                // container is emptied first so it holds just this entry's
                                // numbers.
                                telContainer.removeAllViews();
                                for (String number : numbers) {
                                    View telItem = LayoutInflater.from(fragment.hostActivity).inflate(2131492992, null, false);
                                    ((TextView) telItem.findViewById(2131297436)).setText(number);
                                    // Each number view gets its own SearchActionListener with the
                                    // fragment, that single number and the code 5.
                                    telItem.setOnClickListener(new SearchActionListener(fragment, number, 5));
                                    telContainer.addView(telItem);
                                }
                                telRow.setVisibility(View.VISIBLE);
                            } else {
                                telRow.setVisibility(View.GONE);
                            }
                            // Styling runs on the finished row, after its texts, visibilities and
                            // number views are set.
                            ViewUtils.applyStyle(item);
                            contactContainer.addView(item);
                        }
                    } else {
                        DialogHelper.buildMessageDialog(((OfficeContactFragment) mdh.target).hostActivity, "Notice", ocldo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((OfficeContactFragment) mdh.target).hostActivity, "Notice", ((OfficeContactFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Country list response; here DispatchHandler is used differently from kind 8: request
            // holds the root view and callback the selected OfficeGlobalAgencyCountry, whose
            // RegionName titles the page.
            case 14: {
                Object obj = ((Message) this.payload).obj;
                DispatchHandler dh = (DispatchHandler) this.owner;
                if (obj != null) {
                    OfficeCountryListDO ocldo = (OfficeCountryListDO) obj;
                    if (ocldo.result.equals("1")) {
                        OfficeCountryFragment fragment = (OfficeCountryFragment) dh.target;
                        View root = (View) dh.request;
                        OfficeGlobalAgencyCountry region = (OfficeGlobalAgencyCountry) dh.callback;
                        TextView regionText = (TextView) root.findViewById(2131297470);
                        ListView listView = (ListView) root.findViewById(2131296881);
                        regionText.setText(region.RegionName);
                        FragmentActivity activity = fragment.hostActivity;
                        // Same direct field setup as CityListAdapter in kind 12, with the selected
                        // region added.
                        CountryListAdapter adapter = new CountryListAdapter();
                        adapter.countryList = ocldo;
                        adapter.region = region;
                        adapter.context = activity;
                        adapter.host = fragment;
                        listView.setAdapter(adapter);
                    } else {
                        DialogHelper.buildMessageDialog(((OfficeCountryFragment) dh.target).hostActivity, "Notice", ocldo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((OfficeCountryFragment) dh.target).hostActivity, "Notice", ((OfficeCountryFragment) dh.target).getString(2131755116)).show();
                }
                break;
            }
            // Region response for NearestOfficeFragment, reached through the UiHandler's owner and
            // view. Only the first entry of globalAgentList is used, so an empty list makes get(0)
            // throw IndexOutOfBoundsException.
            case 15: {
                Object obj = ((Message) this.payload).obj;
                UiHandler ph = (UiHandler) this.owner;
                if (obj != null) {
                    OfficeRegionDO ordo = (OfficeRegionDO) obj;
                    if (ordo.result.equals("1")) {
                        NearestOfficeFragment fragment = ph.owner;
                        View root = ph.view;
                        TextView regionText = (TextView) root.findViewById(2131297309);
                        View searchButton = root.findViewById(2131296387);
                        regionText.setText(ordo.data.globalAgentList.get(0).rgn_name);
                        // These fields keep the first region after the branch ends; the search
                        // button's listener below is built from the fragment alone.
                        fragment.region = ordo.data.globalAgentList.get(0).region;
                        fragment.regionName = ordo.data.globalAgentList.get(0).rgn_name;
                        // Tapping the region text hands the fragment, root view and full region
                        // response to ActionClickListener with code 1.
                        regionText.setOnClickListener(new ActionClickListener(fragment, root, ordo, 1));
                        searchButton.setOnClickListener(new androidx.appcompat.app.ScreenActionListener(9, fragment));
                    } else {
                        DialogHelper.buildMessageDialog(ph.owner.hostActivity, "Notice", ordo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(ph.owner.hostActivity, "Notice", ph.owner.getString(2131755116)).show();
                }
                break;
            }
            // Nearest office response: fills the office fields in the root view and wires the
            // email row, the address and the layout found by that id to listeners.
            case 16: {
                Object obj = ((Message) this.payload).obj;
                UiHandler ph = (UiHandler) this.owner;
                if (obj != null) {
                    OfficeNearestDO ondo = (OfficeNearestDO) obj;
                    if (ondo.result.equals("1")) {
                        NearestOfficeFragment fragment = ph.owner;
                        View root = ph.view;
                        // The nearest agency is copied field by field into a city-list item, the
                        // type OfficeMapClickListener and OfficeCityClickListener take below;
                        // ofc_name is filled from agt_name.
                        OfficeCityListDO.ItemCityByCountryListDO city = new OfficeCityListDO.ItemCityByCountryListDO();
                        OfficeNearestDO.ItemNearestAgencyListDO nearestAgencyList = ondo.data.nearestAgencyList;
                        city.office_id = nearestAgencyList.office_id;
                        city.city_base_loc = nearestAgencyList.city_base_loc;
                        city.tel = nearestAgencyList.tel;
                        city.fax = nearestAgencyList.fax;
                        city.agt_name = nearestAgencyList.agt_name;
                        city.address = nearestAgencyList.address;
                        city.longitude = nearestAgencyList.longitude;
                        city.latitude = nearestAgencyList.latitude;
                        city.email = nearestAgencyList.email;
                        city.ofc_name = nearestAgencyList.agt_name;
                        TextView cityText = (TextView) root.findViewById(2131297278);
                        TextView agentText = (TextView) root.findViewById(2131297325);
                        TextView addressText = (TextView) root.findViewById(2131297406);
                        TextView telText = (TextView) root.findViewById(2131297436);
                        TextView faxText = (TextView) root.findViewById(2131297346);
                        TextView emailText = (TextView) root.findViewById(2131297337);
                        cityText.setText(ondo.data.nearestAgencyList.city_base_loc);
                        agentText.setText(ondo.data.nearestAgencyList.agt_name);
                        addressText.setText(ondo.data.nearestAgencyList.address);
                        telText.setText(ondo.data.nearestAgencyList.tel);
                        faxText.setText(ondo.data.nearestAgencyList.fax);
                        View emailRow = root.findViewById(2131296718);
                        String email = ondo.data.nearestAgencyList.email;
                        // The email row is shown and clickable only for a non-null, non-empty
                        // address.
                        if (email != null && !email.isEmpty()) {
                            emailRow.setVisibility(View.VISIBLE);
                            emailText.setText(ondo.data.nearestAgencyList.email);
                            emailRow.setOnClickListener(new OfficeAgencyClickListener(fragment, ondo));
                        } else {
                            emailRow.setVisibility(View.GONE);
                            // Clearing the listener drops one left from an earlier response with
                            // an email, so this row keeps no OfficeAgencyClickListener from old
                            // data.
                            emailRow.setOnClickListener(null);
                        }
                        addressText.setOnClickListener(new OfficeMapClickListener(fragment, city));
                        ((LinearLayout) root.findViewById(2131296684)).setOnClickListener(new OfficeCityClickListener(fragment, city));
                    } else {
                        DialogHelper.buildMessageDialog(ph.owner.hostActivity, "Notice", ondo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(ph.owner.hostActivity, "Notice", ph.owner.getString(2131755116)).show();
                }
                break;
            }
            // Location list response; unlike most kinds there is no result check, so any non-null
            // PtoPLocationDO is used as it is.
            case 18: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    PtoPLocationDO ppldo = (PtoPLocationDO) obj;
                    PtoPSearchFragment fragment = (PtoPSearchFragment) mdh.target;
                    // Names keep locList order, and this same list plus the full response go to
                    // both selection listeners.
                    ArrayList locNames = new ArrayList<>();
                    for (PtoPLocationDO.ItemLocDO loc : ppldo.locList) {
                        locNames.add(loc.locName);
                    }
                    // The cast to String[] relies on StringArrayFactory(0) creating a String array
                    // of the size the stream asks for.
                    String[] names = (String[]) locNames.stream().toArray(new StringArrayFactory(0));
                    FragmentActivity activity = fragment.hostActivity;
                    // One adapter instance serves both the from and to inputs, so both offer the
                    // same names.
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
                    View root = (View) mdh.payload;
                    AutoCompleteTextView fromInput = (AutoCompleteTextView) root.findViewById(2131296502);
                    fromInput.setAdapter(adapter);
                    fromInput.setOnItemClickListener(new FromLocationSelectListener(fragment, locNames, fromInput, ppldo));
                    // addTextChangedListener adds rather than replaces, so each repeated response
                    // adds one more UpperCaseWatcher to each input.
                    fromInput.addTextChangedListener(new UpperCaseWatcher(fromInput, 0));
                    AutoCompleteTextView toInput = (AutoCompleteTextView) root.findViewById(2131296489);
                    toInput.setAdapter(adapter);
                    toInput.setOnItemClickListener(new ToLocationSelectListener(fragment, locNames, toInput, ppldo));
                    toInput.addTextChangedListener(new UpperCaseWatcher(toInput, 1));
                } else {
                    DialogHelper.buildMessageDialog(((PtoPSearchFragment) mdh.target).hostActivity, "Notice", ((PtoPSearchFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // QR scan result: owner is the scanner's ResultHandler, which must be an
            // ActivityQrScan, and payload a zxing Result; a null owner makes the branch do
            // nothing.
            case 19: {
                ZXingScannerView.ResultHandler qrScanCallback = (ZXingScannerView.ResultHandler) this.owner;

                if (qrScanCallback != null) {
                    ActivityQrScan qrScan = (ActivityQrScan) qrScanCallback;
                    Result result = (Result) this.payload;

                    // A null result leaves the scan activity open.
                    if (result != null) {
                        Bundle bundle = new Bundle();
                        // The scan activity's own launch intent is reused as the result, so any
                        // extras it was started with go back together with the scanned text.
                        Intent intent = qrScan.getIntent();

                        bundle.putString("BUNDLE_BY_SCAN_RESULT", result.getText());
                        intent.putExtras(bundle);

                        // RESULT_OK plus finish() delivers the intent to the caller that started
                        // this activity for a result.
                        qrScan.setResult(Activity.RESULT_OK, intent);

                        qrScan.finish();
                    }

                }
                break;
            }
            // Service area response: only the first entry of serviceAreaList is shown and listed,
            // so an empty list makes get(0) throw; the area selector gets the root, the text view
            // and the full response with code 1.
            case 20: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    ServiceSearchAreaDO ssado = (ServiceSearchAreaDO) obj;
                    if (ssado.result.equals("1")) {
                        ServiceSearchAreaFragment fragment = (ServiceSearchAreaFragment) mdh.target;
                        View root = (View) mdh.payload;
                        View areaSelector = root.findViewById(2131297026);
                        TextView fromText = (TextView) root.findViewById(2131297248);
                        ListView listView = (ListView) root.findViewById(2131296882);
                        areaSelector.setOnClickListener(new AreaQueryClickListener(fragment, root, fromText, ssado, 1));
                        fromText.setText(ssado.data.serviceAreaList.get(0).fromText);
                        FragmentActivity activity = fragment.hostActivity;
                        ServiceSearchAreaDO.FromDO from = ssado.data.serviceAreaList.get(0);
                        listView.setAdapter(new AreaListAdapter(activity, from, fragment));
                    } else {
                        DialogHelper.buildMessageDialog(((ServiceSearchAreaFragment) mdh.target).hostActivity, "Notice", ssado.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((ServiceSearchAreaFragment) mdh.target).hostActivity, "Notice", ((ServiceSearchAreaFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Service country list: same direct adapter setup as kind 12, with data, activity and
            // fragment fields.
            case 21: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    ServiceSearchCountryDO sscdo = (ServiceSearchCountryDO) obj;
                    if (sscdo.result.equals("1")) {
                        ServiceSearchCountryFragment fragment = (ServiceSearchCountryFragment) mdh.target;
                        View root = (View) mdh.payload;
                        ListView listView = (ListView) root.findViewById(2131296875);
                        FragmentActivity activity = fragment.hostActivity;
                        ServiceCountryAdapter adapter = new ServiceCountryAdapter();
                        adapter.data = sscdo;
                        adapter.activity = activity;
                        adapter.fragment = fragment;
                        listView.setAdapter(adapter);
                    } else {
                        DialogHelper.buildMessageDialog(((ServiceSearchCountryFragment) mdh.target).hostActivity, "Notice", sscdo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((ServiceSearchCountryFragment) mdh.target).hostActivity, "Notice", ((ServiceSearchCountryFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Map info response; here mdh.payload is the ListView itself rather than a root view
            // to search.
            case 22: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    ServiceSearchMapInfoDO ssmido = (ServiceSearchMapInfoDO) obj;
                    if (ssmido.result.equals("1")) {
                        ServiceSearchMapInfoFragment fragment = (ServiceSearchMapInfoFragment) mdh.target;
                        FragmentActivity activity = fragment.hostActivity;
                        ServiceMapInfoAdapter adapter = new ServiceMapInfoAdapter();
                        adapter.data = ssmido;
                        adapter.activity = activity;
                        adapter.fragment = fragment;
                        ((ListView) mdh.payload).setAdapter(adapter);
                    } else {
                        DialogHelper.buildMessageDialog(((ServiceSearchMapInfoFragment) mdh.target).hostActivity, "Notice", ssmido.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((ServiceSearchMapInfoFragment) mdh.target).hostActivity, "Notice", ((ServiceSearchMapInfoFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Direction list; this adapter gets only data and activity, with no fragment, unlike
            // kinds 21 and 22.
            case 23: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    ServiceSearchDirectionDO ssddo = (ServiceSearchDirectionDO) obj;
                    if (ssddo.result.equals("1")) {
                        ServiceSearchDirectionFragment fragment = (ServiceSearchDirectionFragment) mdh.target;
                        View root = (View) mdh.payload;
                        ListView listView = (ListView) root.findViewById(2131296877);
                        FragmentActivity activity = fragment.hostActivity;
                        ServiceDirectionAdapter adapter = new ServiceDirectionAdapter();
                        adapter.data = ssddo;
                        adapter.activity = activity;
                        listView.setAdapter(adapter);
                    } else {
                        DialogHelper.buildMessageDialog(((ServiceSearchDirectionFragment) mdh.target).hostActivity, "Notice", ssddo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((ServiceSearchDirectionFragment) mdh.target).hostActivity, "Notice", ((ServiceSearchDirectionFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Telex release response: opens the result as a child of the TelexReleaseFragment
            // under BUNDLE_TELEX_RELEASE_RESULT, then saves the request from mdh.payload under
            // TELEX_RELEASE_RECENT, only on success.
            case 24: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    TelexReleaseDO trdo = (TelexReleaseDO) obj;
                    if (trdo.result.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("BUNDLE_TELEX_RELEASE_RESULT", trdo);
                        TelexReleaseResultFragment trrf = new TelexReleaseResultFragment();
                        trrf.setArguments(bundle);

                        ((TelexReleaseFragment) mdh.target).showChildFragment(trrf);
                        PreferencesStore preferencesStore = PreferencesStore.getInstance(((TelexReleaseFragment) mdh.target).hostActivity);
                        preferencesStore.putUniqueEntry((TelexRelease) mdh.payload, "TELEX_RELEASE_RECENT");
                    } else {
                        DialogHelper.buildMessageDialog(((TelexReleaseFragment) mdh.target).hostActivity, "Notice", trdo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((TelexReleaseFragment) mdh.target).hostActivity, "注意", ((TelexReleaseFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Port list response for VesselPortSearchFragment: fills the autocomplete input with
            // port names, wires item selection, and gives the search button the input and root
            // view with code 2.
            case 25: {
                Object obj = ((Message) this.payload).obj;
                MessageDispatchHandler mdh = (MessageDispatchHandler) this.owner;
                if (obj != null) {
                    VesselSearchPortDO vspdo = (VesselSearchPortDO) obj;
                    if (vspdo.result.equals("1")) {
                        VesselPortSearchFragment fragment = (VesselPortSearchFragment) mdh.target;
                        View root = (View) mdh.payload;
                        View searchButton = root.findViewById(2131296387);
                        AutoCompleteTextView portInput = (AutoCompleteTextView) root.findViewById(2131296497);
                        // Names keep portList order; StringArrayFactory(1) has to build the String
                        // array the cast below needs.
                        ArrayList portNames = new ArrayList<>();
                        for (VesselSearchPortDO.PortItemDO port : vspdo.data.portList) {
                            portNames.add(port.portName);
                        }
                        String[] names = (String[]) portNames.stream().toArray(new StringArrayFactory(1));
                        FragmentActivity activity = fragment.hostActivity;
                        portInput.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
                        portInput.setOnItemClickListener(new PortItemClickListener(fragment, portNames, portInput, vspdo));
                        searchButton.setOnClickListener(new ActionClickListener(fragment, portInput, root, 2));
                    } else {
                        DialogHelper.buildMessageDialog(((VesselPortSearchFragment) mdh.target).hostActivity, "Notice", vspdo.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(((VesselPortSearchFragment) mdh.target).hostActivity, "注意", ((VesselPortSearchFragment) mdh.target).getString(2131755116)).show();
                }
                break;
            }
            // Port schedule response; VesselSearchPortScheduleHandler carries the fragment, the
            // request, the root view and the two header text views.
            case 26: {
                Object obj = ((Message) this.payload).obj;
                VesselSearchPortScheduleHandler vsps_handler = (VesselSearchPortScheduleHandler) this.owner;
                if (obj != null) {
                    VesselSearchPortScheduleDOResponse vsps_response = (VesselSearchPortScheduleDOResponse) obj;
                    if (vsps_response.result.equals("1")) {
                        // The request is saved under PORT_RECENT before anything is shown, and
                        // only when the result is "1".
                        PreferencesStore preferencesStore = PreferencesStore.getInstance(vsps_handler.fragment.hostActivity);
                        preferencesStore.putUniqueEntry(vsps_handler.request, "PORT_RECENT");
                        // Header example: portName "PORT" and portCode "CODE" give "PORT(CODE)",
                        // and dtFromFormat "A" with dtToFormat "B" gives "A~B"; a null part prints
                        // as "null".
                        String vsps_find_from = vsps_handler.request.portName + "(" + vsps_handler.request.portCode + ")";
                        vsps_handler.fromTextView.setText(vsps_find_from);
                        String vsps_find_to = vsps_handler.request.dtFromFormat + "~" + vsps_handler.request.dtToFormat;
                        vsps_handler.toTextView.setText(vsps_find_to);
                        String portName = vsps_handler.request.portName;
                        VesselPortScheduleFragment fragment = vsps_handler.fragment;
                        ListView listView = (ListView) vsps_handler.rootView.findViewById(2131296881);
                        FragmentActivity activity = fragment.hostActivity;
                        VesselScheduleAdapter adapter = new VesselScheduleAdapter();
                        adapter.data = vsps_response;
                        adapter.activity = activity;
                        adapter.fragment = fragment;
                        adapter.portName = portName;
                        listView.setAdapter(adapter);
                    } else {
                        DialogHelper.buildMessageDialog(vsps_handler.fragment.hostActivity, "Notice", vsps_response.errorMessage).show();
                    }
                } else {
                    DialogHelper.buildMessageDialog(vsps_handler.fragment.hostActivity, "Notice", vsps_handler.fragment.getString(2131755116)).show();
                }
                break;
            }
            // Vessel name search response: handler.owner is a SearchActionListener whose owner is
            // the VesselSearchFragment that opens the result as a child fragment.
            case 27: {
                Object obj = ((Message) this.payload).obj;
                androidx.appcompat.app.CallbackHandler handler = (androidx.appcompat.app.CallbackHandler) this.owner;
                if (obj != null) {
                    VesselSearchNameDO vsndo = (VesselSearchNameDO) obj;
                    if (vsndo.result.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT", vsndo);
                        VesselSearchResultFragment tsrf = new VesselSearchResultFragment();
                        tsrf.setArguments(bundle);
                        ((VesselSearchFragment) ((SearchActionListener) handler.owner).owner).showChildFragment(tsrf);
                    } else {
                        DialogHelper.buildMessageDialog(((VesselSearchFragment) ((SearchActionListener) handler.owner).owner).hostActivity, "Notice", vsndo.errorMessage).show();
                    }
                } else {
                    VesselSearchFragment fragment = (VesselSearchFragment) ((SearchActionListener) handler.owner).owner;
                    DialogHelper.buildMessageDialog(fragment.hostActivity, "Notice", fragment.getString(2131755116)).show();
                }
                break;
            }
            // Delegates to showVesselSearchResult, which follows the same owner chain as kind 27.
            case 28: {
                showVesselSearchResult();
                break;
            }
            // Takes every kind without its own case, for example 2, 3, 4, 5, 11, 17 or any
            // negative value, and treats it as a VGM history response; handler.owner must be an
            // AreaQueryClickListener whose owner is a VgmDateFragment, or the casts throw
            // ClassCastException.
            default:
                Object obj = ((Message) this.payload).obj;
                androidx.appcompat.app.CallbackHandler handler = (androidx.appcompat.app.CallbackHandler) this.owner;
                if (obj != null) {
                    VgmSearchHistoryDO vshdo = (VgmSearchHistoryDO) obj;
                    if (vshdo.result.equals("1")) {
                        Bundle bundle = new Bundle();
                        // VgmSearchResultFragment gets the response only through its arguments
                        // under this key.
                        bundle.putParcelable("BUNDLE_VGM_VGM_SEARCH_RESULT", vshdo);
                        VgmSearchResultFragment vsrf = new VgmSearchResultFragment();
                        vsrf.setArguments(bundle);

                        ((VgmDateFragment) ((AreaQueryClickListener) handler.owner).owner).showChildFragment(vsrf);
                    } else {
                        DialogHelper.buildMessageDialog(((VgmDateFragment) ((AreaQueryClickListener) handler.owner).owner).hostActivity, "Notice", vshdo.errorMessage).show();
                    }
                } else {
                    VgmDateFragment fragment = (VgmDateFragment) ((AreaQueryClickListener) handler.owner).owner;
                    DialogHelper.buildMessageDialog(fragment.hostActivity, "Notice", fragment.getString(2131755116)).show();
                }
                break;
        }
    }

    /**
     * Shows a vessel search response as a child fragment of the VesselSearchFragment that owns the
     * listener held in handler.owner. A failure or a null response shows a "Notice" dialog instead.
     */
    private void showVesselSearchResult() {
        // As for kind 27, payload must be a Message whose obj is a VesselSearchNameDO or null.
        Object obj = ((Message) this.payload).obj;
        androidx.appcompat.app.CallbackHandler handler = (androidx.appcompat.app.CallbackHandler) this.owner;
        if (obj != null) {
            VesselSearchNameDO vsndo = (VesselSearchNameDO) obj;
            if (vsndo.result.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT", vsndo);
                VesselSearchResultFragment tsrf = new VesselSearchResultFragment();
                tsrf.setArguments(bundle);
                ((VesselSearchFragment) ((SearchActionListener) handler.owner).owner).showChildFragment(tsrf);
            } else {
                DialogHelper.buildMessageDialog(((VesselSearchFragment) ((SearchActionListener) handler.owner).owner).hostActivity, "Notice", vsndo.errorMessage).show();
            }
        } else {
            VesselSearchFragment fragment = (VesselSearchFragment) ((SearchActionListener) handler.owner).owner;
            DialogHelper.buildMessageDialog(fragment.hostActivity, "Notice", fragment.getString(2131755116)).show();
        }
    }
}
