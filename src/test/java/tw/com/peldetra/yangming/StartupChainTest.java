/*
 * Checks the requests MainActivity makes at start-up against StandInServer, their order, and what
 * each outcome shows. Before each test the announcement, OAuth and config routes are wrapped so
 * every call they answer is recorded in hits. The originals are put back afterwards because ROUTES
 * is shared by all tests. Some tests replace a route or set a server value before start, so the
 * chain meets an announcement status, a newer version, a missing key, an error reply or a closed
 * port. Assertions read ConfigHolder.config, ApiClient.accessToken and the latest alert dialog.
 */
package tw.com.peldetra.yangming;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.dispatch.ConfigHolder;
import app.tracking2.RequestParams;
import http.ApiClient;
import standin.StandInServer;
import tw.com.peldetra.yangming.Response.ConfigDO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up chain run against the stand-in server (announcement, OAuth token, FCM
 * token — which fails here, so the chain goes on without it — and the device config), and the
 * request executor's failure and error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupChainTest {
    private static final String ANNOUNCEMENT = "/files/Mobile/annoucement.json";
    private static final String OAUTH = "/api/oauth/token";
    private static final String CONFIG = StandInServer.API + "/system/config";

    /** Paths the stand-in answered, in order. */
    private final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Keeps the routes as they were before wrapping; stopServer restores them so later tests get
     * the unwrapped answers.
     */
    private final Map<String, StandInServer.Route> original = new HashMap<>();

    @Before
    public void startServer() {
        TestApp.startFirebase();
        System.setProperty("yangming.server", StandInServer.start(0));
        // Clearing the config means waiting for a non-null config really waits for this test's
        // reply, and the empty token lets the chain's token fetch be checked.
        ConfigHolder.config = null;
        ApiClient.accessToken = "";
        for (String path : new String[]{ANNOUNCEMENT, OAUTH, CONFIG}) {
            StandInServer.Route route = StandInServer.ROUTES.get(path);
            original.put(path, route);
            // Each wrapper records the path and then answers as the captured original route did.
            StandInServer.ROUTES.put(path, call -> {
                hits.add(call.path);
                return route.answer(call);
            });
        }
    }

    @After
    public void stopServer() {
        // Restores the routes before stopping, including any route a test replaced outright.
        StandInServer.ROUTES.putAll(original);
        StandInServer.stop();
        System.clearProperty("yangming.server");
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 seconds, which is half the wait ScreenFlow allows.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog counts as none, so tests can wait for the next dialog to appear.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses OK; the dialog hands the click to its listener through the main looper. */
    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        // Built without an intent, as a plain launch with no shortcut extra.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void chainFetchesAnnouncementTokenAndConfig() throws Exception {
        MainActivity activity = start();
        waitFor(() -> ConfigHolder.config != null);

        // Only the three wrapped paths are recorded, so indexes 0 to 2 show the order in which
        // they were requested.
        assertEquals(ANNOUNCEMENT, hits.get(0));
        assertEquals(OAUTH, hits.get(1));
        assertEquals(CONFIG, hits.get(2));
        assertFalse(ApiClient.accessToken.isEmpty());
        ConfigDO config = ConfigHolder.config;
        assertEquals("1", config.result);
        assertEquals("6.3", ConfigHolder.getConfigValue("HOME_AppVer"));
        // ChatBot_Active "Y": the chat-bot button shows; version 6.3: no update dialog
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnChatBot).getVisibility());
        assertNull(shownDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void configWithoutTheChatBotKeyHidesTheChatBot() throws Exception {
        // Captures the current config route first so the replacement can edit its reply.
        StandInServer.Route config = StandInServer.ROUTES.get(CONFIG);
        StandInServer.ROUTES.put(CONFIG, call -> {
            JsonObject reply = (JsonObject) config.answer(call);
            JsonArray list = reply.getAsJsonObject("data").getAsJsonArray("configList");
            // asList gives a live view of the Gson array, so removing an entry through it removes
            // it from the reply that is sent.
            list.asList().removeIf(item -> item.getAsJsonObject().get("attribute").getAsString().equals("ChatBot_Active"));
            return reply;
        });
        MainActivity activity = start();
        waitFor(() -> ConfigHolder.config != null);
        // An extra idle runs work posted after the config was stored, before the visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnChatBot).getVisibility());
    }

    @Test
    public void statusOneShowsTheAnnouncementThenGoesOn() throws Exception {
        StandInServer.setAnnouncementStatus("1");
        MainActivity activity = start();
        waitFor(() -> shownDialog() != null);
        // Only the announcement has been requested at this point, because the chain holds at the
        // dialog until OK is pressed.
        assertEquals(1, hits.size());

        pressOk(shownDialog());
        waitFor(() -> ConfigHolder.config != null);
        assertEquals(OAUTH, hits.get(1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void statusTwoShowsTheAnnouncementAndEndsTheApp() throws Exception {
        StandInServer.setAnnouncementStatus("2");
        MainActivity activity = start();
        waitFor(() -> shownDialog() != null);
        assertFalse(activity.isFinishing());

        pressOk(shownDialog());
        assertTrue(activity.isFinishing());
        // The pause and the idle give any further request a chance to start; hits staying at 1
        // shows that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hits.size());
    }

    @Test
    public void newerVersionInConfigShowsTheUpdateDialog() throws Exception {
        // Raising HOME_AppVer from the 6.3 that the default reply holds to 6.4 makes the app show
        // the update dialog.
        StandInServer.setConfig("HOME_AppVer", "6.4");
        start();
        waitFor(() -> shownDialog() != null);
        assertEquals("New Version Available",
                shadowOf(shownDialog()).getTitle().toString());
    }

    @Test
    public void serverDownGivesANullReplyAndTheNetworkNotice() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves it with nothing
        // listening, so every request to it fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("yangming.server", "http://127.0.0.1:" + closedPort);
        MainActivity activity = start();

        // the executor: a null reply
        AtomicReference<Message> reply = new AtomicReference<>();
        // Copies each message because the looper recycles it once dispatch returns, which would
        // clear its obj.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                reply.set(Message.obtain(msg));
            }
        };
        RequestParams params = new RequestParams();
        params.funcName = "AppConfig";
        params.method = 1;
        params.requestType = 11;
        params.url = GlobalParams.URL_CONFIG;
        params.requestData = "{}";
        // The request goes straight to the task, outside the start-up chain, to see what the task
        // hands the handler when the connection fails.
        new ApiRequestTask(activity, handler, true).execute(params);
        waitFor(() -> reply.get() != null);
        assertNull(reply.get().obj);

        // the announcement fetch failed too: Notice with the network message; OK ends the app
        waitFor(() -> shownDialog() != null);
        AlertDialog notice = shownDialog();
        assertEquals("Notice", shadowOf(notice).getTitle().toString());
        assertEquals(activity.getString(R.string.network_error), message(notice));
        pressOk(notice);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorEnvelopeIsShownToTheUser() throws Exception {
        // Every config call now gets an error reply that carries this message.
        StandInServer.ROUTES.put(CONFIG,
                call -> StandInServer.error("The device is not registered."));
        MainActivity activity = start();
        waitFor(() -> shownDialog() != null);
        AlertDialog notice = shownDialog();
        assertEquals("Notice", shadowOf(notice).getTitle().toString());
        assertEquals("The device is not registered.", message(notice));
        // The error reply leaves no config stored.
        assertNull(ConfigHolder.config);
        assertNotNull(activity);
    }
}
