/*
 * Robolectric tests of notification history, settings and push messages, built on AppFlow and its
 * helpers. trackContainer turns notification on for one container through RequestHelper, and
 * history() opens the notification page and waits until its history is loaded. The tests read the
 * rows of each tab, open a press release or a cargo search from a row, delete all entries and
 * reopen the page to see StandInServer kept the deletion, and flip settings switches, checking the
 * reply dialogs, a fresh read of the settings and the network error dialog once the server is
 * stopped. The last test checks the manifest's push receiver and that a data message shows no
 * notification.
 */
package tw.com.peldetra.yangming;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notification.ContactFragment;
import app.notification.NotificationFragment;
import app.press.PressReleaseFragment;
import standin.StandInServer;
import weltenix.CargoTabsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification history, settings and push, reached from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppFlow {

    private static final String CONTAINER = "HBLU1234564";

    /** The device tracks the container (as a pin does); the number goes out withheld, so it is supplied. */
    private void trackContainer() throws InterruptedException {
        // The number is registered before each request that carries it, here and again before the
        // later row tap and switch click.
        StandInServer.supplyWithheld("trackNo", CONTAINER);
        assertEquals("Notification for " + CONTAINER + " turned on.", dialogAfter(() ->
                app.tracking.RequestHelper.sendNotificationModify(activity, "TRACK", "Y", CONTAINER, "CTNRNO", "")));
    }

    private View history() throws InterruptedException {
        menu(R.id.homeMenuNotification);
        View page = page(NotificationFragment.class);
        // notificationHistory stays null until the history reply has been read.
        waitFor(() -> top(NotificationFragment.class).notificationHistory != null);
        return page;
    }

    @Test
    public void historyShowsTheStandInsEntriesPerTab() throws Exception {
        trackContainer();
        View page = history();
        assertTrue(rows(page, R.id.lvNotification) > 0);
        // The container tab's first entry starts with the tracked number followed by a space.
        assertTrue(text(row(page, R.id.lvNotification, 0), R.id.content).startsWith(CONTAINER + " "));

        click(page.findViewById(R.id.llTabVessel));
        assertEquals(1, rows(page, R.id.lvNotification));
        assertTrue(text(row(page, R.id.lvNotification, 0), R.id.content).startsWith("BLUE HORIZON 101E delayed 18 hours"));

        click(page.findViewById(R.id.llTabPress));
        // The press tab lists 7 entries, and the selected tab's title turns #64A2FF while the
        // others stay #9B9B9B.
        assertEquals(7, rows(page, R.id.lvNotification));
        assertEquals(Color.parseColor("#64A2FF"), ((TextView) page.findViewById(R.id.tvTabPress)).getCurrentTextColor());
        assertEquals(Color.parseColor("#9B9B9B"), ((TextView) page.findViewById(R.id.tvTabContainer)).getCurrentTextColor());
        click(row(page, R.id.lvNotification, 0));
        View release = page(PressReleaseFragment.class);
        // The release text loads after the page opens, so the test waits for a non-empty subject.
        waitFor(() -> !text(release, R.id.tvPressSubject).isEmpty());
        assertEquals("New weekly intra-Asia service IA3 starts calling Tokyo", text(release, R.id.tvPressSubject));
    }

    @Test
    public void containerRowStartsACargoSearch() throws Exception {
        trackContainer();
        View page = history();
        StandInServer.supplyWithheld("trackNo", CONTAINER);
        click(row(page, R.id.lvNotification, 0));
        View result = page(CargoTabsFragment.class);
        assertTrue(text(result, R.id.new_tv_container_no).startsWith(CONTAINER));
    }

    @Test
    public void deleteAllEmptiesTheHistory() throws Exception {
        View page = history();
        click(page.findViewById(R.id.llTabPress));
        assertEquals(7, rows(page, R.id.lvNotification));
        // The delete icon asks first; only the positive button clears the entries.
        click(page.findViewById(R.id.ivNotificationDelete));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(page, R.id.lvNotification) == 0);
        // the stand-in forgot them too: a new visit stays empty
        activity.getSupportFragmentManager().popBackStackImmediate();
        View again = history();
        click(again.findViewById(R.id.llTabPress));
        assertEquals(0, rows(again, R.id.lvNotification));
    }

    @Test
    public void switchChangesReachTheStandInAndItsAnswerIsShown() throws Exception {
        trackContainer();
        View page = history();
        click(page.findViewById(R.id.ivNotificationSetting));
        View settings = page(ContactFragment.class);
        // The settings list holds one row: the container tracked at the start.
        waitFor(() -> rows(settings, R.id.lvNotification) == 1);
        View row = row(settings, R.id.lvNotification, 0);
        assertEquals(CONTAINER, text(row, R.id.trackNo));
        Switch event = row.findViewById(R.id.ctEventSwitch);
        assertTrue(event.isChecked());
        StandInServer.supplyWithheld("trackNo", CONTAINER);
        assertEquals("Notification for " + CONTAINER + " turned off.", dialogAfter(() -> click(event)));

        // the stand-in keeps it: the settings read again show the event switch off
        ContactFragment first = top(ContactFragment.class);
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(page.findViewById(R.id.ivNotificationSetting));
        View again = page(ContactFragment.class);
        // A new fragment instance shows the switch state comes from a fresh read and not from
        // views kept from the first visit.
        assertTrue(top(ContactFragment.class) != first);
        waitFor(() -> rows(again, R.id.lvNotification) == 1);
        assertTrue(!((Switch) row(again, R.id.lvNotification, 0).findViewById(R.id.ctEventSwitch)).isChecked());

        click(again.findViewById(R.id.tvSettingTabPress));
        Switch press = again.findViewById(R.id.swPressRelease);
        // The press release switch is on before the click turns it off.
        assertTrue(press.isChecked());
        assertEquals("Press release notification turned off.", dialogAfter(() -> click(press)));

        // no reply at all: the Notice dialog tells of the network error
        StandInServer.stop();
        assertEquals(activity.getString(R.string.network_error), dialogAfter(() -> click(press)));
    }

    @Test
    public void pushMessageIsReceivedWithoutShowingAnything() {
        // the library's receiver takes the pushes that Google Play services delivers to the app
        java.util.List<android.content.pm.ResolveInfo> receivers = activity.getPackageManager().queryBroadcastReceivers(
                new android.content.Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(activity.getPackageName()), 0);
        assertEquals(1, receivers.size());
        assertEquals("com.google.firebase.iid.FirebaseInstanceIdReceiver", receivers.get(0).activityInfo.name);
        // The receiver is guarded by the SEND permission, so only a holder of it can deliver to
        // it.
        assertEquals("com.google.android.c2dm.permission.SEND", receivers.get(0).activityInfo.permission);

        // setupService creates the service, and the message is passed straight to
        // onMessageReceived with only a data payload.
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "HBLU1234564").addData("body", "Discharged at LOS ANGELES").build());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Receiving the message posts no notification.
        assertEquals(0, shadowOf(nm).size());
    }
}
