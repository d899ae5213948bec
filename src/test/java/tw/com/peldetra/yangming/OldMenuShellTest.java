/*
 * Robolectric tests for the menu, the home buttons, the login state stored in the "Login"
 * preferences, pushes handled by MyFirebaseMessagingService, the privacy screen and direct
 * VesselApi calls. Each test gets a fresh server through the same @Before and @After pair that the
 * other test classes use. The menu starts its target about 300 ms after a tap, so the menu tests
 * advance the main looper's clock with idleFor and then read the intent the menu started. Push
 * tests call onMessageReceived directly with RemoteMessage data and check the dialogs, store or
 * installer intents and notifications that result.
 */
package tw.com.peldetra.yangming;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;
import tw.com.peldetra.yangming.cargo.WelteNixActivity;
import tw.com.peldetra.yangming.member.MemberLoginActivity;
import tw.com.peldetra.yangming.menu.MenuActivity;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.PushInfo;
import tw.com.peldetra.yangming.model.VesselSearchResult;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.vessel.VesselTackingActviity;
import tw.com.peldetra.yangming.vgm.VGMActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens' menu, shell (notice, privacy, push) and their data layer. */
@RunWith(RobolectricTestRunner.class)
public class OldMenuShellTest {

    /**
     * Clears the tracker, starts Firebase and starts the server whose address is stored in
     * yangming.server, so each test begins from the same state.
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

    /**
     * Unlike OldCargoTest.tap, this version gives the UP an event time 50 ms after the DOWN. Both
     * events keep the down time t.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Holds the login state. LoginStatus "Y" is read as logged in by the tests below.
     */
    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    /** The class an entry of a fresh menu starts, 300 ms after its tap. */
    private static String entryTarget(int entry) {
        // Builds a new menu on each call, so several calls in one test do not share started
        // intents.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(menu.findViewById(entry));
        // 350 ms of looper time covers the roughly 300 ms delay after a tap. The intent is read
        // only after that, because before then nothing has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Expects a menu entry to start its screen for a result, and then to finish both the menu and
     * any other open screen.
     */
    @Test
    public void menuEntryStartsItsScreenAndSweepsTheOthers() {
        // An unrelated screen is built first so that there is an earlier screen for the menu to
        // close.
        WelteNixActivity earlier = Robolectric.buildActivity(WelteNixActivity.class).setup().get();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(menu.findViewById(R.id.layout01));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(VesselTackingActviity.class.getName(), started.getComponent().getClassName());
        // The vessel screen is expected to be started with menu_mode 0 and, through the for-result
        // record, with request code 10.
        assertEquals(0, started.getIntExtra("menu_mode", -1));
        assertEquals(10, shadowOf(menu).getNextStartedActivityForResult().requestCode);
        // Another 300 ms brings the clock to 350 + 300 = 650 ms after the tap, which passes the
        // 600 ms point at which the other screens are closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(earlier.isFinishing());                                   // swept at 600 ms
        assertTrue(menu.isFinishing());
    }

    /**
     * Expects the home button on both the cargo screen and the vessel screen to finish that
     * screen.
     */
    @Test
    public void homeButtonLeavesTheScreen() {
        WelteNixActivity cargo = Robolectric.buildActivity(WelteNixActivity.class).setup().get();
        tap(cargo.findViewById(R.id.backToMain));
        assertTrue(cargo.isFinishing());
        VesselTackingActviity vessel = Robolectric.buildActivity(VesselTackingActviity.class).setup().get();
        tap(vessel.findViewById(R.id.backToMain));
        assertTrue(vessel.isFinishing());
    }

    /**
     * Expects the logout entry to be hidden and the layout05 entry to start the login screen when
     * there is no login state. With LoginStatus "Y", the logout entry shows and layout05 starts
     * VGMActivity instead.
     */
    @Test
    public void loginStateDecidesLogoutEntryAndVgmTarget() {
        // commit writes synchronously, so the menu built on the next line already sees the cleared
        // state.
        login().edit().clear().commit();                                     // never logged in
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.layout12).getVisibility());
        assertEquals(MemberLoginActivity.class.getName(), entryTarget(R.id.layout05));

        login().edit().putString("LoginStatus", "Y").commit();
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout12).getVisibility());
        assertEquals(VGMActivity.class.getName(), entryTarget(R.id.layout05));
    }

    /**
     * Expects logout to set LoginStatus to "" rather than remove it, then to close the menu about
     * 300 ms later. A new menu built afterwards must treat "" as logged out and hide the entry
     * again.
     */
    @Test
    public void logoutClearsLoginStateAndClosesTheMenu() {
        login().edit().putString("LoginStatus", "Y").commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(menu.findViewById(R.id.layout12));
        // The default of null makes the test fail if the key was removed instead of set to "".
        assertEquals("", login().getString("LoginStatus", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertTrue(menu.isFinishing());
        assertEquals(View.GONE, Robolectric.buildActivity(MenuActivity.class).setup().get()
                .findViewById(R.id.layout12).getVisibility());
    }

    /**
     * Expects a notice push received while a screen is open to show its message as a dialog. An
     * APP_VERSION_UPDATE notice is expected to open the store page once when accepted.
     */
    @Test
    public void noticePushInForegroundShowsDialogsOnTheOpenScreen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Only data fields are set on the message. The notice's type, title and message come from
        // noticeType, noticeTitle and noticeMessage.
        service.onMessageReceived(new RemoteMessage.Builder("s@gcm.googleapis.com").addData("noticeType", "INFO")
                .addData("noticeTitle", "Port closed").addData("noticeMessage", "Typhoon warning").build());
        // The dialog is expected after the main looper is idled, not synchronously inside
        // onMessageReceived.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Typhoon warning", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        service.onMessageReceived(new RemoteMessage.Builder("s@gcm.googleapis.com")
                .addData("noticeType", "APP_VERSION_UPDATE").addData("noticeTitle", "New version")
                .addData("noticeMessage", "Please update").build());
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();    // outside CN: the store page
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's data must end with "id=" followed by this app's package name.
        assertTrue(store.getDataString().endsWith("id=" + menu.getPackageName()));
        // A second read returns null, so the positive button started exactly one activity.
        assertNull(shadowOf(menu).getNextStartedActivity());                 // started once
    }

    /**
     * Expects that, with a "cn" SIM country, accepting the update notice downloads a package and
     * hands it to the installer through a content URI.
     */
    @Test
    public void updateInChinaDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The SIM country is set on the shadow TelephonyManager, and storage permission and a
        // mounted external storage state are provided for the download.
        shadowOf((TelephonyManager) menu.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("s@gcm.googleapis.com")
                .addData("noticeType", "APP_VERSION_UPDATE").addData("noticeTitle", "New version")
                .addData("noticeMessage", "Please update").build());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // Polls for up to 400 rounds of 25 ms, about 10 s of real time, idling the main looper
        // each round so that a start posted after the download is seen.
        for (int i = 0; i < 400 && install == null; i++) {                   // download, then 3 s
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(menu).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());             // no file URI on Android 7+
        // The installer must be granted read access to the content URI, or it could not open the
        // file.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // read() returns −1 at the end of a stream, so a value of 0 or more shows the downloaded
        // file has at least one byte.
        assertTrue(menu.getContentResolver().openInputStream(install.getData()).read() >= 0);
    }

    /**
     * Expects accepting the privacy screen to store ReadPrivacyAndSecurity as true in LaunchFlag,
     * to start MainActivity and to finish.
     */
    @Test
    public void privacyAcceptLeadsToMainActivity() {
        PrivacyAndSecurity privacy = Robolectric.buildActivity(PrivacyAndSecurity.class).setup().get();
        // A length above 100 characters shows that the privacy text was filled, not left empty.
        assertTrue(((TextView) privacy.findViewById(R.id.privacyAndSecurityTV)).getText().length() > 100);
        privacy.findViewById(R.id.acceptBtn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.getSharedPreferences("LaunchFlag", 0).getBoolean("ReadPrivacyAndSecurity", false));
        assertTrue(privacy.isFinishing());
    }

    /**
     * Expects tracking pushes to raise a notification that opens MainActivity with a PushInfo, and
     * no notification while track_status is 2. A notice received with no running processes is
     * expected to become a notification rather than a dialog.
     */
    @Test
    public void pushRaisesNotificationsUnlessTrackingIsOff() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage.Builder("s@gcm.googleapis.com")
                .addData("no", "KHHB20000101").addData("msg", "Vessel delayed 18 hours")
                .addData("type", "bl").addData("port", "LOS ANGELES").build());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The notification's content PendingIntent is unwrapped through its shadow to reach the
        // intent it would send.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        PushInfo info = (PushInfo) open.getSerializableExtra("pushInfo");
        assertEquals("KHHB20000101", info.getNo());
        assertEquals("Vessel delayed 18 hours", info.getMsg());

        service.getSharedPreferences("mytrack", 0).edit().putInt("track_status", 2).commit();
        service.onMessageReceived(new RemoteMessage.Builder("s@gcm.googleapis.com")
                .addData("no", "KHHB20000101").addData("msg", "again").addData("type", "bl").build());
        // The count stays at 1 after a second push while track_status is 2.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());          // push switched off

        ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the notice push take the background path, so the expected
        // result is a second notification, at index 1, titled with noticeTitle.
        shadowOf(am).setProcesses(Collections.emptyList());                  // app in background
        service.onMessageReceived(new RemoteMessage.Builder("s@gcm.googleapis.com").addData("noticeType", "INFO")
                .addData("noticeTitle", "Port closed").addData("noticeMessage", "Typhoon").build());
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(1);
        assertEquals("Port closed", shadowOf(n).getContentTitle().toString());
        assertEquals("INFO", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("noticeType"));
    }

    /**
     * Calls VesselApi synchronously on the test thread. Parsed replies are expected while the
     * server runs, and queryBl is expected to return null once the server has been stopped.
     */
    @Test
    public void vesselApiMapsStandInRepliesAndNullWithoutServer() {
        Context c = RuntimeEnvironment.getApplication();
        BlResult bl = VesselApi.queryBl("KHHB20000101", c);
        assertNull(bl.getErrorMessage());
        assertEquals("KHHB20000101", bl.getBlInfoList().get(0).getBlNumber());
        assertEquals(3, bl.getRouteInfoList().size());
        // getBlResult carries the server's message for an unknown number in getErrorMessage,
        // whereas a known number leaves it null.
        assertEquals("No tracking data found for KHHB99999999.", VesselApi.getBlResult("KHHB99999999", c).getErrorMessage());
        VesselSearchResult vs = VesselApi.getVesselList(c);
        assertTrue(vs.getItems().size() > 0);
        StandInServer.stop();
        assertNull(VesselApi.queryBl("KHHB20000101", c));                   // no server: null
    }
}
