/*
 * Answers the five VGM endpoints that register() adds to the route table by checking container
 * numbers against the ISO 6346 check digit and looking up their container and shipment through
 * TrackingRoutes. A VGM given in pounds is turned into kilograms, and submit accepts it when it
 * lies above the container's tare and within the size's maximum gross weight from the vgm data
 * file, before the cut-off (departure from the loading port minus cutOffHours). Accepted filings
 * go into FILINGS, which is first seeded from the vgm history and replaces a member's earlier
 * filing for the same container. history() lists the member's filings whose cut-off date falls in
 * the window, newest submitTime first, and reset() empties the list and its seed flag.
 */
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

import static standin.Data.str;
import static standin.StandInServer.API;
import static standin.StandInServer.error;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;

/**
 * VGM (container look-up, booking/pre-receipt country, payload check, submit, history). Filings
 * made while the server runs are kept until stop().
 */
final class VgmRoutes {

    /** VGM filings made through the server: the seeded history plus submissions. */
    private static final List<JsonObject> FILINGS = new CopyOnWriteArrayList<>();
    private static boolean seeded;

    private VgmRoutes() {
    }

    static synchronized void reset() {
        seeded = false;
        FILINGS.clear();
    }

    static void register(Map<String, StandInServer.Route> r) {
        r.put(API + "/vgm/ctnrinfo", VgmRoutes::containerInfo);
        r.put(API + "/vgm/lportcountry", VgmRoutes::bkPrCountry);
        r.put(API + "/vgm/checkpayload", VgmRoutes::checkPayload);
        r.put(API + "/vgm/submit", VgmRoutes::submit);
        r.put(API + "/vgm/history", VgmRoutes::history);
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

    private static String upper(String s) {
        return s == null ? null : s.toUpperCase(Locale.ROOT);
    }
}
