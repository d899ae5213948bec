/*
 * Hosts the main screen: a row of five tabs, four home tiles set by a stored preference, a
 * favourites list, and a container where feature fragments stack on top of each other. onCreate
 * measures the screen into static fields and ViewUtils.scale, builds and scales the layout, starts
 * background work, and sends a launch shortcut or data URI to a fragment or a save dialog.
 * onResume then redraws the tiles from HOME_SETTING and restyles the tabs. Incoming links are
 * parsed as JSON, given the ID held in ViewUtils.deviceId, and offered as dashboard items through
 * showSaveLinkDialog. loadDashboard reads such items back from DASHBOARD_KEY_SET, filters them by
 * tab and sorts them for display.
 */
package tw.com.peldetra.yangming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.CallbackHandler;
import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import weltenix.SearchFragment;

import okhttp3.FormBody;

import compare.FilterAdapter;

import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.tracking2.RequestParams;

import dashboard.DashboardItem;

import app.dispatch.ButtonHolder;
import app.dispatch.DialogConfirmListener;
import app.dispatch.DialogDismissListener;
import app.dispatch.MainClickListener;
import app.dispatch.VisibilityToggleListener;

import filters.ConfigItemFilter;

import http.HttpClient;

import iterators.SortedIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import json.JsonConverter;

import list.StatusFilter;
import app.ui.list.TrackingListAdapter;

import app.search.PtoPSearchFragment;

import stream.KeyComparator;
import streams.ListStream;

import app.tracking.RequestHelper;

import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;

import utils.ViewUtils;

import app.vessel.VesselSearchTabsFragment;

import web.WebFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Zero does three jobs here: it is the default when no shortcut extra is present, the value
     * getDeviceId returns, and the "no filter" case in loadDashboard.
     */
    public static final int NONE_VALUE = 0;

    /**
     * Screen measures read by the older screens: screenWidth = H and contentWidth (pixels),
     * screenHeight = I, layoutHeight (height under the status bar), densityDpi = L. Set by
     * {@link #measureScreen} from this screen's and every older screen's onCreate.
     */
    public static int screenWidth, screenHeight, contentWidth, layoutHeight, densityDpi, H, I, L;

    /**
     * Reads the metrics of the given activity's resources, so any activity can call it. The
     * assignment chains keep each alias equal to its twin.
     */
    public static void measureScreen(android.app.Activity activity) {
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = H = contentWidth = dm.widthPixels;
        screenHeight = I = dm.heightPixels;
        densityDpi = L = dm.densityDpi;
        // The identifier is 0 when the platform has no status bar dimension, and then the full
        // height is used. For example, 2400 px tall with a 63 px bar gives a layoutHeight of 2337.
        int bar = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        layoutHeight = dm.heightPixels - (bar > 0 ? activity.getResources().getDimensionPixelSize(bar) : 0);
    }

    public String pendingText = "";

    /**
     * The three tile arrays are parallel: index i in each names the container, icon and title of
     * tile i. Their length of four sets how many digits updateHomeTiles reads.
     */
    public final int[] tileLayoutIds = {
            R.id.homeTileIconContainer0, R.id.homeTileIconContainer1,
            R.id.homeTileIconContainer2, R.id.homeTileIconContainer3
    };
    public final int[] tileIconIds = {
            R.id.homeTileIcon0, R.id.homeTileIcon1, R.id.homeTileIcon2, R.id.homeTileIcon3
    };
    public final int[] tileTitleIds = {
            R.id.homeTileTitle0, R.id.homeTileTitle1, R.id.homeTileTitle2, R.id.homeTileTitle3
    };

    /**
     * The five tab arrays are parallel by index. updateTabSelection relies on them having equal
     * length and the same tab order.
     */
    public final int[] tabLayoutIds = {
            R.id.mainMenuTabWelteNix, R.id.mainMenuTabVessel,
            R.id.mainMenuTabHome, R.id.mainMenuTabFootprint, R.id.mainMenuTabSettings
    };
    public final int[] tabIconIds = {
            R.id.tabIconWelteNix, R.id.tabIconVessel, R.id.tabIconHome,
            R.id.tabIconFootprint, R.id.tabIconSettings
    };
    public final int[] tabTextIds = {
            R.id.textTabWelteNix, R.id.textTabVessel, R.id.textTabHome,
            R.id.textTabFootprint, R.id.textTabSettings
    };
    public final int[] tabSelectedIconIds = {
            R.drawable.img_tab_ct_press, R.drawable.img_tab_v_press, R.drawable.img_tab_h_press,
            R.drawable.img_tab_my_press, R.drawable.img_tab_s_press
    };
    public final int[] tabUnselectedIconIds = {
            R.drawable.img_tab_ct, R.drawable.img_tab_v, R.drawable.img_tab_h,
            R.drawable.img_tab_my, R.drawable.img_tab_s
    };

    /**
     * Only applied in onResume, so this starting tab is highlighted the first time the screen is
     * shown.
     */
    public int selectedTabId = R.id.mainMenuTabWelteNix;

    /**
     * Requests an OAuth access token with the client credentials grant.
     */
    public static void requestOAuthToken(MainActivity activity) {
        // Results come back through a CallbackHandler bound to the main looper, so its handling
        // runs on the UI thread. The same activity is passed to both the handler and the task.
        CallbackHandler handler = new CallbackHandler(activity, Looper.getMainLooper(), 3);
        HttpClient client = ApiRequests.client;
        ApiRequestTask sender = new ApiRequestTask(activity, handler, true);
        RequestParams params = new RequestParams();
        params.name = "OAuthToken";
        params.method = 1;
        params.timeout = 45;
        params.url = "https://oauth.shipping.example/api/oauth/token";
        params.useCache = false;
        // The grant type and client credentials are sent as form fields in the request body, not
        // in headers or the URL.
        FormBody.Builder form = new FormBody.Builder();
        form.add("grant_type", "client_credentials");
        form.add("client_id", "YOUR_CLIENT_ID");
        form.add("client_secret", "YOUR_CLIENT_SECRET");
        params.body = form.build();
        sender.execute(params);
    }

    /**
     * Dismisses the soft keyboard when a touch starts outside the focused text field. The check
     * runs only on ACTION_DOWN, so drags and lifts are not tested.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                // A touch inside the field's visible rectangle leaves its focus and keyboard as
                // they are.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();

                    InputMethodManager imm =
                            (InputMethodManager) this.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        // Every event still reaches the normal dispatch, so the view that was tapped receives it
        // even after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Its real result is the side effect: the secure ANDROID_ID is stored in ViewUtils.deviceId,
     * which onNewIntent later copies into saved links. onCreate calls it on a background thread so
     * the content resolver read stays off the UI thread.
     */
    public final int getDeviceId() {
        ViewUtils.deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return NONE_VALUE;
    }

    /**
     * Pop all shown fragments from navigation stack.
     */
    public final void popAllFragments() {
        // Pops once for each fragment the manager holds. popBackStack is asynchronous, so the pops
        // run after the loop and do not change the list being iterated.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack();
        }
    }

    /**
     * Adds f over whatever fragmentContainer already shows, without removing it, and records the
     * change on the back stack so Back or popBackStack removes it. Entering and leaving use the
     * slide animations; pops are not animated. commitAllowingStateLoss lets this run after state
     * is saved, at the cost of losing the change if the activity is recreated.
     */
    public final void showFragment(BaseFragment f) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
        backStackRecord.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0);
        backStackRecord.add(R.id.fragmentContainer, f, null);
        backStackRecord.addToBackStack(null);
        backStackRecord.commitAllowingStateLoss();
    }

    /**
     * Called from onResume, so it relies on ViewUtils.scale having been set in onCreate.
     */
    public final void updateTabSelection(int tabId) {
        for (int i = 0; i < tabLayoutIds.length; i++) {
            RelativeLayout layout = findViewById(tabLayoutIds[i]);
            ImageView imgIcon = findViewById(tabIconIds[i]);
            TextView txtTitle = findViewById(tabTextIds[i]);

            if (layout.getId() == tabId) {
                layout.setBackgroundResource(R.drawable.tab_focus_bg);
                txtTitle.setTextColor(Color.parseColor("#ffffff"));
                imgIcon.setImageResource(tabSelectedIconIds[i]);
            } else {
                layout.setBackgroundResource(R.drawable.purple_tab_bg);
                txtTitle.setTextColor(Color.parseColor("#9B9B9B"));
                imgIcon.setImageResource(tabUnselectedIconIds[i]);
            }

            // Example: a 1080 px wide screen gives a scale of about 0.841, so the padding is 29 ×
            // 0.841 ≈ 24.39, truncated to 24 px on every side.
            int padding = (int) (29 * ViewUtils.scale);
            layout.setPadding(padding, padding, padding, padding);

            // A new click listener is set on every call, replacing the one set by the previous
            // call.
            layout.setOnClickListener(new MainClickListener(this, 9));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These display sizes are overwritten further down by the DisplayMetrics values.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        GlobalParams.SCREEN_WIDTH = display.getWidth();
        GlobalParams.SCREEN_HEIGHT = display.getHeight();
        measureScreen(this);

        // Lets the layout extend under the status bar while the window still draws the system bar
        // backgrounds.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The device ID may still be unset when code that reads it runs early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getDeviceId();
            }
        }).start();

        setContentView(R.layout.main_activity);

        // The splash image covers the layout for 3000 ms and is then removed from the layout with
        // GONE.
        final ImageView imageView = findViewById(R.id.ivSplash);
        imageView.setVisibility(View.VISIBLE);

        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.GONE);
            }
        }, 3000);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        GlobalParams.SCREEN_WIDTH = dm.widthPixels;
        GlobalParams.SCREEN_HEIGHT = dm.heightPixels;
        // Tiles and padding are scaled against a 1284 px design width: a 1284 px screen gives 1.0,
        // and a 1080 px screen about 0.841. The scale must be set before scaleViewTree runs on the
        // root container.
        ViewUtils.scale = (float) GlobalParams.SCREEN_WIDTH / 1284;
        ViewUtils.density = ViewUtils.scale;

        ViewUtils.scaleViewTree((ViewGroup) findViewById(R.id.mainContainer));

        setHeaderTitle("Harbor Line");

        ImageButton btnDashboard = findViewById(R.id.btnDashboard);
        btnDashboard.setOnClickListener(new MainClickListener(this, 0));
        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new MainClickListener(this, 1));

        // The ButtonHolder gets the dashboard button and is told each time the back stack changes.
        getSupportFragmentManager().addOnBackStackChangedListener(new ButtonHolder(this, btnDashboard));

        // The home tab container starts hidden. The toggle button and the footprint "add link"
        // button both drive it, with modes 0 and 1.
        RelativeLayout layoutHomeTabContainer = findViewById(R.id.layoutHomeTabContainer);
        layoutHomeTabContainer.setVisibility(View.GONE);

        ImageButton btnHomeTabToggle = findViewById(R.id.btnHomeTabToggle);
        btnHomeTabToggle.setOnClickListener(
                new VisibilityToggleListener(layoutHomeTabContainer, 0));
        Button btnFootprintTabAddLink = findViewById(R.id.btnFootprintTabAddLink);
        btnFootprintTabAddLink.setOnClickListener(
                new VisibilityToggleListener(layoutHomeTabContainer, 1));

        // The start-up chain: the announcement, then the OAuth token, the FCM token and the
        // device config. The fetch runs off the main thread.
        new Thread(new androidx.activity.AnnounceOrScrollTask(androidx.activity.AnnounceOrScrollTask.KIND_ANNOUNCEMENT, this)).start();

        // The "shortcut" extra chooses the first fragment: 1 opens the search in scan mode, 2 the
        // plain search, 3 point-to-point, and 4 the vessel tabs. Zero or any other value opens
        // nothing.
        Intent intent = this.getIntent();
        if (intent != null) {
            int shortcutValue = intent.getIntExtra("shortcut", NONE_VALUE);
            BaseFragment f;

            switch (shortcutValue) {
                case 1:
                    // Opens the cargo tracking search in scan mode
                    SearchFragment searchFragment = new SearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BUNDLE_CARGO_TRACKING_SCAN", true);
                    searchFragment.setArguments(bundle);
                    f = searchFragment;
                    break;
                case 2:
                    f = new SearchFragment();
                    break;
                case 3:
                    f = new PtoPSearchFragment();
                    break;
                case 4:
                    f = new VesselSearchTabsFragment();
                    break;
                default:
                    f = null;
            }

            if (f != null) {
                showFragment(f);
            }
        }

        // The launch intent goes through the same link handling that later intents get, because
        // onNewIntent is otherwise called only for intents delivered after creation.
        onNewIntent(this.getIntent());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The last fragment in the list is treated as the one on top. With an empty list the key
        // goes to the default handling, as does any key other than Back.
        List il = getSupportFragmentManager().getFragments();
        if (keyCode == KeyEvent.KEYCODE_BACK && il.size() > 0) {
            BaseFragment currentFragment = (BaseFragment) il.get(il.size() - 1);
            // A web page walks back through its own history first. Only when no history is left
            // does Back pop the fragment. Either way the key is consumed. Other fragments fall
            // through to the default handling.
            if (currentFragment instanceof WebFragment) {
                WebView webView = ((WebFragment) currentFragment).webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    ((WebFragment) currentFragment).popBackStack();
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles data URIs of the form ?t=<type>&v=<url-encoded JSON>. Every branch except type 6
     * ends in the save dialog, which carries the dashboard type chosen for that link.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        intent.getAction();

        Uri uri = intent.getData();
        if (uri != null) {
            // Link type and JSON value passed in the data URI
            String type = uri.getQueryParameter("t");
            String value = uri.getQueryParameter("v");

            // Both parameters must be present and non-empty. The value is URL-decoded before it is
            // parsed as JSON, and a non-numeric type drops the link.
            if (type != null && !type.isEmpty() && value != null && !value.isEmpty()) {
                value = Uri.decode(value);

                int linkType;
                try {
                    linkType = Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    return;
                }

                JsonConverter parser = new JsonConverter();

                WelteNixSearch request;

                try {
                    switch (linkType) {
                        // Link type 1 is re-serialized with this device's ID and saved as
                        // dashboard type 3.
                        case 1:
                            WelteNixSearch model =
                                    (WelteNixSearch) parser.fromJson(WelteNixSearch.class, value);
                            model.deviceID = ViewUtils.deviceId;

                            String json = parser.toJson(model);
                            showSaveLinkDialog(json, 3);
                            break;
                        case 2:
                            // Link types 2, 3 and 4 are saved as dashboard types 2, 5 and 4,
                            // re-serialized with this device's ID like type 1.
                            request = (WelteNixSearch) parser.fromJson(WelteNixSearch.class, value);
                            request.deviceID = ViewUtils.deviceId;
                            showSaveLinkDialog(parser.toJson(request), 2);
                            break;
                        case 3:
                            request = (WelteNixSearch) parser.fromJson(WelteNixSearch.class, value);
                            request.deviceID = ViewUtils.deviceId;
                            showSaveLinkDialog(parser.toJson(request), 5);
                            break;
                        case 4:
                            request = (WelteNixSearch) parser.fromJson(WelteNixSearch.class, value);
                            request.deviceID = ViewUtils.deviceId;
                            showSaveLinkDialog(parser.toJson(request), 4);
                            break;
                        // Only vesselCode and vesselName survive. A fresh request with an empty
                        // baseVoyage and stage "C" is saved as dashboard type 1.
                        case 5:
                            VesselSearchSchedule model1 =
                                    (VesselSearchSchedule) parser.fromJson(VesselSearchSchedule.class, value);
                            VesselSearchSchedule request1 = new VesselSearchSchedule();
                            request1.baseVoyage = "";
                            request1.stage = "C";
                            request1.vesselCode = model1.vesselCode;
                            request1.vesselName = model1.vesselName;
                            String json1 = parser.toJson(request1);
                            showSaveLinkDialog(json1, 1);
                            break;
                        // Type 6 runs the point-to-point search at once, with no save dialog. The
                        // empty object created first is replaced by the parse result.
                        case 6:
                            PtoPSearch ptoPSearch = new PtoPSearch();
                            ptoPSearch = (PtoPSearch) parser.fromJson(PtoPSearch.class, value);
                            if (ptoPSearch != null) {
                                RequestHelper.sendPtoPSearch(this, ptoPSearch, null);
                            }
                            break;
                        // Unknown link types are dropped without any message.
                        default:
                            break;
                    }
                } catch (RuntimeException e) {
                    // Links whose value cannot be read are ignored
                }
            }
        }
    }

    /**
     * Tiles and tabs are redrawn each time the screen comes back, so preference changes made on
     * other screens appear.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateHomeTiles();
        updateTabSelection(selectedTabId);
    }

    /**
     * Each of the first four digits of HOME_SETTING picks the title, icon and click code of one
     * tile. Digits 6 and 5 are removed first. With the default "1243578" the string becomes
     * "124378", so the tiles read 1, 2, 4, 3: Cargo Tracking, Vessel Tracking, Service Search and
     * Point To Point. Fewer than four characters makes substring throw, and a non-digit makes
     * parseInt throw.
     */
    public final void updateHomeTiles() {
        // getInstance is called before the static preferences field is read on the next line.
        PreferencesStore.getInstance(this);
        String homeSettings = PreferencesStore.preferences.getString("HOME_SETTING", "1243578");
        homeSettings = homeSettings.replace("6", "").replace("5", "");
        for (int i = 0; i < tileLayoutIds.length; i++) {
            RelativeLayout layout = findViewById(tileLayoutIds[i]);
            TextView title = findViewById(tileTitleIds[i]);
            ImageView icon = findViewById(tileIconIds[i]);

            switch (Integer.parseInt(homeSettings.substring(i, i + 1))) {
                case 1:
                    title.setText("Cargo Tracking");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_ct_2);
                    } else {
                        icon.setImageResource(R.drawable.img_home_ct);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 2));
                    break;
                case 6:
                    title.setText("Booing");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_b_2);
                    } else {
                        icon.setImageResource(R.drawable.img_home_b);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 7));
                    break;
                case 2:
                    title.setText("Vessel Tracking");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_v_2);
                    } else {
                        icon.setImageResource(R.drawable.img_home_v);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 3));
                    break;
                case 3:
                    title.setText("Point To Point");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_p);
                    } else {
                        icon.setImageResource(R.drawable.img_home_p_2);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 4));
                    break;
                case 7:
                    title.setText("Telex Release");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_t_2);
                    } else {
                        icon.setImageResource(R.drawable.img_home_t);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 8));
                    break;
                case 4:
                    title.setText("Service Search");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_s);
                    } else {
                        icon.setImageResource(R.drawable.img_home_s_2);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 5));
                    break;
                case 5:
                    title.setText("VGM");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_vgm);
                    } else {
                        icon.setImageResource(R.drawable.img_home_vgm_2);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 6));
                    break;
                case 8:
                    title.setText("Notification");
                    if (i > 3) {
                        icon.setImageResource(R.drawable.img_home_n);
                    } else {
                        icon.setImageResource(R.drawable.img_home_n_2);
                    }
                    layout.setOnClickListener(new MainClickListener(this, 10));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Load dashboard UI 
     * @param tabId tab ID
     */
    public final void loadDashboard(int tabId) {
        // Maps the tab to a filter code: Vessel 3, Footprint 6, Home 4 and Settings 1. Any other
        // tab, including WelteNix, gets NONE_VALUE and the whole list.
        int filter;
        switch (tabId) {
            case R.id.mainMenuTabVessel:
                filter = 3;
                break;
            case R.id.mainMenuTabFootprint:
                filter = 6;
                break;
            case R.id.mainMenuTabHome:
                filter = 4;
                break;
            case R.id.mainMenuTabSettings:
                filter = 1;
                break;
            default:
                filter = NONE_VALUE;
                break;
        }

        ListView list = findViewById(R.id.listFavorite);
        RelativeLayout listEmpty = findViewById(R.id.listFavoriteEmpty);

        PreferencesStore.getInstance(this);
        // Each set entry is one DashboardItem as JSON. A missing or empty set shows the empty
        // placeholder without building an adapter.
        Set<String> keySetJsonStr = PreferencesStore.preferences.getStringSet("DASHBOARD_KEY_SET", null);
        if (keySetJsonStr != null && keySetJsonStr.size() > 0) {
            TrackingListAdapter adapter = new TrackingListAdapter();
            adapter.items = new ArrayList<>();
            adapter.activity = this;

            DashboardItem item;

            JsonConverter parser = new JsonConverter();
            for (String jsonStr : keySetJsonStr) {
                item = (DashboardItem) parser.fromJson(DashboardItem.class, jsonStr);
                adapter.items.add(item);
            }

            // The footprint tab is filtered through ConfigItemFilter(19). The other filtered tabs
            // use StatusFilter with their code.
            if (filter == 6) {
                ListStream ps = ListStream.of(adapter.items).filter(new ConfigItemFilter(19));
                ArrayList filtered = new ArrayList<>();
                while (ps.iterator.hasNext()) {
                    filtered.add(ps.iterator.next());
                }
                adapter.items = filtered;
            } else if (filter != NONE_VALUE) {
                ListStream ps = ListStream.of(adapter.items).filter(new StatusFilter(filter));
                ArrayList filtered = new ArrayList<>();
                while (ps.iterator.hasNext()) {
                    filtered.add(ps.iterator.next());
                }
                adapter.items = filtered;
            }

            // Sort the items, then reverse the sorted order
            ListStream stream = ListStream.of(adapter.items);
            // The items are sorted ascending by the key that ConfigItemFilter(14) supplies through
            // the adapter and comparator. The reverse below then leaves them in descending key
            // order.
            SortedIterator sorted = new SortedIterator(stream.iterator,
                    new KeyComparator(new FilterAdapter(new ConfigItemFilter(14))));
            ArrayList sortedItems = new ArrayList<>();
            while (sorted.hasNext()) {
                sortedItems.add(sorted.next());
            }
            adapter.items = sortedItems;
            Collections.reverse(adapter.items);

            list.setAdapter(adapter);
            list.deferNotifyDataSetChanged();

            // A filter that removes every item still ends on the placeholder, just as a missing
            // set does.
            if (adapter.items.size() > 0) {
                listEmpty.setVisibility(View.INVISIBLE);
                list.setVisibility(View.VISIBLE);
            } else {
                listEmpty.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
        } else {
            listEmpty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    /**
     * Display keep favorite dialog
     * @param link link
     * @param type type
     */
    public final void showSaveLinkDialog(final String link, final int type) {
        // The item's timestamp is the moment the dialog is built, not the moment the user
        // confirms. Only the Confirm listener receives the item. The dialog cannot be cancelled,
        // so the user must pick a button.
        final DashboardItem item = new DashboardItem();
        item.type = type;
        item.json = link;
        item.timestamp = new Date().getTime();

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Notice").setMessage(
                "Would you like to add this link to [My Footprint] for tracking?");
        builder.setPositiveButton("Confirm", new DialogConfirmListener(this, item));
        builder.setNegativeButton("Cancel", new DialogDismissListener(0));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Needs the content view in place; onCreate calls it only after setContentView.
     */
    public final void setHeaderTitle(String title) {
        TextView txtTitle = findViewById(R.id.headerTitle);
        txtTitle.setText(title);
    }
}
