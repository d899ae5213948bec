package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as the routes see it: method, path (without the debug host's "/dev"), query and
 * form parameters, and the JSON body (the fields of a Request class, by their Java names).
 */
public final class Call {
    public final String method;
    public final String path;
    public final String body;
    public final Map<String, String> params = new HashMap<>();
    /** The JSON body; empty when the body is no JSON object. */
    public final JsonObject json;
    /** scheme://host:port the client used, for the URLs handed out in replies. */
    public final String base;

    Call(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        if (p.startsWith("/dev/")) {
            p = p.substring(4);
        }
        path = decode(p);
        parseParams(ex.getRequestURI().getRawQuery());
        body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseParams(body);
        }
        JsonObject parsed = new JsonObject();
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                parsed = JsonParser.parseString(trimmed).getAsJsonObject();
            } catch (RuntimeException e) {
                parsed = new JsonObject();
            }
        }
        json = parsed;
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    /** Trimmed value of a JSON body field, or of a form/query parameter; null when absent or empty. */
    public String field(String name) {
        String v = null;
        JsonElement e = json.get(name);
        if (e != null && e.isJsonPrimitive()) {
            v = e.getAsString();
        } else if (params.containsKey(name)) {
            v = params.get(name);
        }
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        return v.trim();
    }

    /** field(name), or else fallback when absent. */
    public String field(String name, String fallback) {
        String v = field(name);
        return v != null ? v : fallback;
    }

    /**
     * An encrypted field: its value when it arrived, else the value a test supplied through
     * StandInServer.supplyWithheld, else null.
     */
    public String encrypted(String name) {
        String v = field(name);
        return v != null ? v : StandInServer.withheld(name);
    }

    /** The deviceID field; "" when the app had none. */
    public String device() {
        return field("deviceID", "");
    }

    private void parseParams(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
