/*
 * Loads both lists from one JSON asset in the constructor and from then on answers every lookup
 * from memory, never touching the asset again. Exact look-ups return the first match, and searches
 * return matches, in the asset's order. Every comparison first passes both sides through norm, so
 * null, surrounding spaces and letter case never affect a match. The lists are filled only in the
 * constructor and not changed afterwards.
 */
package tw.com.peldetra.yangming.a;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ports and countries of the older point-to-point and VGM screens, read from the asset
 * old_points.json ({countries: [{code, name}], ports: [{code, name}]}). Names match without
 * regard to case.
 */
public class CountryDatabase {
    static final String ASSET = "old_points.json";

    private final List<PortEntry> ports = new ArrayList<PortEntry>();
    private final List<CountryInfo> countries = new ArrayList<CountryInfo>();

    public CountryDatabase(Context context) {
        // Ports are read before countries. A missing key, a bad entry or an unreadable asset jumps
        // straight to the catch and keeps whatever was already added, so the lookups then run on
        // partial or empty lists and return null, placeholders or empty results instead of
        // failing.
        try {
            JSONObject root = new JSONObject(readAsset(context, ASSET));
            JSONArray p = root.getJSONArray("ports");
            for (int i = 0; i < p.length(); i++) {
                JSONObject o = p.getJSONObject(i);
                ports.add(new PortEntry(o.getString("code"), o.getString("name")));
            }
            JSONArray c = root.getJSONArray("countries");
            for (int i = 0; i < c.length(); i++) {
                JSONObject o = c.getJSONObject(i);
                countries.add(new CountryInfo(o.getString("code"), o.getString("name")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /** The port whose name (or code) is the given text, or null. */
    public PortEntry findPort(String text) {
        // A name match and a code match count alike; the first port in asset order matching either
        // wins. Null or blank text becomes "" and matches only a port whose name or code is blank.
        String t = norm(text);
        for (PortEntry port : ports) {
            if (norm(port.getName()).equals(t) || norm(port.getCode()).equals(t)) {
                return port;
            }
        }
        return null;
    }

    /** Ports whose name starts with the text, then those whose name or code contains it. */
    public List<PortEntry> searchPorts(String text) {
        String t = norm(text);
        List<PortEntry> result = new ArrayList<PortEntry>();
        // First pass: prefix matches on the name only. With empty or null text every name starts
        // with "", so every port is returned in asset order.
        for (PortEntry port : ports) {
            if (norm(port.getName()).startsWith(t)) {
                result.add(port);
            }
        }
        for (PortEntry port : ports) {
            // PortEntry does not override equals, so contains compares identity: a port already
            // added in the first pass is skipped, while two separate entries with equal values can
            // both appear. For "KAO", a port whose code contains KAO but whose name does not start
            // with it is added here.
            if (!result.contains(port)
                    && (norm(port.getName()).contains(t) || norm(port.getCode()).contains(t))) {
                result.add(port);
            }
        }
        return result;
    }

    /** The country of the code; code and name "" when unknown. */
    public CountryInfo getByCode(String code) {
        String t = norm(code);
        for (CountryInfo country : countries) {
            if (norm(country.getCode()).equals(t)) {
                return country;
            }
        }
        // A new placeholder is returned on every miss, never null; a null or blank code matches
        // only a country whose code is blank.
        return new CountryInfo("", "");
    }

    /** The country of that name; code "" (and the name as given) when unknown. */
    public CountryInfo getByName(String name) {
        String t = norm(name);
        for (CountryInfo country : countries) {
            if (norm(country.getName()).equals(t)) {
                return country;
            }
        }
        // The name is kept as the caller gave it, untrimmed and in its own case, with null turned
        // into "".
        return new CountryInfo("", name == null ? "" : name);
    }

    /** Countries whose name starts with the text. */
    public ArrayList<CountryInfo> searchByName(String text) {
        String t = norm(text);
        ArrayList<CountryInfo> result = new ArrayList<CountryInfo>();
        for (CountryInfo country : countries) {
            // Unlike searchPorts, codes are not searched and there is no contains pass; empty text
            // returns every country.
            if (norm(country.getName()).startsWith(t)) {
                result.add(country);
            }
        }
        return result;
    }

    private static String norm(String s) {
        // Locale.US keeps upper-casing the same on every device; in a Turkish locale, for example,
        // "i" would become a dotted capital İ and fail to match.
        return s == null ? "" : s.trim().toUpperCase(Locale.US);
    }

    static String readAsset(Context context, String name) throws IOException {
        // The whole asset is buffered in 4096-byte chunks and decoded as UTF-8 only at the end, so
        // a multi-byte character split across two chunks still decodes; the finally closes the
        // stream even when reading throws.
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
