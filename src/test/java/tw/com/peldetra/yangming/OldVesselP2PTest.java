/*
 * Robolectric tests that drive the older vessel tracking screens (by name, by initial group, by
 * port) and the point-to-point search screens through taps and started intents, checking what each
 * screen shows. Each test builds a first activity, fills in fields, taps a button, then calls
 * follow, which waits for the next started intent, checks its target class and builds that
 * activity from it. Because lists and buttons may only change after posted main-thread work runs,
 * checks go through waitFor, which alternates pumping the main looper with short sleeps. Setup and
 * teardown share the ActivityTracker list, the "yangming.server" system property and the
 * "P2PPortPairs" preferences, so every test starts with no tracked activities and no bookmarks.
 */
package tw.com.peldetra.yangming;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import tw.com.peldetra.yangming.model.PortSearchResult;
import tw.com.peldetra.yangming.model.VesselInfo;
import tw.com.peldetra.yangming.point.PointSearchActivity;
import tw.com.peldetra.yangming.point.PointSearchActivity_Three;
import tw.com.peldetra.yangming.point.PointSearchActivity_Two;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.vessel.VesselTackingActviity;
import tw.com.peldetra.yangming.vessel.VesselTackingByPortActviity;
import tw.com.peldetra.yangming.vessel.VesselTackingByPortDetailActviity;
import tw.com.peldetra.yangming.vessel.VesselTackingByVesselActviity_Detail;
import tw.com.peldetra.yangming.vessel.VesselTackingByVesselActviity_One;
import tw.com.peldetra.yangming.vessel.VesselTackingByVesselActviity_Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older vessel tracking (by name, initial, port) and point-to-point screens. */
@RunWith(RobolectricTestRunner.class)
public class OldVesselP2PTest {
    /** Point-to-point search screens run a broadcast loop until destroyed. */
    private final List<ActivityController<PointSearchActivity>> searches = new ArrayList<>();

    /**
     * Runs before each test body, so the server property is set and the bookmark preferences are
     * empty before any activity in the test is built.
     */
    @Before
    public void startServer() {
        ActivityTracker.activities.clear();
        TestApp.startFirebase();
        System.setProperty("yangming.server", StandInServer.start(0));
        // commit() writes synchronously, so the cleared bookmark list is in place before the first
        // search screen reads it; the bookmark test relies on seeing exactly one entry.
        RuntimeEnvironment.getApplication().getSharedPreferences("P2PPortPairs", 0).edit().clear().commit();
    }

    /**
     * Only controllers built through pointSearch are torn down here; activities built by follow or
     * in test bodies keep no controller and are left as they are.
     */
    @After
    public void stopServer() {
        for (ActivityController<PointSearchActivity> c : searches) {
            // Walks the lifecycle in order (pause, stop, destroy) so each search screen's loop
            // ends before the server it talks to is stopped.
            c.pause().stop().destroy();
        }
        StandInServer.stop();
        ActivityTracker.activities.clear();
    }

    /**
     * Sends a down and an up event at the same instant at (1, 1), so the view's touch handling
     * runs rather than calling its click listener directly as performClick would.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Polls at most 800 times with a 25 ms sleep, so it gives up after roughly 20 seconds plus
     * looper time by throwing an AssertionError.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // Runs all main-looper tasks posted so far, letting callbacks from background work
            // reach the views before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        throw new AssertionError("condition not reached");
    }

    /** Waits for the screen to start another one and starts that one from the intent. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // A one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is consumed
        // once; the wait ends on the first intent the screen starts.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views are ready
        // when it is returned.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /**
     * The cast covers any TextView subclass, so the same helper reads EditText fields and buttons.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Inserts one character at a time at the cursor, so text watchers and input filters see each
     * keystroke as typing would, unlike a single setText call.
     */
    static void type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
    }

    /**
     * Enters the name on the main vessel screen, taps search and returns the result list screen
     * built from the intent it starts.
     */
    static VesselTackingByVesselActviity_One searchVessel(String name) throws Exception {
        VesselTackingActviity v = Robolectric.buildActivity(VesselTackingActviity.class).setup().get();
        ((EditText) v.findViewById(R.id.autoText)).setText(name);
        tap(v.findViewById(R.id.searchBtn));
        return follow(v, VesselTackingByVesselActviity_One.class);
    }

    /**
     * Keeps the controller so stopServer can destroy this screen and end its loop.
     */
    PointSearchActivity pointSearch() {
        ActivityController<PointSearchActivity> c = Robolectric.buildActivity(PointSearchActivity.class).setup();
        searches.add(c);
        return c.get();
    }

    static PointSearchActivity_Two searchPoints(PointSearchActivity a, String from, String to) throws Exception {
        ((EditText) a.findViewById(R.id.fromLocationEt)).setText(from);
        ((EditText) a.findViewById(R.id.toLocationEt)).setText(to);
        waitFor(() -> a.findViewById(R.id.searchBtn).isEnabled());     // the screen's 1 s refresh loop
        tap(a.findViewById(R.id.searchBtn));
        return follow(a, PointSearchActivity_Two.class);
    }

    @Test
    public void vesselNameOpensDetailWithPreviousAndNextVoyage() throws Exception {
        // The name "SEA" is expected to match exactly one vessel in the list.
        VesselTackingByVesselActviity_One one = searchVessel("SEA");
        ListView list = one.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());                   // local filter on the name
        // Clicking position 0 with a freshly built row view fires the list's item click listener,
        // which starts the detail screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        VesselTackingByVesselActviity_Detail d = follow(one, VesselTackingByVesselActviity_Detail.class);
        assertEquals("SEA CRESCENT", text(d, R.id.vesselName2));
        ListView calls = d.findViewById(R.id.listView2);
        assertTrue(calls.getAdapter().getCount() > 0);
        View first = calls.getAdapter().getView(0, null, calls);                // a call made: its arrival is actual
        // The arrival text is also the failure message, so a mismatch shows what the row held.
        assertTrue(text(first, R.id.arrival_value), text(first, R.id.arrival_value).endsWith("\n(Actual)"));
        String current = text(d, R.id.comnVoyage2);

        // "Next" fills the third panel; the wait covers both the panel becoming visible and its
        // voyage text arriving.
        tap(d.findViewById(R.id.nextBtn));
        waitFor(() -> d.findViewById(R.id.layout3).getVisibility() == View.VISIBLE
                && text(d, R.id.comnVoyage3).length() > 0);
        String next = text(d, R.id.comnVoyage3);
        assertNotEquals(current, next);
        assertEquals("SEA CRESCENT", text(d, R.id.vesselName3));

        assertEquals("[Next Data]", text(d, R.id.Current_Data3));

        tap(d.findViewById(R.id.previousBtn));                           // the one before next: current
        waitFor(() -> d.findViewById(R.id.layout1).getVisibility() == View.VISIBLE
                && text(d, R.id.comnVoyage1).equals(current));
        assertEquals("[Current Data]", text(d, R.id.Current_Data1));       // the screen knows it as current
        tap(d.findViewById(R.id.previousBtn));
        // layout1 is already visible at this point, so the wait watches for its voyage text to
        // change away from the current voyage instead.
        waitFor(() -> !text(d, R.id.comnVoyage1).equals(current));
        assertEquals("[Previous Data]", text(d, R.id.Current_Data1));
        // The voyage shown after two taps on previous must differ from both the current and the
        // next voyage.
        assertNotEquals(next, text(d, R.id.comnVoyage1));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout1).getVisibility());
    }

    @Test
    public void unknownVesselNameShowsNoData() throws Exception {
        VesselTackingByVesselActviity_One one = searchVessel("NOSUCHSHIP");
        assertEquals(View.VISIBLE, one.findViewById(R.id.noResultLayout).getVisibility());
        assertEquals("No Data Found.", text(one, R.id.noResultText));
    }

    @Test
    public void initialButtonListsVesselsOfItsGroup() throws Exception {
        VesselTackingActviity v = Robolectric.buildActivity(VesselTackingActviity.class).setup().get();
        // bt9 is expected to pass "9" as the initial group, and every vessel listed must start
        // with a letter from S to Z.
        tap(v.findViewById(R.id.bt9));
        VesselTackingByVesselActviity_Two two = follow(v, VesselTackingByVesselActviity_Two.class);
        assertEquals("9", two.getIntent().getStringExtra("InitialNameType"));
        ListView list = two.findViewById(R.id.listView);
        // The adapter is checked for null first because the list may be filled only after the
        // screen finishes loading.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            char initial = text(row, R.id.vesselNameText).charAt(0);
            assertTrue("group S-Z: " + initial, initial >= 'S' && initial <= 'Z');
        }
    }

    @Test
    public void portSearchListsCallsAndOpensOne() throws Exception {
        VesselTackingActviity v = Robolectric.buildActivity(VesselTackingActviity.class).setup().get();
        v.findViewById(R.id.portBtn).performClick();
        Spinner ports = v.findViewById(R.id.mySpinner);
        waitFor(() -> ports.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();                         // the spinner's own first pick
        // Picks index 3 without animation, so the spinner needs at least four ports; checkText is
        // then expected to mirror the picked port.
        ports.setSelection(3, false);
        String port = ports.getAdapter().getItem(3).toString();
        waitFor(() -> v.findViewById(R.id.portSearchBtn).isEnabled());
        assertEquals(port, text(v, R.id.checkText));
        tap(v.findViewById(R.id.portSearchBtn));
        VesselTackingByPortActviity byPort = follow(v, VesselTackingByPortActviity.class);
        assertEquals(port, text(byPort, R.id.portValue).trim());
        ListView calls = byPort.findViewById(R.id.listView);
        assertTrue(calls.getAdapter().getCount() > 1);                   // header and calls
        // Row 0 is a header, so row 1 holds the first call; its vessel name must reappear on the
        // detail screen opened by clicking that row.
        String vessel = text(calls.getAdapter().getView(1, null, calls), R.id.vessel_value);
        calls.performItemClick(null, 1, 1);
        VesselTackingByPortDetailActviity detail = follow(byPort, VesselTackingByPortDetailActviity.class);
        assertEquals(vessel, text(detail, R.id.Vessel_Name_value));
    }

    @Test
    public void portWithOneCallPastTheFirstPageShowsItAtTheBottom() throws Exception {
        // Builds 51 calls locally and hands them in through the "result" extra, so this test does
        // not depend on the server's data.
        ArrayList<VesselInfo> calls = new ArrayList<>();
        for (int i = 1; i <= 51; i++) {
            VesselInfo call = new VesselInfo();
            call.setVesselName("VESSEL " + i);
            calls.add(call);
        }
        PortSearchResult result = new PortSearchResult();
        result.setVessels(calls);
        Intent found = new Intent(RuntimeEnvironment.getApplication(), VesselTackingByPortActviity.class)
                .putExtra("port", "KAOHSIUNG").putExtra("result", result);
        VesselTackingByPortActviity byPort = Robolectric.buildActivity(VesselTackingByPortActviity.class, found).setup().get();
        ListView list = byPort.findViewById(R.id.listView);
        assertEquals(51, list.getCount());                               // header and a page of 50
        // Selecting position 50, the last of header plus 50 calls, is expected to append the next
        // page, which here holds only "VESSEL 51", giving 52 rows.
        list.setSelection(50);                                           // scrolled to the bottom
        waitFor(() -> list.getCount() == 52);
        assertEquals("VESSEL 51", text(list.getAdapter().getView(51, null, list), R.id.vessel_value));
    }

    @Test
    public void pointToPointServicesScheduleShareAndBookmark() throws Exception {
        PointSearchActivity a = pointSearch();
        PointSearchActivity_Two two = searchPoints(a, "TWKHH", "USLAX");
        ListView services = two.findViewById(R.id.listview);
        assertTrue(services.getAdapter().getCount() > 0);
        ((ViewGroup) services.getAdapter().getView(0, null, services)).getChildAt(0).performClick();
        PointSearchActivity_Three three = follow(two, PointSearchActivity_Three.class);
        assertTrue(((ListView) three.findViewById(R.id.scheduleListView)).getAdapter().getCount() > 0);
        tap(three.findViewById(R.id.shareBtn));
        Intent chooser = shadowOf(three).getNextStartedActivity();
        // The share button starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent that
        // carries the schedule text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("1st leg"));

        tap(two.findViewById(R.id.bookmarkBtn));
        // The bookmark key is "PP/" followed by the origin and destination codes joined by a dash.
        assertTrue(a.getSharedPreferences("P2PPortPairs", 0).contains("PP/TWKHH-USLAX"));
        PointSearchActivity again = pointSearch();                       // the bookmark is listed
        ListView bookmarks = again.findViewById(R.id.listView);
        assertEquals(1, bookmarks.getAdapter().getCount());
        bookmarks.getAdapter().getView(0, null, bookmarks).performClick();
        PointSearchActivity_Two fromBookmark = follow(again, PointSearchActivity_Two.class);
        // Opening the bookmark must search the saved origin code again and show services.
        assertEquals("TWKHH", fromBookmark.getIntent().getStringExtra("fromCode"));
        assertTrue(((ListView) fromBookmark.findViewById(R.id.listview)).getAdapter().getCount() > 0);
    }

    @Test
    public void recycledBookmarkRowSearchesTheBookmarkItShows() throws Exception {
        SharedPreferences.Editor bookmarks = RuntimeEnvironment.getApplication().getSharedPreferences("P2PPortPairs", 0).edit();
        // Seeds three bookmarks in the same format the screen writes: key "PP/code-USLAX" and a
        // value of the key plus "/name-LOS ANGELES".
        for (String[] port : new String[][]{{"TWKHH", "KAOHSIUNG"}, {"JPTYO", "TOKYO"}, {"CNSHA", "SHANGHAI"}}) {
            String key = "PP/" + port[0] + "-USLAX";
            bookmarks.putString(key, key + "/" + port[1] + "-LOS ANGELES");
        }
        bookmarks.commit();
        PointSearchActivity a = pointSearch();
        ListView list = a.findViewById(R.id.listView);
        View row = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);  // row 0's view reused
        String shown = text(row, R.id.locFrom);
        row.performClick();
        // The search started from the recycled row must use the origin that row displays, checked
        // by its "from" extra starting with the shown text.
        assertTrue(follow(a, PointSearchActivity_Two.class).getIntent().getStringExtra("from").startsWith(shown));
    }

    @Test
    public void unknownPlaceShowsTheMessageInsteadOfServices() throws Exception {
        // "NOWHERE" is not a known code, so no services list is built and the list's adapter stays
        // null.
        PointSearchActivity_Two two = searchPoints(pointSearch(), "NOWHERE", "USLAX");
        assertEquals(View.VISIBLE, two.findViewById(R.id.info).getVisibility());
        assertEquals("Please select the origin and the destination.", text(two, R.id.info));
        assertEquals(null, ((ListView) two.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void typedRegexCharactersAreTakenAsText() throws Exception {
        VesselTackingActviity v = Robolectric.buildActivity(VesselTackingActviity.class).setup().get();
        EditText name = v.findViewById(R.id.autoText);
        // Parentheses and brackets are regular-expression characters; the field must keep them as
        // typed, only uppercased.
        type(name, "sea(c[r");
        assertEquals("SEA(C[R", name.getText().toString());

        EditText filter = searchVessel("SEA").findViewById(R.id.containerText);
        // The filter is emptied first so the typed text is compared on its own.
        filter.setText("");
        type(filter, "us(la[x");
        assertEquals("US(LA[X", filter.getText().toString());

        EditText to = pointSearch().findViewById(R.id.toLocationEt);
        type(to, "us(la[x");
        assertEquals("US(LA[X", to.getText().toString());
    }
}
