/*
 * Drives the point-to-point search in MainActivity against StandInServer. The first test picks two
 * locations from the drop-down, runs the search and opens the first route's legs, then reruns the
 * search from the recent list of a new search screen. The second test checks the page's input
 * rules by reading the toast that each refused click shows. Both tests use ScreenFlow to start the
 * app, wait on replies and find the top-most views, and they pop the back stack to move between
 * screens.
 */
package tw.com.peldetra.yangming;

import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.dispatch.MainClickListener;
import app.search.PtoPSearchFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Point-to-point search, from launcher shortcut 3 and the Point To Point tile. */
@RunWith(RobolectricTestRunner.class)
public class PointToPointTest extends ScreenFlow {

    @Test
    public void searchDetailAndRecent() throws Exception {
        // Shortcut 3 opens the search before the config has arrived; the config's reply then has
        // the page load its location list.
        start(3);
        AutoCompleteTextView from = (AutoCompleteTextView) await(R.id.etFromLocation);
        AutoCompleteTextView to = (AutoCompleteTextView) shown(R.id.etToLocation);
        // The location list comes with a reply after the page opens, and until then the fields
        // have no adapter to read from.
        waitFor(() -> from.getAdapter() != null);
        // One adapter backs both fields and typing filters it: read the names first.
        String kaohsiung = itemStartingWith(from, "KAOHSIUNG");
        String losAngeles = itemStartingWith(to, "LOS ANGELES");
        pick(from, kaohsiung);
        pick(to, losAngeles);
        shown(R.id.btnSearch).performClick();
        LinearLayout routes = (LinearLayout) await(R.id.linearSearchDetail);
        waitFor(() -> routes.getChildCount() > 0);
        // The results header shows the chosen from-location as the full list entry, not the typed
        // prefix.
        assertEquals(kaohsiung, ((TextView) shown(R.id.tv_fromLocation)).getText().toString());
        routes.getChildAt(0).performClick();
        LinearLayout legs = (LinearLayout) await(R.id.linearDetailLegs);
        assertTrue(legs.getChildCount() > 0);
        assertFalse(((TextView) shown(R.id.tv_serviceLoop)).getText().toString().isEmpty());

        // A new search screen lists the search, and its row runs it again.
        back();
        // Three pops unwind the screens this test pushed, so the tile then opens a new search
        // screen whose history should hold only the search run above.
        back();
        back();
        new MainClickListener(activity, 4).onClick(null);
        LinearLayout recent = (LinearLayout) await(R.id.linearHistory);
        waitFor(() -> recent.getChildCount() == 1);
        recent.getChildAt(0).performClick();
        waitFor(() -> shownOrNull(R.id.linearSearchDetail) != null
                && ((LinearLayout) shown(R.id.linearSearchDetail)).getChildCount() > 0);
    }

    @Test
    public void checks() throws Exception {
        start(0);
        new MainClickListener(activity, 4).onClick(null);
        // This is the toast the page shows when a field's text is not an entry picked from the
        // list; the first click below has both fields still empty.
        String pickFromList = "Please enter the location ,than select from list.";
        assertEquals(pickFromList, toastAfter(await(R.id.btnSearch)));
        waitFor(() -> ((AutoCompleteTextView) shown(R.id.etFromLocation)).getAdapter() != null);
        AutoCompleteTextView from = (AutoCompleteTextView) shown(R.id.etFromLocation);
        AutoCompleteTextView to = (AutoCompleteTextView) shown(R.id.etToLocation);

        String kaohsiung = itemStartingWith(from, "KAOHSIUNG");
        String losAngeles = itemStartingWith(to, "LOS ANGELES");
        pick(from, kaohsiung);
        pick(to, losAngeles);
        // Overwriting the picked text with a prefix means the field no longer matches its pick, so
        // the search is refused until the entry is picked again.
        to.setText("LOS");
        assertEquals(pickFromList, toastAfter(shown(R.id.btnSearch)));
        pick(to, losAngeles);

        // The dates are set straight on the fragment's fields, without going through the date
        // pickers.
        PtoPSearchFragment search = fragment(PtoPSearchFragment.class);
        Calendar end = Calendar.getInstance();
        end.setTime(search.startDate);
        // The end date is start + 31 days, which is over the 30-day limit.
        end.add(Calendar.DATE, 31);
        search.endDate = end.getTime();
        assertEquals("Date difference must be small than 30 days.", toastAfter(shown(R.id.btnSearch)));
        // Adding 31 and then subtracting 33 leaves the end 2 days before the start, which trips
        // the order check instead of the span check.
        end.add(Calendar.DATE, -33);
        search.endDate = end.getTime();
        assertEquals("Start Date must be the same or earlier than End Date.", toastAfter(shown(R.id.btnSearch)));
    }
}
