/*
 * Robolectric tests of the cargo tracking flow. Each test starts MainActivity through a launcher
 * shortcut extra and drives the search page, the scanner activity and the result fragments against
 * StandInServer. Each test waits for the expected fragment by polling the main looper, then checks
 * the result views, the recent list kept in PreferencesStore or the dashboard set. Setup starts
 * the server and resets the preference store before every test; teardown stops the server.
 */
package tw.com.peldetra.yangming;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
import weltenix.CargoRoutingFragment;
import weltenix.CargoSummaryFragment;
import weltenix.CargoTabsFragment;
import weltenix.SearchFragment;
import weltenix.WelteNixFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cargo tracking search, scan and result screens, started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CargoTrackingTest {

    @Before
    public void startServer() throws Exception {
        // The server address goes into the yangming.server property before any activity in the
        // test is built.
        System.setProperty("yangming.server", StandInServer.start(0));
        // the store keeps the preferences of the first context it saw: give it this test's
        app.tracking2.PreferencesStore.instance = null;
        TestApp.startFirebase();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Same polling as AppFlow.waitFor: up to 800 rounds of idling the main looper and sleeping 25
     * ms, then a final check.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Looks only at the activity's own fragments, not at their children, and returns the last
     * match or null.
     */
    static <T extends Fragment> T top(MainActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    /**
     * Shortcut 1 opens the search in scan mode, which launches the scanner at once; shortcut 2
     * opens the plain search page that most tests use.
     */
    private MainActivity start(int shortcut) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("shortcut", shortcut)
                .setClassName("tw.com.peldetra.yangming", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Returns only once the search fragment exists and has a view, so callers can find its
        // widgets.
        waitFor(() -> top(activity, SearchFragment.class) != null && top(activity, SearchFragment.class).getView() != null);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsBlResultAndKeepsRecent() throws Exception {
        MainActivity activity = start(2);
        View page = top(activity, SearchFragment.class).getView();
        TextView input = page.findViewById(R.id.cargo_search_input);
        input.setText("khhb20000101");
        // The UppercaseTextWatcher has already turned the typed lower-case number into upper case.
        assertEquals("KHHB20000101", input.getText().toString());
        // the number reaches the stand-in empty (daily key withheld): supply it
        StandInServer.supplyWithheld("trackNo", "KHHB20000101");
        page.findViewById(R.id.cargo_search_btn).performClick();
        // A B/L number leads to WelteNixFragment; the test waits because the reply arrives from
        // another thread.
        waitFor(() -> top(activity, WelteNixFragment.class) != null && top(activity, WelteNixFragment.class).getView() != null);
        View result = top(activity, WelteNixFragment.class).getView();
        assertEquals("KHHB20000101", text(result, R.id.txt_trackno));
        assertTrue(((LinearLayout) result.findViewById(R.id.containerInfoLayout)).getChildCount() > 0);

        // Goes back to the search page before reading the recent list that the search saved.
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> top(activity, WelteNixFragment.class) == null);
        SearchFragment search = top(activity, SearchFragment.class);
        // The list is rebuilt explicitly so the check reads the store as it is now.
        search.refreshRecentList(search.getView());
        LinearLayout recent = search.getView().findViewById(R.id.cargo_recent_list);
        // One search gives exactly one recent row, holding the number.
        assertEquals(1, recent.getChildCount());
        assertEquals("KHHB20000101", text(recent.getChildAt(0), R.id.cargo_recent_no));

        // a tap on the recent number runs the search again
        StandInServer.supplyWithheld("trackNo", "KHHB20000101");
        // A tap on the row uses SearchActionListener kind 2 with that row's HistoryItem.
        recent.getChildAt(0).performClick();
        waitFor(() -> top(activity, WelteNixFragment.class) != null);
    }

    @Test
    public void emptySearchShowsNotice() throws Exception {
        MainActivity activity = start(2);
        // The empty-input notice is shown synchronously on the click, so it is read without
        // waiting.
        top(activity, SearchFragment.class).getView().findViewById(R.id.cargo_search_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Please enter a BL, booking or container no.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void clearEmptiesRecentList() throws Exception {
        MainActivity activity = start(2);
        StandInServer.supplyWithheld("trackNo", "HBLU1234564");
        View page = top(activity, SearchFragment.class).getView();
        ((TextView) page.findViewById(R.id.cargo_search_input)).setText("HBLU1234564");
        page.findViewById(R.id.cargo_search_btn).performClick();
        // A container number leads to CargoTabsFragment rather than WelteNixFragment.
        waitFor(() -> top(activity, CargoTabsFragment.class) != null && top(activity, CargoTabsFragment.class).getView() != null);
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> top(activity, CargoTabsFragment.class) == null);
        SearchFragment search = top(activity, SearchFragment.class);
        search.refreshRecentList(search.getView());
        View clear = search.getView().findViewById(R.id.cargo_recent_clear);
        // Clear is visible because the search above saved one entry.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button runs ConfirmDialogListener kind 0, which removes CARGO_RECENT and
        // redraws the list.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) search.getView().findViewById(R.id.cargo_recent_list)).getChildCount());
        // After the clear the button is hidden again, as refreshRecentList does when there are no
        // entries.
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void scanModeTracksTheScannedNumber() throws Exception {
        // Granting the camera permission first makes startScan launch the scanner directly instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start(1);
        // Shortcut 1 started the scanner during startup, so its intent is already recorded.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityQrScan.class.getName(), scan.getComponent().getClassName());
        ActivityQrScan scanner = Robolectric.buildActivity(ActivityQrScan.class, scan).setup().get();
        // The scanner finishes with RESULT_OK and the raw text, prefix and all, in
        // BUNDLE_BY_SCAN_RESULT.
        scanner.handleResult(new Result("YM::KHH610000033", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent data = shadowOf(scanner).getResultIntent();
        assertEquals("YM::KHH610000033", data.getStringExtra("BUNDLE_BY_SCAN_RESULT"));
        StandInServer.supplyWithheld("trackNo", "KHH610000033");
        // Delivering the result to MainActivity routes it to the fragment's scanLauncher, whose
        // TypedHolder tracks the part after the colons.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, data);
        waitFor(() -> top(activity, CargoSummaryFragment.class) != null && top(activity, CargoSummaryFragment.class).getView() != null);
        View result = top(activity, CargoSummaryFragment.class).getView();
        assertEquals("KHH610000033", text(result, R.id.new_tv_summary));
        ListView bls = result.findViewById(R.id.new_lv_detail_results);
        // The server's reply for this booking holds two B/Ls, shown as two rows.
        assertEquals(2, bls.getAdapter().getCount());
    }

    @Test
    public void bookingWithoutBlShowsRouting() throws Exception {
        MainActivity activity = start(2);
        StandInServer.supplyWithheld("trackNo", "KHH610000022");
        View page = top(activity, SearchFragment.class).getView();
        ((TextView) page.findViewById(R.id.cargo_search_input)).setText("KHH610000022");
        page.findViewById(R.id.cargo_search_btn).performClick();
        // A booking number with no B/L opens CargoRoutingFragment, which lists routing rows.
        waitFor(() -> top(activity, CargoRoutingFragment.class) != null && top(activity, CargoRoutingFragment.class).getView() != null);
        View result = top(activity, CargoRoutingFragment.class).getView();
        assertEquals("KHH610000022", text(result, R.id.new_tv_blno));
        assertTrue(((LinearLayout) result.findViewById(R.id.ll_routing)).getChildCount() > 0);
    }

    @Test
    public void scanButtonWithPlainCodeTracksWholeCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start(2);
        top(activity, SearchFragment.class).getView().findViewById(R.id.cargo_scan_btn).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityQrScan.class.getName(), scan.getComponent().getClassName());
        ActivityQrScan scanner = Robolectric.buildActivity(ActivityQrScan.class, scan).setup().get();
        // CODE_128 text without a prefix is returned as it is.
        scanner.handleResult(new Result("KHHB20000101", null, null, BarcodeFormat.CODE_128));
        StandInServer.supplyWithheld("trackNo", "KHHB20000101");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        waitFor(() -> top(activity, WelteNixFragment.class) != null && top(activity, WelteNixFragment.class).getView() != null);
        // a code without "::" is tracked whole (the number the app searched for)
        assertEquals("KHHB20000101", top(activity, WelteNixFragment.class).getArguments().getString("BUNDLE_CARGO_TRACKING_SEARCH_NO"));
    }

    @Test
    public void resultLinksAndPins() throws Exception {
        MainActivity activity = start(2);
        StandInServer.supplyWithheld("trackNo", "KHHB20000101");
        View page = top(activity, SearchFragment.class).getView();
        ((TextView) page.findViewById(R.id.cargo_search_input)).setText("KHHB20000101");
        page.findViewById(R.id.cargo_search_btn).performClick();
        waitFor(() -> top(activity, WelteNixFragment.class) != null && top(activity, WelteNixFragment.class).getView() != null);
        View bl = top(activity, WelteNixFragment.class).getView();

        // pin: footprint type 3 (NotificationModify "Y" goes to the stand-in)
        bl.findViewById(R.id.btn_dashboard).performClick();
        // Pinning the B/L adds the first entry to DASHBOARD_KEY_SET, stored as JSON with type 3.
        assertEquals(1, app.tracking2.PreferencesStore.prefs.getStringSet("DASHBOARD_KEY_SET", null).size());
        assertTrue(app.tracking2.PreferencesStore.prefs.getStringSet("DASHBOARD_KEY_SET", null).iterator().next().contains("\"type\":3"));

        // container card → container result (tabs)
        StandInServer.supplyWithheld("trackNo", "HBLU1234564");
        ((LinearLayout) bl.findViewById(R.id.containerInfoLayout)).getChildAt(0).performClick();
        waitFor(() -> top(activity, CargoTabsFragment.class) != null && top(activity, CargoTabsFragment.class).getView() != null);
        View ct = top(activity, CargoTabsFragment.class).getView();
        assertTrue(text(ct, R.id.new_tv_container_no).startsWith("HBLU1234564"));
        ct.findViewById(R.id.ib_unpin).performClick();
        // The pin button on the container result adds a second dashboard entry next to the B/L.
        assertEquals(2, app.tracking2.PreferencesStore.prefs.getStringSet("DASHBOARD_KEY_SET", null).size());

        // vessel line of the B/L → vessel tracking
        StandInServer.supplyWithheld("vesselCode", "HBPN");
        StandInServer.supplyWithheld("stage", "C");
        // The vessel line of the B/L result, still held in bl, opens VesselTrackingFragment.
        bl.findViewById(R.id.txt_vessel).performClick();
        waitFor(() -> top(activity, app.vessel.VesselTrackingFragment.class) != null);
    }
}
