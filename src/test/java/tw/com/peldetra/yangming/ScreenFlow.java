/*
 * Base for the screen-flow tests. Each test gets a fresh StandInServer on a free port and cleared
 * app statics. Every wait pumps the Robolectric main looper between short sleeps so server replies
 * get delivered. Every lookup walks the whole window tree and keeps the last shown match. The
 * helpers that click (toastAfter, confirm, back) idle the looper afterwards, so posted work has
 * run before the test asserts.
 */
package tw.com.peldetra.yangming;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the vessel, point-to-point and service search flow tests share: MainActivity started
 * against the stand-in (optionally through a launcher shortcut), waiting for replies, and finding
 * views of the screen on top (tab screens hold their pages' child screens in their own container,
 * so an id can be in the tree more than once).
 */
abstract class ScreenFlow {
    /**
     * start sets this field, and every view and fragment lookup reads it, so start must run first.
     */
    MainActivity activity;

    @Before
    public final void startServer() throws Exception {
        // These statics outlive a test in the same JVM. Clearing them stops one test's config or
        // stored preferences from leaking into the next, and lets start wait for a fresh config.
        app.tracking2.PreferencesStore.instance = null;
        app.dispatch.ConfigHolder.config = null;
        TestApp.startFirebase();
        // Port 0 lets the server take any free port, and the URL it returns becomes the app's
        // server base.
        System.setProperty("yangming.server", StandInServer.start(0));
    }

    @After
    public final void stopServer() {
        StandInServer.stop();
    }

    /** Starts MainActivity with the launcher shortcut extra (0: none) and waits for the config. */
    void start(int shortcut) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName("tw.com.peldetra.yangming", MainActivity.class.getName());
        if (shortcut > 0) {
            intent.putExtra("shortcut", shortcut);
        }
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> app.dispatch.ConfigHolder.config != null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 800 times with 25 ms sleeps, which is about 20 seconds plus idle time. It
        // then idles once more and fails if the condition still does not hold; a condition that is
        // already true costs a single idle.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The top-most shown view with this id, or null. */
    View shownOrNull(int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        // collect walks the tree depth first, so the last match is the latest one in tree order,
        // which for nested tab containers is the child screen's copy.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    View shown(int id) {
        View view = shownOrNull(id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    /** Waits until a view with this id is shown and returns it. */
    View await(int id) throws InterruptedException {
        waitFor(() -> shownOrNull(id) != null);
        return shown(id);
    }

    /** Waits until the shown list with this id has an adapter with rows and returns it. */
    ListView awaitRows(int id) throws InterruptedException {
        waitFor(() -> {
            View v = shownOrNull(id);
            // The view is cast without a check, so the id must belong to a ListView.
            return v != null && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 0;
        });
        return (ListView) shown(id);
    }

    private static void collect(View view, int id, List<View> out) {
        // isShown is false when the view or any ancestor is not visible, so copies inside hidden
        // screens never match.
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The last fragment of the type, child fragments included. */
    <T extends Fragment> T fragment(Class<T> type) {
        T found = find(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    /**
     * Later fragments, and any match among a fragment's children, overwrite earlier matches; if
     * both a top-level fragment and one in its child manager match, the child's is returned.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                found = inner;
            }
        }
        return found;
    }

    /** Row i of a list that may not be laid out. */
    static View row(ListView list, int i) {
        // Asks the adapter for a new row view, so a click on it reaches only listeners the adapter
        // set on that view, not the list's item-click listener.
        return list.getAdapter().getView(i, null, list);
    }

    static String itemStartingWith(AutoCompleteTextView field, String prefix) {
        // Reads the adapter's current contents, so a filter left over from typing narrows what can
        // be found; the first match in adapter order wins.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            String item = String.valueOf(field.getAdapter().getItem(i));
            if (item.startsWith(prefix)) {
                return item;
            }
        }
        throw new AssertionError("no " + prefix + " in the list");
    }

    /** Picks an entry of the drop-down as a tap on it does: the text, then the item listener. */
    static void pick(AutoCompleteTextView field, String text) {
        field.setText(text);
        // The listener gets a null parent and view, and 0 for position and id, so this acts like a
        // real tap only as far as the listener reads the field's text rather than these arguments.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** Clicks and returns the toast shown by the click. */
    static String toastAfter(View view) {
        // Clears earlier toasts so the text returned comes from this click.
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the latest alert dialog. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's posted click handling run before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back as the header's back button does (pops the activity's back stack). */
    void back() {
        // popBackStack only schedules the pop, and the idle below carries it out.
        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
