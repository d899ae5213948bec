/*
 * Robolectric tests of the home screen at launch, started with a plain launcher intent that
 * carries no link. Before each test the preferences store's static instance is cleared by
 * reflection, Firebase is started and StandInServer's address is put in the yangming.server
 * property; afterwards the server is stopped. The tests check the header, the default tile titles,
 * the colours of the selected and unselected tabs and the empty-list view, that the splash hides
 * once three seconds of looper time pass, and that a stored HOME_SETTING value set before launch
 * gives the tile order asserted.
 */
package tw.com.peldetra.yangming;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @org.junit.Before
    public void freshStore() throws Exception {
        // Clearing the static field through reflection lets the store bind to this test's
        // application context and not keep the one from an earlier test.
        java.lang.reflect.Field instance = app.tracking2.PreferencesStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TestApp.startFirebase();
        System.setProperty("yangming.server", standin.StandInServer.start(0));
    }

    @org.junit.After
    public void stopServer() {
        standin.StandInServer.stop();
    }

    /**
     * The intent carries no data, so the start shows no save prompt.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("tw.com.peldetra.yangming", MainActivity.class.getName());
    }

    @Test
    public void startShowsHomeTilesAndSelectsCargoTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // Idling runs work posted during start-up before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Harbor Line", text(activity, R.id.headerTitle));
        assertEquals("Cargo Tracking", text(activity, R.id.homeTileTitle0));
        assertEquals("Vessel Tracking", text(activity, R.id.homeTileTitle1));
        assertEquals("Service Search", text(activity, R.id.homeTileTitle2));
        assertEquals("Point To Point", text(activity, R.id.homeTileTitle3));
        // The selected tab's text is white and the others are #9B9B9B.
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.textTabWelteNix)).getCurrentTextColor());
        assertEquals(Color.parseColor("#9B9B9B"),
                ((TextView) activity.findViewById(R.id.textTabVessel)).getCurrentTextColor());
        // With nothing saved the empty-list view is showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listFavoriteEmpty).getVisibility());
    }

    @Test
    public void splashHidesAfterThreeSeconds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        View splash = activity.findViewById(R.id.ivSplash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Advances the main looper's clock by three seconds, running every task due by then,
        // including the one that hides the splash.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void homeSettingOrdersTheTiles() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Committed before the activity is built, so its start-up reads this order.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("HOME_SETTING", "7413").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertEquals("Telex Release", text(activity, R.id.homeTileTitle0));
        assertEquals("Service Search", text(activity, R.id.homeTileTitle1));
        assertEquals("Cargo Tracking", text(activity, R.id.homeTileTitle2));
        assertEquals("Point To Point", text(activity, R.id.homeTileTitle3));
    }

    /**
     * Throws ClassCastException when the view with that id is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
