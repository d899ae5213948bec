/*
 * Checks the office-contact flow end to end: picking a region, then a country, then a city, leads
 * to that city's contact page, and a device location picks the nearest office. Navigation, waiting
 * and text reading come from AppFlow (menu, page, waitFor, text, click, rows, row, activity); this
 * class only adds location set-up and two waits. Every test enters through nearestPage, which
 * blocks until the nearest-office page has filled both its region and city texts. Location tests
 * must call grantLocation before nearestPage, and locate before it too, if a position is to be
 * used.
 */
package tw.com.peldetra.yangming;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.office.NearestOfficeFragment;
import app.office.OfficeContactFragment;
import app.office.OfficeCountryFragment;
import app.office.OfficeRegionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Office contact by region, country and city, and the nearest office. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest extends AppFlow {

    private void grantLocation() {
        // Grants both fine and coarse location to the application; without them the nearest-office
        // page has no location to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's GPS knows where it is. */
    private void locate(double latitude, double longitude) {
        // Robolectric's shadow of the real LocationManager makes GPS count as enabled and then
        // reports the given point as its position.
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    private View nearestPage() throws InterruptedException {
        menu(R.id.homeMenuOffice);
        View page = page(NearestOfficeFragment.class);
        // Both texts are filled after the page's data arrives, so asserting before this wait could
        // read empty strings.
        waitFor(() -> !text(page, R.id.tv003).isEmpty() && !text(page, R.id.txtCity).isEmpty());
        return page;
    }

    /** The contact page's rows (one per contact person) once the stand-in's list arrived. */
    private LinearLayout contacts(View contact) throws InterruptedException {
        LinearLayout list = contact.findViewById(R.id.llContactContainer);
        // Rows are added only once the contact list has loaded, so a child count of zero means
        // "not yet", not "no contacts".
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void regionLeadsToACitysContacts() throws Exception {
        View page = nearestPage();
        // ASIA is the region shown by default, before any choice is made.
        assertEquals("ASIA", text(page, R.id.tv003));
        click(page.findViewById(R.id.tv003));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(2);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("EUROPE", text(page, R.id.tv003));

        click(page.findViewById(R.id.btnSearch));
        View countries = page(OfficeCountryFragment.class);
        // Europe yields exactly two countries, and GERMANY is the second row (index 1).
        waitFor(() -> rows(countries, R.id.lvOffice) == 2);
        assertEquals("EUROPE", text(countries, R.id.txtRegion));
        View germany = row(countries, R.id.lvOffice, 1);
        assertEquals("GERMANY", text(germany, R.id.country));
        click(germany);

        View cities = page(OfficeRegionFragment.class);
        waitFor(() -> rows(cities, R.id.lvOffice) == 1);
        View hamburg = row(cities, R.id.lvOffice, 0);
        assertEquals("HAMBURG, GERMANY", text(hamburg, R.id.cityloc));
        click(hamburg);

        View contact = page(OfficeContactFragment.class);
        assertEquals("ELBE SHIPPING AGENCY GMBH", text(contact, R.id.tvCompanyName));
        LinearLayout people = contacts(contact);
        assertEquals(1, people.getChildCount());
        assertEquals("ANNA MUELLER", text(people.getChildAt(0), R.id.txtContact));
        // This office has no fax number, so its fax row is hidden rather than left blank.
        assertEquals(View.GONE, contact.findViewById(R.id.llayFaxNo).getVisibility());
    }

    @Test
    public void contactPageDialsMailsAndMaps() throws Exception {
        View page = nearestPage();
        click(page.findViewById(R.id.btnSearch));
        View countries = page(OfficeCountryFragment.class);
        // With the default region the search lists five countries; the first leads to two cities,
        // the first of which is Keelung.
        waitFor(() -> rows(countries, R.id.lvOffice) == 5);
        click(row(countries, R.id.lvOffice, 0));
        View cities = page(OfficeRegionFragment.class);
        waitFor(() -> rows(cities, R.id.lvOffice) == 2);
        click(row(cities, R.id.lvOffice, 0));
        View contact = page(OfficeContactFragment.class);
        assertEquals("KEELUNG, TAIWAN", text(contact, R.id.tvCityBaseLoc));

        click(contact.findViewById(R.id.tvTelNo));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // of the office's two numbers ("a/b"), the first is dialled
        assertEquals("tel:+886-2-2455-0100", dial.getDataString());
        click(contact.findViewById(R.id.tvEmail));
        // Tapping the e-mail starts an intent whose data is a mailto: URI for the office address.
        assertEquals("mailto:keelung@office.example", shadowOf(activity).getNextStartedActivity().getDataString());
        click(contact.findViewById(R.id.tvAddress));
        // Tapping the address only checks that a view intent starts, not where it points.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // a contact person with two numbers ("a/b") gets two number buttons
        LinearLayout people = contacts(contact);
        assertEquals(2, people.getChildCount());
        // The second person (index 1) is the one with two numbers; each number becomes its own
        // child of flexTel.
        assertEquals(2, ((ViewGroup) people.getChildAt(1).findViewById(R.id.flexTel)).getChildCount());
    }

    @Test
    public void givenLocationYieldsTheNearestOfficeAndItsContacts() throws Exception {
        grantLocation();
        // These coordinates lie near Chicago, so the Chicago office must come out nearest.
        locate(41.9, -87.6);
        View page = nearestPage();
        assertEquals("CHICAGO, UNITED STATES", text(page, R.id.txtCity));
        assertEquals("CHICAGO SALES OFFICE", text(page, R.id.txtAgent));
        assertEquals("chi@office.example", text(page, R.id.txtEmail));

        click(page.findViewById(R.id.llNearestCard));
        View contact = page(OfficeContactFragment.class);
        assertEquals("CHICAGO SALES OFFICE", text(contact, R.id.tvCompanyName));
        assertEquals("chi@office.example", text(contact, R.id.tvEmail));
        // The e-mail row is shown because this office has an address, unlike the hidden fax row in
        // the region test.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.llayEmail).getVisibility());
        assertEquals("EMMA JONES", text(contacts(contact).getChildAt(0), R.id.txtContact));
    }

    @Test
    public void withoutAFixTheFallbackPointGivesKeelung() throws Exception {
        // Permission is granted but no position is simulated, so the page falls back to a default
        // point that resolves to Keelung.
        grantLocation();
        View page = nearestPage();
        assertEquals("KEELUNG, TAIWAN", text(page, R.id.txtCity));
    }
}
