package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's data set: the JSON files under /standin/ on the classpath
 * (stubs/server/data/standin). Dates in the data are day offsets from today, so date windows keep
 * their meaning whenever the server runs; vessel calls are computed from the service rotations and
 * the voyages' start days.
 */
public final class Data {

    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private static final Map<String, JsonObject> FILES = new ConcurrentHashMap<>();
    private static volatile LocalDateTime fixedNow;
    private static volatile List<Voyage> voyages;

    private Data() {
    }

    /** One file of the data set, e.g. file("ports") reads /standin/ports.json. */
    public static JsonObject file(String name) {
        return FILES.computeIfAbsent(name, n -> {
            InputStream in = Data.class.getResourceAsStream("/standin/" + n + ".json");
            if (in == null) {
                throw new IllegalStateException("Missing data file /standin/" + n + ".json");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A list member of a data file. */
    public static JsonArray list(String file, String member) {
        return file(file).getAsJsonArray(member);
    }

    /** The first entry of file.member whose key equals value (case-insensitive), or null. */
    public static JsonObject find(String file, String member, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(file, member)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equalsIgnoreCase(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static String str(JsonObject o, String key, String fallback) {
        String v = str(o, key);
        return v != null ? v : fallback;
    }

    public static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    // ---- time ----

    /** Fixes "now" for tests (null = the clock). Dates in the data move with it. */
    public static void setNow(LocalDateTime now) {
        fixedNow = now;
        voyages = null;
    }

    public static LocalDateTime now() {
        LocalDateTime n = fixedNow;
        return n != null ? n : LocalDateTime.now();
    }

    public static LocalDate today() {
        return now().toLocalDate();
    }

    /** today + day offset at "HH:mm". */
    public static LocalDateTime at(int day, String time) {
        return today().plusDays(day).atTime(LocalTime.parse(time == null ? "08:00" : time));
    }

    /** Parses yyyyMMdd, yyyy/MM/dd, yyyy/M/d or yyyy-MM-dd; null when it is none of them. */
    public static LocalDate parseDate(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        String[] patterns = {"yyyyMMdd", "yyyy/MM/dd", "yyyy/M/d", "yyyy-MM-dd", "yyyy-M-d"};
        for (String p : patterns) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(p));
            } catch (DateTimeParseException e) {
                // next pattern
            }
        }
        return null;
    }

    // ---- places ----

    /** A port or inland point by code. */
    public static JsonObject place(String code) {
        JsonObject p = find("ports", "ports", "code", code);
        return p != null ? p : find("ports", "inland", "code", code);
    }

    /** "NAME, COUNTRY NAME" of a port or inland point; the code itself when unknown. */
    public static String placeName(String code) {
        JsonObject p = place(code);
        return p == null ? code : str(p, "name") + ", " + str(p, "countryName");
    }

    /** A port or inland point whose code, name or "NAME, COUNTRY" equals the text; or null. */
    public static JsonObject placeByText(String text) {
        if (text == null) {
            return null;
        }
        for (String member : new String[]{"ports", "inland"}) {
            for (JsonElement e : list("ports", member)) {
                JsonObject p = e.getAsJsonObject();
                String code = str(p, "code");
                if (text.equalsIgnoreCase(code) || text.equalsIgnoreCase(str(p, "name"))
                        || text.equalsIgnoreCase(placeName(code))) {
                    return p;
                }
            }
        }
        return null;
    }

    // ---- vessel schedules ----

    /** One port call of a voyage. */
    public static final class PortCall {
        public int seq;
        public String port;
        public String terminal;
        public LocalDateTime eta;
        public LocalDateTime etd;
        public Voyage voyage;
    }

    /** One voyage of a vessel on one leg of a service. */
    public static final class Voyage {
        public JsonObject vessel;
        public JsonObject service;
        public String dir;
        public String voyage;
        public final List<PortCall> calls = new ArrayList<>();
        /** Hours of delay and the port it starts at, or null. */
        public JsonObject delay;

        public String vesselCode() {
            return str(vessel, "code");
        }

        public String vesselName() {
            return str(vessel, "name");
        }

        /** The voyage number the app keeps as base voyage (e.g. "101E"). */
        public String baseVoyage() {
            return voyage + dir;
        }

        public String commonVoyage() {
            return String.format("%04d", Integer.parseInt(voyage)) + dir;
        }

        public String loop() {
            return str(service, "loop");
        }

        public LocalDateTime start() {
            return calls.get(0).eta;
        }

        public LocalDateTime end() {
            return calls.get(calls.size() - 1).etd;
        }

        /** The call at a port, or null. */
        public PortCall callAt(String port) {
            for (PortCall c : calls) {
                if (c.port.equalsIgnoreCase(port)) {
                    return c;
                }
            }
            return null;
        }
    }

    /** Every voyage of every vessel, ordered by vessel and start. */
    public static List<Voyage> voyages() {
        List<Voyage> v = voyages;
        if (v == null) {
            v = buildVoyages();
            voyages = v;
        }
        return v;
    }

    /** The voyages of one vessel, in order. */
    public static List<Voyage> voyagesOf(String vesselCode) {
        List<Voyage> out = new ArrayList<>();
        for (Voyage v : voyages()) {
            if (v.vesselCode().equalsIgnoreCase(vesselCode)) {
                out.add(v);
            }
        }
        return out;
    }

    /** A voyage by vessel code and base voyage, or null. */
    public static Voyage voyage(String vesselCode, String baseVoyage) {
        for (Voyage v : voyagesOf(vesselCode)) {
            if (v.baseVoyage().equalsIgnoreCase(baseVoyage)) {
                return v;
            }
        }
        return null;
    }

    /** The vessel's current voyage: the first that has not ended; the last when all have. */
    public static Voyage currentVoyage(String vesselCode) {
        List<Voyage> list = voyagesOf(vesselCode);
        LocalDateTime now = now();
        for (Voyage v : list) {
            if (!v.end().isBefore(now)) {
                return v;
            }
        }
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static List<Voyage> buildVoyages() {
        List<Voyage> out = new ArrayList<>();
        JsonArray delays = list("vessels", "delays");
        for (JsonElement ve : list("vessels", "vessels")) {
            JsonObject vessel = ve.getAsJsonObject();
            List<Voyage> mine = new ArrayList<>();
            for (JsonElement voe : vessel.getAsJsonArray("voyages")) {
                JsonObject vo = voe.getAsJsonObject();
                Voyage v = new Voyage();
                v.vessel = vessel;
                v.service = find("services", "services", "loop", str(vo, "service"));
                v.dir = str(vo, "dir");
                v.voyage = str(vo, "voyage");
                int start = num(vo, "start", 0);
                for (JsonElement de : delays) {
                    JsonObject d = de.getAsJsonObject();
                    if (str(d, "vessel").equalsIgnoreCase(v.vesselCode()) && str(d, "voyage").equalsIgnoreCase(v.baseVoyage())) {
                        v.delay = d;
                    }
                }
                int seq = 1;
                long delayHours = 0;
                for (JsonElement ce : v.service.getAsJsonObject("legs").getAsJsonArray(v.dir)) {
                    JsonObject c = ce.getAsJsonObject();
                    PortCall pc = new PortCall();
                    pc.seq = seq++;
                    pc.port = str(c, "port");
                    JsonObject port = place(pc.port);
                    pc.terminal = str(port, "terminal", "");
                    if (v.delay != null && pc.port.equalsIgnoreCase(str(v.delay, "port"))) {
                        delayHours = num(v.delay, "hours", 0);
                    }
                    pc.eta = at(start + num(c, "day", 0), str(c, "time")).plusHours(delayHours);
                    pc.etd = pc.eta.plusHours(num(c, "stay", 20));
                    pc.voyage = v;
                    v.calls.add(pc);
                }
                mine.add(v);
            }
            mine.sort(Comparator.comparing(Voyage::start));
            out.addAll(mine);
        }
        return out;
    }
}
