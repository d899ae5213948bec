/*
 * Robolectric tests that drive MainActivity through app-link intents built by link(), accept the
 * add-to-footprint prompt with confirm() and read the footprint list through count(). Before each
 * test StandInServer is started and its address is put in the yangming.server property, and the
 * static preferences store and config holder are cleared so nothing from an earlier test carries
 * over. savedContainerAndVessel saves a container link and a vessel link, then waits for the
 * config so the start-up chain's list reload cannot overwrite a later tab choice. The tests then
 * check tab filtering, row refresh and stop tracking, the immediate search of a type 6 link, the
 * dropping of a non-JSON value, and sharing and tapping a row.
 */
package tw.com.peldetra.yangming;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import dashboard.DashboardItem;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.peldetra.yangming.CargoTrackingTest.waitFor;

/** Saved links into the footprint list, its tab filters, row refresh and stop tracking. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {
    /**
     * Base of every link the tests send; the share test also expects the shared text to start a
     * link from it with t=4.
     */
    static final String LINK = "https://esolution.harborline.example/mobile/applink.aspx";

    @Before
    public void startServer() throws Exception {
        // The address is set before any activity is built, since the app reads the server from
        // this property.
        System.setProperty("yangming.server", StandInServer.start(0));
        // the store keeps the preferences of the first context it saw: give it this test's
        app.tracking2.PreferencesStore.instance = null;
        // With the holder cleared, the waits on config below can only end on this test's own
        // start-up chain and not on a value left by an earlier test.
        app.dispatch.ConfigHolder.config = null;
        TestApp.startFirebase();
    }

    @After
    public void stopServer() throws Exception {
        // the start-up chain ends with the config: a chain cut off by the stop would show its
        // network error dialog in the next test
        waitFor(() -> app.dispatch.ConfigHolder.config != null);
        StandInServer.stop();
    }

    /**
     * The link type goes in t and the JSON in v, URI-encoded, so link(4, "{...}") ends in
     * "?t=4&v=%7B..."; setClassName aims the intent straight at MainActivity.
     */
    static Intent link(int t, String json) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "?t=" + t + "&v=" + Uri.encode(json)))
                .setClassName("tw.com.peldetra.yangming", MainActivity.class.getName());
    }

    /**
     * Fails with an exception if no dialog is showing; idling the main looper after the click lets
     * the save and the list reload run before the caller goes on.
     */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to add this link to [My Footprint] for tracking?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listFavorite);
        ListAdapter adapter = list.getAdapter();
        // A hidden list and a list with no adapter both count as 0, so an empty tab and a list
        // never filled read the same.
        return list.getVisibility() == View.VISIBLE && adapter != null ? adapter.getCount() : 0;
    }

    private ActivityController<MainActivity> savedContainerAndVessel() throws Exception {
        // setup() takes the activity through create, start and resume with the link, so the first
        // prompt is already up when confirm() runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                link(4, "{\"trackNo\":\"HBLU1234564\",\"trackPosition\":\"SEARCH\",\"refNo\":\"\"}")).setup();
        confirm();
        // newIntent hands the second link to the running activity, the path of a link that arrives
        // while the app is open.
        controller.newIntent(link(5, "{\"vesselCode\":\"HBPN\",\"vesselName\":\"HARBOR PIONEER\"}"));
        confirm();
        // the chain's token reply reloads the list with every item (whatever the tab): let it
        // pass before a tab is chosen
        waitFor(() -> app.dispatch.ConfigHolder.config != null);
        return controller;
    }

    @Test
    public void linksAreSavedAndTabsFilterThem() throws Exception {
        MainActivity activity = savedContainerAndVessel().get();
        // This tab shows every saved item, whatever its type: the container and the vessel make 2.
        activity.findViewById(R.id.mainMenuTabWelteNix).performClick();
        assertEquals(2, count(activity));
        activity.findViewById(R.id.mainMenuTabHome).performClick();      // containers (type 4)
        assertEquals(1, count(activity));
        // The item's type field shows which of the two survived the filter: the container saved
        // from a t=4 link has type 4.
        assertEquals(4, ((DashboardItem) ((ListView) activity.findViewById(R.id.listFavorite)).getAdapter().getItem(0)).type);
        activity.findViewById(R.id.mainMenuTabSettings).performClick();  // vessels (type 1)
        assertEquals(1, count(activity));
        // The vessel came from a t=5 link but is stored with type 1, so link type and item type
        // are not the same number.
        assertEquals(1, ((DashboardItem) ((ListView) activity.findViewById(R.id.listFavorite)).getAdapter().getItem(0)).type);
        activity.findViewById(R.id.mainMenuTabVessel).performClick();    // B/Ls (type 3)
        assertEquals(0, count(activity));
        activity.findViewById(R.id.mainMenuTabFootprint).performClick(); // bookings (types 2, 5)
        assertEquals(0, count(activity));
    }

    @Test
    public void rowsRefreshAndStopTrackingRemovesOne() throws Exception {
        // the rows' numbers reach the stand-in empty (daily key withheld): supply them
        StandInServer.supplyWithheld("trackNo", "HBLU1234564");
        StandInServer.supplyWithheld("vesselCode", "HBPN");
        StandInServer.supplyWithheld("stage", "C");
        MainActivity activity = savedContainerAndVessel().get();
        activity.findViewById(R.id.mainMenuTabHome).performClick();
        ListView list = activity.findViewById(R.id.listFavorite);
        // Without an explicit measure and layout the ListView creates no child rows, so
        // getChildAt(0) would be null; the exact 1080 by 1920 size leaves room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A non-empty status shows the refresh reply has arrived and the row has been bound again
        // with it.
        waitFor(() -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().length() > 0);
        View row = list.getChildAt(0);
        assertEquals("HBLU1234564", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().length() > 0);

        // The row's button opens a list dialog of actions: position 0 stops tracking, position 1
        // shares.
        row.findViewById(R.id.floating_action_button).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.getListView().performItemClick(null, 0, 0);                 // "Stop Tracking"
        shadowOf(Looper.getMainLooper()).idle();
        // The container tab is now empty, and the all-items tab holds only the vessel: 2 - 1 = 1.
        assertEquals(0, count(activity));
        activity.findViewById(R.id.mainMenuTabWelteNix).performClick();
        assertEquals(1, count(activity));
        // the server's reply to the stop of a number that was saved, never tracked
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != menu);
        assertEquals("Tracking of HBLU1234564 removed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void linkType6RunsPointToPointSearchAtOnce() throws Exception {
        // Formatted with Locale.US so the date is plain ASCII digits whatever the default locale;
        // the search window is today to today.
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link(6,
                "{\"fromLocName\":\"KAOHSIUNG\",\"toLocName\":\"LOS ANGELES\",\"fromTerm\":\"Y\",\"toTerm\":\"Y\","
                        + "\"startDate\":\"" + today + "\",\"endDate\":\"" + today + "\",\"dateDef\":\"DEP\"}")).setup().get();
        // A type 6 link shows the search result without any prompt, so no confirm() is called.
        waitFor(() -> CargoTrackingTest.top(activity, app.search.SearchResultFragment.class) != null);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void linkWhoseValueIsNotJsonIsIgnored() throws Exception {
        // The value is not JSON: the link raises no prompt and adds no item.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link(4, "not json")).setup().get();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, count(activity));
    }

    @Test
    public void rowTapOpensResultAndShareSendsTheLink() throws Exception {
        StandInServer.supplyWithheld("trackNo", "HBLU1234564");
        MainActivity activity = savedContainerAndVessel().get();
        activity.findViewById(R.id.mainMenuTabHome).performClick();
        ListView list = activity.findViewById(R.id.listFavorite);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        waitFor(() -> list.getChildCount() > 0);

        // Share: the link that saves the item again (container = link type 4)
        list.getChildAt(0).findViewById(R.id.floating_action_button).performClick();
        // Position 1 is Share; the started activity is a chooser that carries the send intent in
        // EXTRA_INTENT.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(LINK + "?t=4&v="));
        // Sharing leaves the saved items as they were: still 1 on this tab.
        assertEquals(1, count(activity));

        // tap: the saved search runs again and opens its result screen
        list.getChildAt(0).performClick();
        // The tap sends the saved search again, so the test waits until CargoTabsFragment is on
        // top.
        waitFor(() -> CargoTrackingTest.top(activity, weltenix.CargoTabsFragment.class) != null);
    }
}
