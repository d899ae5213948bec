package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import standin.Data.Voyage;

import static standin.Data.str;
import static standin.StandInServer.API;
import static standin.StandInServer.Reply;
import static standin.StandInServer.error;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;

/**
 * Start-up and member endpoints: OAuth token, announcement file, device config, member login, notification settings/modify/history, and the files the config
 * hands out (P2P location file, service map pictures, web pages, APK).
 */
final class SystemRoutes {

    static final String ANNOUNCEMENT = "/files/Mobile/annoucement.json";
    static final String P2P_LOCATION_FILE = "/files/Mobile/p2p/p2p_location.json";
    static final String MAP_DIR = "/files/Mobile/map/";
    static final String WEB_DIR = "/files/Mobile/web/";
    static final String APK = "/files/Mobile/apk/app-release.apk";

    /** Config attribute holding the Base64 AES key (and IV) of the login payload. */
    static final String LOGIN_KEY_ATTR = "MEMBER_LoginKey";
    /** Config attribute holding the default P2P search window in days. */
    static final String P2P_DEFAULT_ATTR = "P2P_DefaultDays";
    /** Config attribute holding the longest P2P search window in days. */
    static final String P2P_RANGE_ATTR = "P2P_DateRange";
    /** Config attribute holding the longest port-schedule window in days. */
    static final String PORT_RANGE_ATTR = "PORT_DateRange";
    /** Config attribute holding how many days back the VGM history reaches. */
    static final String VGM_DAYS_ATTR = "VGM_DeadlineDays";

    private static volatile String announcementStatus = "0";
    private static final Map<String, String> CONFIG_OVERRIDES = new ConcurrentHashMap<>();
    /** Member login tokens → member. */
    private static final Map<String, JsonObject> LOGINS = new ConcurrentHashMap<>();
    /** deviceID → device state (notification settings). */
    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();

    /** What the server knows of one device. */
    static final class Device {
        String prAction = "Y";
        /** History up to this moment was deleted (action "D"), or null. */
        LocalDateTime historyClearedAt;
        /** trackNo → {trackTypeCode, trackCtEvent, trackVslDelay}. */
        final Map<String, JsonObject> tracks = new LinkedHashMap<>();
    }

    private SystemRoutes() {
    }

    /** Sets the announcement's statusCode ("0" go on, "1" notice, "2" notice and end the app). */
    public static void setAnnouncementStatus(String statusCode) {
        announcementStatus = statusCode == null ? "0" : statusCode;
    }

    /** Overrides (value) or adds a config attribute for the following config replies; null removes. */
    public static void setConfig(String attribute, String value) {
        if (value == null) {
            CONFIG_OVERRIDES.remove(attribute);
        } else {
            CONFIG_OVERRIDES.put(attribute, value);
        }
    }

    static void reset() {
        announcementStatus = "0";
        CONFIG_OVERRIDES.clear();
        LOGINS.clear();
        DEVICES.clear();
    }

    static void register(Map<String, StandInServer.Route> r) {
        r.put("/api/oauth/token", SystemRoutes::oauthToken);
        r.put(ANNOUNCEMENT, SystemRoutes::announcement);
        r.put(API + "/system/config", SystemRoutes::config);
        r.put(API + "/member/login", SystemRoutes::login);
        r.put(API + "/notification/query", SystemRoutes::notificationSetting);
        r.put(API + "/notification/modify", SystemRoutes::notificationModify);
        r.put(API + "/notification/history", SystemRoutes::notificationHistory);
        r.put(APK, c -> new Reply(200, "application/vnd.android.package-archive", apk()));
        for (JsonElement e : Data.list("services", "services")) {
            String loop = str(e.getAsJsonObject(), "loop");
            r.put(MAP_DIR + loop + ".png", c -> new Reply(200, "image/png", mapPicture(loop)));
        }
        for (Map.Entry<String, JsonElement> e : Data.file("web").getAsJsonObject("pages").entrySet()) {
            r.put(WEB_DIR + e.getKey() + ".html", c -> webPage(e.getValue().getAsJsonObject()));
        }
    }

    // ---- start-up ----

    /** Form (or JSON) grant_type=client_credentials, client_id, client_secret. */
    static Object oauthToken(Call c) {
        if (!"POST".equals(c.method)) {
            return Reply.text(405, "application/json", "{\"error\":\"invalid_request\",\"error_description\":\"POST required\"}");
        }
        if (!"client_credentials".equals(c.field("grant_type"))) {
            return Reply.text(400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
        }
        // Any non-null client_id and client_secret are accepted. An OAuth 2.0 token endpoint
        // checks them against its registered clients and answers invalid_client when they do not
        // match.
        if (c.field("client_id") == null || c.field("client_secret") == null) {
            return Reply.text(401, "application/json", "{\"error\":\"invalid_client\"}");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        int seconds = 3600;
        return obj("access_token", token, "token_type", "bearer", "expires_in", String.valueOf(seconds));
    }

    /** {"Android":{statusCode, title, message}} for the status a test set (default "0"). */
    static Object announcement(Call c) {
        String status = announcementStatus;
        JsonObject text = Data.file("announcement").getAsJsonObject("byStatus").getAsJsonObject(status);
        return obj("Android", obj("statusCode", status, "title", str(text, "title", ""), "message", str(text, "message", "")));
    }

    /** AppDevice {deviceID, pushToken, country, appVersion, osType*}: the config list. */
    static Object config(Call c) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : Data.list("config", "configList")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String attr = str(item, "attribute");
            seen.add(attr);
            String value = CONFIG_OVERRIDES.containsKey(attr) ? CONFIG_OVERRIDES.get(attr) : str(item, "value", "");
            item.addProperty("value", value.replace("{base}", c.base));
            if (!item.has("list")) {
                item.add("list", new JsonArray());
            }
            list.add(item);
        }
        for (Map.Entry<String, String> o : CONFIG_OVERRIDES.entrySet()) {
            if (!seen.contains(o.getKey())) {
                list.add(obj("attribute", o.getKey(), "value", o.getValue().replace("{base}", c.base), "list", new JsonArray()));
            }
        }
        return ok(obj("configList", list));
    }

    /** The config value of an attribute (overrides first), or null. */
    static String configValue(String attr) {
        if (CONFIG_OVERRIDES.containsKey(attr)) {
            return CONFIG_OVERRIDES.get(attr);
        }
        JsonObject item = Data.find("config", "configList", "attribute", attr);
        return str(item, "value");
    }

    static int intConfig(String attr, int fallback) {
        try {
            return Integer.parseInt(configValue(attr));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static Device device(String id) {
        return DEVICES.computeIfAbsent(id, k -> new Device());
    }

    // ---- member ----

    /** LoginData {deviceID, data = Base64 AES/CBC(key = IV = config login key) of MemberLogin JSON}. */
    static Object login(Call c) {
        String data = c.field("data");
        if (data == null) {
            return error("Require Account or Password");
        }
        JsonObject member;
        try {
            byte[] key = Base64.getDecoder().decode(configValue(LOGIN_KEY_ATTR));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
            member = JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception e) {
            return error("The login data could not be read.");
        }
        String id = str(member, "loginID");
        String pwd = str(member, "loginPwd");
        JsonObject m = id == null ? null : Data.find("members", "members", "loginID", id);
        // The older login screen upper-cases what is typed, so a password matches in any case.
        if (m == null || !str(m, "loginPwd").equalsIgnoreCase(pwd)) {
            return ok(obj("resultStatus", "N", "companyID", "", "companyName", "", "email", "", "userFunc", "",
                    "token", "", "resultDesc", "Incorrect account or password.", "UserId", ""));
        }
        String token = UUID.randomUUID().toString();
        LOGINS.put(token, m);
        return ok(obj("resultStatus", "Y", "companyID", str(m, "companyID"), "companyName", str(m, "companyName"),
                "email", str(m, "email"), "userFunc", str(m, "userFunc"), "token", token,
                "resultDesc", "Login success", "UserId", str(m, "loginID")));
    }

    /** The member a login token belongs to, or null. */
    static JsonObject member(String token) {
        return token == null ? null : LOGINS.get(token);
    }

    // ---- notifications ----

    /** RequestBase: the device's notification settings. */
    static Object notificationSetting(Call c) {
        Device d = device(c.device());
        JsonArray ct = new JsonArray();
        JsonArray bl = new JsonArray();
        JsonArray bk = new JsonArray();
        synchronized (d) {
            for (Map.Entry<String, JsonObject> e : d.tracks.entrySet()) {
                JsonObject t = e.getValue();
                JsonObject item = obj("trackNo", e.getKey(), "trackCtEvent", str(t, "trackCtEvent"), "trackVslDelay", str(t, "trackVslDelay"));
                String type = str(t, "trackTypeCode");
                (type.equals("CTNRNO") ? ct : type.equals("BLNO") ? bl : bk).add(item);
            }
        }
        return ok(obj("ntPRAction", d.prAction, "ntCTInfo", ct, "ntBLInfo", bl, "ntBKInfo", bk));
    }

    /** NotificationModify {ntType TRACK|PRESS_RELEASE, ntAction Y|N|D, trackNo, trackTypeCode, ntTrackType}. */
    static Object notificationModify(Call c) {
        Device d = device(c.device());
        String type = c.field("ntType");
        String action = c.field("ntAction");
        if ("PRESS_RELEASE".equals(type)) {
            if (!"Y".equals(action) && !"N".equals(action)) {
                return error("ntAction must be Y or N.");
            }
            d.prAction = action;
            return ok(obj("processResult", "Press release notification turned " + ("Y".equals(action) ? "on." : "off.")));
        }
        if (!"TRACK".equals(type)) {
            return error("Unknown notification type.");
        }
        String no = c.field("trackNo");
        String code = c.field("trackTypeCode");
        if (no == null || code == null) {
            return error("trackNo and trackTypeCode are required.");
        }
        no = no.toUpperCase(Locale.ROOT);
        if (!isNumberOfKind(no, code)) {
            return error("No " + kindName(code) + " " + no + " found.");
        }
        String flag = c.field("ntTrackType", "");
        synchronized (d) {
            JsonObject t = d.tracks.get(no);
            switch (action == null ? "" : action) {
                case "Y":
                    if (t == null) {
                        t = obj("trackTypeCode", code, "trackCtEvent", flag.equals("VSL_DELAY") ? "N" : "Y",
                                "trackVslDelay", flag.equals("CT_EVENT") ? "N" : "Y");
                        d.tracks.put(no, t);
                    } else if (!flag.isEmpty()) {
                        t.addProperty(flag.equals("CT_EVENT") ? "trackCtEvent" : "trackVslDelay", "Y");
                    }
                    return ok(obj("processResult", "Notification for " + no + " turned on."));
                case "N":
                    if (t == null) {
                        return error(no + " is not tracked.");
                    }
                    if (flag.equals("CT_EVENT") || flag.equals("VSL_DELAY")) {
                        t.addProperty(flag.equals("CT_EVENT") ? "trackCtEvent" : "trackVslDelay", "N");
                    } else {
                        t.addProperty("trackCtEvent", "N");
                        t.addProperty("trackVslDelay", "N");
                    }
                    return ok(obj("processResult", "Notification for " + no + " turned off."));
                case "D":
                    // A number that was never tracked (a saved link) is removed all the same.
                    d.tracks.remove(no);
                    return ok(obj("processResult", "Tracking of " + no + " removed."));
                default:
                    return error("ntAction must be Y, N or D.");
            }
        }
    }

    private static String kindName(String code) {
        return code.equals("BLNO") ? "B/L" : code.equals("BKNO") ? "booking" : code.equals("CTNRNO") ? "container" : code;
    }

    /** True when no is a B/L (BLNO), booking (BKNO) or container (CTNRNO) number of the cargo data. */
    static boolean isNumberOfKind(String no, String code) {
        for (JsonElement e : Data.list("cargo", "shipments")) {
            JsonObject s = e.getAsJsonObject();
            if (code.equals("BKNO") && no.equals(str(s, "bookingNo"))) {
                return true;
            }
            if (code.equals("BLNO") && s.getAsJsonArray("blNos").contains(new com.google.gson.JsonPrimitive(no))) {
                return true;
            }
            if (code.equals("CTNRNO")) {
                for (JsonObject ct : TrackingRoutes.containers(s, null)) {
                    if (no.equals(str(ct, "no"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * NotificationHistory {action "Q" query | "D" delete all}: events of the tracked cargo, vessel
     * delays and press releases, newer than the last deletion.
     */
    static Object notificationHistory(Call c) {
        String action = c.field("action");
        Device d = device(c.device());
        if ("D".equals(action)) {
            d.historyClearedAt = Data.now();
        } else if (!"Q".equals(action)) {
            return error("Unknown action.");
        }
        List<JsonObject> ct = new ArrayList<>();
        List<JsonObject> vsl = new ArrayList<>();
        List<JsonObject> pr = new ArrayList<>();
        Map<String, JsonObject> tracks;
        synchronized (d) {
            tracks = new LinkedHashMap<>(d.tracks);
        }
        for (Map.Entry<String, JsonObject> e : tracks.entrySet()) {
            String no = e.getKey();
            JsonObject t = e.getValue();
            JsonObject s = TrackingRoutes.shipmentOf(no);
            String code = str(t, "trackTypeCode");
            if ("Y".equals(str(t, "trackCtEvent"))) {
                List<JsonObject> events = TrackingRoutes.events(s);
                for (JsonObject ctnr : TrackingRoutes.containers(s, code.equals("BLNO") ? no : null)) {
                    if (code.equals("CTNRNO") && !no.equals(str(ctnr, "no"))) {
                        continue;
                    }
                    for (JsonObject ev : events) {
                        if (ev.get("past").getAsBoolean()) {
                            ct.add(obj("dateTime", str(ev, "moveDate"), "content", str(ctnr, "no") + " " + str(ev, "status")
                                    + " at " + str(ev, "place"), "trackNo", no, "uid", no + "-" + str(ctnr, "no") + "-" + str(ev, "dcsa")));
                        }
                    }
                }
            }
            Voyage v = TrackingRoutes.voyageOf(s);
            if ("Y".equals(str(t, "trackVslDelay")) && v.delay != null && Data.num(v.delay, "noticeDay", 0) <= 0) {
                String port = str(v.delay, "port");
                vsl.add(obj("dateTime", Data.DATE_TIME.format(Data.at(Data.num(v.delay, "noticeDay", 0), "09:00")),
                        "content", v.vesselName() + " " + v.baseVoyage() + " delayed " + Data.num(v.delay, "hours", 0)
                                + " hours at " + Data.placeName(port) + " (" + str(v.delay, "reason") + "), new ETA "
                                + Data.DATE_TIME.format(v.callAt(port).eta),
                        "trackNo", no, "uid", no + "-" + v.vesselCode() + v.baseVoyage()));
            }
        }
        if ("Y".equals(d.prAction)) {
            for (JsonElement e : Data.list("press", "releases")) {
                JsonObject p = e.getAsJsonObject();
                int day = Data.num(p, "day", 0);
                if (day <= 0) {
                    pr.add(obj("dateTime", Data.DATE_TIME.format(Data.at(day, "10:00")), "content", str(p, "subject"),
                            "trackNo", "", "uid", str(p, "uid")));
                }
            }
        }
        return ok(obj("ntHistoryCT", newestFirst(ct, d), "ntHistoryVSL", newestFirst(vsl, d), "ntHistoryPR", newestFirst(pr, d)));
    }

    private static JsonArray newestFirst(List<JsonObject> items, Device d) {
        if (d.historyClearedAt != null) {
            String cleared = Data.DATE_TIME.format(d.historyClearedAt);
            items.removeIf(o -> str(o, "dateTime").compareTo(cleared) <= 0);
        }
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "dateTime")).reversed());
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---- files ----

    /** A picture of a service loop: its rotation's port codes on a band in the loop's colour. */
    static byte[] mapPicture(String loop) throws IOException {
        JsonObject service = Data.find("services", "services", "loop", loop);
        BufferedImage img = new BufferedImage(480, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 480, 240);
        g.setColor(new Color(Color.HSBtoRGB((loop.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillRect(0, 0, 480, 40);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        g.setColor(Color.BLACK);
        g.drawString(loop + " " + str(service, "name"), 10, 28);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        int y = 70;
        for (Map.Entry<String, JsonElement> leg : service.getAsJsonObject("legs").entrySet()) {
            StringBuilder sb = new StringBuilder(leg.getKey()).append(": ");
            for (JsonElement call : leg.getValue().getAsJsonArray()) {
                sb.append(str(call.getAsJsonObject(), "port")).append(" > ");
            }
            g.drawString(sb.substring(0, sb.length() - 3), 10, y);
            y += 30;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Object webPage(JsonObject page) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                + "</title></head><body><h1>" + str(page, "title") + "</h1><p>" + str(page, "body") + "</p></body></html>";
        return Reply.text(200, "text/html; charset=utf-8", html);
    }

    /** A stand-in archive in place of the app's APK (the real one cannot be had). */
    static byte[] apk() throws IOException {
        // The archive holds only README.txt, with no AndroidManifest.xml and no compiled code.
        // Android's package installer therefore rejects it, where a real APK would install.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in download; version " + configValue("HOME_AppVer") + ".\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
