/*
 * Follows vessel tracking from shortcut 4 and from its tile. The tests cover search by name with
 * its three-letter minimum, a vessel's schedule and a stage change, search by initial with and
 * without a prefix, a port's schedule and port info, and the port search's span limit. Each flow
 * returns through the back stack to a new screen opened by the tile. It then checks that the
 * search was kept in the recent list, whose row reruns the search or whose Clear empties it.
 */
package tw.com.peldetra.yangming;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import app.dispatch.MainClickListener;
import app.vessel.VesselPortSearchFragment;
import app.vessel.VesselTrackingFragment;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Vessel tracking and port schedule, from shortcut 4 and the Vessel Tracking tile. */
@RunWith(RobolectricTestRunner.class)
public class VesselTrackingTest extends ScreenFlow {

    @Test
    public void byNameScheduleStageChangeAndRecent() throws Exception {
        start(4);
        EditText name = (EditText) await(R.id.edit_text_search);
        // Two letters are one short of the minimum, so the search is refused with this toast.
        name.setText("AB");
        assertEquals("Please enter the Vessel name (at least 3 letters) to search.", toastAfter(shown(R.id.go_to_search_btn)));

        name.setText("HARBOR");
        shown(R.id.go_to_search_btn).performClick();
        ListView result = awaitRows(R.id.vessel_search_result_listView);
        // The HARBOR search is expected to return exactly two vessels.
        assertEquals(2, result.getAdapter().getCount());
        row(result, 0).performClick();
        awaitRows(R.id.vessel_schedule_list);
        TextView vessel = (TextView) shown(R.id.vessel_name);
        TextView voyage = (TextView) shown(R.id.ym_voyage);
        assertFalse(vessel.getText().toString().isEmpty());
        // Kept so the test can tell when the stage change has replaced the voyage shown.
        String firstVoyage = voyage.getText().toString();
        assertFalse(firstVoyage.isEmpty());

        // The stage buttons send vessel code, base voyage and stage encrypted, which reach the
        // stand-in empty (day codes withheld): the test supplies them. "fb" asks for stage P.
        VesselTrackingFragment tracking = fragment(VesselTrackingFragment.class);
        StandInServer.supplyWithheld("vesselCode", tracking.selectedVesselCode);
        StandInServer.supplyWithheld("baseVoyage", tracking.vesselNameText);
        StandInServer.supplyWithheld("stage", "P");
        shown(R.id.fb).performClick();
        // The voyage view is reused, so a change in its text shows that the new stage's schedule
        // has arrived.
        waitFor(() -> !firstVoyage.equals(voyage.getText().toString()));
        assertNotEquals(firstVoyage, tracking.vesselNameText);

        // The schedule was kept as a recent vessel; its row opens the schedule again.
        back();
        new MainClickListener(activity, 3).onClick(null);
        LinearLayout recent = (LinearLayout) await(R.id.recentlist_scrollview);
        // Exactly one recent entry is expected: the schedule opened above.
        waitFor(() -> recent.getChildCount() == 1);
        recent.getChildAt(0).performClick();
        awaitRows(R.id.vessel_schedule_list);
        // The earlier vessel view keeps its text, so it can be compared with the reopened
        // schedule's name.
        assertEquals(vessel.getText().toString(), ((TextView) shown(R.id.vessel_name)).getText().toString());
    }

    @Test
    public void byInitial() throws Exception {
        start(4);
        // the first option, selected at first, puts "YM " before the letter
        await(R.id.porth).performClick();
        ListView prefixed = awaitRows(R.id.vessel_search_result_listView);
        assertEquals(2, prefixed.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(((TextView) row(prefixed, i).findViewById(R.id.vesselName)).getText().toString().startsWith("YM H"));
        }
        back();
        new MainClickListener(activity, 3).onClick(null);                    // the tile
        // one_way is chosen before porth, and the results then come without the YM prefix.
        await(R.id.one_way).performClick();
        shown(R.id.porth).performClick();
        ListView result = awaitRows(R.id.vessel_search_result_listView);
        assertEquals(2, result.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(((TextView) row(result, i).findViewById(R.id.vesselName)).getText().toString().startsWith("HARBOR "));
        }
    }

    @Test
    public void portScheduleAndPortInfo() throws Exception {
        start(4);
        ((ViewPager) await(R.id.viewPager)).setCurrentItem(1);
        // setCurrentItem(1) above moved to the pager's second page, which holds the port search.
        AutoCompleteTextView port = (AutoCompleteTextView) await(R.id.txt_calling_port);
        waitFor(() -> port.getAdapter() != null);
        String kaohsiung = itemStartingWith(port, "KAOHSIUNG");

        // A name that is not in the list is refused with the calling-port toast.
        port.setText("NOWHERE");
        assertEquals("Please enter the Calling port to search.", toastAfter(shown(R.id.btnSearch)));

        pick(port, kaohsiung);
        shown(R.id.btnSearch).performClick();
        ListView schedule = awaitRows(R.id.lvOffice);
        // The header starts with the picked port name followed by an opening parenthesis.
        assertTrue(((TextView) shown(R.id.from_text)).getText().toString().startsWith(kaohsiung + "("));
        row(schedule, 0).performClick();
        // The port detail has no list to wait on, so the appearance of its fav_button marks it as
        // shown.
        waitFor(() -> shownOrNull(R.id.fav_button) != null);
        assertFalse(((TextView) shown(R.id.vessel_name)).getText().toString().isEmpty());
        assertTrue(((TextView) shown(R.id.eta)).getText().toString().endsWith("(Estimated)"));

        // The search was kept as a recent port; its row runs it again; Clear empties the list.
        back();
        back();
        new MainClickListener(activity, 3).onClick(null);
        ((ViewPager) await(R.id.viewPager)).setCurrentItem(1);
        LinearLayout recent = (LinearLayout) await(R.id.recentlist_scrollview);
        waitFor(() -> recent.getChildCount() == 1);
        recent.getChildAt(0).performClick();
        awaitRows(R.id.lvOffice);
        // Leaving the rerun's result shows the recent list again so Clear can be pressed.
        back();
        shown(R.id.btn_clear).performClick();
        confirm();
        // recent is the same view found above, so the confirmed clear empties the shown list in
        // place.
        assertEquals(0, recent.getChildCount());
    }

    @Test
    public void portSearchSpanCheck() throws Exception {
        start(4);
        ((ViewPager) await(R.id.viewPager)).setCurrentItem(1);
        AutoCompleteTextView port = (AutoCompleteTextView) await(R.id.txt_calling_port);
        waitFor(() -> port.getAdapter() != null);
        pick(port, itemStartingWith(port, "KAOHSIUNG"));
        VesselPortSearchFragment search = fragment(VesselPortSearchFragment.class);
        Calendar end = Calendar.getInstance();
        end.setTime(search.fromDate);
        // The end is set to fromDate + 31 days, one over the limit, so the search is refused.
        end.add(Calendar.DATE, 31);
        search.toDate = end.getTime();
        assertEquals("Date difference must be small than 30 days.", toastAfter(shown(R.id.btnSearch)));
        // Stepping back one day gives exactly 30 days, which the search accepts, and its schedule
        // header then appears.
        end.add(Calendar.DATE, -1);
        search.toDate = end.getTime();
        shown(R.id.btnSearch).performClick();
        waitFor(() -> shownOrNull(R.id.from_text) != null);
    }
}
