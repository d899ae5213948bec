/*
 * Robolectric tests of the home menu, built on AppFlow, whose activity, controller and helpers
 * such as menu, page, top, click and dialogAfter they use throughout. Menu items either start an
 * ACTION_VIEW intent, read back through openedLink, or push an in-app page; VGM and login info
 * push the login page while logged out. The web page test builds a WebView history and checks that
 * only Back steps through it. The quick-link test builds drag events by reflection, drops one tile
 * on another, and checks the order stored under HOME_SETTING and shown on the home tiles. The
 * remaining tests store an order, resume the activity so the tiles follow it, and use a tile to
 * reach notifications or the telex release search and its recent list.
 */
package tw.com.peldetra.yangming;

import android.content.ClipData;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.dispatch.QuickLinkFragment;
import app.notification.NotificationFragment;
import app.office.NearestOfficeFragment;
import app.telex.TelexReleaseResultFragment;
import app.ui.login.LoginFragment;
import telex.TelexReleaseFragment;
import web.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home menu, web pages, quick links and telex release. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest extends AppFlow {

    private String tile(int id) {
        // The home tiles sit in the activity's own layout, so the text is looked up from the decor
        // view and not from a fragment.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Each call takes the next started activity from the shadow, so consecutive calls each see
     * only the intent their own menu item started.
     */
    private String openedLink(int item) throws InterruptedException {
        menu(item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void eachMenuItemOpensItsPageOrIntent() throws Exception {
        // Only the path end is checked, so the host the app builds the link on does not matter.
        assertTrue(openedLink(R.id.homeMenuContactUs).endsWith("/contact/contact_us"));
        assertTrue(openedLink(R.id.homeMenuPressRelease).endsWith("/news/press_release"));
        assertTrue(openedLink(R.id.homeMenuDemDet).endsWith("/demurrage_and_detention"));
        assertTrue(openedLink(R.id.homeMenuContainerSpec).endsWith("/container_specification"));

        menu(R.id.homeMenuNotification);
        page(NotificationFragment.class);
        menu(R.id.homeMenuOffice);
        page(NearestOfficeFragment.class);
        menu(R.id.homeMenuQuickLink);
        page(QuickLinkFragment.class);
        // VGM and login info ask a logged-out user to log in first
        menu(R.id.homeMenuLoginInfo);
        page(LoginFragment.class);
        // The first login page is popped so the VGM check sees a login page pushed by its own tap.
        activity.getSupportFragmentManager().popBackStackImmediate();
        menu(R.id.homeMenuVgm);
        page(LoginFragment.class);
        menu(R.id.homeMenuPrivacy);
        page(WebFragment.class);
        WebFragment web = top(WebFragment.class);
        // The shadow records the last URL the WebView was asked to load.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("/privacy.html"));

        menu(R.id.homeMenuHome);
        // Home and Close both end with no fragments left.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
        menu(R.id.homeMenuClose);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void webPageStepsBackThroughItsHistoryOnBackOnly() throws Exception {
        menu(R.id.homeMenuPrivacy);
        page(WebFragment.class);
        WebFragment web = top(WebFragment.class);
        // Two entries pushed into the shadow's history make canGoBack true.
        shadowOf(web.webView).pushEntryToHistory("http://x/1");
        shadowOf(web.webView).pushEntryToHistory("http://x/2");
        assertTrue(web.webView.canGoBack());

        // another key leaves the page alone
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(web.webView.canGoBack());
        // The first Back is taken by the WebView: onKeyDown returns true, one entry is gone and
        // the same page is still on top.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(web.webView.canGoBack());
        assertTrue(top(WebFragment.class) == web);
        // no history left: Back closes the page
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> top(WebFragment.class) == null);
    }

    /** A drag event with the clip a long click starts (Robolectric runs no drag, so it is built). */
    private static DragEvent drag(int action, String text) throws Exception {
        // Every declared obtain with at least five parameters is a candidate and the first is
        // used, its arguments filled by type instead of a fixed signature; an AssertionError
        // follows when none is found.
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (!m.getName().equals("obtain") || m.getParameterCount() < 5) {
                continue;
            }
            Class<?>[] t = m.getParameterTypes();
            Object[] args = new Object[t.length];
            boolean first = true;
            for (int i = 0; i < t.length; i++) {
                if (t[i] == int.class) {
                    // The first int parameter is taken as the action; any later int gets 0.
                    args[i] = first ? action : 0;
                    first = false;
                } else if (t[i] == float.class) {
                    args[i] = 0f;
                } else if (t[i] == boolean.class) {
                    args[i] = false;
                } else if (t[i] == ClipData.class) {
                    // Label and text are both the item tag, so the drop target reads the dragged
                    // item from the clip.
                    args[i] = ClipData.newPlainText(text, text);
                }
            }
            // setAccessible lets the call go through where obtain is not public; the null receiver
            // works because obtain is static.
            m.setAccessible(true);
            return (DragEvent) m.invoke(null, args);
        }
        throw new AssertionError("no DragEvent.obtain");
    }

    @Test
    public void newQuickLinkOrderChangesTheHomeTiles() throws Exception {
        assertEquals("Cargo Tracking", tile(R.id.homeTileTitle0));
        menu(R.id.homeMenuQuickLink);
        View q = page(QuickLinkFragment.class);
        assertEquals("Telex Release", text(q, R.id.txtMenu4));
        View telex = q.findViewById(R.id.llMenu4);
        // True means a long-click listener handled the press.
        assertTrue(telex.performLongClick());
        View slot0 = q.findViewById(R.id.llMenu0);
        // A DRAG_STARTED is sent to the slot before the drop, in the order a real drag delivers
        // them.
        slot0.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, telex.getTag().toString()));
        // The drop must be handled (true); it swaps the two items, so slot 0 and slot 4 trade
        // titles.
        assertTrue(slot0.dispatchDragEvent(drag(DragEvent.ACTION_DROP, telex.getTag().toString())));
        assertEquals("Telex Release", text(q, R.id.txtMenu0));
        assertEquals("Cargo Tracking", text(q, R.id.txtMenu4));
        // The new order is written as soon as the drop ends, under HOME_SETTING in the default
        // preferences.
        assertEquals("724318", PreferenceManager.getDefaultSharedPreferences(activity).getString("HOME_SETTING", null));

        // the header's back button empties the back stack: the home tiles follow the new order
        click(R.id.btnDashboard);
        waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals("Telex Release", tile(R.id.homeTileTitle0));
        assertEquals("Point To Point", tile(R.id.homeTileTitle3));
    }

    @Test
    public void notificationTileOpensTheNotificationPage() throws Exception {
        // in the slot that held Vessel Tracking, whose listener must not stay
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("HOME_SETTING", "1824").commit();
        // Resuming makes the activity rebuild the home tiles from the stored order.
        controller.pause().resume();
        assertEquals("Notification", tile(R.id.homeTileTitle1));
        click(R.id.homeTileIconContainer1);
        page(NotificationFragment.class);
        // The tile's click must not also open the vessel search that slot used to hold.
        assertEquals(null, top(app.vessel.VesselSearchTabsFragment.class));
    }

    @Test
    public void telexTileQueriesTheReleaseAndKeepsItRecent() throws Exception {
        // the tiles follow the stored order when the activity resumes
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("HOME_SETTING", "712438").commit();
        controller.pause().resume();
        assertEquals("Telex Release", tile(R.id.homeTileTitle0));
        click(R.id.homeTileIconContainer0);
        View page = page(TelexReleaseFragment.class);
        View search = page.findViewById(R.id.telexSearchBtn);

        click(search);
        // A blank number is refused on the device with a toast and no request.
        assertEquals("B/L number cannot be blank.", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) page.findViewById(R.id.telexBlNo)).setText("KHHB99999999");
        // dialogAfter runs the click and returns the message of the dialog it brings up; this
        // number is unknown to StandInServer.
        assertEquals("B/L KHHB99999999 not found.", dialogAfter(() -> click(search)));

        ((android.widget.TextView) page.findViewById(R.id.telexBlNo)).setText("KHHB20000101");
        click(search);
        View result = page(TelexReleaseResultFragment.class);
        // Release number and status are those StandInServer returns for this B/L.
        assertEquals("TLX0000101", text(result, R.id.telexResultReleaseNo));
        assertEquals("Telex release completed", text(result, R.id.telexResultStatus));

        activity.getSupportFragmentManager().popBackStackImmediate();
        // refreshRecentList is called with the page's view to rebuild the list after the result
        // page is popped: it holds only the number that was found, not the one that was not.
        top(TelexReleaseFragment.class).refreshRecentList(page);
        LinearLayout recent = page.findViewById(R.id.telexRecentList);
        assertEquals(1, recent.getChildCount());
        assertEquals("KHHB20000101", text(recent.getChildAt(0), R.id.telexRecentBlNo));
    }
}
