/*
 * Walks the service search from its tile. The first test chooses a from-area in the picker dialog,
 * opens a destination's loops and then a loop's transit list, and starts the map picture activity.
 * It then checks the recent list of a new search screen and clears it through the confirm dialog.
 * The second test uses the country page of the same screen and checks that its recent list keeps
 * the search. Rows are clicked through ScreenFlow.row, so only listeners set on the row views
 * themselves are exercised.
 */
package tw.com.peldetra.yangming;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dispatch.MainClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service search by area and by country, map detail and map picture, from its tile. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSearchTest extends ScreenFlow {

    @Test
    public void byAreaToMapDetailPictureAndClear() throws Exception {
        start(0);
        new MainClickListener(activity, 5).onClick(null);
        ListView destinations = awaitRows(R.id.lvAreaList);
        String from = ((TextView) shown(R.id.txvFromArea)).getText().toString();
        assertFalse(from.isEmpty());

        // The from-area selector opens the picker of the from areas; confirming one shows it.
        shown(R.id.rlAreaSelector).performClick();
        // The picker is a dialog outside the activity's window, so it is read from Robolectric's
        // latest dialog instead of through shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker wheel = picker.findViewById(R.id.options1);
        // Choosing the last entry makes the change visible, because the label must then equal the
        // displayed value at that index.
        wheel.setValue(wheel.getMaxValue());
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals(wheel.getDisplayedValues()[wheel.getMaxValue()], ((TextView) shown(R.id.txvFromArea)).getText().toString());
        from = ((TextView) shown(R.id.txvFromArea)).getText().toString();
        // The list is awaited again after the change, so the rows clicked below belong to the
        // newly chosen from-area.
        destinations = awaitRows(R.id.lvAreaList);

        row(destinations, 0).findViewById(R.id.area).performClick();
        ListView loops = awaitRows(R.id.lvSchedules);
        assertTrue(((TextView) shown(R.id.txvTitle)).getText().toString().startsWith("From " + from + " To "));
        row(loops, 0).performClick();
        ListView transit = awaitRows(R.id.lvDirection);
        assertTrue(transit.getAdapter().getCount() > 0);
        assertFalse(((TextView) shown(R.id.txvLoop)).getText().toString().isEmpty());

        shown(R.id.imgMap).performClick();
        // Robolectric records the started intent instead of launching it, so the picture activity
        // is built from that intent below.
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapPicActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("BUNDLE_MAP_URL").endsWith(".png"));
        MapPicActivity pic = Robolectric.buildActivity(MapPicActivity.class, picture).setup().get();
        assertNotNull(pic.findViewById(R.id.photoView));

        back();
        // The tile opens a new search screen whose recent list should hold just the one search run
        // above.
        new MainClickListener(activity, 5).onClick(null);
        LinearLayout recent = (LinearLayout) await(R.id.pnlList);
        waitFor(() -> recent.getChildCount() == 1);
        shown(R.id.cdiClearHistory).performClick();
        confirm();
        // recent is the same view found above, so it is emptied in place by the confirmed clear.
        assertEquals(0, recent.getChildCount());
    }

    @Test
    public void byCountryToMapDetail() throws Exception {
        start(0);
        new MainClickListener(activity, 5).onClick(null);
        ((ViewPager) await(R.id.view_pager)).setCurrentItem(1);
        // setCurrentItem(1) above moved to the pager's second page, which holds the by-country
        // list.
        ListView countries = awaitRows(R.id.lvCountryList);
        row(countries, 0).performClick();
        ListView loops = awaitRows(R.id.lvSchedules);
        assertEquals("Other", ((TextView) shown(R.id.txvType)).getText().toString());
        row(loops, 0).performClick();
        awaitRows(R.id.lvDirection);

        back();
        new MainClickListener(activity, 5).onClick(null);
        ((ViewPager) await(R.id.view_pager)).setCurrentItem(1);
        LinearLayout recent = (LinearLayout) await(R.id.pnlList);
        // The recent list on the country page keeps the country search, one row.
        waitFor(() -> recent.getChildCount() == 1);
    }
}
