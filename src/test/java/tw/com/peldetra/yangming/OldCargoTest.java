/*
 * Robolectric tests that drive the cargo search screens, the tracking list, the push-opened
 * tracking screen and the QR scanner against the server StandInServer starts for each test. Each
 * test builds a screen with Robolectric, acts on it through synthetic touches or clicks, and then
 * uses follow to take the intent that screen started and build the next screen from it. Network
 * replies arrive off the main thread, so every wait goes through waitFor, which alternates between
 * draining the main looper and sleeping in real time. The static helpers touch, tap, waitFor,
 * follow, dialogAfter and text are also imported by OldServicesTest, so a change to their
 * behaviour affects both classes.
 */
package tw.com.peldetra.yangming;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import tw.com.peldetra.yangming.cargo.WelteNixActivity;
import tw.com.peldetra.yangming.cargo.WelteNix_BLActivity;
import tw.com.peldetra.yangming.cargo.WelteNix_BookingActivity;
import tw.com.peldetra.yangming.cargo.WelteNix_ContainerActivity;
import tw.com.peldetra.yangming.model.PushInfo;
import tw.com.peldetra.yangming.mytrack.MyTrackAcitivity;
import tw.com.peldetra.yangming.qr.QRCodeScannerActivity;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cargo tracking (container, B/L, booking), my tracking and the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class OldCargoTest {

    /**
     * Runs before every test so that each test starts with an empty ActivityTracker list, a
     * started Firebase and a newly started server. The value StandInServer.start(0) returns is
     * stored in the system property yangming.server.
     */
    @Before
    public void startServer() {
        // Clears ActivityTracker.activities so that screens built in an earlier test are not still
        // listed during this one.
        ActivityTracker.activities.clear();
        // Firebase is started before any screen or service is built in the test.
        TestApp.startFirebase();
        System.setProperty("yangming.server", StandInServer.start(0));
        // a fresh device id: an empty tracking list on the stand-in for every test
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    /**
     * Stops the server and clears the tracker again after each test. Some tests have already
     * stopped the server themselves by this point.
     */
    @After
    public void stopServer() {
        StandInServer.stop();
        ActivityTracker.activities.clear();
    }

    /**
     * All events share the down time and event time t and the point (1, 1). They are dispatched
     * straight to the view, so its touch handling sees exactly the given actions in the given
     * order. For example, touch(v, ACTION_UP) sends a lone UP, which the tests use on views whose
     * listeners react to UP or DOWN alone.
     */
    static void touch(View v, int... actions) {
        long t = SystemClock.uptimeMillis();
        for (int action : actions) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        }
    }

    /**
     * Sends DOWN then UP at the same instant. A view whose click comes from its touch handling
     * receives a click on the UP.
     */
    static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    /**
     * Polls for up to 800 rounds of a 25 ms sleep, which is about 20 s of real time plus the time
     * spent idling, and then fails with an AssertionError. The condition is checked before each
     * idle, so an already-true condition returns without running any queued main-thread work.
     * Background replies get real time during the sleep, and the idle then runs whatever they
     * posted to the main looper.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        throw new AssertionError("condition not reached");
    }

    /** Waits for the screen to start another one and starts that one from the intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to follow on the same
        // screen takes the next start in order.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // The new activity is built from the captured intent and taken through the full
        // Robolectric setup, so its extras reach onCreate exactly as the app sent them.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** The message of the next message dialog (not a progress dialog) that the action leads to. */
    static String dialogAfter(Runnable action) throws InterruptedException {
        // The dialog that was latest before the action is remembered so that an earlier dialog,
        // even one still showing, is never mistaken for the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is a subclass of AlertDialog, so it has to be excluded explicitly, or
            // the loading dialog shown while a request runs would be returned.
            return d != null && d != before && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Precondition: the view with this id must be a TextView, or the cast fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh search screen on each call, fills one number field and taps one search
     * button. The entry screen is returned without waiting, so the caller can pass it to follow to
     * pick up whatever result screen it starts.
     */
    static WelteNixActivity search(int field, String number, int button) {
        WelteNixActivity entry = Robolectric.buildActivity(WelteNixActivity.class).setup().get();
        ((EditText) entry.findViewById(field)).setText(number);
        tap(entry.findViewById(button));
        return entry;
    }

    /**
     * Expects a container search to show the container block with its event list, and the B/L tab
     * of that container to lead on to one B/L's detail.
     */
    @Test
    public void containerNumberShowsEventsThenItsBlSlidesIn() throws Exception {
        // The expected container header starts with the number followed by " (", which shows the
        // number is echoed back with extra information in brackets.
        WelteNix_ContainerActivity ct = follow(search(R.id.containerText, "HBLU1234564", R.id.firstSearch),
                WelteNix_ContainerActivity.class);
        assertEquals(View.VISIBLE, ct.findViewById(R.id.containerLayout).getVisibility());
        assertTrue(text(ct, R.id.containerNumber).startsWith("HBLU1234564 ("));
        assertTrue(((ListView) ct.findViewById(R.id.container_list_view)).getAdapter().getCount() > 0);

        ct.findViewById(R.id.blLayOutTitle).performClick();                  // B/L tab: the container's B/Ls
        ListView bls = ct.findViewById(R.id.basic_info_list_views);
        waitFor(() -> bls.getAdapter() != null);
        // The row is made straight from the adapter with no parent layout pass. That makes it
        // possible to read and tap the first row without measuring the ListView.
        View row = bls.getAdapter().getView(0, null, bls);
        assertEquals("KHHB20000101", ((TextView) row.findViewById(R.id.bl_num)).getText().toString());
        tap(row.findViewById(R.id.bl_num_layout));                           // that B/L's detail
        // The detail appears after the tap, so its visibility is waited for. The list block is
        // then expected to be hidden.
        waitFor(() -> ct.findViewById(R.id.BLInfoLayOut).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ct.findViewById(R.id.BLsInfoLayOut).getVisibility());
    }

    /**
     * Expects a B/L search, entered with a prefix, to show the B/L, to open one container's event
     * popup, and to add the B/L to tracking.
     */
    @Test
    public void blNumberWithPrefixShowsBlContainersDetailAndAddsToTracking() throws Exception {
        WelteNix_BLActivity bl = follow(search(R.id.bLText, "YMLUKHHB20000101", R.id.secondSearch),
                WelteNix_BLActivity.class);
        assertEquals("KHHB20000101", bl.getIntent().getStringExtra("BLnumber"));   // "YMLU" dropped
        assertEquals(View.GONE, bl.findViewById(R.id.noResultLayout).getVisibility());

        bl.findViewById(R.id.containerLayOutTitle).performClick();
        // Switching to the container tab only changes visibility, but it is still waited for
        // because the block may become visible only after a posted step.
        waitFor(() -> bl.findViewById(R.id.blContainerLayout).getVisibility() == View.VISIBLE);
        ListView containers = bl.findViewById(R.id.bl_container_list_view);
        View row = containers.getAdapter().getView(0, null, containers);
        tap(row.findViewById(R.id.ctnr_num_layout));                         // container detail popup
        // popup() returns the latest popup window of the application, which is null until the row
        // tap has shown one.
        waitFor(() -> popup() != null);
        ListView events = popup().getContentView().findViewById(R.id.container_list_view);
        assertTrue(events.getAdapter().getCount() > 0);
        popup().dismiss();

        // A registration id is set through ViewHelper before the notification is turned on. The
        // dialog text and the tracking list entry are then checked against it.
        ViewHelper.setRegistrationId("t");
        bl.findViewById(R.id.blLayOutTitle).performClick();
        waitFor(() -> bl.findViewById(R.id.BLInfoLayOut).getVisibility() == View.VISIBLE);
        assertEquals("Notification for KHHB20000101 turned on.",
                dialogAfter(() -> tap(bl.findViewById(R.id.myTrackingLayout))));
        // getTrackList is called synchronously on the test thread. Because setup gives every test
        // a fresh device id, the only item in the list is the one this test just added.
        assertEquals("KHHB20000101", VesselApi.getTrackList("BL", bl).getItems().get(0).getTrackNo());
    }

    /**
     * Expects a booking search to show the booking and, on the container tab, rows that combine
     * the container number with a bracketed suffix.
     */
    @Test
    public void bookingNumberShowsBookingAndItsContainers() throws Exception {
        WelteNix_BookingActivity bk = follow(search(R.id.bookingText, "KHH610000011", R.id.thirdSearch),
                WelteNix_BookingActivity.class);
        assertEquals(View.GONE, bk.findViewById(R.id.noResultLayout).getVisibility());
        bk.findViewById(R.id.containerLayOutTitle).performClick();
        ListView containers = bk.findViewById(R.id.bk_container_list_view);
        // The container list fills only after its load, so the test waits for both the adapter and
        // at least one row.
        waitFor(() -> containers.getAdapter() != null && containers.getAdapter().getCount() > 0);
        View row = containers.getAdapter().getView(0, null, containers);        // size and type of the container
        assertEquals("HBLU1234564 (40'HQ)", ((TextView) row.findViewById(R.id.ctnr_num)).getText().toString());
    }

    /**
     * Covers three failure cases: an unknown B/L number and an unknown container number each show
     * the server's message, a result screen given a null result shows network_error, and a search
     * with no server running shows network_error as a dialog.
     */
    @Test
    public void unknownNumbersShowTheServersMessageAndNoReplyShowsNetworkError() throws Exception {
        WelteNix_BLActivity bl = follow(search(R.id.bLText, "KHHB99999999", R.id.secondSearch),
                WelteNix_BLActivity.class);
        assertEquals(View.VISIBLE, bl.findViewById(R.id.noResultLayout).getVisibility());
        assertEquals("No tracking data found for KHHB99999999.", text(bl, R.id.errorInfo));

        WelteNix_ContainerActivity ct = follow(search(R.id.containerText, "ABCU0000000", R.id.firstSearch),
                WelteNix_ContainerActivity.class);
        assertEquals("No tracking data found for ABCU0000000.", text(ct, R.id.errorInfo));

        // The result screen is built directly, with a null blResult extra, without going through a
        // search. In that case the screen is expected to show network_error in its error view.
        WelteNix_BLActivity none = Robolectric.buildActivity(WelteNix_BLActivity.class,      // null result
                new Intent().putExtra("blResult", (java.io.Serializable) null).putExtra("BLnumber", "X"))
                .setup().get();
        assertEquals(none.getString(R.string.network_error), text(none, R.id.errorInfo));

        // Stops the server partway through the test so the booking search gets no reply. The
        // @After method stops it a second time afterwards.
        StandInServer.stop();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error),
                dialogAfter(() -> search(R.id.bookingText, "KHH610000011", R.id.thirdSearch)));
    }

    /**
     * Characters are inserted one at a time at the cursor, which is how typing reaches the field's
     * input handling. The expected text keeps ( and [ unchanged and upper-cases the letters, for
     * example "ab(c[d" becomes "AB(C[D". The same check runs on all three number fields.
     */
    @Test
    public void numberFieldsUpperCaseAndTakeRegexCharacters() {
        WelteNixActivity entry = Robolectric.buildActivity(WelteNixActivity.class).setup().get();
        for (int id : new int[] {R.id.containerText, R.id.bLText, R.id.bookingText}) {
            EditText field = entry.findViewById(id);
            for (char c : "ab(c[d".toCharArray()) {                          // typed one key at a time
                field.getText().insert(field.getSelectionStart(), String.valueOf(c));
            }
            assertEquals("AB(C[D", field.getText().toString());
        }
    }

    @Test
    public void myTrackingListsOpensDeletesAndSwitchesPush() throws Exception {
        // The B/L is added on the server for this test's fresh device id before the screen is
        // built, so it is the list's first row when the screen loads.
        VesselApi.addTracking("BL", "KHHB20000101", RuntimeEnvironment.getApplication());
        MyTrackAcitivity track = Robolectric.buildActivity(MyTrackAcitivity.class).setup().get();
        ListView list = track.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("KHHB20000101", ((TextView) row.findViewById(R.id.track_no)).getText().toString());
        tap(row.findViewById(R.id.titleLayout));                             // open the entry
        // Tapping the row's title layout is expected to open that B/L's result screen, filled with
        // data.
        WelteNix_BLActivity bl = follow(track, WelteNix_BLActivity.class);
        assertEquals(View.GONE, bl.findViewById(R.id.noResultLayout).getVisibility());

        touch(row.findViewById(R.id.deleteLayout), MotionEvent.ACTION_UP);   // delete, "Yes"
        // The confirmation dialog is captured before the tap, because dialogAfter must compare the
        // new dialog against this one.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tracking of KHHB20000101 removed.",
                dialogAfter(() -> confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        // Confirms the "removed" message dialog. After that, the list is expected to reload and
        // become empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);                    // the list reloaded, empty

        touch(track.findViewById(R.id.thirdLayout), MotionEvent.ACTION_UP);  // push tab and switch
        assertEquals(View.VISIBLE, track.findViewById(R.id.pushSettingLayout).getVisibility());
        // Reads track_status with a default of 1 and expects one touch to flip it between 1 and 2,
        // for example from 1 to 2. The re-read uses a default of 0, so a missing value fails the
        // assertion.
        int before = track.getSharedPreferences("mytrack", 0).getInt("track_status", 1);
        touch(track.findViewById(R.id.iv), MotionEvent.ACTION_DOWN);
        assertEquals(before == 1 ? 2 : 1, track.getSharedPreferences("mytrack", 0).getInt("track_status", 0));
    }

    /**
     * A PushInfo passed in the intent is expected to open the screen with its dialog filled in.
     * For type "bl", the label reads "B/L No.".
     */
    @Test
    public void pushOpensMyTrackingWithItsDialogAndHomeLeadsToMain() {
        PushInfo push = new PushInfo();
        push.setNo("KHHB20000101");
        push.setMsg("Vessel delayed 18 hours");
        push.setType("bl");
        push.setPort("LOS ANGELES");
        MyTrackAcitivity track = Robolectric.buildActivity(MyTrackAcitivity.class,
                new Intent().putExtra("pushInfo", push)).setup().get();
        assertEquals(View.VISIBLE, track.findViewById(R.id.dialogLayout).getVisibility());
        assertEquals("Vessel delayed 18 hours", text(track, R.id.push_msg));
        assertEquals("KHHB20000101", text(track, R.id.push_track_type_value));
        assertEquals("B/L No.", text(track, R.id.push_track_type_label));
        tap(track.findViewById(R.id.backToMain));                            // only screen: home
        assertEquals(MainActivity.class.getName(),
                shadowOf(track).getNextStartedActivity().getComponent().getClassName());
        // After the home tap, the screen must both start MainActivity and finish.
        assertTrue(track.isFinishing());
    }

    @Test
    public void scannedContainerCodeOpensContainerScreen() throws Exception {
        // The camera feature and the CAMERA permission are granted first so the scanner can open a
        // camera during setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRCodeScannerActivity> scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup();
        QRCodeScannerActivity qr = scanner.get();
        // Reads the scanner's private camera field by reflection. The test needs the Camera object
        // the screen opened in order to feed frames to it.
        Field f = QRCodeScannerActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(qr);
        Camera.Parameters p = camera.getParameters();
        // Sets the preview size to 640×480 so that it matches the frame array built below, which
        // has one byte for each pixel of the preview.
        p.setPreviewSize(640, 480);
        camera.setParameters(p);

        // Encodes the text as a 300×300 QR matrix with ZXing. The scanner is then expected to open
        // the container screen for HBLU1234564.
        BitMatrix code = new QRCodeWriter().encode("YMCT::HBLU1234564", BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[640 * 480];
        // Every byte is first set to 0xff (white), and only the code's dark modules are then set
        // to 0.
        java.util.Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    // The offsets centre the code in the frame: (640 − 300) / 2 = 170 and (480 −
                    // 300) / 2 = 90. For example, module (0, 0) lands at index 90 × 640 + 170 =
                    // 57770.
                    frame[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the scanner registered, as if the camera had
        // produced it.
        shadowOf(camera).invokePreviewCallback(frame);
        WelteNix_ContainerActivity ct = follow(qr, WelteNix_ContainerActivity.class);
        assertEquals("HBLU1234564", ct.getIntent().getStringExtra("containerNumber"));
        assertEquals(View.VISIBLE, ct.findViewById(R.id.containerLayout).getVisibility());

        scanner.pause().stop();                                              // covered: camera freed
        assertTrue(shadowOf(camera).isReleased());
        scanner.restart().resume();                                          // back: a new camera and preview
        // After the restart, the camera field is read again because the screen is expected to hold
        // a newly opened camera.
        Camera reopened = (Camera) f.get(qr);
        assertFalse(shadowOf(reopened).isReleased());
        // Exactly one child is expected in the preview container, so a restart must not leave the
        // old preview view beside the new one.
        assertEquals(1, ((ViewGroup) qr.findViewById(R.id.cameraPreview)).getChildCount());
        // The preview size is set again because the newly opened camera does not carry the earlier
        // camera's parameters.
        reopened.setParameters(p);
        shadowOf(reopened).invokePreviewCallback(frame);
        assertEquals("HBLU1234564", follow(qr, WelteNix_ContainerActivity.class).getIntent().getStringExtra("containerNumber"));
    }

    /**
     * Returns null when no popup has been shown since the application started.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
