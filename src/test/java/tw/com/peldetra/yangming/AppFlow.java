/*
 * Base class for Robolectric flow tests that start MainActivity. startApp runs before each test:
 * it clears static state the app keeps between runs, points the app at StandInServer through the
 * yangming.server property, builds and resumes the activity, and waits until its config has
 * loaded. stopServer ends the server after each test. The helpers click through debounced views,
 * find the newest fragment of a type and wait for dialogs, all by idling the main looper.
 */
package tw.com.peldetra.yangming;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the flow tests of the home menu's jobs share: MainActivity started against the stand-in with
 * the app's static state cleared, and waiting for the replies that arrive from other threads.
 */
abstract class AppFlow {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public final void startApp() throws Exception {
        // Static fields survive from one test to the next in the same process, so each one is
        // reset before the activity is built.
        session.AssetReader.token = "";
        dialog.DialogHelper.allowedFunctions = "";
        app.session.MemberSession.loginInfo = null;
        app.dispatch.ConfigHolder.config = null;
        app.tracking2.PreferencesStore.instance = null;
        TestApp.startFirebase();
        // Set before buildActivity so that requests made during setup already see it.
        System.setProperty("yangming.server", StandInServer.start(0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> app.dispatch.ConfigHolder.config != null);
    }

    @After
    public final void stopServer() {
        StandInServer.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 800 times with 25 ms sleeps, about 20 seconds, idling the main looper each
        // time so that replies posted from other threads run; a last idle and check fail the test
        // if the condition never holds.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets the clock pass the 600 ms in which debounced views ignore a click, then clicks. */
    void click(View v) {
        // 700 ms is past the 600 ms window, so a click right after another one is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    /** Header button (MainClickListener 1) → home menu, then one of its items. */
    void menu(int item) throws InterruptedException {
        click(R.id.btnBack);
        waitFor(() -> activity.findViewById(item) != null);
        click(item);
    }

    <T extends Fragment> T top(Class<T> type) {
        return top(activity.getSupportFragmentManager(), type);
    }

    /** The last fragment of the type, also among the fragments' own children (pager pages). */
    static <T extends Fragment> T top(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        T found = null;
        // Fragments are walked in manager order and the last match wins; the children of an added
        // fragment are searched too, for example the pages of a pager.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            } else if (f.isAdded() && top(f.getChildFragmentManager(), type) != null) {
                found = top(f.getChildFragmentManager(), type);
            }
        }
        return found;
    }

    /** Waits until a fragment of the type is shown and returns its view. */
    View page(Class<? extends Fragment> type) throws InterruptedException {
        waitFor(() -> top(type) != null && top(type).getView() != null);
        return top(type).getView();
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Runs the action and waits for a new alert dialog; returns its message. */
    static String dialogAfter(Runnable action) throws InterruptedException {
        AlertDialog before = latestDialog();
        action.run();
        // Comparing with the dialog seen before keeps an older dialog from satisfying the wait.
        waitFor(() -> latestDialog() != null && latestDialog() != before);
        return String.valueOf(shadowOf(latestDialog()).getMessage());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(View root, int listId) {
        ListView list = root.findViewById(listId);
        // Returns -1 when no adapter is set, so a missing list can be told apart from an empty
        // one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Row i of a list that may not be laid out. */
    static View row(View root, int listId, int i) {
        ListView list = root.findViewById(listId);
        return list.getAdapter().getView(i, null, list);
    }
}
