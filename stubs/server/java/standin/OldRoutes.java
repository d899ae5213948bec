package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.Data.PortCall;
import standin.Data.Voyage;

import static standin.Data.str;
import static standin.StandInServer.obj;

/**
 * Endpoints of the older screens' data layer (the app's util.VesselApi): one POST per call under
 * /old/..., with a flat JSON body, answered with the JSON of the app's model (no envelope; a
 * non-empty message/errorMessage field tells the screen what went wrong). Answers are computed
 * from the same data set as the other routes, mostly through their helpers.
 */
final class OldRoutes {
    static final String OLD = "/old";

    /** Tracked numbers per device id: key "BL:no" / "BK:no" → {type, no, createDate, regId}. */
    private static final Map<String, Map<String, JsonObject>> TRACKS = new ConcurrentHashMap<>();
    /** Member per company key handed out at login. */
    private static final Map<String, JsonObject> COMPANY_KEYS = new ConcurrentHashMap<>();
    /** Submitted VGMs per container number: {vgm kgs}. */
    private static final Map<String, String> VGMS = new ConcurrentHashMap<>();
    /** Logged uses: "category/action/from/to". */
    static final List<String> LOG = new java.util.concurrent.CopyOnWriteArrayList<>();

    private OldRoutes() {
    }

    static void reset() {
        TRACKS.clear();
        COMPANY_KEYS.clear();
        VGMS.clear();
        LOG.clear();
    }

    static void register(Map<String, StandInServer.Route> r) {
        r.put(OLD + "/cargo/container", OldRoutes::container);
        r.put(OLD + "/cargo/bl", OldRoutes::bl);
        r.put(OLD + "/cargo/booking", OldRoutes::booking);
        r.put(OLD + "/cargo/containers", OldRoutes::containerList);
        r.put(OLD + "/cargo/bls", OldRoutes::blList);
        r.put(OLD + "/track/add", OldRoutes::trackAdd);
        r.put(OLD + "/track/list", OldRoutes::trackList);
        r.put(OLD + "/track/delete", OldRoutes::trackDelete);
        r.put(OLD + "/vessel/list", OldRoutes::vesselList);
        r.put(OLD + "/vessel/detail", OldRoutes::vesselDetail);
        r.put(OLD + "/vessel/adjacent", OldRoutes::vesselAdjacent);
        r.put(OLD + "/port/list", OldRoutes::portList);
        r.put(OLD + "/port/vessels", OldRoutes::portVessels);
        r.put(OLD + "/p2p/search", OldRoutes::p2p);
        r.put(OLD + "/log", c -> {
            LOG.add(c.field("category", "") + "/" + c.field("action", "") + "/" + c.field("from", "") + "/" + c.field("to", ""));
            return new JsonObject();
        });
        r.put(OLD + "/member/login", OldRoutes::login);
        r.put(OLD + "/vgm/container", OldRoutes::vgmContainer);
        r.put(OLD + "/vgm/country", OldRoutes::vgmCountry);
        r.put(OLD + "/vgm/payload", OldRoutes::vgmPayload);
        r.put(OLD + "/vgm/submit", OldRoutes::vgmSubmit);
        r.put(OLD + "/telex", OldRoutes::telex);
        r.put(OLD + "/press", OldRoutes::press);
        r.put(OLD + "/agency/cities", OldRoutes::agencyCities);
        r.put(OLD + "/agency/groups", OldRoutes::agencyGroups);
        r.put(OLD + "/agency/nearest", OldRoutes::agencyNearest);
        r.put(OLD + "/service/areas", OldRoutes::serviceAreas);
        r.put(OLD + "/service/countries", OldRoutes::serviceCountries);
        r.put(OLD + "/service/services", OldRoutes::services);
        r.put(OLD + "/service/routes", OldRoutes::serviceRoutes);
        // the older update dialog downloads the APK from the server's files
        r.put("/files/mobile/apk/Bluewave.apk",
                c -> new StandInServer.Reply(200, "application/vnd.android.package-archive", SystemRoutes.apk()));
    }

    // ---- helpers ----

    private static String upper(String s) {
        return s == null ? null : s.trim().toUpperCase(Locale.ROOT);
    }

    private static boolean isBl(JsonObject s, String no) {
        for (JsonElement b : s.getAsJsonArray("blNos")) {
            if (b.getAsString().equalsIgnoreCase(no)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String time(LocalDateTime t) {
        return t == null ? "" : Data.DATE_TIME.format(t);
    }

    private static String note(LocalDateTime t) {
        return t.isAfter(Data.now()) ? "(Estimated)" : "(Actual)";
    }

    /** Gross weight of some of a shipment's containers, "12,345 KGS". */
    private static String weight(JsonObject s, List<JsonObject> cts) {
        int all = s.getAsJsonArray("containers").size();
        long kgs = Math.round(Data.num(s, "weightKgs", 0) * (double) cts.size() / all);
        return String.format(Locale.ROOT, "%,d KGS", kgs);
    }

    /** The events that have happened, newest first. */
    private static List<JsonObject> pastEvents(JsonObject s) {
        List<JsonObject> events = TrackingRoutes.events(s);
        int last = TrackingRoutes.lastPast(events);
        List<JsonObject> out = new ArrayList<>();
        for (int i = last; i >= 0; i--) {
            out.add(events.get(i));
        }
        return out;
    }

    /** Receipt, loading, discharging and delivery with their (estimated or actual) times. */
    private static JsonArray route(JsonObject s) {
        LocalDateTime[] m = TrackingRoutes.milestones(s);
        LocalDateTime receipt = m[0].minusHours(120);
        LocalDateTime delivery = m[2] != null ? m[2] : m[1];
        String[][] stops = {{"Receipt", "receipt"}, {"Loading", "loading"}, {"Discharging", "discharge"}, {"Delivery", "delivery"}};
        LocalDateTime[] times = {receipt, m[0], m[1], delivery};
        JsonArray out = new JsonArray();
        for (int i = 0; i < stops.length; i++) {
            out.add(obj("locationLabel", stops[i][0], "locationName", Data.placeName(str(s, stops[i][1])),
                    "locationDetail", time(times[i]) + " " + note(times[i])));
        }
        return out;
    }

    /** The display fields of one B/L of a shipment. */
    private static JsonObject blInfo(JsonObject s, String blNo) {
        List<JsonObject> cts = TrackingRoutes.containers(s, blNo);
        Voyage v = TrackingRoutes.voyageOf(s);
        LocalDateTime[] m = TrackingRoutes.milestones(s);
        LocalDateTime now = Data.now();
        String discharge = str(s, "discharge");
        JsonObject dischargePort = Data.place(discharge);
        JsonObject loadPort = Data.place(str(s, "loading"));
        boolean departed = !m[0].isAfter(now);
        boolean arrived = !m[1].isAfter(now);
        String board = departed ? Data.DATE.format(m[0]) : "";
        return obj("receipt", Data.placeName(str(s, "receipt")), "loading", Data.placeName(str(s, "loading")),
                "discharging", Data.placeName(discharge), "delivery", Data.placeName(str(s, "delivery")),
                "vessel", v.vesselName() + " " + v.baseVoyage(), "boardDate", board,
                "containers", TrackingRoutes.unit(cts), "packages", String.valueOf(cts.size()), "packageUnit", "CONTAINER(S)",
                "grossWeight", weight(s, cts), "measurement", "", "serviceRequirement", str(s, "serviceTerm"),
                "amsStatus", "Accepted", "isfStatus", "Accepted",
                "carrierStatus", arrived ? "Released" : "Not yet released",
                "customsStatus", arrived ? "Cleared" : "Pending",
                "lastFreeDate", Data.DATE.format(m[1].toLocalDate().plusDays(4)),
                "igmNo", "IGM" + blNo.substring(Math.max(0, blNo.length() - 6)), "igmDate", Data.DATE.format(m[1]),
                "itemNo", "1", "cfsName", str(dischargePort, "terminal", ""),
                "afrRegistration", "Registered", "dscDetail", "", "riskDetail", "",
                "atdRegistration", departed ? "Registered" : "", "carrierCode", "BWSL",
                "vesselName", v.vesselName(), "vesselCallSign", str(v.vessel, "callSign", ""),
                "vesselNation", str(v.vessel, "flag", ""), "commonVoyage", v.commonVoyage(),
                "loadPort", str(s, "loading"), "loadPortFullName", Data.placeName(str(s, "loading")),
                "loadPortSuffix", str(loadPort, "country", ""), "etd", time(m[0]), "atd", departed ? time(m[0]) : "",
                "firstEta", time(m[1]), "blNumber", blNo, "blNoSuffix", "", "locationCode", discharge,
                "countryCode", str(dischargePort, "country", ""));
    }

    // ---- cargo ----

    /** {containerNo, detailKey?} → ContainerDetailResult {message, events}. */
    static Object container(Call c) {
        String no = upper(c.field("containerNo"));
        JsonObject s = TrackingRoutes.shipmentOf(no);
        JsonObject ct = no == null ? null : VgmRoutes.container(no);
        if (s == null || ct == null) {
            return obj("errorMessage", no == null ? "Please enter a container number." : "No data found for container " + no + ".");
        }
        String key = upper(c.field("detailKey"));
        if (key != null && !key.equals(str(s, "bookingNo")) && !isBl(s, key)) {
            return obj("errorMessage", "Container " + no + " is not under " + key + ".");
        }
        String sizeType = str(ct, "sizeType", "");
        String size = sizeType.length() >= 2 ? sizeType.substring(0, 2) : sizeType;
        String type = sizeType.length() > 2 ? sizeType.substring(2) : "";
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : pastEvents(s)) {
            events.add(obj("date", str(e, "moveDate"), "event", str(e, "status"), "facility", str(e, "place"),
                    "size", size, "type", type));
        }
        if (events.isEmpty()) {
            return obj("errorMessage", "Container " + no + " has no event yet.");
        }
        return obj("errorMessage", null, "eventList", array(events));
    }

    /** {blNo} → BlResult {errorMessage, blInfoList, routeInfoList}. */
    static Object bl(Call c) {
        String no = upper(c.field("blNo"));
        JsonObject s = TrackingRoutes.shipmentOf(no);
        if (s == null || !isBl(s, no)) {
            return obj("errorMessage", no == null ? "Please enter a B/L number." : "No data found for B/L " + no + ".");
        }
        JsonArray infos = new JsonArray();
        infos.add(blInfo(s, no));
        return obj("errorMessage", null, "blInfoList", infos, "routeInfoList", route(s));
    }

    /** {bookingNo} → BookingResult {errorMessage, bookingInfoList, routeInfoList}. */
    static Object booking(Call c) {
        String no = upper(c.field("bookingNo"));
        JsonObject s = TrackingRoutes.shipmentOf(no);
        if (s == null || !no.equals(str(s, "bookingNo"))) {
            return obj("errorMessage", no == null ? "Please enter a booking number." : "No data found for booking " + no + ".");
        }
        List<JsonObject> cts = TrackingRoutes.containers(s, null);
        Voyage v = TrackingRoutes.voyageOf(s);
        JsonArray infos = new JsonArray();
        infos.add(obj("receipt", Data.placeName(str(s, "receipt")), "loading", Data.placeName(str(s, "loading")),
                "discharging", Data.placeName(str(s, "discharge")), "delivery", Data.placeName(str(s, "delivery")),
                "createdDate", Data.DATE.format(Data.today().plusDays(Data.num(s, "bookingDay", 0))),
                "mainVesselVoyage", v.vesselName() + " " + v.baseVoyage(), "packages", String.valueOf(cts.size()),
                "packageUnit", "CONTAINER(S)", "containers", TrackingRoutes.unit(cts), "grossWeight", weight(s, cts),
                "serviceRequirement", str(s, "serviceTerm"), "measurement", ""));
        return obj("errorMessage", null, "bookingInfoList", infos, "routeInfoList", route(s));
    }

    /** {no: B/L or booking} → ContainerListResult {errorMessage, containerList}. */
    static Object containerList(Call c) {
        String no = upper(c.field("no"));
        JsonObject s = TrackingRoutes.shipmentOf(no);
        boolean bl = s != null && isBl(s, no);
        if (s == null || (!bl && !no.equals(str(s, "bookingNo")))) {
            return obj("errorMessage", no == null ? "Please enter a number." : "No data found for " + no + ".");
        }
        List<JsonObject> events = pastEvents(s);
        JsonObject last = events.isEmpty() ? null : events.get(0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ct : TrackingRoutes.containers(s, bl ? no : null)) {
            String sizeType = str(ct, "sizeType", "");
            String vgm = VGMS.get(str(ct, "no"));
            list.add(obj("containerNo", str(ct, "no"), "size", sizeType.length() >= 2 ? sizeType.substring(0, 2) : sizeType,
                    "type", sizeType.length() > 2 ? sizeType.substring(2) : "", "sealNo", "",
                    "moveType", str(s, "serviceTerm"), "eventName", last == null ? "Booked" : str(last, "status"),
                    "eventTime", last == null ? "" : str(last, "moveDate"),
                    "placeName", last == null ? Data.placeName(str(s, "receipt")) : str(last, "place"),
                    "detailKey", no, "vgm", vgm == null ? "" : vgm, "vgmUnit", vgm == null ? "" : "KGS"));
        }
        if (list.isEmpty()) {
            return obj("errorMessage", "No container under " + no + " yet.");
        }
        return obj("errorMessage", null, "containerList", array(list));
    }

    /** {containerNo} → BlListResult {message, blInfos}. */
    static Object blList(Call c) {
        String no = upper(c.field("containerNo"));
        JsonObject ct = no == null ? null : VgmRoutes.container(no);
        if (ct == null) {
            return obj("message", no == null ? "Please enter a container number." : "No data found for container " + no + ".");
        }
        String bl = str(ct, "bl");
        if (bl == null) {
            return obj("message", "Container " + no + " has no B/L yet.");
        }
        JsonObject info = blInfo(TrackingRoutes.shipmentOf(no), bl);
        JsonArray list = new JsonArray();
        list.add(info);
        return obj("message", null, "blInfos", list);
    }

    // ---- my tracking ----

    private static Map<String, JsonObject> tracks(Call c) {
        return TRACKS.computeIfAbsent(c.field("deviceId", ""), k -> new LinkedHashMap<>());
    }

    private static String kind(String type) {
        return "BK".equalsIgnoreCase(type) ? "Booking" : "B/L";
    }

    /** {type BL|BK, no, deviceId, regId} → {message}. */
    static Object trackAdd(Call c) {
        String type = upper(c.field("type", "BL"));
        String no = upper(c.field("no"));
        JsonObject s = TrackingRoutes.shipmentOf(no);
        boolean ok = s != null && ("BK".equals(type) ? no.equals(str(s, "bookingNo")) : isBl(s, no));
        if (!ok) {
            return obj("message", kind(type) + " " + no + " was not found and cannot be tracked.");
        }
        Map<String, JsonObject> mine = tracks(c);
        synchronized (mine) {
            if (mine.containsKey(type + ":" + no)) {
                return obj("message", kind(type) + " " + no + " is already in My Tracking.");
            }
            mine.put(type + ":" + no, obj("type", type, "no", no, "createDate", Data.DATE.format(Data.today()),
                    "regId", c.field("regId", "")));
        }
        return obj("message", kind(type) + " " + no + " has been added to My Tracking.");
    }

    /** {type, deviceId} → TrackListResult {errorMessage, items}. */
    static Object trackList(Call c) {
        String type = upper(c.field("type", "BL"));
        List<JsonObject> items = new ArrayList<>();
        Map<String, JsonObject> mine = tracks(c);
        synchronized (mine) {
            for (JsonObject t : mine.values()) {
                if (!type.equals(str(t, "type"))) {
                    continue;
                }
                String no = str(t, "no");
                JsonObject s = TrackingRoutes.shipmentOf(no);
                LocalDateTime load = TrackingRoutes.milestones(s)[0];
                JsonArray bls = s.getAsJsonArray("blNos");
                String key = "BK".equals(type) ? (bls.size() > 0 ? bls.get(0).getAsString() : "") : str(s, "bookingNo");
                items.add(obj("trackNo", no, "keyNo", key, "fromName", Data.placeName(str(s, "loading")),
                        "toName", Data.placeName(str(s, "discharge")),
                        "onBoardDate", load.isAfter(Data.now()) ? "" : Data.DATE.format(load),
                        "createDate", str(t, "createDate"), "pushStatus", str(t, "regId", "").isEmpty() ? "N" : "Y"));
            }
        }
        if (items.isEmpty()) {
            return obj("errorMessage", "No " + kind(type) + " in My Tracking yet.");
        }
        return obj("errorMessage", null, "items", array(items));
    }

    /** {type, no, deviceId} → {message}. */
    static Object trackDelete(Call c) {
        String type = upper(c.field("type", "BL"));
        String no = upper(c.field("no"));
        Map<String, JsonObject> mine = tracks(c);
        synchronized (mine) {
            if (mine.remove(type + ":" + no) == null) {
                return obj("message", kind(type) + " " + no + " is not in My Tracking.");
            }
        }
        return obj("message", kind(type) + " " + no + " has been removed from My Tracking.");
    }

    // ---- vessels and ports ----

    /** {} → VesselSearchResult {message, items}: every vessel by name. */
    static Object vesselList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Data.list("vessels", "vessels")) {
            JsonObject v = e.getAsJsonObject();
            list.add(obj("vesselCode", str(v, "code"), "vesselName", str(v, "name")));
        }
        list.sort(Comparator.comparing(o -> str(o, "vesselName")));
        return obj("message", null, "items", array(list));
    }

    /** VesselDetail / VoyageNavigationResult of one voyage. */
    private static JsonObject schedule(Voyage v) {
        Voyage current = Data.currentVoyage(v.vesselCode());
        List<Voyage> list = Data.voyagesOf(v.vesselCode());
        int i = list.indexOf(v);
        int ci = list.indexOf(current);
        String label = i == ci ? "Current Voyage" : i < ci ? "Previous Voyage" : "Next Voyage";
        String message = v.delay == null ? "" : "Delayed " + Data.num(v.delay, "hours", 0) + " hours from "
                + Data.placeName(str(v.delay, "port")) + ".";
        JsonArray summaries = new JsonArray();
        summaries.add(obj("dataLabel", label, "vesselName", v.vesselName(), "commonVoyage", v.commonVoyage(),
                "ymlVesselVoyage", v.baseVoyage(), "lane", v.loop(), "laneNote", str(v.service, "name"),
                "message", message, "notice", "", "pageToken", v.baseVoyage()));
        PortCall here = v == current ? TrackingRoutes.lastCalled(v) : null;
        JsonArray calls = new JsonArray();
        for (PortCall pc : v.calls) {
            calls.add(obj("portName", Data.placeName(pc.port), "arrivalTime", time(pc.eta), "arrivalNote", note(pc.eta),
                    "departureTime", time(pc.etd), "departureNote", note(pc.etd), "highlightFlag", pc == here ? "Y" : "N"));
        }
        return obj("errorMessage", null, "summaries", summaries, "portCalls", calls);
    }

    /** {vesselCode} → VesselDetail of the current voyage. */
    static Object vesselDetail(Call c) {
        String code = upper(c.field("vesselCode"));
        Voyage v = code == null ? null : Data.currentVoyage(code);
        if (v == null) {
            return obj("errorMessage", "Vessel " + (code == null ? "" : code + " ") + "not found.");
        }
        return schedule(v);
    }

    /** {direction PREV|NEXT, pageToken (base voyage), vesselCode} → VoyageNavigationResult. */
    static Object vesselAdjacent(Call c) {
        String code = upper(c.field("vesselCode"));
        String token = c.field("pageToken");
        Voyage v = code == null ? null : token == null ? Data.currentVoyage(code) : Data.voyage(code, token);
        if (v == null) {
            return obj("errorMessage", "Voyage not found.");
        }
        List<Voyage> list = Data.voyagesOf(code);
        int i = list.indexOf(v) + ("PREV".equalsIgnoreCase(c.field("direction")) ? -1 : 1);
        if (i < 0 || i >= list.size()) {
            return obj("errorMessage", "No " + (i < 0 ? "previous" : "next") + " voyage of " + v.vesselName() + ".");
        }
        return schedule(list.get(i));
    }

    /** {} → PortListResult {message, ports}. */
    static Object portList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Data.list("ports", "ports")) {
            String code = str(e.getAsJsonObject(), "code");
            list.add(obj("code", code, "name", Data.placeName(code)));
        }
        list.sort(Comparator.comparing(o -> str(o, "name")));
        return obj("message", null, "ports", array(list));
    }

    /** {portCode, dtFrom, dtTo} → PortSearchResult {message, vessels}, from the port schedule. */
    static Object portVessels(Call c) throws Exception {
        JsonObject reply = (JsonObject) TrackingRoutes.portSchedule(c);
        if (!"1".equals(str(reply, "result"))) {
            return obj("message", str(reply, "errorMessage"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("portList")) {
            JsonObject p = e.getAsJsonObject();
            list.add(obj("vesselName", str(p, "vesselName"), "service", str(p, "serviceCode"),
                    "arrivalDate", str(p, "eta"), "comnVoyage", str(p, "commonVoyage"), "voyage", str(p, "ymVoyage"),
                    "arrivalStatus", "A".equals(str(p, "etaStatus")) ? "Actual" : "Estimated",
                    "departureDate", str(p, "etd"),
                    "departureStatus", "A".equals(str(p, "etdStatus")) ? "Actual" : "Estimated",
                    "terminal", str(p, "terminalName")));
        }
        return obj("message", null, "vessels", array(list));
    }

    // ---- point to point ----

    /**
     * {fromLocCode, toLocCode, fromTerm, toTerm, startDate, endDate} → PointResult: the routes of the
     * route search grouped by service; each route is one option (optionNo) whose legs are listed.
     */
    static Object p2p(Call c) throws Exception {
        JsonObject reply = (JsonObject) TrackingRoutes.p2pRoute(c);
        if (!"1".equals(str(reply, "result"))) {
            return obj("systemMessage", str(reply, "errorMessage"), "services", new JsonArray());
        }
        String from = upper(c.field("fromLocCode"));
        String to = upper(c.field("toLocCode"));
        Map<String, JsonObject> services = new LinkedHashMap<>();
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("p2pMasterInfo")) {
            JsonObject r = e.getAsJsonObject();
            String loop = str(r, "serviceLoop");
            JsonObject sv = services.get(loop);
            JsonArray details = r.getAsJsonArray("p2pDetailInfo");
            long ocean = 0;
            for (JsonElement de : details) {
                JsonObject d = de.getAsJsonObject();
                if ("VESSEL".equals(str(d, "transitMode"))) {
                    ocean += days(str(d, "etd"), str(d, "eta"));
                }
            }
            String total = str(r, "transitDays");
            if (sv == null) {
                sv = obj("serviceName", loop, "loop", loop, "fromCode", from, "toCode", to,
                        "originPort", Data.placeName(from), "destinationPort", Data.placeName(to),
                        "oceanDays", String.valueOf(ocean), "totalDays", total, "legs", new JsonArray());
                services.put(loop, sv);
            }
            JsonArray legs = sv.getAsJsonArray("legs");
            int option = 1;
            if (legs.size() > 0) {
                option = Integer.parseInt(str(legs.get(legs.size() - 1).getAsJsonObject(), "optionNo")) + 1;
            }
            for (JsonElement de : details) {
                JsonObject d = de.getAsJsonObject();
                String vv = str(d, "vesselVoyage", "");
                int cut = vv.lastIndexOf(' ');
                legs.add(obj("optionNo", String.valueOf(option), "fromPort", str(details.get(0).getAsJsonObject(), "fromPlaceName"),
                        "toPort", str(details.get(details.size() - 1).getAsJsonObject(), "toPlaceName"),
                        "oceanDays", String.valueOf(ocean), "totalDays", total, "scheduleNo", String.valueOf(option),
                        "oceanTime", ocean + " days", "totalTime", total + " days", "transportMode", str(d, "transitMode"),
                        "vesselName", cut < 0 ? vv : vv.substring(0, cut), "voyage", cut < 0 ? "" : vv.substring(cut + 1),
                        "fromLocation", str(d, "fromPlaceName"), "etd", str(d, "etd"),
                        "toLocation", str(d, "toPlaceName"), "eta", str(d, "eta")));
            }
        }
        return obj("systemMessage", "", "services", array(new ArrayList<>(services.values())));
    }

    private static long days(String from, String to) {
        return ChronoUnit.DAYS.between(LocalDateTime.parse(from, Data.DATE_TIME).toLocalDate(),
                LocalDateTime.parse(to, Data.DATE_TIME).toLocalDate());
    }

    // ---- member and VGM ----

    /** {userId, password} → LoginResponse. */
    static Object login(Call c) {
        String id = c.field("userId");
        JsonObject m = id == null ? null : Data.find("members", "members", "loginID", id);
        // the login screen upper-cases what is typed in both fields
        if (m == null || !str(m, "loginPwd").equalsIgnoreCase(c.field("password", ""))) {
            return obj("resultStatus", "N", "resultDesc", "Incorrect account or password.");
        }
        String key = UUID.randomUUID().toString();
        COMPANY_KEYS.put(key, m);
        return obj("resultStatus", "Y", "resultDesc", "Login success", "userId", str(m, "loginID"),
                "companyId", str(m, "companyID"),
                "encryptCompanyId", java.util.Base64.getEncoder().encodeToString(str(m, "companyID").getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                "companyKey", key, "userFunc", str(m, "userFunc"));
    }

    /** {ctnrNo} → ContainerLookupResult (all "" when the container has no booking). */
    static Object vgmContainer(Call c) {
        JsonObject reply = (JsonObject) VgmRoutes.containerInfo(c);
        JsonObject d = "1".equals(str(reply, "result")) ? reply.getAsJsonObject("data") : new JsonObject();
        return obj("bookingNo", str(d, "bkno", ""), "sizeType", str(d, "sizeType", ""), "originCountry", str(d, "lportCntry", ""),
                "tareKgs", str(d, "tareKGS", ""), "tareLbs", str(d, "tareLBS", ""), "soc", str(d, "soc", ""));
    }

    /** {bkprType, bkprNo} → CountryLookupResult ("" when not found). */
    static Object vgmCountry(Call c) {
        JsonObject reply = (JsonObject) VgmRoutes.bkPrCountry(c);
        return obj("countryCode", "1".equals(str(reply, "result")) ? str(reply.getAsJsonObject("data"), "resultCntry") : "");
    }

    /** {ctnrNo, unit, vgm} → PayloadCheckResult. */
    static Object vgmPayload(Call c) {
        JsonObject reply = (JsonObject) VgmRoutes.checkPayload(c);
        if (!"1".equals(str(reply, "result"))) {
            return obj("status", "N", "description", str(reply, "errorMessage"));
        }
        JsonObject d = reply.getAsJsonObject("data");
        return obj("status", str(d, "resultStatus"), "description", str(d, "resultDesc"));
    }

    /** {companyId, companyKey, bkprType, bkprNo, ctnrNo, ..., vgm, unit, verifyDate, verifySign, method} → SubmitResult. */
    static Object vgmSubmit(Call c) {
        JsonObject m = COMPANY_KEYS.get(c.field("companyKey", ""));
        if (m == null || !str(m, "companyID").equals(c.field("companyId"))) {
            return obj("status", "N", "description", "Please log in again.");
        }
        if (c.field("shipperName") == null || c.field("verifySign") == null) {
            return obj("status", "N", "description", "Please enter the shipper name and the authorized signature.");
        }
        String no = upper(c.field("ctnrNo"));
        JsonObject s = TrackingRoutes.shipmentOf(no);
        String bkpr = upper(c.field("bkprNo"));
        if (s == null || bkpr == null || (!bkpr.equals(str(s, "bookingNo")) && !bkpr.equals(str(s, "prNo")))) {
            return obj("status", "N", "description", "Container " + no + " is not under booking or pre-receipt " + bkpr + ".");
        }
        JsonObject verdict = (JsonObject) vgmPayload(c);
        if (!"Y".equals(str(verdict, "status"))) {
            return verdict;
        }
        if (VgmRoutes.cutOff(s).isBefore(Data.now())) {
            return obj("status", "N", "description", "The VGM cut-off for " + no + " ("
                    + Data.DATE_TIME.format(VgmRoutes.cutOff(s)) + ") has passed.");
        }
        long kgs = Math.round(VgmRoutes.kilograms(c.field("vgm"), c.field("unit")));
        VGMS.put(no, String.valueOf(kgs));
        return obj("status", "Y", "description", String.format(Locale.ROOT, "VGM %,d KGS of %s (booking %s) submitted.",
                kgs, no, str(s, "bookingNo")));
    }

    // ---- telex release and press ----

    /** {blNo} → ReleaseInfo (blNumber null and systemMessage when not found). */
    static Object telex(Call c) {
        JsonObject reply = (JsonObject) TrackingRoutes.telexRelease(c);
        if (!"1".equals(str(reply, "result"))) {
            return obj("blNumber", null, "systemMessage", str(reply, "errorMessage"));
        }
        JsonObject d = reply.getAsJsonObject("data");
        JsonObject s = TrackingRoutes.shipmentOf(str(d, "blNo"));
        LocalDateTime[] m = TrackingRoutes.milestones(s);
        boolean released = !str(d, "releaseNo", "").isEmpty();
        return obj("blNumber", str(d, "blNo"), "releaseNumber", str(d, "releaseNo"), "currentStatus", str(d, "statusDescription"),
                "currentDate", released ? Data.DATE.format(m[0]) : "", "place", released ? str(d, "loadingPortName") : "",
                "loadingPort", str(d, "loadingPortName"), "dischargingPort", str(d, "dischargePortName"),
                "deliveryPlace", str(d, "placeDeliveryName"), "ship", str(d, "vesselName") + " " + str(d, "commonVoyage"),
                "systemMessage", "");
    }

    /** {year} → [PressRelease] of that year, newest first. */
    static Object press(Call c) {
        String year = c.field("year", String.valueOf(Data.today().getYear()));
        JsonArray list = new JsonArray();
        for (JsonObject r : ServiceRoutes.releases()) {
            LocalDate date = Data.today().plusDays(Data.num(r, "day", 0));
            if (String.valueOf(date.getYear()).equals(year)) {
                list.add(obj("date", Data.DATE.format(date), "title", str(r, "subject"), "content", str(r, "content")));
            }
        }
        return list;
    }

    // ---- global agency ----

    /**
     * Region of the offices that serve a region of the agency map, by its displayed name: the
     * data's three office regions (ASIA, AMERICAS, EUROPE) also serve the map's neighbouring seas
     * and regions. Null when the name is none of them.
     */
    private static String regionCode(String name) {
        String n = upper(name);
        if (n == null) {
            return null;
        }
        for (JsonElement e : Data.list("offices", "regions")) {
            JsonObject r = e.getAsJsonObject();
            if (n.equals(str(r, "region")) || n.equals(str(r, "rgn_name"))) {
                return str(r, "region");
            }
        }
        String[][] served = {{"AMERICA", "AMER"}, {"CARIBBEAN", "AMER"}, {"EUROPE", "EURO"}, {"MEDITERRANEAN", "EURO"},
                {"BLACK SEA", "EURO"}, {"ASIA", "ASIA"}, {"MIDDLE EAST", "ASIA"}, {"OCEANIA", "ASIA"}};
        for (String[] s : served) {
            if (n.contains(s[0])) {
                return s[1];
            }
        }
        return null;
    }

    /** {region} → [AgencyCity {areaCode (country), areaName, cityCode, cityName}]. */
    static Object agencyCities(Call c) {
        String region = regionCode(c.field("region"));
        JsonArray list = new JsonArray();
        for (JsonElement ke : Data.list("offices", "countries")) {
            JsonObject k = ke.getAsJsonObject();
            if (region == null || !region.equals(str(k, "region"))) {
                continue;
            }
            List<String> cities = new ArrayList<>();
            for (JsonElement oe : Data.list("offices", "offices")) {
                JsonObject o = oe.getAsJsonObject();
                if (str(o, "cntry_code").equals(str(k, "cntry_code")) && !cities.contains(str(o, "city_base"))) {
                    cities.add(str(o, "city_base"));
                    list.add(obj("areaCode", str(k, "cntry_code"), "areaName", str(k, "cntry_name"),
                            "cityCode", str(o, "city_base"), "cityName", str(o, "city_base")));
                }
            }
        }
        return list;
    }

    private static JsonArray cards(JsonObject office) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : office.getAsJsonArray("contacts")) {
            JsonObject ct = e.getAsJsonObject();
            cards.add(obj("subject", str(ct, "cta_subject"), "contact", str(ct, "contact"), "tel", str(ct, "tel", ""),
                    "mobile", "", "email", str(ct, "email", "")));
        }
        return cards;
    }

    private static String agentName(JsonObject o) {
        return str(o, "agt_name", "").isEmpty() ? str(o, "ofc_name", "") : str(o, "agt_name");
    }

    /** {areaCode (country), cityCode (city)} → [AgencyGroup]: the city's offices. */
    static Object agencyGroups(Call c) {
        JsonArray list = new JsonArray();
        JsonObject k = Data.find("offices", "countries", "cntry_code", c.field("areaCode"));
        for (JsonElement e : Data.list("offices", "offices")) {
            JsonObject o = e.getAsJsonObject();
            if (k != null && str(o, "cntry_code").equals(str(k, "cntry_code"))
                    && str(o, "city_base").equalsIgnoreCase(c.field("cityCode", ""))) {
                list.add(obj("location", str(o, "city_base") + ", " + str(k, "cntry_name"), "agentName", agentName(o),
                        "address", str(o, "address", ""), "tel", str(o, "tel", ""), "fax", str(o, "fax", ""),
                        "email", str(o, "email", ""), "cards", cards(o)));
            }
        }
        return list;
    }

    /** {longitude, latitude} → AgencyInfo of the nearest office (message set when the point is unknown). */
    static Object agencyNearest(Call c) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(c.field("latitude"));
            lon = Double.parseDouble(c.field("longitude"));
        } catch (RuntimeException e) {
            return obj("message", "Your location is not known.");
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : Data.list("offices", "offices")) {
            JsonObject o = e.getAsJsonObject();
            double km = ServiceRoutes.distanceKm(lat, lon, Double.parseDouble(str(o, "latitude")), Double.parseDouble(str(o, "longitude")));
            if (km < bestKm) {
                bestKm = km;
                best = o;
            }
        }
        JsonObject k = Data.find("offices", "countries", "cntry_code", str(best, "cntry_code"));
        return obj("message", null, "areaName", str(k, "cntry_name", ""), "cityName", str(best, "city_base", ""),
                "location", str(best, "city_base") + ", " + str(k, "cntry_name"), "agentName", agentName(best),
                "address", str(best, "address", ""), "tel", str(best, "tel", ""), "fax", str(best, "fax", ""),
                "email", str(best, "email", ""), "cards", cards(best));
    }

    // ---- service search ----

    /** {} → AreaResult {areas [{code, name}]}. */
    static Object serviceAreas(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Data.list("services", "areas")) {
            JsonObject a = e.getAsJsonObject();
            list.add(obj("code", str(a, "value"), "name", str(a, "text")));
        }
        return obj("areas", array(list));
    }

    /** {} → CountryResult {countries}: the countries some loop calls, by name. */
    static Object serviceCountries(Call c) {
        JsonObject reply = (JsonObject) ServiceRoutes.countries(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("serviceCountryList")) {
            JsonObject k = e.getAsJsonObject();
            list.add(obj("code", str(k, "countryValue"), "name", str(k, "countryText")));
        }
        return obj("countries", array(list));
    }

    /** {type DIV|COUNTRY, code} → ServiceInfoResult: the loops calling a port of that area or country. */
    static Object services(Call c) {
        String type = upper(c.field("type", "DIV"));
        String code = c.field("code", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Data.list("services", "services")) {
            JsonObject s = e.getAsJsonObject();
            StringBuilder dirs = new StringBuilder();
            StringBuilder ports = new StringBuilder();
            boolean match = false;
            for (Map.Entry<String, JsonElement> leg : s.getAsJsonObject("legs").entrySet()) {
                dirs.append(leg.getKey());
                boolean first = ports.length() == 0;
                for (JsonElement call : leg.getValue().getAsJsonArray()) {
                    JsonObject p = Data.place(str(call.getAsJsonObject(), "port"));
                    match |= code.equalsIgnoreCase(str(p, "COUNTRY".equals(type) ? "country" : "area"));
                    if (first) {
                        ports.append(ports.length() == 0 ? "" : " - ").append(str(p, "name"));
                    }
                }
            }
            if (match) {
                list.add(obj("loop", str(s, "loop"), "description", str(s, "descrp"), "pfmSeq", str(s, "pfmSeq"),
                        "direction", dirs.toString(), "portName", ports.toString(),
                        "imageUrl", c.base + SystemRoutes.MAP_DIR + str(s, "loop") + ".png"));
            }
        }
        return obj("services", array(list));
    }

    /** {loop, pfmSeq, dir} → {routes [{loadingPort, portCalls [{dport, sailDays, eta}]}]}. */
    static Object serviceRoutes(Call c) {
        JsonObject reply = (JsonObject) ServiceRoutes.mapTransit(c);
        JsonArray routes = new JsonArray();
        if ("1".equals(str(reply, "result"))) {
            for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("mapTransitList")) {
                JsonObject t = e.getAsJsonObject();
                routes.add(obj("loadingPort", str(t, "lport"), "portCalls", t.getAsJsonArray("list")));
            }
        }
        return obj("routes", routes);
    }
}
