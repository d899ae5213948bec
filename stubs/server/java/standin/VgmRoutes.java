package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Data.Voyage;

import static standin.Data.str;
import static standin.StandInServer.API;
import static standin.StandInServer.error;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;

/**
 * VGM (container look-up, booking/pre-receipt country, payload check, submit, history) and the
 * member booking endpoints (trade, route, list, request, detail, cancel). Filings and booking
 * requests made while the server runs are kept until stop().
 */
final class VgmRoutes {

    /** VGM filings made through the server: the seeded history plus submissions. */
    private static final List<JsonObject> FILINGS = new CopyOnWriteArrayList<>();
    /** Booking requests made through the server. */
    private static final List<JsonObject> REQUESTS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();
    private static boolean seeded;

    private VgmRoutes() {
    }

    static synchronized void reset() {
        seeded = false;
        FILINGS.clear();
        REQUESTS.clear();
        REQUEST_SEQ.set(0);
    }

    static void register(Map<String, StandInServer.Route> r) {
        r.put(API + "/vgm/ctnrinfo", VgmRoutes::containerInfo);
        r.put(API + "/vgm/lportcountry", VgmRoutes::bkPrCountry);
        r.put(API + "/vgm/checkpayload", VgmRoutes::checkPayload);
        r.put(API + "/vgm/submit", VgmRoutes::submit);
        r.put(API + "/vgm/history", VgmRoutes::history);
        r.put(API + "/booking/trade", VgmRoutes::bookingTrade);
        r.put(API + "/booking/route", VgmRoutes::bookingRoute);
        r.put(API + "/booking/list", VgmRoutes::bookingList);
        r.put(API + "/booking/request", VgmRoutes::bookingRequest);
        r.put(API + "/booking/detail", VgmRoutes::bookingDetail);
        r.put(API + "/booking/cancel", VgmRoutes::bookingCancel);
    }

    // ---- VGM ----

    /** True when the number is an ISO 6346 container number with a correct check digit. */
    static boolean validContainerNo(String no) {
        if (no == null || !no.matches("[A-Z]{3}[UJZ][0-9]{7}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            char ch = no.charAt(i);
            int v;
            if (Character.isDigit(ch)) {
                v = ch - '0';
            } else {
                v = 10 + (ch - 'A');
                v += (v - 1) / 10; // the values 11, 22 and 33 are skipped
            }
            sum += v << i;
        }
        return sum % 11 % 10 == no.charAt(10) - '0';
    }

    /** The container record {no, bl, sizeType, soc, tareKgs} of a number, or null. */
    static JsonObject container(String no) {
        JsonObject s = TrackingRoutes.shipmentOf(no);
        if (s != null) {
            for (JsonObject ct : TrackingRoutes.containers(s, null)) {
                if (no.equalsIgnoreCase(str(ct, "no"))) {
                    return ct;
                }
            }
        }
        return null;
    }

    private static String containerError(String no) {
        if (no == null) {
            return "Please enter the container number.";
        }
        return validContainerNo(no) ? "Container " + no + " has no booking for VGM." : "Container number " + no + " is not valid.";
    }

    /** VgmContainerInfo {ctnrNo}. */
    static Object containerInfo(Call c) {
        String no = upper(c.field("ctnrNo"));
        JsonObject ct = no == null ? null : container(no);
        if (ct == null) {
            return error(containerError(no));
        }
        JsonObject s = TrackingRoutes.shipmentOf(no);
        String tare = ct.has("tareKgs") ? String.valueOf(Data.num(ct, "tareKgs", 0)) : "";
        String tareLbs = ct.has("tareKgs") ? String.valueOf(Math.round(Data.num(ct, "tareKgs", 0) / 0.45359237)) : "";
        return ok(obj("sizeType", str(ct, "sizeType", ""), "soc", str(ct, "soc", "N"), "bkno", str(s, "bookingNo"),
                "tareKGS", tare, "tareLBS", tareLbs, "lportCntry", str(Data.place(str(s, "loading")), "country")));
    }

    /** VgmBkPrCountry {bkprNo, bkprType BK|PR}: the country of the port of loading. */
    static Object bkPrCountry(Call c) {
        String no = upper(c.field("bkprNo"));
        String type = c.field("bkprType", "BK");
        JsonObject s = no == null ? null : Data.find("cargo", "shipments", "PR".equals(type) ? "prNo" : "bookingNo", no);
        if (s == null) {
            return error(no == null ? "Please enter the booking or pre-receipt number."
                    : ("PR".equals(type) ? "Pre-receipt " : "Booking ") + no + " not found.");
        }
        return ok(obj("resultCntry", str(Data.place(str(s, "loading")), "country")));
    }

    /** VGM in kilograms from a value and unit K (kg) or L (lb); -1 when not a positive number. */
    static double kilograms(String vgm, String unit) {
        try {
            double v = Double.parseDouble(vgm.replace(",", ""));
            if (v <= 0) {
                return -1;
            }
            return "L".equalsIgnoreCase(unit) || "LBS".equalsIgnoreCase(unit) ? v * 0.45359237 : v;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Y with a confirmation, or N with the reason, for a VGM against the container's tare and limit. */
    private static String[] payloadVerdict(JsonObject ct, double kgs) {
        int tare = Data.num(ct, "tareKgs", 0);
        JsonObject max = Data.file("vgm").getAsJsonObject("maxGrossKgs");
        String size = str(ct, "sizeType", "");
        int limit = max.has(size) ? max.get(size).getAsInt() : max.get("").getAsInt();
        if (kgs <= tare) {
            return new String[]{"N", "The VGM must be more than the tare weight of " + tare + " KGS."};
        }
        if (kgs > limit) {
            return new String[]{"N", "The VGM exceeds the maximum gross weight of " + limit + " KGS for "
                    + (size.isEmpty() ? "this container" : "a " + size + " container") + "."};
        }
        return new String[]{"Y", String.format(Locale.ROOT, "VGM %,d KGS is within the payload of %s.", Math.round(kgs), str(ct, "no"))};
    }

    /** VgmPayloadCheck {ctnrNo, vgm, unit K|L}. */
    static Object checkPayload(Call c) {
        String no = upper(c.field("ctnrNo"));
        JsonObject ct = no == null ? null : container(no);
        if (ct == null) {
            return error(containerError(no));
        }
        double kgs = kilograms(String.valueOf(c.field("vgm")), c.field("unit"));
        if (kgs < 0) {
            return error("Please enter the VGM as a positive number.");
        }
        String[] v = payloadVerdict(ct, kgs);
        return ok(obj("resultStatus", v[0], "resultDesc", v[1]));
    }

    /** The VGM cut-off of a shipment: its vessel's departure from the port of loading minus the cut-off hours. */
    static LocalDateTime cutOff(JsonObject s) {
        return TrackingRoutes.milestones(s)[0].minusHours(Data.num(Data.file("vgm"), "cutOffHours", 24));
    }

    /** VgmSubmitData {token, method, ctnrNo, bkprNo, bkprType, vgm, unit, shipperName, verifySign, ...}. */
    static Object submit(Call c) {
        JsonObject member = SystemRoutes.member(c.field("token"));
        if (member == null) {
            return error("Please log in again.");
        }
        String no = upper(c.field("ctnrNo"));
        JsonObject ct = no == null ? null : container(no);
        if (ct == null) {
            return error(containerError(no));
        }
        JsonObject s = TrackingRoutes.shipmentOf(no);
        String bkpr = upper(c.field("bkprNo"));
        if (bkpr == null || (!bkpr.equals(str(s, "bookingNo")) && !bkpr.equals(str(s, "prNo")))) {
            return error("Container " + no + " is not under booking or pre-receipt " + bkpr + ".");
        }
        double kgs = kilograms(String.valueOf(c.field("vgm")), c.field("unit"));
        if (kgs < 0) {
            return error("Please enter the VGM as a positive number.");
        }
        if (c.field("shipperName") == null || c.field("verifySign") == null) {
            return error("Please enter the shipper name and the authorized signature.");
        }
        String[] verdict = payloadVerdict(ct, kgs);
        if (verdict[0].equals("N")) {
            return ok(obj("resultStatus", "N", "resultDesc", verdict[1]));
        }
        if (cutOff(s).isBefore(Data.now())) {
            return ok(obj("resultStatus", "N", "resultDesc", "The VGM cut-off for " + no + " ("
                    + Data.DATE_TIME.format(cutOff(s)) + ") has passed."));
        }
        String login = str(member, "loginID");
        filings().removeIf(f -> login.equals(str(f, "loginID")) && no.equals(str(f, "ctnrNo")));
        boolean pr = bkpr.equals(str(s, "prNo"));
        LocalDateTime now = Data.now();
        FILINGS.add(obj("loginID", login, "ctnrNo", no, "bkNo", str(s, "bookingNo"), "prNo", pr ? bkpr : "",
                "vgm", String.valueOf(Math.round(kgs)), "method", c.field("method", ""), "status", "Submitted",
                "shipperName", c.field("shipperName"), "verifySign", c.field("verifySign"),
                "submitTime", Data.DATE_TIME.format(now), "verifyDate", c.field("verifyDate", Data.DATE.format(now.toLocalDate()))));
        return ok(obj("resultStatus", "Y", "resultDesc", String.format(Locale.ROOT, "VGM %,d KGS of %s (booking %s) submitted.",
                Math.round(kgs), no, str(s, "bookingNo"))));
    }

    /** The seeded filings (added once) and those made since. */
    private static synchronized List<JsonObject> filings() {
        if (!seeded) {
            for (JsonElement e : Data.list("vgm", "history")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("submitTime", Data.DATE_TIME.format(Data.at(Data.num(h, "submitDay", 0), "10:30")));
                h.addProperty("verifyDate", Data.DATE.format(Data.today().plusDays(Data.num(h, "verifyDay", 0))));
                FILINGS.add(h);
            }
            seeded = true;
        }
        return FILINGS;
    }

    /**
     * VgmSearchHistory {token, startDate, endDate, ctnrNo, bkNo, prNo}: the member's filings whose
     * VGM cut-off date lies in the window, narrowed by the numbers given.
     */
    static Object history(Call c) {
        JsonObject member = SystemRoutes.member(c.field("token"));
        if (member == null) {
            return error("Please log in again.");
        }
        LocalDate start = Data.parseDate(c.field("startDate"));
        LocalDate end = Data.parseDate(c.field("endDate"));
        start = start != null ? start : Data.today();
        end = end != null ? end : start.plusDays(SystemRoutes.intConfig(SystemRoutes.VGM_DAYS_ATTR, 7));
        if (end.isBefore(start)) {
            return error("The end date must not be before the start date.");
        }
        String ctnr = upper(c.field("ctnrNo"));
        String bk = upper(c.field("bkNo"));
        String pr = upper(c.field("prNo"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : filings()) {
            if (!str(member, "loginID").equals(str(f, "loginID"))) {
                continue;
            }
            LocalDate cut = cutOff(TrackingRoutes.shipmentOf(str(f, "ctnrNo"))).toLocalDate();
            if (cut.isBefore(start) || cut.isAfter(end) || (ctnr != null && !ctnr.equals(str(f, "ctnrNo")))
                    || (bk != null && !bk.equals(str(f, "bkNo"))) || (pr != null && !pr.equals(str(f, "prNo")))) {
                continue;
            }
            found.add(obj("ctnrNo", str(f, "ctnrNo"), "bkNo", str(f, "bkNo"), "prNo", str(f, "prNo"), "vgm", str(f, "vgm"),
                    "method", str(f, "method"), "status", str(f, "status"), "shipperName", str(f, "shipperName"),
                    "verifySign", str(f, "verifySign"), "submitTime", str(f, "submitTime"), "verifyDate", str(f, "verifyDate")));
        }
        if (found.isEmpty()) {
            return error("No VGM record found between " + Data.DATE.format(start) + " and " + Data.DATE.format(end) + ".");
        }
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "submitTime")).reversed());
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return ok(obj("detailList", list));
    }

    // ---- booking ----

    /** BookingTrade {porCode, podCode}: the trade and the loops that serve the pair. */
    static Object bookingTrade(Call c) {
        JsonObject por = Data.place(c.field("porCode"));
        JsonObject pod = Data.place(c.field("podCode"));
        if (por == null || pod == null) {
            return error("Please choose the place of receipt and the port of discharge.");
        }
        List<JsonObject> routes = TrackingRoutes.routes(por, pod, Data.today().minusDays(60), Data.today().plusDays(60), "DEP");
        JsonArray loops = new JsonArray();
        for (JsonObject r : routes) {
            for (String loop : str(r, "serviceLoop").split("/")) {
                if (!loops.contains(new com.google.gson.JsonPrimitive(loop))) {
                    loops.add(loop);
                }
            }
        }
        if (loops.size() == 0) {
            return error("No service from " + Data.placeName(str(por, "code")) + " to " + Data.placeName(str(pod, "code")) + ".");
        }
        String from = str(Data.find("services", "areas", "value", str(por, "area")), "text");
        String to = str(Data.find("services", "areas", "value", str(pod, "area")), "text");
        return ok(obj("tradeType", from + " - " + to, "tradeList", loops));
    }

    /** BookingRoute {porCode, podCode, ctnrSizeType, cargoReadyDate}: sailings from the ready date on. */
    static Object bookingRoute(Call c) {
        JsonObject por = Data.place(c.field("porCode"));
        JsonObject pod = Data.place(c.field("podCode"));
        if (por == null || pod == null) {
            return error("Please choose the place of receipt and the port of discharge.");
        }
        if (c.field("ctnrSizeType") == null) {
            return error("Please choose the container type.");
        }
        LocalDate ready = Data.parseDate(c.field("cargoReadyDate"));
        if (ready == null) {
            return error("Please enter the cargo ready date.");
        }
        List<JsonObject> routes = TrackingRoutes.routes(por, pod, ready, ready.plusDays(21), "DEP");
        if (routes.isEmpty()) {
            return error("No sailing within three weeks of " + Data.DATE.format(ready) + ".");
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : routes) {
            String master = String.valueOf(list.size() + 1);
            JsonArray detail = new JsonArray();
            JsonObject firstVessel = null;
            for (JsonElement de : r.getAsJsonArray("p2pDetailInfo")) {
                JsonObject d = de.getAsJsonObject();
                String[] vv = str(d, "vesselVoyage").isEmpty() ? new String[]{"", ""} : splitVesselVoyage(str(d, "vesselVoyage"));
                JsonObject from = Data.placeByText(str(d, "fromPlaceName"));
                JsonObject to = Data.placeByText(str(d, "toPlaceName"));
                JsonObject item = obj("masterSeq", master, "detailSeq", str(d, "detailSeq"), "pathSeq", str(d, "detailSeq"),
                        "stageQlfr", "VESSEL".equals(str(d, "transitMode")) ? "OCEAN" : "INLAND",
                        "transitMode", str(d, "transitMode"), "transMode", str(d, "transitMode"),
                        "fromPlaceCode", str(from, "code"), "toPlaceCode", str(to, "code"),
                        "etd", str(d, "etd").substring(0, 10), "eta", str(d, "eta").substring(0, 10),
                        "fromPlaceName", str(d, "fromPlaceName"), "toPlaceName", str(d, "toPlaceName"),
                        "vessel", vv[0], "comnVoy", vv[1], "ymlVoy", vv[1], "etdWithTime", str(d, "etd"), "etaWithTime", str(d, "eta"));
                if (firstVessel == null && !vv[0].isEmpty()) {
                    firstVessel = item;
                }
                detail.add(item);
            }
            JsonObject last = detail.get(detail.size() - 1).getAsJsonObject();
            JsonObject first = detail.get(0).getAsJsonObject();
            list.add(obj("serviceLoop", str(r, "serviceLoop"), "transitDays", str(r, "transitDays"),
                    "vessel", str(firstVessel, "vessel"), "comnVoy", str(firstVessel, "comnVoy"), "ymlVoy", str(firstVessel, "ymlVoy"),
                    "podCode", str(pod, "code"), "dportCode", str(last, "toPlaceCode"), "lportCode", str(firstVessel, "fromPlaceCode"),
                    "porCode", str(por, "code"), "masterSeq", master, "etdWithTime", str(first, "etdWithTime"), "etd", str(r, "etd"),
                    "etaWithTime", str(last, "etaWithTime"), "eta", str(r, "eta"), "detail", detail));
        }
        return ok(obj("routeList", list));
    }

    /** "HARBOR PIONEER 102E" → {"HARBOR PIONEER", "102E"}. */
    private static String[] splitVesselVoyage(String vv) {
        int sp = vv.lastIndexOf(' ');
        return new String[]{vv.substring(0, sp), vv.substring(sp + 1)};
    }

    /** The member's bookings: those of the cargo data and the requests made here. */
    private static List<JsonObject> bookingsOf(JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement b : member.getAsJsonArray("bookings")) {
            JsonObject s = Data.find("cargo", "shipments", "bookingNo", b.getAsString());
            Voyage v = TrackingRoutes.voyageOf(s);
            LocalDateTime at = Data.at(Data.num(s, "bookingDay", 0), "09:00");
            out.add(obj("bktxaid", "BK" + str(s, "bookingNo"), "shptxaid", "SH" + str(s, "bookingNo"), "bkgNo", str(s, "bookingNo"),
                    "porCode", str(s, "receipt"), "podCode", str(s, "discharge"), "bookingAt", at.toString(),
                    "status", "C", "statusDesc", "Confirmed", "vesselName", v.vesselName(), "comnVoy", v.commonVoyage(),
                    "remarks", "", "requestKind", "NEW", "serviceMode", str(s, "serviceTerm"), "shipment", s));
        }
        for (JsonObject q : REQUESTS) {
            if (str(member, "loginID").equals(str(q, "loginID"))) {
                out.add(q);
            }
        }
        return out;
    }

    /** BookingHistory {token, bkgDateFrom, bkgDateTo}. */
    static Object bookingList(Call c) {
        JsonObject member = SystemRoutes.member(c.field("token"));
        if (member == null) {
            return error("Please log in again.");
        }
        LocalDate from = Data.parseDate(c.field("bkgDateFrom"));
        LocalDate to = Data.parseDate(c.field("bkgDateTo"));
        from = from != null ? from : Data.today().minusDays(30);
        to = to != null ? to : Data.today();
        JsonArray list = new JsonArray();
        for (JsonObject b : bookingsOf(member)) {
            LocalDateTime at = LocalDateTime.parse(str(b, "bookingAt"));
            if (at.toLocalDate().isBefore(from) || at.toLocalDate().isAfter(to)) {
                continue;
            }
            list.add(obj("seq", String.valueOf(list.size() + 1), "bkSeq", String.valueOf(list.size() + 1), "bktxaid", str(b, "bktxaid"),
                    "shptxaid", str(b, "shptxaid"), "bkgNo", str(b, "bkgNo"), "porCode", str(b, "porCode"),
                    "porName", Data.placeName(str(b, "porCode")), "podCode", str(b, "podCode"), "podName", Data.placeName(str(b, "podCode")),
                    "bookingDate", Data.DATE.format(at), "bookingTime", String.format("%02d:%02d", at.getHour(), at.getMinute()),
                    "status", str(b, "status"), "statusDesc", str(b, "statusDesc")));
        }
        if (list.size() == 0) {
            return error("No booking between " + Data.DATE.format(from) + " and " + Data.DATE.format(to) + ".");
        }
        return ok(obj("bookingList", list));
    }

    /** BookingSubmit {token, shipper, apprvRef, grpCode, remarks, cargoList[...], route{...}}: a new request. */
    static Object bookingRequest(Call c) {
        JsonObject member = SystemRoutes.member(c.field("token"));
        if (member == null) {
            return error("Please log in again.");
        }
        JsonElement routeEl = c.json.get("route");
        JsonElement cargoEl = c.json.get("cargoList");
        if (routeEl == null || !routeEl.isJsonObject() || cargoEl == null || !cargoEl.isJsonArray() || cargoEl.getAsJsonArray().size() == 0) {
            return error("Please choose a route and add at least one container.");
        }
        JsonObject route = routeEl.getAsJsonObject();
        if (Data.place(str(route, "porCode")) == null || Data.place(str(route, "podCode")) == null) {
            return error("The route has no valid place of receipt or port of discharge.");
        }
        JsonArray containers = new JsonArray();
        for (JsonElement e : cargoEl.getAsJsonArray()) {
            JsonObject k = e.getAsJsonObject();
            int qty;
            try {
                qty = Integer.parseInt(str(k, "ctnrQty", ""));
            } catch (NumberFormatException ex) {
                qty = 0;
            }
            if (qty <= 0 || str(k, "ctnrSize") == null || str(k, "ctnrType") == null) {
                return error("Every container line needs a quantity, size and type.");
            }
            JsonArray goods = new JsonArray();
            JsonElement gl = k.get("goodsList");
            if (gl != null && gl.isJsonArray()) {
                for (JsonElement g : gl.getAsJsonArray()) {
                    goods.add(obj("seq", String.valueOf(goods.size() + 1), "gItemNo", String.valueOf(goods.size() + 1),
                            "goodsDesc", str(g.getAsJsonObject(), "goodsDesc", "")));
                }
            }
            containers.add(obj("ctnrItmNo", String.valueOf(containers.size() + 1), "soc", str(k, "soc", "N"),
                    "ctnrQty", String.valueOf(qty), "ctnrSize", str(k, "ctnrSize"), "ctnrType", str(k, "ctnrType"),
                    "carWgt", str(k, "carWgt", ""), "wgtUnit", "KGS", "goodsList", goods));
        }
        int n = REQUEST_SEQ.incrementAndGet();
        String id = String.format("RQ%06d", n);
        REQUESTS.add(obj("loginID", str(member, "loginID"), "bktxaid", id, "shptxaid", "SH" + id, "bkgNo", "",
                "porCode", str(route, "porCode"), "podCode", str(route, "podCode"), "bookingAt", Data.now().withNano(0).toString(),
                "status", "R", "statusDesc", "Requested", "vesselName", str(route, "vessel", ""), "comnVoy", str(route, "comnVoy", ""),
                "remarks", c.field("remarks", ""), "requestKind", "NEW", "serviceMode", "CY/CY", "apprvRef", c.field("apprvRef", ""),
                "shipper", c.field("shipper", str(member, "companyName")), "containers", containers));
        return ok(obj("resultStatus", "Y", "bktxaid", id, "resultDesc", "Booking request " + id + " received."));
    }

    private static JsonObject booking(JsonObject member, String bktxaid) {
        for (JsonObject b : bookingsOf(member)) {
            if (str(b, "bktxaid").equalsIgnoreCase(String.valueOf(bktxaid))) {
                return b;
            }
        }
        return null;
    }

    /** BookingDetail {token, bktxaid}. */
    static Object bookingDetail(Call c) {
        JsonObject member = SystemRoutes.member(c.field("token"));
        if (member == null) {
            return error("Please log in again.");
        }
        JsonObject b = booking(member, c.field("bktxaid"));
        if (b == null) {
            return error("Booking not found.");
        }
        JsonArray containers;
        if (b.has("containers")) {
            containers = b.getAsJsonArray("containers");
        } else {
            containers = new JsonArray();
            JsonObject s = b.getAsJsonObject("shipment");
            for (JsonObject ct : TrackingRoutes.containers(s, null)) {
                JsonArray goods = new JsonArray();
                goods.add(obj("seq", "1", "gItemNo", "1", "goodsDesc", str(s, "commodity")));
                containers.add(obj("ctnrItmNo", String.valueOf(containers.size() + 1), "soc", str(ct, "soc", "N"), "ctnrQty", "1",
                        "ctnrSize", str(ct, "sizeType", "").isEmpty() ? "" : str(ct, "sizeType").substring(0, 2),
                        "ctnrType", str(ct, "sizeType", "").isEmpty() ? "" : str(ct, "sizeType").substring(2),
                        "carWgt", "", "wgtUnit", "KGS", "goodsList", goods));
            }
        }
        JsonArray parties = new JsonArray();
        parties.add(obj("partyType", "SHIPPER", "partyName", str(b, "shipper", str(member, "companyName"))));
        parties.add(obj("partyType", "BOOKING PARTY", "partyName", str(member, "companyName")));
        return ok(obj("allowCancel", "R".equals(str(b, "status")) ? "Y" : "N", "bkSeq", "1", "bktxaid", str(b, "bktxaid"),
                "shptxaid", str(b, "shptxaid"), "remarks", str(b, "remarks"), "requestKind", str(b, "requestKind"),
                "porCode", str(b, "porCode"), "porName", Data.placeName(str(b, "porCode")), "podCode", str(b, "podCode"),
                "podName", Data.placeName(str(b, "podCode")), "serviceMode", str(b, "serviceMode"), "vesselName", str(b, "vesselName"),
                "comnVoy", str(b, "comnVoy"), "rateApprovalKind", str(b, "apprvRef", "").isEmpty() ? "" : "SPECIAL",
                "rateRefNo", str(b, "apprvRef", ""), "bookingPartyList", parties, "containerList", containers));
    }

    /** BookingCancel {token, bktxaid}: only a request not yet confirmed can be cancelled. */
    static Object bookingCancel(Call c) {
        JsonObject member = SystemRoutes.member(c.field("token"));
        if (member == null) {
            return error("Please log in again.");
        }
        JsonObject b = booking(member, c.field("bktxaid"));
        if (b == null) {
            return error("Booking not found.");
        }
        if (!"R".equals(str(b, "status"))) {
            return ok(obj("resultStatus", "N", "resultDesc", "Booking " + str(b, "bktxaid") + " is " + str(b, "statusDesc")
                    + " and cannot be cancelled here."));
        }
        b.addProperty("status", "X");
        b.addProperty("statusDesc", "Cancelled");
        return ok(obj("resultStatus", "Y", "resultDesc", "Booking request " + str(b, "bktxaid") + " cancelled."));
    }

    private static String upper(String s) {
        return s == null ? null : s.toUpperCase(Locale.ROOT);
    }
}
