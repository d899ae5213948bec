package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to and that cannot be had here: the carrier's mobile API
 * server (every GlobalParams URL_* path under /open/eservice/mobile/v1.0), the OAuth host
 * (/api/oauth/token), the announcement file (/files/Mobile/annoucement.json) and the files that
 * the config list hands out (P2P location file, service map pictures, web pages, the APK).
 *
 * The app replaces scheme://host of every URL with the value of the system property
 * "yangming.server", so this server dispatches by path alone (a leading "/dev" of the debug host is
 * dropped). Every answer is computed from the request and the small data set under
 * stubs/server/data/standin (loaded from the classpath by {@link Data}); API answers use the
 * envelope {result:"1"|other, errorMessage, data}.
 *
 * Fields that the app encrypts with its daily key arrive empty, because the day codes are withheld
 * placeholders. The handlers answer from the plain fields; where a request carries no plain field
 * at all, a test may supply the withheld value with {@link #supplyWithheld(String, String)}.
 *
 * Start: {@link #start(int)} (0 = any free port) returns "http://127.0.0.1:PORT"; {@link #stop()};
 * or run main with an optional port (default 8089). More routes: {@link #ROUTES}.put(path, route).
 */
public final class StandInServer {

    /** Path prefix of the API endpoints (GlobalParams.URI_VERSION_CODE). */
    public static final String API = "/open/eservice/mobile/v1.0";

    /** One endpoint: computes the reply for a call. A JsonElement is sent as JSON, a Reply as is. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** A reply that is not JSON, or that needs its own status. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply text(int status, String contentType, String text) {
            return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Path → route. Other classes may add their own endpoints here. */
    public static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Values a test supplies for encrypted request fields that arrive empty. */
    private static final Map<String, String> WITHHELD = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static ExecutorService executor;

    static {
        SystemRoutes.register(ROUTES);
        TrackingRoutes.register(ROUTES);
        ServiceRoutes.register(ROUTES);
        VgmRoutes.register(ROUTES);
        OldRoutes.register(ROUTES);
    }

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns its base URL. */
    public static synchronized String start(int port) {
        if (server != null) {
            stop();
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Stand-in server cannot listen on port " + port, e);
        }
        s.createContext("/", StandInServer::dispatch);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        return baseUrl();
    }

    /**
     * Stops the server; what the routes keep (logins, tracked numbers, VGM filings) and what a
     * test set (withheld values, announcement status, config overrides, now) is cleared.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
        WITHHELD.clear();
        Data.setNow(null);
        SystemRoutes.reset();
        VgmRoutes.reset();
        OldRoutes.reset();
    }

    /** The base URL of the running server, or null when stopped. */
    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Supplies the value of an encrypted request field (e.g. "trackNo", "stage", "baseVoyage") that
     * the app sends empty; used only when the request itself holds no value. Null removes it.
     */
    public static void supplyWithheld(String field, String value) {
        if (value == null) {
            WITHHELD.remove(field);
        } else {
            WITHHELD.put(field, value);
        }
    }

    /** Sets the announcement's statusCode: "0" (default) go on, "1" show and go on, "2" show and end. */
    public static void setAnnouncementStatus(String statusCode) {
        SystemRoutes.setAnnouncementStatus(statusCode);
    }

    /** Overrides or adds a config attribute (e.g. "HOME_AppVer", "ChatBot_Active"); null removes it. */
    public static void setConfig(String attribute, String value) {
        SystemRoutes.setConfig(attribute, value);
    }

    /** Fixes the server's "now" (null = the clock); the data's day offsets count from its date. */
    public static void setNow(java.time.LocalDateTime now) {
        Data.setNow(now);
    }

    static String withheld(String field) {
        return WITHHELD.get(field);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println(start(port));
    }

    /** {result:"1", errorMessage:"", data}. */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("errorMessage", "");
        o.add("data", data);
        return o;
    }

    /** {result:"0", errorMessage:message, data:null}. */
    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("errorMessage", message);
        o.add("data", null);
        return o;
    }

    /** A JSON object from key/value pairs; values are strings, numbers, booleans, JSON or null. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String k = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(ex);
            Route route = ROUTES.get(call.path);
            if (route == null) {
                reply = Reply.text(404, "text/plain; charset=utf-8", "No such path: " + call.path);
            } else {
                Object answer = route.answer(call);
                reply = answer instanceof Reply ? (Reply) answer
                        : Reply.text(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) answer));
            }
        } catch (Exception e) {
            reply = Reply.text(500, "text/plain; charset=utf-8", "Stand-in server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }
}
