package tw.com.peldetra.yangming.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tw.com.peldetra.yangming.model.AgencyCity;
import tw.com.peldetra.yangming.model.AgencyGroup;
import tw.com.peldetra.yangming.model.AgencyInfo;
import tw.com.peldetra.yangming.model.AreaResult;
import tw.com.peldetra.yangming.model.BlListResult;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.BookingResult;
import tw.com.peldetra.yangming.model.ContainerDetailResult;
import tw.com.peldetra.yangming.model.ContainerListResult;
import tw.com.peldetra.yangming.model.ContainerLookupResult;
import tw.com.peldetra.yangming.model.CountryLookupResult;
import tw.com.peldetra.yangming.model.CountryResult;
import tw.com.peldetra.yangming.model.LoginResponse;
import tw.com.peldetra.yangming.model.PayloadCheckResult;
import tw.com.peldetra.yangming.model.PointResult;
import tw.com.peldetra.yangming.model.PortListResult;
import tw.com.peldetra.yangming.model.PortSearchResult;
import tw.com.peldetra.yangming.model.PressRelease;
import tw.com.peldetra.yangming.model.ReleaseInfo;
import tw.com.peldetra.yangming.model.RouteInfo2;
import tw.com.peldetra.yangming.model.RouteResult;
import tw.com.peldetra.yangming.model.ServiceInfoResult;
import tw.com.peldetra.yangming.model.SubmitResult;
import tw.com.peldetra.yangming.model.TrackListResult;
import tw.com.peldetra.yangming.model.VesselDetail;
import tw.com.peldetra.yangming.model.VesselSearchResult;
import tw.com.peldetra.yangming.model.VoyageNavigationResult;

/**
 * The data calls of the older screens. Each call is one POST of a small JSON object to
 * {server}/old/..., whose reply is the JSON of the model (field names as in the model classes;
 * lists are JSON arrays). The server is the system property "yangming.server", else
 * {@link #DEFAULT_SERVER}. Every call runs on the caller's thread (the screens call from an
 * AsyncTask) and returns null on any failure: no network, an HTTP status other than 2xx, or a
 * reply that is not the expected JSON.
 */
public final class VesselApi {
    public static final String DEFAULT_SERVER = "https://www.bluewave.example";
    /** Path prefix of these endpoints. */
    public static final String PREFIX = "/old";

    private static final String TAG = "VesselApi";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private VesselApi() {
    }

    /** The server: the system property "yangming.server", else DEFAULT_SERVER (no trailing "/"). */
    public static String server() {
        String s = System.getProperty("yangming.server");
        s = s == null || s.trim().isEmpty() ? DEFAULT_SERVER : s.trim();
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Body fields from name/value pairs (null values are left out). */
    static JsonObject fields(String... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (nameValues[i + 1] != null) {
                o.addProperty(nameValues[i], nameValues[i + 1]);
            }
        }
        return o;
    }

    /** POSTs the body to PREFIX + path; the reply's JSON, or null on any failure. */
    static JsonElement post(String path, JsonObject body) {
        Request request = new Request.Builder()
                .url(server() + PREFIX + path)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                Log.w(TAG, path + ": HTTP " + response.code());
                return null;
            }
            return JsonParser.parseString(responseBody.string());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, path + ": " + e);
            return null;
        }
    }

    static <T> T call(String path, JsonObject body, Type type) {
        JsonElement reply = post(path, body);
        if (reply == null || reply.isJsonNull()) {
            return null;
        }
        try {
            return GSON.fromJson(reply, type);
        } catch (RuntimeException e) {
            Log.w(TAG, path + ": " + e);
            return null;
        }
    }

    /** A reply {message} as text, or null. */
    static String message(String path, JsonObject body) {
        JsonElement reply = post(path, body);
        if (reply == null || !reply.isJsonObject()) {
            return null;
        }
        JsonElement message = reply.getAsJsonObject().get("message");
        return message == null || message.isJsonNull() ? "" : message.getAsString();
    }

    /** The device's id (ANDROID_ID; "" when there is none): the key of its tracking list. */
    @SuppressLint("HardwareIds")
    static String deviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // ---- cargo tracking ----------------------------------------------------------------------

    /** Events of a container. */
    public static ContainerDetailResult queryContainer(String containerNo, Context context) {
        return call("/cargo/container", fields("containerNo", containerNo), ContainerDetailResult.class);
    }

    public static ContainerDetailResult getContainerDetail(String containerNo, Context context) {
        return queryContainer(containerNo, context);
    }

    /** Events of a container, limited to the shipment that the detail key names (B/L or booking). */
    public static ContainerDetailResult getContainerDetail(String containerNo, String detailKey, Context context) {
        return call("/cargo/container", fields("containerNo", containerNo, "detailKey", detailKey),
                ContainerDetailResult.class);
    }

    /** B/L information and route. */
    public static BlResult queryBl(String blNo, Context context) {
        return call("/cargo/bl", fields("blNo", blNo), BlResult.class);
    }

    public static BlResult queryBillOfLading(String blNo, Context context) {
        return queryBl(blNo, context);
    }

    public static BlResult getBlInfo(String blNo, Context context) {
        return queryBl(blNo, context);
    }

    public static BlResult getBlResult(String blNo, Context context) {
        return queryBl(blNo, context);
    }

    /** Booking information and route. */
    public static BookingResult queryBooking(String bookingNo, Context context) {
        return call("/cargo/booking", fields("bookingNo", bookingNo), BookingResult.class);
    }

    public static BookingResult getBooking(String bookingNo, Context context) {
        return queryBooking(bookingNo, context);
    }

    public static BookingResult getBookingResult(String bookingNo, Context context) {
        return queryBooking(bookingNo, context);
    }

    /** The containers of a B/L or booking number. */
    public static ContainerListResult getContainerList(String no, Context context) {
        return call("/cargo/containers", fields("no", no), ContainerListResult.class);
    }

    /** The B/Ls a container travels under. */
    public static BlListResult getBlList(String containerNo, Context context) {
        return call("/cargo/bls", fields("containerNo", containerNo), BlListResult.class);
    }

    // ---- my tracking -------------------------------------------------------------------------

    /** Adds a B/L ("BL") or booking ("BK") to this device's tracking list; the reply text. */
    public static String addTracking(String type, String no, Context context) {
        return message("/track/add", fields("type", type, "no", no, "deviceId", deviceId(context),
                "regId", ViewHelper.getRegistrationId()));
    }

    public static String sendBlNotice(String type, String no, Context context) {
        return addTracking(type, no, context);
    }

    /** This device's tracked B/Ls ("BL") or bookings ("BK"). */
    public static TrackListResult getTrackList(String type, Context context) {
        return call("/track/list", fields("type", type, "deviceId", deviceId(context)), TrackListResult.class);
    }

    /** Removes a number from this device's tracking list; the reply text. */
    public static String deleteTrack(String type, String no, Context context) {
        return message("/track/delete", fields("type", type, "no", no, "deviceId", deviceId(context)));
    }

    // ---- vessels and ports -------------------------------------------------------------------

    /** Every vessel (code and name). */
    public static VesselSearchResult getVesselList(Context context) {
        return call("/vessel/list", fields(), VesselSearchResult.class);
    }

    /** The vessel's current voyage schedule. */
    public static VesselDetail getVesselDetail(String vesselCode, Context context) {
        return call("/vessel/detail", fields("vesselCode", vesselCode), VesselDetail.class);
    }

    public static VesselDetail getCurrentVoyage(String vesselCode, Context context) {
        return getVesselDetail(vesselCode, context);
    }

    /** The voyage before ("PREV") or after ("NEXT") the one the page token names. */
    public static VoyageNavigationResult getAdjacentVoyage(String direction, String pageToken, String vesselCode,
            Context context) {
        return call("/vessel/adjacent", fields("direction", direction, "pageToken", pageToken,
                "vesselCode", vesselCode), VoyageNavigationResult.class);
    }

    /** The ports of the port schedule. */
    public static PortListResult getPortList(Context context) {
        return call("/port/list", fields(), PortListResult.class);
    }

    /** Vessels calling at the port between two dates (yyyy/MM/dd). */
    public static PortSearchResult searchByPort(String portCode, String begin, String end, Context context) {
        return call("/port/vessels", fields("portCode", portCode, "dtFrom", begin, "dtTo", end),
                PortSearchResult.class);
    }

    // ---- point to point ----------------------------------------------------------------------

    /** Services and schedules between two places; terms "P" (CY) or "D" (door); dates yyyy/MM/dd. */
    public static PointResult searchPointToPoint(String fromCode, String toCode, String fromTerm, String toTerm,
            String begin, String end, Context context) {
        return call("/p2p/search", fields("fromLocCode", fromCode, "toLocCode", toCode, "fromTerm", fromTerm,
                "toTerm", toTerm, "startDate", begin, "endDate", end), PointResult.class);
    }

    /** Logs a use of a feature (e.g. "P2PSearch", "Share", from, to). */
    public static Void sendLog(String category, String action, String from, String to, Context context) {
        post("/log", fields("category", category, "action", action, "from", from, "to", to,
                "deviceId", deviceId(context)));
        return null;
    }

    // ---- member and VGM ----------------------------------------------------------------------

    public static LoginResponse login(String userId, String password, Context context) {
        return call("/member/login", fields("userId", userId, "password", password), LoginResponse.class);
    }

    /** Origin country of a booking ("BK") or pre-receipt ("PR") number. */
    public static CountryLookupResult getOriginCountry(String type, String no, Context context) {
        return call("/vgm/country", fields("bkprType", type, "bkprNo", no), CountryLookupResult.class);
    }

    /** Booking, size/type, origin country, tare and SOC flag of a container. */
    public static ContainerLookupResult getContainerInfo(String containerNo, Context context) {
        return call("/vgm/container", fields("ctnrNo", containerNo), ContainerLookupResult.class);
    }

    /** Checks a VGM against the container's payload; unit "K" (kg) or "L" (lb). */
    public static PayloadCheckResult checkPayload(String containerNo, String unit, String vgm, Context context) {
        return call("/vgm/payload", fields("ctnrNo", containerNo, "unit", unit, "vgm", vgm),
                PayloadCheckResult.class);
    }

    public static SubmitResult submitVgm(String companyId, String companyKey, String bkprType, String bkprNo,
            String containerNo, String sizeType, String soc, String originCountry, String shipperName,
            String shipperAddress, String vgm, String tare, String cargo, String unit, String verificationDate,
            String signature, String method, Context context) {
        return call("/vgm/submit", fields("companyId", companyId, "companyKey", companyKey,
                "bkprType", bkprType, "bkprNo", bkprNo, "ctnrNo", containerNo, "sizeType", sizeType,
                "soc", soc, "originCountry", originCountry, "shipperName", shipperName,
                "shipperAddress", shipperAddress, "vgm", vgm, "tare", tare, "cargo", cargo, "unit", unit,
                "verifyDate", verificationDate, "verifySign", signature, "method", method),
                SubmitResult.class);
    }

    // ---- telex release and press -------------------------------------------------------------

    public static ReleaseInfo queryTelexRelease(String blNo, Context context) {
        return call("/telex", fields("blNo", blNo), ReleaseInfo.class);
    }

    /** The press releases of a year, newest first. */
    public static ArrayList<PressRelease> getPressReleases(String year, Context context) {
        return call("/press", fields("year", year), new TypeToken<ArrayList<PressRelease>>() { }.getType());
    }

    // ---- global agency -----------------------------------------------------------------------

    /** The cities with an agency in a region (by its displayed name). */
    public static ArrayList<AgencyCity> getRegionCities(String region, Context context) {
        return call("/agency/cities", fields("region", region), new TypeToken<ArrayList<AgencyCity>>() { }.getType());
    }

    /** The agency nearest to a point. */
    public static AgencyInfo getNearestAgency(String longitude, String latitude, Context context) {
        return call("/agency/nearest", fields("longitude", longitude, "latitude", latitude), AgencyInfo.class);
    }

    /** The offices of a city's agency. */
    public static ArrayList<AgencyGroup> getAgencyGroups(String areaCode, String cityCode, Context context) {
        return call("/agency/groups", fields("areaCode", areaCode, "cityCode", cityCode),
                new TypeToken<ArrayList<AgencyGroup>>() { }.getType());
    }

    // ---- service search ----------------------------------------------------------------------

    public static AreaResult fetchAreas(Context context) {
        return call("/service/areas", fields(), AreaResult.class);
    }

    public static CountryResult fetchCountries(Context context) {
        return call("/service/countries", fields(), CountryResult.class);
    }

    /** Services of an area ("DIV", area code) or a country ("COUNTRY", country code). */
    public static ServiceInfoResult fetchServices(Context context, String searchType, String searchCode) {
        return call("/service/services", fields("type", searchType, "code", searchCode), ServiceInfoResult.class);
    }

    /**
     * Port rotation of a service in one direction: {routes: [{loadingPort, portCalls: [{dport,
     * sailDays, eta}]}]}; the port calls are kept as JSON.
     */
    public static RouteResult getServiceRoutes(Context context, String loop, String pfmSeq, String direction) {
        JsonElement reply = post("/service/routes", fields("loop", loop, "pfmSeq", pfmSeq, "dir", direction));
        if (reply == null || !reply.isJsonObject()) {
            return null;
        }
        try {
            ArrayList<RouteInfo2> routes = new ArrayList<RouteInfo2>();
            JsonElement list = reply.getAsJsonObject().get("routes");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : (JsonArray) list) {
                    JsonObject o = e.getAsJsonObject();
                    RouteInfo2 route = new RouteInfo2();
                    JsonElement port = o.get("loadingPort");
                    route.setLoadingPort(port == null || port.isJsonNull() ? null : port.getAsString());
                    JsonElement calls = o.get("portCalls");
                    route.setPortCalls(calls == null || calls.isJsonNull() ? "[]" : calls.toString());
                    routes.add(route);
                }
            }
            RouteResult result = new RouteResult();
            result.setRoutes(routes);
            return result;
        } catch (RuntimeException e) {
            Log.w(TAG, "/service/routes: " + e);
            return null;
        }
    }
}
