/*
 * Answers the cargo tracking, telex release, vessel, port schedule and point-to-point requests
 * that register maps to URL paths, computing every date from the voyage calls and cargo records in
 * Data relative to Data.now(). Tracking finds a shipment by booking, B/L or container number. It
 * builds the shipment's events from the event plan as hour offsets from load departure, discharge
 * arrival or inland arrival, and marks the last event already past as the current one. Route
 * search takes either two calls on one voyage, or two voyages joined at a transshipment port where
 * the second leaves more than 24 hours and less than MAX_DWELL_DAYS after the first arrives. It
 * then adds any inland legs and keeps only the routes whose departure or arrival date falls in the
 * requested window.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.Data.PortCall;
import standin.Data.Voyage;

import static standin.Data.str;
import static standin.StandInServer.API;
import static standin.StandInServer.error;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;

/**
 * Cargo tracking (B/L, booking, container), telex release, vessel search and schedules, port
 * schedules and point-to-point routes, computed from the vessel voyages and the cargo records.
 */
final class TrackingRoutes {

    /** Longest wait at a transshipment port, in days. */
    private static final int MAX_DWELL_DAYS = 10;

    private TrackingRoutes() {
    }

    static void register(Map<String, StandInServer.Route> r) {
        r.put(API + "/cargo-tracking/track", TrackingRoutes::track);
        r.put(API + "/telex-release", TrackingRoutes::telexRelease);
        r.put(API + "/vessel-tracking/vessel/name", c -> vesselNames(c, false));
        r.put(API + "/vessel-tracking/vessel/name/prefix", c -> vesselNames(c, true));
        r.put(API + "/vessel-tracking/port/list", TrackingRoutes::portList);
        r.put(API + "/vessel-tracking/vessel-schedule", TrackingRoutes::vesselSchedule);
        r.put(API + "/vessel-tracking/port-schedule", TrackingRoutes::portSchedule);
        r.put(API + "/p2p/location", TrackingRoutes::p2pLocation);
        r.put(API + "/p2p/route", TrackingRoutes::p2pRoute);
        r.put(SystemRoutes.P2P_LOCATION_FILE, c -> obj("locList", locations(null, null)));
    }

    // ---- cargo ----

    /** WelteNixSearch {trackNo*, trackPosition* SEARCH|BL_CT, refNo*}. */
    static Object track(Call c) {
        String no = c.encrypted("trackNo");
        if (no == null) {
            return error("Please enter a B/L, booking or container number.");
        }
        no = no.toUpperCase(Locale.ROOT);
        String position = c.encrypted("trackPosition");
        String refNo = c.encrypted("refNo");
        for (JsonElement e : Data.list("cargo", "shipments")) {
            JsonObject s = e.getAsJsonObject();
            if (no.equals(str(s, "bookingNo"))) {
                return ok(cargoReply(s, "Booking No", no, containers(s, null), blList(s)));
            }
            for (JsonElement b : s.getAsJsonArray("blNos")) {
                if (no.equals(b.getAsString())) {
                    return ok(cargoReply(s, "B/L No", no, containers(s, no), new JsonArray()));
                }
            }
            for (JsonObject ct : containers(s, null)) {
                if (no.equals(str(ct, "no"))) {
                    if ("BL_CT".equalsIgnoreCase(position) && refNo != null && !refNo.equalsIgnoreCase(str(ct, "bl"))) {
                        return error("Container " + no + " is not under B/L " + refNo + ".");
                    }
                    String bl = str(ct, "bl");
                    JsonObject data = cargoReply(s, "Container No", no, Collections.singletonList(ct),
                            bl == null ? new JsonArray() : blList(s, bl));
                    JsonArray status = new JsonArray();
                    JsonArray dcsa = new JsonArray();
                    List<JsonObject> events = events(s);
                    int last = lastPast(events);
                    for (int i = 0; i < events.size(); i++) {
                        JsonObject ev = events.get(i);
                        JsonObject row = obj("seq", i + 1, "nowStatus", i == last ? "Y" : "N", "status", str(ev, "status"),
                                "moveDate", str(ev, "moveDate"), "place", str(ev, "place"),
                                "vesselVoyage", str(ev, "vesselVoyage"), "tsMode", str(ev, "tsMode"));
                        status.add(row);
                        if (i <= last) {
                            JsonObject d = row.deepCopy();
                            d.addProperty("statusQlfr", str(ev, "dcsa"));
                            dcsa.add(d);
                        }
                    }
                    data.addProperty("ctSizeType", str(ct, "sizeType"));
                    data.add("ctStatusInfo", status);
                    data.add("DCSAStatusInfo", dcsa);
                    return ok(data);
                }
            }
        }
        return error("No tracking data found for " + no + ".");
    }

    /** The containers of a shipment, or of one of its B/Ls. */
    static List<JsonObject> containers(JsonObject s, String blNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("containers")) {
            JsonObject ct = e.getAsJsonObject();
            if (blNo == null || blNo.equalsIgnoreCase(str(ct, "bl"))) {
                out.add(ct);
            }
        }
        return out;
    }

    /** The shipment holding a container, B/L or booking number, or null. */
    static JsonObject shipmentOf(String no) {
        if (no == null) {
            return null;
        }
        for (JsonElement e : Data.list("cargo", "shipments")) {
            JsonObject s = e.getAsJsonObject();
            if (no.equalsIgnoreCase(str(s, "bookingNo")) || no.equalsIgnoreCase(str(s, "prNo"))) {
                return s;
            }
            for (JsonElement b : s.getAsJsonArray("blNos")) {
                if (no.equalsIgnoreCase(b.getAsString())) {
                    return s;
                }
            }
            for (JsonObject ct : containers(s, null)) {
                if (no.equalsIgnoreCase(str(ct, "no"))) {
                    return s;
                }
            }
        }
        return null;
    }

    static Voyage voyageOf(JsonObject s) {
        return Data.voyage(str(s, "vessel"), str(s, "voyage"));
    }

    /** Load port departure, discharge port arrival and (when delivery is inland) inland arrival. */
    static LocalDateTime[] milestones(JsonObject s) {
        Voyage v = voyageOf(s);
        LocalDateTime loadEtd = v.callAt(str(s, "loading")).etd;
        LocalDateTime dischEta = v.callAt(str(s, "discharge")).eta;
        LocalDateTime inlandEta = null;
        if (!str(s, "delivery").equals(str(s, "discharge"))) {
            JsonObject inland = Data.place(str(s, "delivery"));
            inlandEta = dischEta.plusHours(48 + 24L * Data.num(inland, "days", 1));
        }
        return new LocalDateTime[]{loadEtd, dischEta, inlandEta};
    }

    /** The container events of a shipment, from the event plan, each with its moment. */
    static List<JsonObject> events(JsonObject s) {
        LocalDateTime[] m = milestones(s);
        Voyage v = voyageOf(s);
        boolean inland = m[2] != null;
        String inlandMode = inland ? str(Data.place(str(s, "delivery")), "mode") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Data.list("cargo", "eventPlan")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("inlandOnly") && !inland) {
                continue;
            }
            String from = str(p, "from");
            LocalDateTime base = from.equals("loadEtd") ? m[0] : from.equals("dischEta") ? m[1]
                    : from.equals("inlandEta") ? m[2] : (inland ? m[2] : m[1]);
            LocalDateTime when = base.plusHours(Data.num(p, "hours", 0));
            String mode = str(p, "mode").equals("INLAND") ? inlandMode : str(p, "mode");
            out.add(obj("status", str(p, "status"), "moveDate", Data.DATE_TIME.format(when),
                    "place", Data.placeName(str(s, str(p, "at"))),
                    "vesselVoyage", "VESSEL".equals(mode) ? v.vesselName() + " " + v.baseVoyage() : "",
                    "tsMode", mode, "dcsa", str(p, "dcsa"), "past", !when.isAfter(Data.now())));
        }
        return out;
    }

    /** Index of the last event that has happened; -1 when none has. */
    static int lastPast(List<JsonObject> events) {
        int last = -1;
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).get("past").getAsBoolean()) {
                last = i;
            }
        }
        return last;
    }

    /** "2 x 40HQ, 1 x 20GP" for a list of containers. */
    static String unit(List<JsonObject> cts) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject ct : cts) {
            String t = str(ct, "sizeType", "");
            count.put(t.isEmpty() ? "SOC" : t, count.getOrDefault(t.isEmpty() ? "SOC" : t, 0) + 1);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> en : count.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ", ").append(en.getValue()).append(" x ").append(en.getKey());
        }
        return sb.toString();
    }

    static JsonObject basicInfo(JsonObject s) {
        Voyage v = voyageOf(s);
        LocalDateTime loadEtd = milestones(s)[0];
        return obj("vesselCode", v.vesselCode(), "vesselName", v.vesselName(), "vesselComn", v.commonVoyage(),
                "voyageCode", v.baseVoyage(), "receipt", Data.placeName(str(s, "receipt")),
                "loading", Data.placeName(str(s, "loading")), "discharge", Data.placeName(str(s, "discharge")),
                "delivery", Data.placeName(str(s, "delivery")), "serviceTerm", str(s, "serviceTerm"),
                "obDate", loadEtd.isAfter(Data.now()) ? "" : Data.DATE.format(loadEtd),
                "bookingCreateDate", Data.DATE.format(Data.today().plusDays(Data.num(s, "bookingDay", 0))));
    }

    static JsonArray blList(JsonObject s) {
        return blList(s, null);
    }

    /** blnoList entries for the shipment's B/Ls (only the given one when blNo is set). */
    static JsonArray blList(JsonObject s, String blNo) {
        JsonArray out = new JsonArray();
        for (JsonElement b : s.getAsJsonArray("blNos")) {
            String no = b.getAsString();
            if (blNo != null && !blNo.equalsIgnoreCase(no)) {
                continue;
            }
            JsonObject info = basicInfo(s);
            info.addProperty("ctnrUnit", unit(containers(s, no)));
            out.add(obj("blno", no, "blnoListBasicInfo", info));
        }
        return out;
    }

    static JsonArray containerInfo(JsonObject s, List<JsonObject> cts) {
        List<JsonObject> events = events(s);
        int last = lastPast(events);
        JsonArray out = new JsonArray();
        int seq = 1;
        for (JsonObject ct : cts) {
            JsonObject ev = last < 0 ? null : events.get(last);
            out.add(obj("seq", seq++, "ctnrNo", str(ct, "no"), "trackPositionOut", "BL_CT",
                    "status", ev == null ? "Booked" : str(ev, "status"),
                    "moveDate", ev == null ? "" : str(ev, "moveDate"),
                    "place", ev == null ? Data.placeName(str(s, "receipt")) : str(ev, "place")));
        }
        return out;
    }

    /** The stops from receipt to delivery with their dates. */
    static JsonArray routing(JsonObject s) {
        LocalDateTime[] m = milestones(s);
        Voyage v = voyageOf(s);
        JsonArray out = new JsonArray();
        String receipt = str(s, "receipt");
        String loading = str(s, "loading");
        String discharge = str(s, "discharge");
        String delivery = str(s, "delivery");
        if (!receipt.equals(loading)) {
            addStop(out, receipt, m[0].minusHours(120), "", "TRUCK");
        }
        addStop(out, loading, m[0], v.callAt(loading).terminal, "VESSEL");
        String inlandMode = m[2] != null ? str(Data.place(delivery), "mode") : "DESTINATION";
        addStop(out, discharge, m[1], v.callAt(discharge).terminal, inlandMode);
        if (m[2] != null) {
            addStop(out, delivery, m[2], "", "DESTINATION");
        }
        return out;
    }

    private static void addStop(JsonArray out, String place, LocalDateTime when, String berth, String pic) {
        out.add(obj("seq", out.size() + 1, "placeName", Data.placeName(place), "dateTime", Data.DATE_TIME.format(when),
                "dateQlfr", when.isAfter(Data.now()) ? "Estimated" : "Actual", "berthInfo", berth, "picQlfr", pic));
    }

    static JsonObject cargoReply(JsonObject s, String trackType, String no, List<JsonObject> cts, JsonArray blnoList) {
        JsonArray additional = new JsonArray();
        if (trackType.equals("B/L No")) {
            int all = s.getAsJsonArray("containers").size();
            long kgs = Math.round(Data.num(s, "weightKgs", 0) * (double) cts.size() / all);
            JsonObject telex = s.has("telex") && s.getAsJsonObject("telex").has(no)
                    ? s.getAsJsonObject("telex").getAsJsonObject(no) : null;
            JsonArray cargoRows = new JsonArray();
            cargoRows.add(obj("seq", 1, "statusTitleWording", "Commodity", "statusValue", str(s, "commodity")));
            cargoRows.add(obj("seq", 2, "statusTitleWording", "Container Quantity", "statusValue", unit(cts)));
            cargoRows.add(obj("seq", 3, "statusTitleWording", "Gross Weight", "statusValue", String.format(Locale.ROOT, "%,d KGS", kgs)));
            JsonArray releaseRows = new JsonArray();
            releaseRows.add(obj("seq", 1, "statusTitleWording", "Freight Term", "statusValue", str(s, "freight")));
            releaseRows.add(obj("seq", 2, "statusTitleWording", "Telex Release", "statusValue",
                    telex == null ? "Not applied" : str(telex, "status")));
            additional.add(obj("infoSeq", 1, "mainTitleWording", "Cargo Information", "rowList", cargoRows));
            additional.add(obj("infoSeq", 2, "mainTitleWording", "Release Information", "rowList", releaseRows));
        }
        return obj("trackType", trackType, "returnTrackNo", no, "basicInfo", basicInfo(s), "routingInfo", routing(s),
                "additionalInfo", additional, "ctnrUnit", unit(cts.isEmpty() ? containers(s, null) : cts),
                "containerInfo", containerInfo(s, cts), "blnoList", blnoList, "ctSizeType", "",
                "ctStatusInfo", new JsonArray(), "DCSAStatusInfo", new JsonArray());
    }

    /** TelexRelease {blNo}. */
    static Object telexRelease(Call c) {
        String bl = c.field("blNo");
        if (bl == null) {
            return error("Please enter a B/L number.");
        }
        bl = bl.toUpperCase(Locale.ROOT);
        JsonObject s = shipmentOf(bl);
        boolean isBl = false;
        if (s != null) {
            for (JsonElement b : s.getAsJsonArray("blNos")) {
                isBl |= b.getAsString().equals(bl);
            }
        }
        if (!isBl) {
            return error("B/L " + bl + " not found.");
        }
        JsonObject telex = s.has("telex") && s.getAsJsonObject("telex").has(bl) ? s.getAsJsonObject("telex").getAsJsonObject(bl) : null;
        Voyage v = voyageOf(s);
        return ok(obj("blNo", bl, "releaseNo", telex == null ? "" : str(telex, "releaseNo"),
                "statusDescription", telex == null ? "Telex release not applied" : str(telex, "status"),
                "vesselName", v.vesselName(), "commonVoyage", v.commonVoyage(),
                "placeReceiveName", Data.placeName(str(s, "receipt")), "loadingPortName", Data.placeName(str(s, "loading")),
                "placeDeliveryName", Data.placeName(str(s, "delivery")), "dischargePortName", Data.placeName(str(s, "discharge"))));
    }

    // ---- vessels and ports ----

    /** VesselSearchByName {vesselName}: names containing it, or starting with it for prefix. */
    static Object vesselNames(Call c, boolean prefix) {
        String name = c.field("vesselName");
        if (name == null) {
            return error("Please enter a vessel name.");
        }
        String q = name.toUpperCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Data.list("vessels", "vessels")) {
            JsonObject v = e.getAsJsonObject();
            String n = str(v, "name");
            if (prefix ? n.startsWith(q) : n.contains(q)) {
                found.add(obj("vesselCode", str(v, "code"), "vesselName", n));
            }
        }
        if (found.isEmpty()) {
            return error("No vessel found for \"" + name + "\".");
        }
        found.sort(Comparator.comparing(o -> str(o, "vesselName")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return ok(obj("vesselList", list));
    }

    /** VesselSearchPort: every port, by name. */
    static Object portList(Call c) {
        List<JsonObject> ports = new ArrayList<>();
        for (JsonElement e : Data.list("ports", "ports")) {
            String code = str(e.getAsJsonObject(), "code");
            ports.add(obj("portCode", code, "portName", Data.placeName(code)));
        }
        ports.sort(Comparator.comparing(o -> str(o, "portName")));
        JsonArray list = new JsonArray();
        ports.forEach(list::add);
        return ok(obj("portList", list));
    }

    /** VesselSearchSchedule {vesselCode*, vesselName, baseVoyage*, stage* C|F|P}. */
    static Object vesselSchedule(Call c) {
        String code = c.encrypted("vesselCode");
        JsonObject vessel = code != null ? Data.find("vessels", "vessels", "code", code)
                : Data.find("vessels", "vessels", "name", c.field("vesselName"));
        if (vessel == null) {
            return error(code == null && c.field("vesselName") == null ? "Please choose a vessel." : "Vessel not found.");
        }
        code = str(vessel, "code");
        List<Voyage> list = Data.voyagesOf(code);
        Voyage current = Data.currentVoyage(code);
        String base = c.encrypted("baseVoyage");
        Voyage v = base == null ? current : Data.voyage(code, base);
        if (v == null) {
            return error("Voyage " + base + " of " + str(vessel, "name") + " not found.");
        }
        String stage = c.encrypted("stage");
        int i = list.indexOf(v);
        if ("F".equalsIgnoreCase(stage)) {
            if (i == 0) {
                return error("No earlier voyage of " + str(vessel, "name") + ".");
            }
            v = list.get(i - 1);
        } else if ("P".equalsIgnoreCase(stage)) {
            if (i == list.size() - 1) {
                return error("No later voyage of " + str(vessel, "name") + ".");
            }
            v = list.get(i + 1);
        }
        i = list.indexOf(v);
        PortCall here = v == current ? lastCalled(v) : null;
        JsonArray ports = new JsonArray();
        for (PortCall pc : v.calls) {
            ports.add(portItem(pc, pc == here));
        }
        return ok(obj("currentStatus", v == current ? "Y" : "N", "baseVoyage", v.baseVoyage(), "vesselCode", code,
                "vesselName", v.vesselName(), "serviceCode", v.loop(), "serviceName", str(v.service, "name"),
                "commonVoyage", v.commonVoyage(), "ymVoyage", v.baseVoyage(),
                "posInd", i == 0 ? "L" : i == list.size() - 1 ? "E" : "", "portList", ports));
    }

    /** The last call of a voyage that the vessel has reached (the first when none yet). */
    static PortCall lastCalled(Voyage v) {
        PortCall here = v.calls.get(0);
        for (PortCall pc : v.calls) {
            if (!pc.eta.isAfter(Data.now())) {
                here = pc;
            }
        }
        return here;
    }

    static JsonObject portItem(PortCall pc, boolean now) {
        Voyage v = pc.voyage;
        LocalDateTime t = Data.now();
        return obj("seq", String.valueOf(pc.seq), "portCode", pc.port, "portName", Data.placeName(pc.port),
                "eta", Data.DATE_TIME.format(pc.eta), "etaStatus", pc.eta.isAfter(t) ? "E" : "A",
                "etd", Data.DATE_TIME.format(pc.etd), "etdStatus", pc.etd.isAfter(t) ? "E" : "A",
                "nowPosition", now ? "Y" : "N", "baseVoyage", v.baseVoyage(), "vesselCode", v.vesselCode(),
                "vesselName", v.vesselName(), "serviceCode", v.loop(), "serviceName", str(v.service, "name"),
                "commonVoyage", v.commonVoyage(), "terminalName", pc.terminal, "portType", "P", "ymVoyage", v.baseVoyage());
    }

    /** VesselSearchPortSchedule {portCode*, portName, dtFrom*, dtTo*, dtFromFormat, dtToFormat}. */
    static Object portSchedule(Call c) {
        String code = c.encrypted("portCode");
        JsonObject port = code != null ? Data.place(code) : Data.placeByText(c.field("portName"));
        if (port == null || !Data.list("ports", "ports").contains(port)) {
            return error("Please enter the calling port.");
        }
        LocalDate from = Data.parseDate(c.encrypted("dtFrom"));
        if (from == null) {
            from = Data.parseDate(c.field("dtFromFormat"));
        }
        LocalDate to = Data.parseDate(c.encrypted("dtTo"));
        if (to == null) {
            to = Data.parseDate(c.field("dtToFormat"));
        }
        from = from != null ? from : Data.today();
        to = to != null ? to : from.plusDays(7);
        if (to.isBefore(from)) {
            return error("The end date must not be before the start date.");
        }
        int maxDays = SystemRoutes.intConfig(SystemRoutes.PORT_RANGE_ATTR, 30);
        if (ChronoUnit.DAYS.between(from, to) > maxDays) {
            return error("The period must not exceed " + maxDays + " days.");
        }
        List<PortCall> calls = new ArrayList<>();
        for (Voyage v : Data.voyages()) {
            PortCall pc = v.callAt(str(port, "code"));
            if (pc != null && !pc.eta.toLocalDate().isAfter(to) && !pc.etd.toLocalDate().isBefore(from)) {
                calls.add(pc);
            }
        }
        if (calls.isEmpty()) {
            return error("No vessel calls at " + Data.placeName(str(port, "code")) + " between "
                    + Data.DATE.format(from) + " and " + Data.DATE.format(to) + ".");
        }
        calls.sort(Comparator.comparing(pc -> pc.eta));
        JsonArray list = new JsonArray();
        for (PortCall pc : calls) {
            JsonObject item = portItem(pc, pc.voyage == Data.currentVoyage(pc.voyage.vesselCode()) && pc == lastCalled(pc.voyage));
            item.addProperty("seq", String.valueOf(list.size() + 1));
            list.add(item);
        }
        return ok(obj("portList", list));
    }

    // ---- point to point ----

    /** Ports and inland points as {locCode, locName}; filtered by name text, or by reachability. */
    static JsonArray locations(String text, String reachableFrom) {
        List<JsonObject> out = new ArrayList<>();
        for (String member : new String[]{"ports", "inland"}) {
            for (JsonElement e : Data.list("ports", member)) {
                String code = str(e.getAsJsonObject(), "code");
                String name = Data.placeName(code);
                if (text != null && !name.toUpperCase(Locale.ROOT).contains(text.toUpperCase(Locale.ROOT))
                        && !code.equalsIgnoreCase(text)) {
                    continue;
                }
                if (reachableFrom != null && (code.equalsIgnoreCase(reachableFrom)
                        || routes(Data.place(reachableFrom), Data.place(code), Data.today().minusDays(60), Data.today().plusDays(60), "DEP").isEmpty())) {
                    continue;
                }
                out.add(obj("locCode", code, "locName", name));
            }
        }
        out.sort(Comparator.comparing(o -> str(o, "locName")));
        JsonArray list = new JsonArray();
        out.forEach(list::add);
        return list;
    }

    /** PToPLocation {locCodeFrom, locName, type}: the locations matching a name (reachable ones). */
    static Object p2pLocation(Call c) {
        String from = c.field("locCodeFrom");
        if (from != null && Data.place(from) == null) {
            return error("Unknown location " + from + ".");
        }
        JsonObject reply = ok(null);
        reply.remove("data");
        reply.add("locList", locations(c.field("locName"), from));
        return reply;
    }

    /** PtoPSearch {fromLocCode*, fromLocName, toLocCode*, toLocName, startDate*, endDate*, dateDef*}. */
    static Object p2pRoute(Call c) {
        String fc = c.encrypted("fromLocCode");
        String tc = c.encrypted("toLocCode");
        JsonObject from = fc != null ? Data.place(fc) : Data.placeByText(c.field("fromLocName"));
        JsonObject to = tc != null ? Data.place(tc) : Data.placeByText(c.field("toLocName"));
        if (from == null || to == null) {
            return error("Please select the origin and the destination.");
        }
        if (from == to) {
            return error("The origin and the destination must differ.");
        }
        LocalDate start = Data.parseDate(c.encrypted("startDate"));
        start = start != null ? start : Data.today();
        LocalDate end = Data.parseDate(c.encrypted("endDate"));
        end = end != null ? end : start.plusDays(SystemRoutes.intConfig(SystemRoutes.P2P_DEFAULT_ATTR, 14));
        if (end.isBefore(start)) {
            return error("The end date must not be before the start date.");
        }
        int maxDays = SystemRoutes.intConfig(SystemRoutes.P2P_RANGE_ATTR, 30);
        if (ChronoUnit.DAYS.between(start, end) > maxDays) {
            return error("The search period must not exceed " + maxDays + " days.");
        }
        String dateDef = c.encrypted("dateDef");
        List<JsonObject> found = routes(from, to, start, end, dateDef == null ? "DEP" : dateDef.toUpperCase(Locale.ROOT));
        if (found.isEmpty()) {
            return error("No schedule found from " + Data.placeName(str(from, "code")) + " to "
                    + Data.placeName(str(to, "code")) + " between " + Data.DATE.format(start) + " and " + Data.DATE.format(end) + ".");
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : found) {
            r.addProperty("masterSeq", String.valueOf(list.size() + 1));
            list.add(r);
        }
        return ok(obj("p2pMasterInfo", list));
    }

    /** Routes (direct or one transshipment, with inland legs) whose departure/arrival is in the window. */
    static List<JsonObject> routes(JsonObject from, JsonObject to, LocalDate start, LocalDate end, String dateDef) {
        String fromPort = from.has("via") ? str(from, "via") : str(from, "code");
        String toPort = to.has("via") ? str(to, "via") : str(to, "code");
        List<List<PortCall[]>> paths = new ArrayList<>();
        if (!fromPort.equals(toPort)) {
            for (Voyage v1 : Data.voyages()) {
                PortCall a = v1.callAt(fromPort);
                if (a == null) {
                    continue;
                }
                PortCall b = v1.callAt(toPort);
                if (b != null && b.seq > a.seq) {
                    List<PortCall[]> p = new ArrayList<>();
                    p.add(new PortCall[]{a, b});
                    paths.add(p);
                    continue;
                }
                for (PortCall h : v1.calls) {
                    if (h.seq <= a.seq) {
                        continue;
                    }
                    PortCall[] best = null;
                    for (Voyage v2 : Data.voyages()) {
                        PortCall h2 = v2.callAt(h.port);
                        PortCall b2 = v2.callAt(toPort);
                        if (v2 != v1 && h2 != null && b2 != null && b2.seq > h2.seq && h2.etd.isAfter(h.eta.plusHours(24))
                                && h2.etd.isBefore(h.eta.plusDays(MAX_DWELL_DAYS))
                                && (best == null || h2.etd.isBefore(best[0].etd))) {
                            best = new PortCall[]{h2, b2};
                        }
                    }
                    if (best != null) {
                        List<PortCall[]> p = new ArrayList<>();
                        p.add(new PortCall[]{a, h});
                        p.add(best);
                        paths.add(p);
                        break;
                    }
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (List<PortCall[]> p : paths) {
            JsonArray details = new JsonArray();
            LocalDateTime etd = p.get(0)[0].etd;
            if (from.has("via")) {
                LocalDateTime arrive = etd.minusHours(24);
                etd = arrive.minusDays(Data.num(from, "days", 1));
                details.add(leg(details, str(from, "code"), fromPort, str(from, "mode"), etd, arrive, ""));
            }
            StringBuilder loops = new StringBuilder();
            for (PortCall[] l : p) {
                details.add(leg(details, l[0].port, l[1].port, "VESSEL", l[0].etd, l[1].eta,
                        l[0].voyage.vesselName() + " " + l[0].voyage.baseVoyage()));
                loops.append(loops.length() == 0 ? "" : "/").append(l[0].voyage.loop());
            }
            LocalDateTime eta = p.get(p.size() - 1)[1].eta;
            if (to.has("via")) {
                LocalDateTime leave = eta.plusHours(48);
                eta = leave.plusDays(Data.num(to, "days", 1));
                details.add(leg(details, toPort, str(to, "code"), str(to, "mode"), leave, eta, ""));
            }
            LocalDate key = "ARR".equals(dateDef) ? eta.toLocalDate() : etd.toLocalDate();
            if (key.isBefore(start) || key.isAfter(end) || etd.isBefore(Data.now())) {
                continue;
            }
            out.add(obj("masterSeq", "", "serviceLoop", loops.toString(), "etd", Data.DATE.format(etd),
                    "eta", Data.DATE.format(eta), "transitDays", String.valueOf(ChronoUnit.DAYS.between(etd.toLocalDate(), eta.toLocalDate())),
                    "p2pDetailInfo", details));
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "etd")).thenComparing(o -> str(o, "eta")));
        return out;
    }

    private static JsonObject leg(JsonArray details, String from, String to, String mode, LocalDateTime etd, LocalDateTime eta, String vv) {
        return obj("detailSeq", String.valueOf(details.size() + 1), "fromPlaceName", Data.placeName(from),
                "toPlaceName", Data.placeName(to), "transitMode", mode, "etd", Data.DATE_TIME.format(etd),
                "eta", Data.DATE_TIME.format(eta), "vesselVoyage", vv);
    }
}
