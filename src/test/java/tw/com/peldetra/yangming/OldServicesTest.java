/*
 * Robolectric tests for the member login and VGM form, telex release, press releases, global
 * agency search, service search and the web-page screens. They reuse OldCargoTest's static helpers
 * for touches, waits, following started screens and reading dialogs. Screens are usually reached
 * through fromMenu, which taps a menu entry and builds the screen it starts. Each test gets a
 * fresh server as in the other classes, and some tests stop it partway through to check the
 * network_error path.
 */
package tw.com.peldetra.yangming;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;
import tw.com.peldetra.yangming.contactus.ContactUsActivity;
import tw.com.peldetra.yangming.containerspec.ContainerSpecActivity;
import tw.com.peldetra.yangming.global.GlobalAgencyActivity;
import tw.com.peldetra.yangming.global.GlobalAgency_TwoActivity;
import tw.com.peldetra.yangming.global.RegionMapView;
import tw.com.peldetra.yangming.member.MemberLoginActivity;
import tw.com.peldetra.yangming.menu.MenuActivity;
import tw.com.peldetra.yangming.press.PressReleaseActivity;
import tw.com.peldetra.yangming.press.PressReleaseDetailActivity;
import tw.com.peldetra.yangming.service.ServiceSearch;
import tw.com.peldetra.yangming.service.ServiceSearchDetail;
import tw.com.peldetra.yangming.service.Zoom;
import tw.com.peldetra.yangming.telex.TelexReleaseActivity;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.vgm.VGMActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.peldetra.yangming.OldCargoTest.dialogAfter;
import static tw.com.peldetra.yangming.OldCargoTest.follow;
import static tw.com.peldetra.yangming.OldCargoTest.tap;
import static tw.com.peldetra.yangming.OldCargoTest.text;
import static tw.com.peldetra.yangming.OldCargoTest.touch;
import static tw.com.peldetra.yangming.OldCargoTest.waitFor;

/** The older screens' login and VGM, telex, press, global agency, service search and web pages. */
@RunWith(RobolectricTestRunner.class)
public class OldServicesTest {

    /**
     * Clears the tracker, starts Firebase and starts a fresh server whose address is stored in
     * yangming.server before each test.
     */
    @Before
    public void startServer() {
        ActivityTracker.activities.clear();
        TestApp.startFirebase();
        System.setProperty("yangming.server", StandInServer.start(0));
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        ActivityTracker.activities.clear();
    }

    /** Taps a menu entry and starts the screen it leads to (the menu starts it 300 ms after the tap). */
    static <T extends Activity> T fromMenu(int entry, Class<T> expected) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(menu.findViewById(entry));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        Intent started = shadowOf(menu).getNextStartedActivity();
        // Consuming the for-result record here leaves the menu's queue empty for any later reads.
        shadowOf(menu).getNextStartedActivityForResult();                     // the same start, for a result
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The started intent is reused as-is, so any extras the menu put on it reach the new
        // screen.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Types into a field and leaves it, which runs the field's check. */
    static void enter(Activity a, int id, String value) {
        // Calls the field's focus listener directly with hasFocus false instead of moving focus.
        // Precondition: the field must have a focus listener, or getOnFocusChangeListener returns
        // null and the call fails.
        EditText field = a.findViewById(id);
        field.setText(value);
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    /** Waits for the screen to start another one for a result and starts that one. */
    static GlobalAgency_TwoActivity agencyFrom(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Peeking first means the result record is only consumed once it exists. The second read
        // then both takes the record and stores its intent for the lambda's caller.
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                && (next[0] = shadowOf(from).getNextStartedActivityForResult().intent) != null);
        assertEquals(GlobalAgency_TwoActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(GlobalAgency_TwoActivity.class, next[0]).setup().get();
    }

    /**
     * Clears the Login store so the layout05 entry leads to MemberLoginActivity, and fills the two
     * fields without tapping login.
     */
    private static MemberLoginActivity login(String user, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().commit();
        MemberLoginActivity login = fromMenu(R.id.layout05, MemberLoginActivity.class);
        ((TextView) login.findViewById(R.id.accountEt)).setText(user);
        ((TextView) login.findViewById(R.id.passwordEt)).setText(password);
        return login;
    }

    /**
     * Expects a login to open the VGM form and store LoginStatus "Y" without keeping a PWD key.
     * The test then checks the form's container lookup, its validation, a full submit and the
     * history page.
     */
    @Test
    public void loginOpensVgmWhichLooksUpTheContainerSubmitsAndShowsHistory() throws Exception {
        MemberLoginActivity login = login("demo", "demo1234");
        tap(login.findViewById(R.id.loginBtn));
        VGMActivity vgm = follow(login, VGMActivity.class);
        assertEquals("Y", login.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("LoginStatus", null));
        assertFalse(login.getSharedPreferences("Login", Context.MODE_PRIVATE).contains("PWD"));   // no plain password kept

        enter(vgm, R.id.ContainerNoEt, "HBLU3456787");                        // look-up: booking and country
        // The booking number is filled from the container lookup reply, so it is waited for.
        waitFor(() -> text(vgm, R.id.BKPRNoEt).equals("KHH610000022"));
        // Resetting the toast record makes the next latest toast come from this submit tap alone.
        ShadowToast.reset();
        tap(vgm.findViewById(R.id.submitBtn));
        // The first submit is expected to stop at the blank shipper name check.
        assertEquals("Shipper Name cannot be blank.", ShadowToast.getTextOfLatestToast());

        enter(vgm, R.id.ShipperNameEt, "HARBOR TRADING CO., LTD.");
        enter(vgm, R.id.VerificationSignatureEt, "A. CHEN");
        ((Spinner) vgm.findViewById(R.id.methodSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        enter(vgm, R.id.VGMEt, "20000");
        touch(vgm.findViewById(R.id.iv), MotionEvent.ACTION_DOWN);             // agreement: AGREE
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String summary = dialogAfter(() -> tap(vgm.findViewById(R.id.submitBtn)));   // payload check, then confirm
        // The summary is passed as the assertion message, so a failure shows the whole dialog
        // text.
        assertTrue(summary, summary.contains("HBLU3456787") && summary.contains("20000"));
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] fresh = new Intent[1];                                        // a fresh form after the submit
        waitFor(() -> (fresh[0] = shadowOf(vgm).getNextStartedActivity()) != null);
        assertEquals(VGMActivity.class.getName(), fresh[0].getComponent().getClassName());
        // The toast shows the weight with a thousands separator, so "20000" appears as "20,000".
        assertEquals("VGM 20,000 KGS of HBLU3456787 (booking KHH610000022) submitted.", ShadowToast.getTextOfLatestToast());

        vgm.findViewById(R.id.vgmHistoryBtn).performClick();                   // history page: the login cookies
        String host = Uri.parse(shadowOf((WebView) vgm.findViewById(R.id.webView)).getLastLoadedUrl()).getHost();
        String cookies = CookieManager.getInstance().getCookie("https://" + host + "/");
        assertTrue(cookies, cookies.contains("user_id=demo") && cookies.contains("loginflag=Y") && cookies.contains("APP=Y"));
    }

    /**
     * Types the account and password one key at a time and expects the typed credentials to log in
     * and open the VGM form.
     */
    @Test
    public void passwordTypedKeyByKeyLogsIn() throws Exception {
        MemberLoginActivity login = login("", "");
        String[] typed = {"shipper2", "pass5678"};
        int[] fields = {R.id.accountEt, R.id.passwordEt};
        for (int i = 0; i < 2; i++) {
            EditText field = login.findViewById(fields[i]);
            for (char key : typed[i].toCharArray()) {
                field.getText().insert(field.getSelectionStart(), String.valueOf(key));
            }
        }
        assertEquals("PASS5678", text(login, R.id.passwordEt));                 // the screen upper-cases what is typed
        tap(login.findViewById(R.id.loginBtn));
        follow(login, VGMActivity.class);
        assertEquals("Y", login.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("LoginStatus", null));
    }

    /**
     * Expects blank checks to raise toasts immediately, a wrong password to show the server's
     * dialog, and a stopped server to show network_error.
     */
    @Test
    public void blankOrWrongLoginIsRefusedAndNoServerShowsNetworkError() throws Exception {
        MemberLoginActivity login = login("", "");
        tap(login.findViewById(R.id.loginBtn));
        // The toast is read right after the tap with no wait, which means the blank check happens
        // before any request.
        assertEquals("User ID cannot be blank.", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.accountEt)).setText("demo");
        tap(login.findViewById(R.id.loginBtn));
        assertEquals("Password cannot be blank.", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.passwordEt)).setText("nope");
        assertEquals("Incorrect account or password.", dialogAfter(() -> tap(login.findViewById(R.id.loginBtn))));
        StandInServer.stop();
        assertEquals(login.getString(R.string.network_error), dialogAfter(() -> tap(login.findViewById(R.id.loginBtn))));
    }

    /**
     * Expects a known B/L to fill the telex table, an unknown one to show the entered number with
     * the server's message, and a stopped server to show network_error.
     */
    @Test
    public void telexShowsTheReleaseOrTheServersMessageAndNoServerShowsNetworkError() throws Exception {
        TelexReleaseActivity telex = fromMenu(R.id.layout06, TelexReleaseActivity.class);
        ((TextView) telex.findViewById(R.id.autoText)).setText("KHHB20000101");
        // Only an UP is sent, which is enough for the search view's touch handling to start the
        // search.
        touch(telex.findViewById(R.id.search), MotionEvent.ACTION_UP);
        waitFor(() -> telex.findViewById(R.id.telex_talbe).getVisibility() == View.VISIBLE);
        assertEquals("KHHB20000101", text(telex, R.id.bl_number));

        ((TextView) telex.findViewById(R.id.autoText)).setText("NOSUCH1");
        touch(telex.findViewById(R.id.search), MotionEvent.ACTION_UP);
        waitFor(() -> telex.findViewById(R.id.telex_error).getVisibility() == View.VISIBLE);
        // The error block echoes the entered number, "NOSUCH1", next to the server's message.
        assertEquals("NOSUCH1", text(telex, R.id.bl_number_value));
        assertEquals("B/L NOSUCH1 not found.", text(telex, R.id.system_message));

        StandInServer.stop();
        assertEquals(telex.getString(R.string.network_error),
                dialogAfter(() -> touch(telex.findViewById(R.id.search), MotionEvent.ACTION_UP)));
    }

    /**
     * Expects the first press release to open its detail page with the same title, and the second
     * year tab to replace the list's adapter.
     */
    @Test
    public void pressReleasesOpenTheirDetailAndYearTabsReload() throws Exception {
        PressReleaseActivity press = fromMenu(R.id.layout08, PressReleaseActivity.class);
        ListView list = press.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Clicks position 0 with a null view and an id of 0, which is enough for the list's item
        // listener.
        list.performItemClick(null, 0, 0);
        PressReleaseDetailActivity detail = follow(press, PressReleaseDetailActivity.class);
        assertEquals(detail.getIntent().getStringExtra("title"), text(detail, R.id.titleText));
        assertTrue(text(detail, R.id.detailText).length() > 0);

        // The old adapter is kept so the wait can compare by identity, which works whether or not
        // the number of rows changes.
        Object firstYear = list.getAdapter();
        press.findViewById(R.id.secondYear).performClick();
        waitFor(() -> list.getAdapter() != firstYear);
    }

    /**
     * Expects the nearest-agency button, given a simulated GPS fix, to open that office's page,
     * where the phone and email rows start the dial and mailto intents.
     */
    @Test
    public void nearestAgencyShowsItsOfficeWhichDialsAndMails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location must be enabled and the GPS provider switched on before the fix is simulated,
        // or the fix would not be delivered.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.62);
        here.setLongitude(120.30);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);

        GlobalAgencyActivity agency = fromMenu(R.id.layout07, GlobalAgencyActivity.class);
        touch(agency.findViewById(R.id.nearestBtn), MotionEvent.ACTION_UP);
        GlobalAgency_TwoActivity office = agencyFrom(agency);
        assertEquals("KAOHSIUNG, TAIWAN", text(office, R.id.city_base_loc));

        office.findViewById(R.id.telLayout).performClick();
        Intent dial = shadowOf(office).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number must be the start of the shown phone text, so the text can carry more
        // after the number.
        assertTrue(dial.getDataString(), text(office, R.id.telTv).startsWith(dial.getData().getSchemeSpecificPart()));
        office.findViewById(R.id.emailLayout).performClick();
        assertEquals("mailto:" + text(office, R.id.emailTv), shadowOf(office).getNextStartedActivity().getDataString());
    }

    /** Taps a point of the map region that no earlier region covers; returns the list it opens. */
    private static GlobalAgency_TwoActivity tapRegion(GlobalAgencyActivity agency, int index) throws Exception {
        // Uses the last RegionMapView child of the image frame. Precondition: there must be one,
        // or map stays null and the next call fails.
        FrameLayout frame = agency.findViewById(R.id.imgLayout);
        RegionMapView map = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof RegionMapView) {
                map = (RegionMapView) frame.getChildAt(i);
            }
        }
        android.graphics.Region[] regions = map.getRegion();
        Rect box = regions[index].getBounds();
        java.lang.reflect.Field offset = GlobalAgencyActivity.class.getDeclaredField("imageOffsetY");
        offset.setAccessible(true);
        // Scans the region's bounding box column by column and takes the first pixel that is
        // inside this region and inside none of the regions before it.
        for (int x = box.left; x < box.right; x++) {
            for (int y = box.top; y < box.bottom; y++) {
                boolean earlier = false;
                for (int i = 0; i < index; i++) {
                    earlier |= regions[i].contains(x, y);
                }
                if (regions[index].contains(x, y) && !earlier) {
                    long t = SystemClock.uptimeMillis();
                    // The touch is sent to the activity's onTouchEvent at the region point, with
                    // the activity's private imageOffsetY added to y.
                    agency.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + offset.getInt(agency), 0));
                    return agencyFrom(agency);
                }
            }
        }
        // Reached only when every pixel of the region is also covered by an earlier region.
        throw new AssertionError("region " + index + " has no point of its own");
    }

    /**
     * Native graphics mode makes Region bounds and containment use real Android graphics code,
     * which the region scan depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void regionTapListsItsCitiesAndACityItsOffices() throws Exception {
        GlobalAgencyActivity agency = Robolectric.buildActivity(GlobalAgencyActivity.class).setup().get();
        GlobalAgency_TwoActivity cities = tapRegion(agency, 3);               // Asia
        ListView list = cities.findViewById(R.id.listView);
        assertTrue(list.getAdapter().getCount() > 0);

        list.performItemClick(null, 0, 0);
        LinearLayout cards = cities.findViewById(R.id.cityLayout);
        // Each check advances the looper clock by 600 ms, so delayed main-thread tasks run, until
        // at least one city card has been added.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return cards.getChildCount() > 0;
        });

        // the Caribbean Sea lists its own offices, not those of the other sea
        assertEquals("JAMAICA", text(tapRegion(agency, 9), R.id.areaTv));
    }

    @Test
    public void serviceSearchOpensRoutesAndTheirMapPicture() throws Exception {
        ServiceSearch search = fromMenu(R.id.layout13, ServiceSearch.class);
        Spinner spinner = search.findViewById(R.id.mySpinner);
        ListView list = search.findViewById(R.id.listView);
        // The spinner is expected to load more than one entry, and entry 1 is selected.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        spinner.setSelection(1);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        ServiceSearchDetail detail = follow(search, ServiceSearchDetail.class);

        RecyclerView routes = detail.findViewById(R.id.recycler_view);
        waitFor(() -> routes.getAdapter().getItemCount() > 2);                 // header, routes, footer
        // The RecyclerView is measured and laid out at 1080×1920 so that it creates its view
        // holders. Without this, findViewHolderForAdapterPosition has no holder to return.
        routes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        routes.layout(0, 0, 1080, 1920);
        View header = routes.findViewHolderForAdapterPosition(0).itemView;
        String service = ((TextView) header.findViewById(R.id.header)).getText().toString();
        header.findViewById(R.id.img).performClick();
        Zoom zoom = follow(detail, Zoom.class);
        assertTrue(zoom.getIntent().getStringExtra("imgUrl").length() > 0);
        // The Zoom header is expected to drop the space after the colon, for example "Service: X"
        // becomes "Service:X".
        assertEquals(service.replace("Service: ", "Service:"), text(zoom, R.id.header));
    }

    @Test
    public void webPagesCarryTheAppAndDeviceCookies() {
        // A fixed ANDROID_ID makes the expected YM_DeviceID cookie value known.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        int[] entries = {R.id.layout11, R.id.layout09};
        Class<?>[] screens = {ContactUsActivity.class, ContainerSpecActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // All cookies are removed before each page, so the cookies checked afterwards are the
            // ones set for that page.
            CookieManager.getInstance().removeAllCookies(null);
            // asSubclass gives fromMenu a Class of an Activity type while the screens are held in
            // a Class<?> array.
            Activity page = fromMenu(entries[i], screens[i].asSubclass(Activity.class));
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            String cookies = CookieManager.getInstance().getCookie(url);
            assertTrue(cookies, cookies.contains("APP=Y") && cookies.contains("YM_DeviceID=0123456789abcdef"));
        }
    }
}
