package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static standin.Data.str;
import static standin.StandInServer.API;
import static standin.StandInServer.error;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;

/**
 * Service search (areas, countries, loops, directions), office contacts (region, country, city,
 * contact, nearest) and press releases.
 */
final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void register(Map<String, StandInServer.Route> r) {
        r.put(API + "/service-search/list/area", ServiceRoutes::areas);
        r.put(API + "/service-search/list/country", ServiceRoutes::countries);
        r.put(API + "/service-search/list/map", ServiceRoutes::mapInfo);
        r.put(API + "/service-search/info/map", ServiceRoutes::mapTransit);
        r.put(API + "/globalagency/list/region", c -> ok(obj("globalAgentList", Data.list("offices", "regions"))));
        r.put(API + "/globalagency/list/country", ServiceRoutes::officeCountries);
        r.put(API + "/globalagency/list/city", ServiceRoutes::officeCities);
        r.put(API + "/globalagency/list/contact", ServiceRoutes::officeContacts);
        r.put(API + "/globalagency/list/nearest-agency", ServiceRoutes::nearestOffice);
        r.put(API + "/press-release/news/list", ServiceRoutes::pressList);
        r.put(API + "/press-release/news", ServiceRoutes::pressDetail);
    }

    // ---- service search ----

    /** The area of a port. */
    private static String areaOf(String port) {
        return str(Data.place(port), "area");
    }

    /** True when a leg calls a port of area a and later a port of area b. */
    private static boolean links(JsonArray leg, String a, String b) {
        for (int i = 0; i < leg.size(); i++) {
            if (!a.equals(areaOf(str(leg.get(i).getAsJsonObject(), "port")))) {
                continue;
            }
            for (int j = i + 1; j < leg.size(); j++) {
                if (b.equals(areaOf(str(leg.get(j).getAsJsonObject(), "port")))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean loopLinks(JsonObject service, String a, String b) {
        for (Map.Entry<String, JsonElement> leg : service.getAsJsonObject("legs").entrySet()) {
            if (links(leg.getValue().getAsJsonArray(), a, b)) {
                return true;
            }
        }
        return false;
    }

    /** RequestBase: each area with the areas some loop carries it to. */
    static Object areas(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement fe : Data.list("services", "areas")) {
            JsonObject from = fe.getAsJsonObject();
            JsonArray to = new JsonArray();
            for (JsonElement te : Data.list("services", "areas")) {
                JsonObject t = te.getAsJsonObject();
                for (JsonElement s : Data.list("services", "services")) {
                    if (loopLinks(s.getAsJsonObject(), str(from, "value"), str(t, "value"))) {
                        to.add(obj("toValue", str(t, "value"), "toText", str(t, "text")));
                        break;
                    }
                }
            }
            if (to.size() > 0) {
                list.add(obj("fromValue", str(from, "value"), "fromText", str(from, "text"), "toList", to));
            }
        }
        return ok(obj("serviceAreaList", list));
    }

    /** RequestBase: the countries some loop calls, by name. */
    static Object countries(Call c) {
        Map<String, String> byName = new TreeMap<>();
        for (JsonElement s : Data.list("services", "services")) {
            for (Map.Entry<String, JsonElement> leg : s.getAsJsonObject().getAsJsonObject("legs").entrySet()) {
                for (JsonElement call : leg.getValue().getAsJsonArray()) {
                    JsonObject p = Data.place(str(call.getAsJsonObject(), "port"));
                    byName.put(str(p, "countryName"), str(p, "country"));
                }
            }
        }
        JsonArray list = new JsonArray();
        byName.forEach((name, code) -> list.add(obj("countryValue", code, "countryText", name)));
        return ok(obj("serviceCountryList", list));
    }

    /** ServiceSearchMapInfo {SearchType, FromName, ToName, qt DIV|COUNTRY, value "from-to"|country}. */
    static Object mapInfo(Call c) {
        String qt = c.field("qt", "DIV");
        String value = c.field("value");
        if (value == null) {
            return error("Please choose what to search for.");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Data.list("services", "services")) {
            JsonObject s = e.getAsJsonObject();
            boolean match;
            if ("COUNTRY".equals(qt)) {
                match = false;
                for (Map.Entry<String, JsonElement> leg : s.getAsJsonObject("legs").entrySet()) {
                    for (JsonElement call : leg.getValue().getAsJsonArray()) {
                        match |= value.equalsIgnoreCase(str(Data.place(str(call.getAsJsonObject(), "port")), "country"));
                    }
                }
            } else if ("DIV".equals(qt)) {
                String[] ft = value.split("-");
                if (ft.length != 2) {
                    return error("The area pair must be given as from-to.");
                }
                match = loopLinks(s, ft[0], ft[1]);
            } else {
                return error("Unknown search kind " + qt + ".");
            }
            if (match) {
                found.add(s);
            }
        }
        if (found.isEmpty()) {
            return error("No service found for " + c.field("FromName", value)
                    + ("DIV".equals(qt) ? " to " + c.field("ToName", "") : "") + ".");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : found) {
            StringBuilder dirs = new StringBuilder();
            StringBuilder ports = new StringBuilder();
            for (Map.Entry<String, JsonElement> leg : s.getAsJsonObject("legs").entrySet()) {
                dirs.append(leg.getKey());
                if (ports.length() == 0) {
                    for (JsonElement call : leg.getValue().getAsJsonArray()) {
                        ports.append(ports.length() == 0 ? "" : " - ").append(str(Data.place(str(call.getAsJsonObject(), "port")), "name"));
                    }
                }
            }
            list.add(obj("loop", str(s, "loop"), "descrp", str(s, "descrp"), "pfmSeq", str(s, "pfmSeq"),
                    "direction", dirs.toString(), "portName", ports.toString(),
                    "img_url", c.base + SystemRoutes.MAP_DIR + str(s, "loop") + ".png"));
        }
        return ok(obj("mapInfoList", list));
    }

    /** ServiceSearchDirection {pfmSeq, loop, dir}: from each port, the later ports and sailing days. */
    static Object mapTransit(Call c) {
        JsonObject s = Data.find("services", "services", "loop", c.field("loop"));
        if (s == null) {
            s = Data.find("services", "services", "pfmSeq", c.field("pfmSeq"));
        }
        if (s == null) {
            return error("Service not found.");
        }
        String dir = c.field("dir");
        JsonElement legEl = dir == null ? null : s.getAsJsonObject("legs").get(dir.toUpperCase(Locale.ROOT));
        if (legEl == null) {
            return error("Service " + str(s, "loop") + " has no direction " + dir + ".");
        }
        JsonArray leg = legEl.getAsJsonArray();
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < leg.size(); i++) {
            JsonObject from = leg.get(i).getAsJsonObject();
            int fromDay = Data.num(from, "day", 0);
            int stay = Data.num(from, "stay", 20);
            JsonArray to = new JsonArray();
            for (int j = i + 1; j < leg.size(); j++) {
                JsonObject t = leg.get(j).getAsJsonObject();
                int day = Data.num(t, "day", 0);
                to.add(obj("loop", str(s, "loop"), "direction", dir.toUpperCase(Locale.ROOT),
                        "dport", Data.placeName(str(t, "port")), "sailDays", String.valueOf(day - fromDay),
                        "eta", weekday(day), "etd", weekday(fromDay + (stay + 8) / 24)));
            }
            list.add(obj("lport", Data.placeName(str(from, "port")), "list", to));
        }
        return ok(obj("mapTransitList", list));
    }

    /** Day 0 of a rotation is a Monday: "MON", "TUE", ... */
    private static String weekday(int day) {
        return DayOfWeek.MONDAY.plus(day).getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase(Locale.ROOT);
    }

    // ---- offices ----

    private static JsonObject region(Call c) {
        JsonObject r = Data.find("offices", "regions", "region", c.field("region"));
        return r != null ? r : Data.find("offices", "regions", "rgn_name", c.field("RegionName"));
    }

    /** OfficeGlobalAgencyCountry {region, RegionName}. */
    static Object officeCountries(Call c) {
        JsonObject r = region(c);
        if (r == null) {
            return error("Please choose a region.");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : Data.list("offices", "countries")) {
            JsonObject k = e.getAsJsonObject();
            if (str(k, "region").equals(str(r, "region"))) {
                list.add(obj("region", str(r, "region"), "rgn_name", str(r, "rgn_name"),
                        "cntry_code", str(k, "cntry_code"), "cntry_name", str(k, "cntry_name")));
            }
        }
        return ok(obj("countryByRegionList", list));
    }

    /** OfficeCityList {region, CountryName, city_base_cntry, RegionName}. */
    static Object officeCities(Call c) {
        JsonObject k = Data.find("offices", "countries", "cntry_code", c.field("city_base_cntry"));
        if (k == null) {
            k = Data.find("offices", "countries", "cntry_name", c.field("CountryName"));
        }
        if (k == null) {
            return error("Please choose a country.");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : Data.list("offices", "offices")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "cntry_code").equals(str(k, "cntry_code"))) {
                JsonObject item = obj("city_base", str(o, "city_base"), "office_id", str(o, "office_id"),
                        "city_base_loc", str(o, "city_base") + ", " + str(k, "cntry_name"));
                for (String f : new String[]{"tel", "email", "fax", "office", "agent", "ofc_name", "agt_name", "address", "longitude", "latitude"}) {
                    item.addProperty(f, str(o, f, ""));
                }
                list.add(item);
            }
        }
        if (list.size() == 0) {
            return error("No office in " + str(k, "cntry_name") + ".");
        }
        return ok(obj("cityByCountryList", list));
    }

    /** OfficeContact {office_id}. */
    static Object officeContacts(Call c) {
        JsonObject o = Data.find("offices", "offices", "office_id", c.field("office_id"));
        if (o == null) {
            return error("Office not found.");
        }
        return ok(obj("contactListByCityList", o.getAsJsonArray("contacts")));
    }

    /** OfficeNearest {longitude, latitude}: the office with the shortest great-circle distance. */
    static Object nearestOffice(Call c) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(c.field("latitude"));
            lon = Double.parseDouble(c.field("longitude"));
        } catch (RuntimeException e) {
            return error("The location is not known.");
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : Data.list("offices", "offices")) {
            JsonObject o = e.getAsJsonObject();
            double km = distanceKm(lat, lon, Double.parseDouble(str(o, "latitude")), Double.parseDouble(str(o, "longitude")));
            if (km < bestKm) {
                bestKm = km;
                best = o;
            }
        }
        JsonObject k = Data.find("offices", "countries", "cntry_code", str(best, "cntry_code"));
        JsonObject r = Data.find("offices", "regions", "region", str(k, "region"));
        JsonObject item = obj("rgn_name", str(r, "rgn_name"), "cntry_name", str(k, "cntry_name"),
                "city_base_cntry", str(k, "cntry_code"), "office_id", str(best, "office_id"),
                "city_base_loc", str(best, "city_base") + ", " + str(k, "cntry_name"));
        for (String f : new String[]{"tel", "fax", "agt_name", "address", "longitude", "latitude", "email"}) {
            item.addProperty(f, str(best, f, ""));
        }
        if (str(best, "agt_name", "").isEmpty()) {
            item.addProperty("agt_name", str(best, "ofc_name"));
        }
        return ok(obj("nearestAgencyList", item));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- press releases ----

    /** The releases in effect (day <= 0), newest first. */
    static List<JsonObject> releases() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Data.list("press", "releases")) {
            if (Data.num(e.getAsJsonObject(), "day", 0) <= 0) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> Data.num(o, "day", 0)).reversed());
        return out;
    }

    /** PressReleaseList {page}: one page of releases. */
    static Object pressList(Call c) {
        int page;
        try {
            page = Integer.parseInt(c.field("page", "1"));
        } catch (NumberFormatException e) {
            return error("Page must be a number.");
        }
        int size = Data.num(Data.file("press"), "pageSize", 5);
        List<JsonObject> all = releases();
        int from = (page - 1) * size;
        if (page < 1 || from >= all.size()) {
            return error("No more press releases.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : all.subList(from, Math.min(all.size(), from + size))) {
            JsonArray files = new JsonArray();
            for (JsonElement f : p.getAsJsonArray("attachments")) {
                files.add(obj("seq", String.valueOf(files.size() + 1), "fileName", f.getAsString()));
            }
            list.add(obj("seq", String.valueOf(from + list.size() + 1), "uid", str(p, "uid"),
                    "effDate", Data.DATE.format(Data.today().plusDays(Data.num(p, "day", 0))),
                    "subject", str(p, "subject"), "attachmentList", files));
        }
        return ok(obj("list", list));
    }

    /** PressReleaseDetail {uid}. */
    static Object pressDetail(Call c) {
        String uid = c.field("uid");
        for (JsonObject p : releases()) {
            if (str(p, "uid").equalsIgnoreCase(String.valueOf(uid))) {
                return ok(obj("uid", str(p, "uid"), "effDate", Data.DATE.format(Data.today().plusDays(Data.num(p, "day", 0))),
                        "subject", str(p, "subject"), "content", str(p, "content")));
            }
        }
        return error("Press release " + uid + " not found.");
    }
}
