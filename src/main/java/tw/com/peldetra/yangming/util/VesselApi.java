/*
 * Adapts the older screens' calls to the program's JSON endpoints: every exchange except sendLog
 * goes through send, and each public method turns a null from send straight into a null return. A
 * reply whose result is not "1" is reported through the model's message field, and a reply without
 * usable data becomes an empty model. Small helpers (orEmpty, listOf, succeeded, errorOf) keep
 * copied fields non-null. Several results need a chain of requests made in sequence: cargo lists
 * re-track each number, the vessel list asks once per initial, press releases page and fetch
 * details, and agency lookups go region, country, city, contact. Nothing is cached between calls.
 */
package tw.com.peldetra.yangming.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.dispatch.ConfigHolder;
import http.ApiClient;
import json.JsonConverter;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.Request.AppDevice;
import tw.com.peldetra.yangming.Request.LoginData;
import tw.com.peldetra.yangming.Request.MemberLogin;
import tw.com.peldetra.yangming.Request.NotificationModify;
import tw.com.peldetra.yangming.Request.OfficeCityList;
import tw.com.peldetra.yangming.Request.OfficeContact;
import tw.com.peldetra.yangming.Request.OfficeGlobalAgencyCountry;
import tw.com.peldetra.yangming.Request.OfficeNearest;
import tw.com.peldetra.yangming.Request.PressReleaseDetail;
import tw.com.peldetra.yangming.Request.PressReleaseList;
import tw.com.peldetra.yangming.Request.PToPLocation;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import tw.com.peldetra.yangming.Request.RequestBase;
import tw.com.peldetra.yangming.Request.ServiceSearchDirection;
import tw.com.peldetra.yangming.Request.ServiceSearchMapInfo;
import tw.com.peldetra.yangming.Request.TelexRelease;
import tw.com.peldetra.yangming.Request.VesselSearchByName;
import tw.com.peldetra.yangming.Request.VesselSearchPort;
import tw.com.peldetra.yangming.Request.VesselSearchPortSchedule;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;
import tw.com.peldetra.yangming.Request.VgmBkPrCountry;
import tw.com.peldetra.yangming.Request.VgmContainerInfo;
import tw.com.peldetra.yangming.Request.VgmPayloadCheck;
import tw.com.peldetra.yangming.Request.VgmSubmitData;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Response.ConfigDO;
import tw.com.peldetra.yangming.Response.MemberLoginDO;
import tw.com.peldetra.yangming.Response.NotificationModifyDO;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;
import tw.com.peldetra.yangming.Response.OfficeCityListDO;
import tw.com.peldetra.yangming.Response.OfficeContactListDO;
import tw.com.peldetra.yangming.Response.OfficeCountryListDO;
import tw.com.peldetra.yangming.Response.OfficeNearestDO;
import tw.com.peldetra.yangming.Response.OfficeRegionDO;
import tw.com.peldetra.yangming.Response.PortListItemDO;
import tw.com.peldetra.yangming.Response.PressReleaseDetailDO;
import tw.com.peldetra.yangming.Response.PressReleaseListDO;
import tw.com.peldetra.yangming.Response.PtoPLocationDO;
import tw.com.peldetra.yangming.Response.PtoPSearchResult;
import tw.com.peldetra.yangming.Response.ResponseBaseDO;
import tw.com.peldetra.yangming.Response.ServiceSearchAreaDO;
import tw.com.peldetra.yangming.Response.ServiceSearchCountryDO;
import tw.com.peldetra.yangming.Response.ServiceSearchDirectionDO;
import tw.com.peldetra.yangming.Response.ServiceSearchMapInfoDO;
import tw.com.peldetra.yangming.Response.TelexReleaseDO;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;
import tw.com.peldetra.yangming.Response.VesselSearchPortDO;
import tw.com.peldetra.yangming.Response.VesselSearchPortScheduleDOResponse;
import tw.com.peldetra.yangming.Response.VesselSearchScheduleDO;
import tw.com.peldetra.yangming.Response.VgmBrPrCountryDOResponse;
import tw.com.peldetra.yangming.Response.VgmContainerInfoDOResponse;
import tw.com.peldetra.yangming.Response.VgmPayloadCheckDO;
import tw.com.peldetra.yangming.Response.VgmSubmitDO;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;
import tw.com.peldetra.yangming.model.AgencyCard;
import tw.com.peldetra.yangming.model.AgencyCity;
import tw.com.peldetra.yangming.model.AgencyGroup;
import tw.com.peldetra.yangming.model.AgencyInfo;
import tw.com.peldetra.yangming.model.Area;
import tw.com.peldetra.yangming.model.AreaResult;
import tw.com.peldetra.yangming.model.BlInfo;
import tw.com.peldetra.yangming.model.BlListResult;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.BookingInfo;
import tw.com.peldetra.yangming.model.BookingResult;
import tw.com.peldetra.yangming.model.ContainerDetailResult;
import tw.com.peldetra.yangming.model.ContainerEvent;
import tw.com.peldetra.yangming.model.ContainerInfo;
import tw.com.peldetra.yangming.model.ContainerListResult;
import tw.com.peldetra.yangming.model.ContainerLookupResult;
import tw.com.peldetra.yangming.model.Country;
import tw.com.peldetra.yangming.model.CountryLookupResult;
import tw.com.peldetra.yangming.model.CountryResult;
import tw.com.peldetra.yangming.model.LoginResponse;
import tw.com.peldetra.yangming.model.PayloadCheckResult;
import tw.com.peldetra.yangming.model.PointResult;
import tw.com.peldetra.yangming.model.PortCall;
import tw.com.peldetra.yangming.model.PortInfo;
import tw.com.peldetra.yangming.model.PortListResult;
import tw.com.peldetra.yangming.model.PortSearchResult;
import tw.com.peldetra.yangming.model.PressRelease;
import tw.com.peldetra.yangming.model.ReleaseInfo;
import tw.com.peldetra.yangming.model.RouteInfo;
import tw.com.peldetra.yangming.model.RouteInfo2;
import tw.com.peldetra.yangming.model.RouteLeg;
import tw.com.peldetra.yangming.model.RouteResult;
import tw.com.peldetra.yangming.model.ServiceInfo;
import tw.com.peldetra.yangming.model.ServiceInfo2;
import tw.com.peldetra.yangming.model.ServiceInfoResult;
import tw.com.peldetra.yangming.model.SubmitResult;
import tw.com.peldetra.yangming.model.TrackItem;
import tw.com.peldetra.yangming.model.TrackListResult;
import tw.com.peldetra.yangming.model.VesselDetail;
import tw.com.peldetra.yangming.model.VesselInfo;
import tw.com.peldetra.yangming.model.VesselItem;
import tw.com.peldetra.yangming.model.VesselSearchResult;
import tw.com.peldetra.yangming.model.VoyageNavigationResult;
import tw.com.peldetra.yangming.model.VoyageSummary;

/**
 * The data calls of the older screens, served by the program's own endpoints: each call POSTs the
 * program's request object (as JSON, fields plain) to GlobalParams.getServerSite() + a
 * GlobalParams.URL_... path with the program's OkHttp client, reads the reply envelope
 * {result, errorMessage, data} into the program's response class and maps it into the older
 * model. Every call runs on the caller's thread (the screens call from an AsyncTask) and returns
 * null on a network failure (no connection, an HTTP status other than 2xx, a reply that is not
 * the expected JSON). A reply with result other than "1" becomes the model's message field.
 * Fields the endpoint does not give stay "".
 * <p>
 * sendLog has no endpoint of the program; it still posts to {server}/old/log.
 */
public final class VesselApi {
    /**
     * Within this class only server() reads it, and only sendLog uses server(); every other
     * request goes to GlobalParams.getServerSite().
     */
    public static final String DEFAULT_SERVER = "https://www.bluewave.example";
    /** Path prefix of the one call no program endpoint serves (sendLog). */
    public static final String PREFIX = "/old";

    private static final String TAG = "VesselApi";
    /**
     * Body type of every POST made here, both by send and by sendLog.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Characters a vessel name can start with: the name-prefix search is asked once for each. */
    private static final String INITIALS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Upper bound on the list pages getPressReleases asks for, so a list that never comes back
     * empty still ends after 100 requests.
     */
    private static final int MAX_PRESS_PAGES = 100;

    private VesselApi() {
    }

    /** The server: the system property "yangming.server", else DEFAULT_SERVER (no trailing "/"). */
    public static String server() {
        String s = System.getProperty("yangming.server");
        // A blank or whitespace-only property counts as unset; only one trailing "/" is removed,
        // so a value ending in "//" keeps one.
        s = s == null || s.trim().isEmpty() ? DEFAULT_SERVER : s.trim();
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    // ---- transport ---------------------------------------------------------------------------

    /**
     * POSTs the request (JSON of its fields) to GlobalParams.getServerSite() + url and parses the
     * reply into the response class; null on any failure.
     */
    static <T extends ResponseBaseDO> T send(String url, Object request, Class<T> type) {
        JsonConverter converter = new JsonConverter();
        Request.Builder builder = new Request.Builder()
                .url(GlobalParams.getServerSite() + url)
                .post(RequestBody.create(JSON, converter.toJson(request)));
        // The header is added only while ApiClient holds a non-empty access token, as the token
        // type, a space and the token; otherwise the request goes out without it.
        if (!ApiClient.accessToken.isEmpty()) {
            builder.header("Authorization", ApiClient.tokenType + " " + ApiClient.accessToken);
        }
        // try-with-resources closes the response on every path, the early returns included.
        try (Response response = ApiClient.getShared().okHttpClient.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            // A 2xx reply without a body is handled like a failed HTTP status.
            if (!response.isSuccessful() || body == null) {
                Log.w(TAG, url + ": HTTP " + response.code());
                return null;
            }
            // type.cast gives the converter's result the declared reply class; a null result is
            // passed on, so callers treat it as a network failure.
            T reply = type.cast(converter.fromJson(type, body.string()));
            if (reply == null) {
                Log.w(TAG, url + ": empty reply");
            }
            return reply;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, url + ": " + e);
            return null;
        }
    }

    /** True when the reply carries its data (result "1"). */
    static boolean succeeded(ResponseBaseDO reply) {
        // The reply must be non-null, and every caller checks send's null first. Any result other
        // than exactly "1", null included, counts as failure.
        return "1".equals(reply.result);
    }

    /** The reply's error message; "" when it has none. */
    static String errorOf(ResponseBaseDO reply) {
        return reply.errorMessage == null ? "" : reply.errorMessage;
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Lets for-each loops run over a missing list as over an empty one; a present list is returned
     * itself.
     */
    static <E> List<E> listOf(List<E> list) {
        return list == null ? new ArrayList<E>() : list;
    }

    /** The device's id (ANDROID_ID, as the program sends; "" when there is none): its tracking list's key. */
    @SuppressLint("HardwareIds")
    static String deviceId(Context context) {
        // ANDROID_ID is read again on every call; a missing id is sent as "", and the server gets
        // that as the device key.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // ---- cargo tracking ----------------------------------------------------------------------

    static final String KIND_CONTAINER = "Container No";
    /**
     * Like KIND_CONTAINER above, these are the trackType values the server returns for each kind
     * of number; dataOfKind compares them exactly, case included.
     */
    static final String KIND_BL = "B/L No";
    static final String KIND_BOOKING = "Booking No";

    /** URL_CARGO_TRACKING for a number; trackPosition SEARCH, or BL_CT with the B/L as refNo. */
    static WelteNixSearchDO track(String no, String blNo) {
        WelteNixSearch request = new WelteNixSearch();
        request.trackNo = no;
        // Null and "" both give a plain search; only a non-empty B/L switches to the BL_CT
        // position with that B/L as reference.
        boolean underBl = blNo != null && !blNo.isEmpty();
        request.trackPosition = underBl ? "BL_CT" : "SEARCH";
        request.refNo = underBl ? blNo : "";
        return send(GlobalParams.URL_CARGO_TRACKING, request, WelteNixSearchDO.class);
    }

    /** The reply's data when it tracked a number of the given kind, else null. */
    static WelteNixSearchDO.SubWelteNixSearchDO dataOfKind(WelteNixSearchDO reply, String kind) {
        // A number the server tracked as a different kind, e.g. a B/L number passed to
        // queryContainer, gives null here just like a refused reply; callers use succeeded to tell
        // the two apart.
        if (!succeeded(reply) || reply.data == null || !kind.equals(reply.data.trackType)) {
            return null;
        }
        return reply.data;
    }

    /** Events of a container. */
    public static ContainerDetailResult queryContainer(String containerNo, Context context) {
        return getContainerDetail(containerNo, null, context);
    }

    public static ContainerDetailResult getContainerDetail(String containerNo, Context context) {
        // Goes through queryContainer to the three-argument form with no detail key.
        return queryContainer(containerNo, context);
    }

    /**
     * Events of a container, newest first: its status list up to the current status (the whole
     * list when none has happened yet); with a detail key (a B/L the container travels under) the
     * look-up is limited to that B/L.
     */
    public static ContainerDetailResult getContainerDetail(String containerNo, String detailKey, Context context) {
        WelteNixSearchDO reply = track(containerNo, detailKey);
        if (reply == null) {
            return null;
        }
        ContainerDetailResult result = new ContainerDetailResult();
        WelteNixSearchDO.SubWelteNixSearchDO d = dataOfKind(reply, KIND_CONTAINER);
        // statuses is only built when d is non-null; the d == null test on the next line is
        // evaluated first, so isEmpty is never called on a null list.
        List<WelteNixSearchDO.SubWelteNixSearchDO.CtStatusInfoDO> statuses = d == null ? null : listOf(d.ctStatusInfo);
        if (d == null || statuses.isEmpty()) {
            // A successful reply without container data gets a composed "No data found" message; a
            // refused reply carries the server's own error text.
            result.setErrorMessage(succeeded(reply) ? "No data found for container " + containerNo + "." : errorOf(reply));
            return result;
        }
        // last ends at the index of the final status marked "Y", and stays at the end of the list
        // when none is marked. Example: five statuses with "Y" at index 2 give events for indexes
        // 2, 1 and 0; the two later entries are dropped.
        int last = statuses.size() - 1;
        for (int i = 0; i < statuses.size(); i++) {
            if ("Y".equals(statuses.get(i).nowStatus)) {
                last = i;
            }
        }
        String sizeType = orEmpty(d.ctSizeType);
        ArrayList<ContainerEvent> events = new ArrayList<ContainerEvent>();
        for (int i = last; i >= 0; i--) {
            WelteNixSearchDO.SubWelteNixSearchDO.CtStatusInfoDO s = statuses.get(i);
            ContainerEvent event = new ContainerEvent();
            event.setDate(orEmpty(s.moveDate));
            event.setEvent(orEmpty(s.status));
            event.setFacility(orEmpty(s.place));
            // ctSizeType is split after its second character: a four-character value gives its
            // first two as size and its last two as type, while a value of one or two characters
            // is all size with type "".
            event.setSize(sizeType.length() >= 2 ? sizeType.substring(0, 2) : sizeType);
            event.setType(sizeType.length() > 2 ? sizeType.substring(2) : "");
            events.add(event);
        }
        result.setEventList(events);
        return result;
    }

    /** B/L information and route. */
    public static BlResult queryBl(String blNo, Context context) {
        // The B/L is tracked without a reference; the kind check below rejects a number the server
        // recognized as something else.
        WelteNixSearchDO reply = track(blNo, null);
        if (reply == null) {
            return null;
        }
        BlResult result = new BlResult();
        WelteNixSearchDO.SubWelteNixSearchDO d = dataOfKind(reply, KIND_BL);
        if (d == null) {
            result.setErrorMessage(succeeded(reply) ? "No data found for B/L " + blNo + "." : errorOf(reply));
            return result;
        }
        // A missing basic-information block is replaced by an empty one, so the reads below need
        // no null check on the block.
        WelteNixSearchDO.SubWelteNixSearchDO.BaseInfoDO b = d.basicInfo != null
                ? d.basicInfo : new WelteNixSearchDO.SubWelteNixSearchDO.BaseInfoDO();
        BlInfo info = blInfo(orEmpty(d.returnTrackNo), b.receipt, b.loading, b.discharge, b.delivery,
                b.vesselName, b.vesselComn, b.voyageCode, b.obDate, d.ctnrUnit, b.serviceTerm);
        // Gross weight comes from the additional-information row titled "Gross Weight" (case
        // ignored), and is "" when there is no such row.
        info.setGrossWeight(additional(d, "Gross Weight"));
        // Routing entries match the loading and discharge names exactly; when several entries
        // match, the last one wins. ATD is filled only when that entry's qualifier is "Actual",
        // and a later non-actual match resets it to "".
        for (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO r : listOf(d.routingInfo)) {
            if (orEmpty(r.placeName).equals(b.loading)) {
                info.setEtd(orEmpty(r.dateTime));
                info.setAtd("Actual".equalsIgnoreCase(r.dateQlfr) ? orEmpty(r.dateTime) : "");
            } else if (orEmpty(r.placeName).equals(b.discharge)) {
                info.setFirstEta(orEmpty(r.dateTime));
            }
        }
        // A second request resolves both place names to codes; a network failure there discards
        // the whole result and returns null, even though the tracking itself succeeded.
        Map<String, String> codes = locationCodes(b.loading, b.discharge);
        if (codes == null) {
            return null;
        }
        String loadCode = orEmpty(codes.get(b.loading));
        String dischargeCode = orEmpty(codes.get(b.discharge));
        info.setLoadPort(loadCode);
        // The suffix and the country code take the first two characters of the load and discharge
        // codes; a name the location list does not know gives "" for the code and for its prefix.
        info.setLoadPortSuffix(loadCode.length() >= 2 ? loadCode.substring(0, 2) : "");
        info.setLocationCode(dischargeCode);
        info.setCountryCode(dischargeCode.length() >= 2 ? dischargeCode.substring(0, 2) : "");
        ArrayList<BlInfo> infos = new ArrayList<BlInfo>();
        infos.add(info);
        result.setBlInfoList(infos);
        result.setRouteInfoList(route(d));
        return result;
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
        WelteNixSearchDO reply = track(bookingNo, null);
        if (reply == null) {
            return null;
        }
        BookingResult result = new BookingResult();
        WelteNixSearchDO.SubWelteNixSearchDO d = dataOfKind(reply, KIND_BOOKING);
        if (d == null) {
            result.setErrorMessage(succeeded(reply) ? "No data found for booking " + bookingNo + "." : errorOf(reply));
            return result;
        }
        WelteNixSearchDO.SubWelteNixSearchDO.BaseInfoDO b = d.basicInfo != null
                ? d.basicInfo : new WelteNixSearchDO.SubWelteNixSearchDO.BaseInfoDO();
        // Packages, package unit and measurement have no source in the tracking reply and are
        // always ""; the main vessel/voyage is the vessel name and voyage code joined by
        // vesselVoyage.
        BookingInfo info = new BookingInfo();
        info.setReceipt(orEmpty(b.receipt));
        info.setLoading(orEmpty(b.loading));
        info.setDischarging(orEmpty(b.discharge));
        info.setDelivery(orEmpty(b.delivery));
        info.setCreatedDate(orEmpty(b.bookingCreateDate));
        info.setMainVesselVoyage(vesselVoyage(b.vesselName, b.voyageCode));
        info.setPackages("");
        info.setPackageUnit("");
        info.setContainers(orEmpty(d.ctnrUnit));
        info.setGrossWeight(additional(d, "Gross Weight"));
        info.setServiceRequirement(orEmpty(b.serviceTerm));
        info.setMeasurement("");
        ArrayList<BookingInfo> infos = new ArrayList<BookingInfo>();
        infos.add(info);
        result.setBookingInfoList(infos);
        result.setRouteInfoList(route(d));
        return result;
    }

    public static BookingResult getBooking(String bookingNo, Context context) {
        return queryBooking(bookingNo, context);
    }

    public static BookingResult getBookingResult(String bookingNo, Context context) {
        return queryBooking(bookingNo, context);
    }

    /**
     * The containers of a B/L or booking number with their latest status. The detail key of a
     * B/L's container is the B/L (its events are then asked for under that B/L).
     */
    public static ContainerListResult getContainerList(String no, Context context) {
        // The number is tracked once to learn its kind and its containers; each container then
        // gets its own tracking call below.
        WelteNixSearchDO reply = track(no, null);
        if (reply == null) {
            return null;
        }
        ContainerListResult result = new ContainerListResult();
        // Unlike dataOfKind, this accepts either a B/L or a booking; a successful reply of any
        // other kind, such as a container number, gets the "No data found" message.
        WelteNixSearchDO.SubWelteNixSearchDO d = succeeded(reply) ? reply.data : null;
        boolean bl = d != null && KIND_BL.equals(d.trackType);
        if (d == null || (!bl && !KIND_BOOKING.equals(d.trackType))) {
            result.setErrorMessage(d == null ? errorOf(reply) : "No data found for " + no + ".");
            return result;
        }
        String serviceTerm = d.basicInfo == null ? "" : orEmpty(d.basicInfo.serviceTerm);
        ArrayList<ContainerInfo> list = new ArrayList<ContainerInfo>();
        for (WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo c : listOf(d.containerInfo)) {
            ContainerInfo info = new ContainerInfo();
            info.setContainerNo(orEmpty(c.ctnrNo));
            // size and type from the container's own tracking reply
            WelteNixSearchDO own = track(orEmpty(c.ctnrNo), bl ? orEmpty(d.returnTrackNo) : null);
            WelteNixSearchDO.SubWelteNixSearchDO ct = own == null ? null : dataOfKind(own, KIND_CONTAINER);
            String sizeType = ct == null ? "" : orEmpty(ct.ctSizeType);
            info.setSize(sizeType.length() >= 2 ? sizeType.substring(0, 2) : sizeType);
            info.setType(sizeType.length() > 2 ? sizeType.substring(2) : "");
            info.setSealNo("");
            // The move type is the whole number's service term, so it is the same on every
            // container.
            info.setMoveType(serviceTerm);
            info.setEventName(orEmpty(c.status));
            info.setEventTime(orEmpty(c.moveDate));
            info.setPlaceName(orEmpty(c.place));
            // The detail key (the B/L, or "" for a booking) is what getContainerDetail later
            // receives to limit that container's events.
            info.setDetailKey(bl ? orEmpty(d.returnTrackNo) : "");
            info.setVgm("");
            info.setVgmUnit("");
            list.add(info);
        }
        result.setContainerList(list);
        return result;
    }

    /** The B/Ls a container travels under. */
    public static BlListResult getBlList(String containerNo, Context context) {
        WelteNixSearchDO reply = track(containerNo, null);
        if (reply == null) {
            return null;
        }
        BlListResult result = new BlListResult();
        WelteNixSearchDO.SubWelteNixSearchDO d = dataOfKind(reply, KIND_CONTAINER);
        if (d == null) {
            result.setMessage(succeeded(reply) ? "No data found for container " + containerNo + "." : errorOf(reply));
            return result;
        }
        ArrayList<BlInfo> infos = new ArrayList<BlInfo>();
        // One BlInfo per B/L the container travels under, each built from that B/L's own basic
        // information; the container units come from the B/L entry.
        for (WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO bl : listOf(d.blnoList)) {
            WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO.BlnoBasicInfoDO b = bl.blnoListBasicInfo != null
                    ? bl.blnoListBasicInfo : new WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO.BlnoBasicInfoDO();
            infos.add(blInfo(orEmpty(bl.blno), b.receipt, b.loading, b.discharge, b.delivery, b.vesselName,
                    b.vesselComn, b.voyageCode, b.obDate, b.ctnrUnit, b.serviceTerm));
        }
        result.setBlInfos(infos);
        return result;
    }

    /** A B/L's basic information; what the tracking reply does not give is "". */
    static BlInfo blInfo(String blNo, String receipt, String loading, String discharge, String delivery,
            String vesselName, String commonVoyage, String voyage, String onBoard, String containers,
            String serviceTerm) {
        // Every field is first set to "" so that no getter returns null; only the fields passed in
        // are then filled.
        BlInfo info = new BlInfo();
        info.setMeasurement("");
        info.setAmsStatus("");
        info.setIsfStatus("");
        info.setCarrierStatus("");
        info.setCustomsStatus("");
        info.setLastFreeDate("");
        info.setIgmNo("");
        info.setIgmDate("");
        info.setItemNo("");
        info.setCfsName("");
        info.setAfrRegistration("");
        info.setDscDetail("");
        info.setRiskDetail("");
        info.setAtdRegistration("");
        info.setCarrierCode("");
        info.setVesselCallSign("");
        info.setVesselNation("");
        info.setLoadPort("");
        info.setLoadPortSuffix("");
        info.setEtd("");
        info.setAtd("");
        info.setFirstEta("");
        info.setBlNoSuffix("");
        info.setContainerNumber("");
        info.setLocationCode("");
        info.setCountryCode("");
        info.setPackages("");
        info.setPackageUnit("");
        info.setGrossWeight("");
        info.setBlNumber(blNo);
        info.setReceipt(orEmpty(receipt));
        info.setLoading(orEmpty(loading));
        // The loading place also serves as the load port's full name.
        info.setLoadPortFullName(orEmpty(loading));
        info.setDischarging(orEmpty(discharge));
        info.setDelivery(orEmpty(delivery));
        info.setVessel(vesselVoyage(vesselName, voyage));
        info.setVesselName(orEmpty(vesselName));
        info.setCommonVoyage(orEmpty(commonVoyage));
        info.setBoardDate(orEmpty(onBoard));
        info.setContainers(orEmpty(containers));
        info.setServiceRequirement(orEmpty(serviceTerm));
        return info;
    }

    static String vesselVoyage(String vesselName, String voyage) {
        // Missing parts drop out: a null name with voyage "V1" gives "V1", and both null give "".
        return (orEmpty(vesselName) + " " + orEmpty(voyage)).trim();
    }

    /** The value of a row of the reply's additional information (by its title); "" when absent. */
    static String additional(WelteNixSearchDO.SubWelteNixSearchDO d, String title) {
        // Returns the first matching row, scanning every group in order before giving up.
        for (WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO info : listOf(d.additionalInfo)) {
            for (WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO.RowListDO row : listOf(info.rowList)) {
                if (title.equalsIgnoreCase(row.statusTitleWording)) {
                    return orEmpty(row.statusValue);
                }
            }
        }
        return "";
    }

    /**
     * The stops of the routing information: label Receipt, Loading, Discharging or Delivery (by
     * the basic information's place names), the place, and its time with its qualifier.
     */
    static ArrayList<RouteInfo> route(WelteNixSearchDO.SubWelteNixSearchDO d) {
        WelteNixSearchDO.SubWelteNixSearchDO.BaseInfoDO b = d.basicInfo != null
                ? d.basicInfo : new WelteNixSearchDO.SubWelteNixSearchDO.BaseInfoDO();
        ArrayList<RouteInfo> route = new ArrayList<RouteInfo>();
        for (WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO r : listOf(d.routingInfo)) {
            String place = orEmpty(r.placeName);
            // Label precedence: a place that is both receipt and loading is labelled Loading, a
            // place equal to both discharge and delivery is Discharging, and a place matching none
            // of the four gets "".
            String label = place.equals(b.receipt) && !place.equals(b.loading) ? "Receipt"
                    : place.equals(b.loading) ? "Loading"
                    : place.equals(b.discharge) ? "Discharging"
                    : place.equals(b.delivery) ? "Delivery" : "";
            RouteInfo info = new RouteInfo();
            info.setLocationLabel(label);
            info.setLocationName(place);
            String qualifier = orEmpty(r.dateQlfr);
            // The detail is the time with the qualifier in brackets, e.g. time T with qualifier
            // "Actual" gives "T (Actual)"; without a qualifier it is just the time.
            info.setLocationDetail(orEmpty(r.dateTime) + (qualifier.isEmpty() ? "" : " (" + qualifier + ")"));
            route.add(info);
        }
        return route;
    }

    /**
     * Location codes of place names, from the point-to-point location list (URL_PTOP_LOCATION);
     * names it does not list are left out; null on a network failure.
     */
    static Map<String, String> locationCodes(String... names) {
        // No field is set on the request here, and every entry of the reply is scanned on each
        // call.
        PToPLocation request = new PToPLocation();
        PtoPLocationDO reply = send(GlobalParams.URL_PTOP_LOCATION, request, PtoPLocationDO.class);
        if (reply == null) {
            return null;
        }
        Map<String, String> codes = new LinkedHashMap<String, String>();
        for (PtoPLocationDO.ItemLocDO loc : listOf(reply.locList)) {
            for (String name : names) {
                // Keys are the names as passed, so callers look codes up with the same strings.
                // Matching ignores case, null names are skipped, and a name listed twice keeps the
                // later code.
                if (name != null && name.equalsIgnoreCase(loc.locName)) {
                    codes.put(name, orEmpty(loc.locCode));
                }
            }
        }
        return codes;
    }

    // ---- my tracking -------------------------------------------------------------------------

    /** The notification track type code of an older track type: "BK" booking, else B/L. */
    static String trackTypeCode(String type) {
        // Anything other than "BK", null included, is treated as a B/L.
        return "BK".equalsIgnoreCase(type) ? "BKNO" : "BLNO";
    }

    /** URL_NOTIFICATION_MODIFY for a tracked number of this device; the reply text, null on a network failure. */
    static String modifyTracking(String action, String type, String no, Context context) {
        NotificationModify request = new NotificationModify();
        request.deviceID = deviceId(context);
        request.ntType = "TRACK";
        request.ntAction = action;
        request.trackNo = no;
        request.trackTypeCode = trackTypeCode(type);
        // The notification track type is sent empty; only the track type code tells the server a
        // booking from a B/L.
        request.ntTrackType = "";
        NotificationModifyDO reply = send(GlobalParams.URL_NOTIFICATION_MODIFY, request, NotificationModifyDO.class);
        if (reply == null) {
            return null;
        }
        // A successful reply yields its process-result text ("" when absent) and a refused one its
        // error message, so callers get a string in both cases and null only on a network failure.
        return succeeded(reply) && reply.data != null ? orEmpty(reply.data.processResult) : errorOf(reply);
    }

    /** Adds a B/L ("BL") or booking ("BK") to this device's tracking list (notification "Y"); the reply text. */
    public static String addTracking(String type, String no, Context context) {
        return modifyTracking("Y", type, no, context);
    }

    public static String sendBlNotice(String type, String no, Context context) {
        return addTracking(type, no, context);
    }

    /**
     * This device's tracked B/Ls ("BL") or bookings ("BK"), from the notification settings; each
     * number's route comes from its cargo tracking.
     */
    public static TrackListResult getTrackList(String type, Context context) {
        // Settings are looked up by device id alone, and both tracked lists arrive in the one
        // reply.
        RequestBase request = new RequestBase();
        request.deviceID = deviceId(context);
        NotificationSettingDO reply = send(GlobalParams.URL_NOTIFICATION_SETTING, request, NotificationSettingDO.class);
        if (reply == null) {
            return null;
        }
        TrackListResult result = new TrackListResult();
        if (!succeeded(reply) || reply.data == null) {
            result.setErrorMessage(errorOf(reply));
            return result;
        }
        boolean booking = "BK".equalsIgnoreCase(type);
        ArrayList<TrackItem> items = new ArrayList<TrackItem>();
        // A "BK" request reads the booking list of the settings and anything else reads the B/L
        // list; the other list is ignored.
        for (NotificationSettingDO.ItemNtInfo nt : listOf(booking ? reply.data.ntBKInfo : reply.data.ntBLInfo)) {
            TrackItem item = new TrackItem();
            item.setTrackNo(orEmpty(nt.trackNo));
            item.setKeyNo("");
            item.setFromName("");
            item.setToName("");
            item.setOnBoardDate("");
            item.setCreateDate("");
            // Push counts as on when either the container-event or the vessel-delay notification
            // is "Y".
            item.setPushStatus("Y".equals(nt.trackCtEvent) || "Y".equals(nt.trackVslDelay) ? "Y" : "N");
            // One cargo-tracking request per tracked number; a single network failure discards the
            // items gathered so far and returns null.
            WelteNixSearchDO tracked = track(nt.trackNo, null);
            if (tracked == null) {
                return null;
            }
            // When the number no longer tracks as the expected kind, the item keeps its number and
            // push status with empty route fields. For a booking, the key number is its first B/L,
            // if it has one.
            WelteNixSearchDO.SubWelteNixSearchDO d = dataOfKind(tracked, booking ? KIND_BOOKING : KIND_BL);
            if (d != null && d.basicInfo != null) {
                item.setFromName(orEmpty(d.basicInfo.loading));
                item.setToName(orEmpty(d.basicInfo.discharge));
                item.setOnBoardDate(orEmpty(d.basicInfo.obDate));
                // The create date reads the booking creation date for B/Ls as well.
                item.setCreateDate(orEmpty(d.basicInfo.bookingCreateDate));
                if (booking && d.blnoList != null && !d.blnoList.isEmpty()) {
                    item.setKeyNo(orEmpty(d.blnoList.get(0).blno));
                }
            }
            items.add(item);
        }
        result.setItems(items);
        return result;
    }

    /** Removes a number from this device's tracking list (notification "D"); the reply text. */
    public static String deleteTrack(String type, String no, Context context) {
        return modifyTracking("D", type, no, context);
    }

    // ---- vessels and ports -------------------------------------------------------------------

    /** Every vessel (code and name): the name-prefix search for each initial letter or digit. */
    public static VesselSearchResult getVesselList(Context context) {
        ArrayList<VesselItem> items = new ArrayList<VesselItem>();
        List<String> codes = new ArrayList<String>();
        // 36 requests made in sequence, one per letter and digit; a network failure on any of them
        // returns null, while a refused reply only skips that initial.
        for (char initial : INITIALS.toCharArray()) {
            VesselSearchByName request = new VesselSearchByName();
            request.vesselName = String.valueOf(initial);
            VesselSearchNameDO reply = send(GlobalParams.URL_SEARCH_BY_VESSEL_NAME_PREFIX, request,
                    VesselSearchNameDO.class);
            if (reply == null) {
                return null;
            }
            if (!succeeded(reply) || reply.data == null) {
                continue;
            }
            for (VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO v : listOf(reply.data.vesselList)) {
                // A vessel returned under several initials is kept once, by code, and its first
                // occurrence wins.
                if (!codes.contains(v.vesselCode)) {
                    codes.add(v.vesselCode);
                    VesselItem item = new VesselItem();
                    item.setVesselCode(orEmpty(v.vesselCode));
                    item.setVesselName(orEmpty(v.vesselName));
                    items.add(item);
                }
            }
        }
        // Names are never null here (orEmpty), and String.compareTo sorts digits before upper case
        // and upper case before lower case.
        java.util.Collections.sort(items, new java.util.Comparator<VesselItem>() {
            @Override
            public int compare(VesselItem a, VesselItem b) {
                return a.getVesselName().compareTo(b.getVesselName());
            }
        });
        VesselSearchResult result = new VesselSearchResult();
        result.setItems(items);
        return result;
    }

    /** URL_SEARCH_BY_VESSEL_SCHEDULE for a vessel: stage "" (current), "F" (earlier) or "P" (later) of a base voyage. */
    static VesselSearchScheduleDO schedule(String vesselCode, String baseVoyage, String stage) {
        VesselSearchSchedule request = new VesselSearchSchedule();
        request.vesselCode = vesselCode;
        // A null base voyage is sent as "", which together with stage "" asks for the current
        // voyage.
        request.baseVoyage = baseVoyage == null ? "" : baseVoyage;
        request.stage = stage;
        return send(GlobalParams.URL_SEARCH_BY_VESSEL_SCHEDULE, request, VesselSearchScheduleDO.class);
    }

    /** The summary and port calls of a schedule reply; label "[Current Data]", else the given one. */
    static VoyageSummary summary(VesselSearchScheduleDO.SubVesselSearchScheduleDO d, String otherLabel) {
        VoyageSummary s = new VoyageSummary();
        // The server's currentStatus "Y" overrides the caller's label, so a previous or next page
        // that reaches the current voyage is still marked "[Current Data]".
        s.setDataLabel("Y".equals(d.currentStatus) ? "[Current Data]" : otherLabel);
        s.setVesselName(orEmpty(d.vesselName));
        s.setCommonVoyage(orEmpty(d.commonVoyage));
        s.setYmlVesselVoyage(orEmpty(d.ymVoyage));
        s.setLane(orEmpty(d.serviceCode));
        s.setLaneNote(orEmpty(d.serviceName));
        s.setMessage("");
        s.setNotice("");
        // The page token is the voyage's base voyage, which getAdjacentVoyage sends back as the
        // base for the step.
        s.setPageToken(orEmpty(d.baseVoyage));
        return s;
    }

    static ArrayList<PortCall> portCalls(VesselSearchScheduleDO.SubVesselSearchScheduleDO d) {
        ArrayList<PortCall> calls = new ArrayList<PortCall>();
        for (PortListItemDO p : listOf(d.portList)) {
            PortCall call = new PortCall();
            call.setPortName(orEmpty(p.portName));
            call.setArrivalTime(orEmpty(p.eta));
            call.setArrivalNote(note(p.etaStatus));
            call.setDepartureTime(orEmpty(p.etd));
            call.setDepartureNote(note(p.etdStatus));
            // Highlight is "Y" only for the port the server marks as the vessel's current
            // position; any other value, missing ones included, gives "N".
            call.setHighlightFlag("Y".equals(p.nowPosition) ? "Y" : "N");
            calls.add(call);
        }
        return calls;
    }

    /** "Actual" for status A, "Estimated" for E, "" otherwise (the screen adds the brackets). */
    static String note(String status) {
        return "A".equals(status) ? "Actual" : "E".equals(status) ? "Estimated" : "";
    }

    /** The vessel's current voyage schedule. */
    public static VesselDetail getVesselDetail(String vesselCode, Context context) {
        // An empty base voyage and stage ask for the current voyage.
        VesselSearchScheduleDO reply = schedule(vesselCode, "", "");
        if (reply == null) {
            return null;
        }
        VesselDetail detail = new VesselDetail();
        if (!succeeded(reply) || reply.data == null) {
            detail.setErrorMessage(errorOf(reply));
            return detail;
        }
        ArrayList<VoyageSummary> summaries = new ArrayList<VoyageSummary>();
        // The current voyage gets the label "" unless the server marks it current.
        summaries.add(summary(reply.data, ""));
        detail.setSummaries(summaries);
        detail.setPortCalls(portCalls(reply.data));
        return detail;
    }

    public static VesselDetail getCurrentVoyage(String vesselCode, Context context) {
        return getVesselDetail(vesselCode, context);
    }

    /** The voyage before ("PREV": stage F) or after ("NEXT": stage P) the base voyage the page token names. */
    public static VoyageNavigationResult getAdjacentVoyage(String direction, String pageToken, String vesselCode,
            Context context) {
        // Any direction other than "PREV", null included, steps forward with stage P.
        boolean previous = "PREV".equalsIgnoreCase(direction);
        VesselSearchScheduleDO reply = schedule(vesselCode, pageToken, previous ? "F" : "P");
        if (reply == null) {
            return null;
        }
        VoyageNavigationResult result = new VoyageNavigationResult();
        if (!succeeded(reply) || reply.data == null) {
            result.setErrorMessage(errorOf(reply));
            return result;
        }
        ArrayList<VoyageSummary> summaries = new ArrayList<VoyageSummary>();
        summaries.add(summary(reply.data, previous ? "[Previous Data]" : "[Next Data]"));
        result.setSummaries(summaries);
        result.setPortCalls(portCalls(reply.data));
        return result;
    }

    /** The ports of the port schedule. */
    public static PortListResult getPortList(Context context) {
        // The port-list request is sent as constructed, with no field set here.
        VesselSearchPortDO reply = send(GlobalParams.URL_SEARCH_BY_VESSEL_PORT_LIST, new VesselSearchPort(),
                VesselSearchPortDO.class);
        if (reply == null) {
            return null;
        }
        PortListResult result = new PortListResult();
        // A refused reply gives the server's message, and no port list is set.
        if (!succeeded(reply) || reply.data == null) {
            result.setMessage(errorOf(reply));
            return result;
        }
        ArrayList<PortInfo> ports = new ArrayList<PortInfo>();
        for (VesselSearchPortDO.PortItemDO p : listOf(reply.data.portList)) {
            PortInfo port = new PortInfo();
            port.setCode(orEmpty(p.portCode));
            port.setName(orEmpty(p.portName));
            ports.add(port);
        }
        result.setPorts(ports);
        return result;
    }

    /** Vessels calling at the port between two dates (yyyy/MM/dd). */
    public static PortSearchResult searchByPort(String portCode, String begin, String end, Context context) {
        VesselSearchPortSchedule request = new VesselSearchPortSchedule();
        request.portCode = portCode;
        // Both forms of each date are sent: compacted for dtFrom/dtTo and as given for the Format
        // fields. A date not in yyyy/MM/dd reaches both unchanged.
        request.dtFrom = compactDate(begin);
        request.dtTo = compactDate(end);
        request.dtFromFormat = begin;
        request.dtToFormat = end;
        VesselSearchPortScheduleDOResponse reply = send(GlobalParams.URL_SEARCH_BY_VESSEL_PORT_SCHEDULE, request,
                VesselSearchPortScheduleDOResponse.class);
        if (reply == null) {
            return null;
        }
        PortSearchResult result = new PortSearchResult();
        if (!succeeded(reply) || reply.data == null) {
            result.setMessage(errorOf(reply));
            return result;
        }
        ArrayList<VesselInfo> vessels = new ArrayList<VesselInfo>();
        for (PortListItemDO p : listOf(reply.data.portList)) {
            VesselInfo v = new VesselInfo();
            v.setVesselName(orEmpty(p.vesselName));
            v.setService(orEmpty(p.serviceCode));
            v.setArrivalDate(orEmpty(p.eta));
            v.setComnVoyage(orEmpty(p.commonVoyage));
            v.setVoyage(orEmpty(p.ymVoyage));
            // Same mapping as note(): "A" gives Actual, "E" Estimated, and anything else "".
            v.setArrivalStatus("A".equals(p.etaStatus) ? "Actual" : "E".equals(p.etaStatus) ? "Estimated" : "");
            v.setDepartureDate(orEmpty(p.etd));
            v.setDepartureStatus("A".equals(p.etdStatus) ? "Actual" : "E".equals(p.etdStatus) ? "Estimated" : "");
            v.setTerminal(orEmpty(p.terminalName));
            vessels.add(v);
        }
        result.setVessels(vessels);
        return result;
    }

    /** yyyy/MM/dd as the program's yyyyMMdd; other text as it is. */
    static String compactDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat from = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            // Non-lenient, so an impossible date such as month 13 fails to parse and is passed on
            // unchanged instead of rolling over. parse reads from the start and ignores trailing
            // text, so a time after the date is dropped.
            from.setLenient(false);
            return new SimpleDateFormat("yyyyMMdd", Locale.US).format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    // ---- point to point ----------------------------------------------------------------------

    /**
     * Services and schedules between two places (URL_PToP_SEARCH, departures); terms "P" (CY, the
     * program's "Y") or "D" (door); dates yyyy/MM/dd. The routes are grouped by service loop; each
     * route is one option whose legs are listed.
     */
    public static PointResult searchPointToPoint(String fromCode, String toCode, String fromTerm, String toTerm,
            String begin, String end, Context context) {
        PtoPSearch request = new PtoPSearch();
        request.fromLocCode = fromCode;
        request.toLocCode = toCode;
        // Only "D", in any case, means door; every other term, null included, is sent as "Y".
        request.fromTerm = "D".equalsIgnoreCase(fromTerm) ? "D" : "Y";
        request.toTerm = "D".equalsIgnoreCase(toTerm) ? "D" : "Y";
        request.startDate = begin;
        request.endDate = end;
        // The date range is matched against departure dates.
        request.dateDef = "DEP";
        PtoPSearchResult reply = send(GlobalParams.URL_PToP_SEARCH, request, PtoPSearchResult.class);
        if (reply == null) {
            return null;
        }
        PointResult result = new PointResult();
        ArrayList<ServiceInfo> services = new ArrayList<ServiceInfo>();
        // The empty services list is attached before the result check, so a failed search still
        // returns a non-null, empty list along with the server's message.
        result.setServices(services);
        if (!succeeded(reply) || reply.data == null) {
            result.setSystemMessage(errorOf(reply));
            return result;
        }
        result.setSystemMessage("");
        Map<String, ServiceInfo> byLoop = new LinkedHashMap<String, ServiceInfo>();
        for (PtoPSearchResult.ItemP2pMasterInfo route : listOf(reply.data.p2pMasterInfo)) {
            List<PtoPSearchResult.ItemP2pDetailInfo> legs = listOf(route.p2pDetailInfo);
            if (legs.isEmpty()) {
                continue;
            }
            // Ocean days sum the whole days of the route's VESSEL legs only; e.g. vessel legs of
            // 10 and 4 days with a truck leg between them give 14.
            long ocean = 0;
            for (PtoPSearchResult.ItemP2pDetailInfo leg : legs) {
                if ("VESSEL".equalsIgnoreCase(leg.transitMode)) {
                    ocean += days(leg.etd, leg.eta);
                }
            }
            String total = orEmpty(route.transitDays);
            String loop = orEmpty(route.serviceLoop);
            // Origin and destination are the first leg's departure place and the last leg's
            // arrival place.
            String firstPlace = orEmpty(legs.get(0).fromPlaceName);
            String lastPlace = orEmpty(legs.get(legs.size() - 1).toPlaceName);
            // Routes are grouped by service loop, in order of first appearance. A loop's header
            // (origin, destination, ocean and total days) comes from its first route only, and
            // later routes of that loop just add legs.
            ServiceInfo service = byLoop.get(loop);
            if (service == null) {
                service = new ServiceInfo();
                service.setServiceName(loop);
                service.setLoop(loop);
                service.setFromCode(fromCode);
                service.setToCode(toCode);
                service.setOriginPort(firstPlace);
                service.setDestinationPort(lastPlace);
                service.setOceanDays(String.valueOf(ocean));
                service.setTotalDays(total);
                service.setLegs(new ArrayList<RouteLeg>());
                byLoop.put(loop, service);
                services.add(service);
            }
            ArrayList<RouteLeg> serviceLegs = service.getLegs();
            // Option numbers continue per loop from the last leg already stored: the legs of a
            // loop's first route get 1 and those of its next route 2. The schedule number repeats
            // the option.
            int option = 1;
            if (!serviceLegs.isEmpty()) {
                option = Integer.parseInt(serviceLegs.get(serviceLegs.size() - 1).getOptionNo()) + 1;
            }
            for (PtoPSearchResult.ItemP2pDetailInfo leg : legs) {
                String vesselVoyage = orEmpty(leg.vesselVoyage);
                // The vessel/voyage text is split at its last space: the part before is the vessel
                // name and the part after is the voyage; with no space it is all name and the
                // voyage is "".
                int cut = vesselVoyage.lastIndexOf(' ');
                RouteLeg r = new RouteLeg();
                r.setOptionNo(String.valueOf(option));
                // Each leg also carries its route's origin, destination and day counts, so it can
                // be shown without its service.
                r.setFromPort(firstPlace);
                r.setToPort(lastPlace);
                r.setOceanDays(String.valueOf(ocean));
                r.setTotalDays(total);
                r.setScheduleNo(String.valueOf(option));
                r.setOceanTime(ocean + " days");
                r.setTotalTime(total + " days");
                r.setTransportMode(orEmpty(leg.transitMode));
                r.setVesselName(cut < 0 ? vesselVoyage : vesselVoyage.substring(0, cut));
                r.setVoyage(cut < 0 ? "" : vesselVoyage.substring(cut + 1));
                r.setFromLocation(orEmpty(leg.fromPlaceName));
                r.setEtd(orEmpty(leg.etd));
                r.setToLocation(orEmpty(leg.toPlaceName));
                r.setEta(orEmpty(leg.eta));
                serviceLegs.add(r);
            }
        }
        return result;
    }

    /** Whole days between the dates of two "yyyy/MM/dd HH:mm" times; 0 when either is unreadable. */
    static long days(String from, String to) {
        try {
            // Only the date part is read: parse stops after yyyy/MM/dd and ignores the time, and
            // UTC keeps daylight-saving shifts out. So a departure late on the 1st and an arrival
            // early on the 15th of a month count 14 days; a reversed pair gives a negative count.
            SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            day.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            long a = day.parse(orEmpty(from)).getTime();
            long b = day.parse(orEmpty(to)).getTime();
            return TimeUnit.MILLISECONDS.toDays(b - a);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Logs a use of a feature (e.g. "P2PSearch", "Share", from, to). No endpoint of the program
     * takes it: it goes to {server}/old/log; any failure is ignored.
     */
    public static Void sendLog(String category, String action, String from, String to, Context context) {
        // The JSON is built by hand rather than from a request class, with the device id added to
        // the four given values.
        JsonObject body = new JsonObject();
        body.addProperty("category", category);
        body.addProperty("action", action);
        body.addProperty("from", from);
        body.addProperty("to", to);
        body.addProperty("deviceId", deviceId(context));
        // Unlike send, the URL comes from server() and no Authorization header is added.
        Request request = new Request.Builder()
                .url(server() + PREFIX + "/log")
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        try {
            // The response is closed unread, and its status is not checked.
            ApiClient.getShared().okHttpClient.newCall(request).execute().close();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "/log: " + e);
        }
        // Always returns null.
        return null;
    }

    // ---- member and VGM ----------------------------------------------------------------------

    /**
     * URL_LOGIN: the member's id and password go as LoginData.data, AES/CBC encrypted with the
     * config's MEMBER_LoginKey (key and IV) as the program's login does; the config is fetched
     * (URL_CONFIG) when the program has not loaded it. The company key of the older screens is
     * the login token (VGM submissions carry it).
     */
    public static LoginResponse login(String userId, String password, Context context) {
        // The key comes from the program's loaded config; only when it is missing is the config
        // fetched here, and the fetched key is not stored for later calls.
        String key = ConfigHolder.getSecondaryConfig();
        if (key == null || key.isEmpty()) {
            ConfigDO config = send(GlobalParams.URL_CONFIG, new AppDevice(), ConfigDO.class);
            if (config == null) {
                // A network failure while fetching the config returns null before any login data
                // is built.
                return null;
            }
            key = loginKey(config);
        }
        LoginResponse result = new LoginResponse();
        MemberLogin member = new MemberLogin();
        member.loginID = userId;
        member.loginPwd = password;
        LoginData request = new LoginData();
        try {
            // The decoded key bytes serve as both the AES key and the CBC IV, so the key must
            // decode to 16 bytes, the IV length AES requires; any other length makes init throw.
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            // The member's id and password become JSON, which is encoded as UTF-8, encrypted with
            // PKCS5 padding and Base64-encoded without line breaks into LoginData.data.
            request.data = Base64.encodeToString(cipher.doFinal(new JsonConverter().toJson(member).getBytes("UTF-8")),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure to build the encrypted data returns status "N" with an empty
            // description, and no login request is sent.
            Log.w(TAG, "login data: " + e);
            result.setResultStatus("N");
            result.setResultDesc("");
            return result;
        }
        MemberLoginDO reply = send(GlobalParams.URL_LOGIN, request, MemberLoginDO.class);
        if (reply == null) {
            return null;
        }
        // A refused login is reported as status "N" with the server's message; null is kept for
        // network failures.
        if (!succeeded(reply) || reply.data == null) {
            result.setResultStatus("N");
            result.setResultDesc(errorOf(reply));
            return result;
        }
        MemberLoginDO.SubMemberLoginDO d = reply.data;
        // On success, the status and description come from the reply data, not from the envelope.
        result.setResultStatus(orEmpty(d.resultStatus));
        result.setResultDesc(orEmpty(d.resultDesc));
        result.setUserId(orEmpty(d.UserId));
        result.setCompanyId(orEmpty(d.companyID));
        result.setEncryptCompanyId("");
        result.setCompanyKey(orEmpty(d.token));
        result.setUserFunc(orEmpty(d.userFunc));
        return result;
    }

    /** The config's MEMBER_LoginKey; "" when it has none. */
    static String loginKey(ConfigDO config) {
        if (config.data != null) {
            for (ConfigDO.ItemConfigDO item : listOf(config.data.configList)) {
                // The attribute name is matched exactly, case included, and the first matching
                // entry wins.
                if ("MEMBER_LoginKey".equals(item.attribute)) {
                    return orEmpty(item.value);
                }
            }
        }
        return "";
    }

    /** Origin country of a booking ("BK") or pre-receipt ("PR") number ("" when not found). */
    public static CountryLookupResult getOriginCountry(String type, String no, Context context) {
        VgmBkPrCountry request = new VgmBkPrCountry();
        request.bkprType = type;
        request.bkprNo = no;
        VgmBrPrCountryDOResponse reply = send(GlobalParams.URL_VGM_BK_PR_COUNTRY, request,
                VgmBrPrCountryDOResponse.class);
        if (reply == null) {
            return null;
        }
        CountryLookupResult result = new CountryLookupResult();
        // A refused reply and a reply without data both give "", so they look the same as a number
        // with no country.
        result.setCountryCode(succeeded(reply) && reply.data != null ? orEmpty(reply.data.resultCntry) : "");
        return result;
    }

    /** Booking, size/type, origin country, tare and SOC flag of a container (all "" when not found). */
    public static ContainerLookupResult getContainerInfo(String containerNo, Context context) {
        VgmContainerInfo request = new VgmContainerInfo();
        request.ctnrNo = containerNo;
        VgmContainerInfoDOResponse reply = send(GlobalParams.URL_VGM_CONTAINER_INFO, request,
                VgmContainerInfoDOResponse.class);
        if (reply == null) {
            return null;
        }
        // A refused reply is handled like not found: the empty data object leaves every field "".
        VgmContainerInfoDOResponse.ItemVgmContainerInfoDO d = succeeded(reply) ? reply.data : null;
        if (d == null) {
            d = new VgmContainerInfoDOResponse.ItemVgmContainerInfoDO();
        }
        ContainerLookupResult result = new ContainerLookupResult();
        result.setBookingNo(orEmpty(d.bkno));
        result.setSizeType(orEmpty(d.sizeType));
        result.setOriginCountry(orEmpty(d.lportCntry));
        result.setTareKgs(orEmpty(d.tareKGS));
        result.setTareLbs(orEmpty(d.tareLBS));
        result.setSoc(orEmpty(d.soc));
        return result;
    }

    /** Checks a VGM against the container's payload; unit "K" (kg) or "L" (lb). */
    public static PayloadCheckResult checkPayload(String containerNo, String unit, String vgm, Context context) {
        VgmPayloadCheck request = new VgmPayloadCheck();
        request.ctnrNo = containerNo;
        request.unit = unit;
        request.vgm = vgm;
        VgmPayloadCheckDO reply = send(GlobalParams.URL_VGM_CHECK_PAYLOAD, request, VgmPayloadCheckDO.class);
        if (reply == null) {
            return null;
        }
        PayloadCheckResult result = new PayloadCheckResult();
        // On success the status and description are the server's check result; a refused reply
        // becomes status "N" with the server's message.
        if (succeeded(reply) && reply.data != null) {
            result.setStatus(orEmpty(reply.data.resultStatus));
            result.setDescription(orEmpty(reply.data.resultDesc));
        } else {
            result.setStatus("N");
            result.setDescription(errorOf(reply));
        }
        return result;
    }

    /** URL_VGM_SUBMIT with the login token (the company key); the company id is not sent. */
    public static SubmitResult submitVgm(String companyId, String companyKey, String bkprType, String bkprNo,
            String containerNo, String sizeType, String soc, String originCountry, String shipperName,
            String shipperAddress, String vgm, String tare, String cargo, String unit, String verificationDate,
            String signature, String method, Context context) {
        VgmSubmitData request = new VgmSubmitData();
        // The login token obtained by login() travels as the request token.
        request.token = companyKey;
        request.method = method;
        request.ctnrNo = containerNo;
        request.bkprNo = bkprNo;
        request.bkprType = bkprType;
        request.vgm = vgm;
        request.unit = unit;
        request.cargoWT = cargo;
        request.tareWT = tare;
        request.soc = soc;
        request.country = originCountry;
        request.sizeType = sizeType;
        request.shipperName = shipperName;
        request.shipperAddr = shipperAddress;
        request.verifySign = signature;
        request.verifyDate = verificationDate;
        VgmSubmitDO reply = send(GlobalParams.URL_VGM_SUBMIT, request, VgmSubmitDO.class);
        if (reply == null) {
            return null;
        }
        SubmitResult result = new SubmitResult();
        if (succeeded(reply) && reply.data != null) {
            result.setStatus(orEmpty(reply.data.resultStatus));
            result.setDescription(orEmpty(reply.data.resultDesc));
        } else {
            result.setStatus("N");
            result.setDescription(errorOf(reply));
        }
        return result;
    }

    // ---- telex release and press -------------------------------------------------------------

    /** URL_TELEX_RELEASE; when the B/L has none, only the server's message (blNumber null). */
    public static ReleaseInfo queryTelexRelease(String blNo, Context context) {
        TelexRelease request = new TelexRelease();
        request.blNo = blNo;
        TelexReleaseDO reply = send(GlobalParams.URL_TELEX_RELEASE, request, TelexReleaseDO.class);
        if (reply == null) {
            return null;
        }
        ReleaseInfo info = new ReleaseInfo();
        TelexReleaseDO.ItemTelexReleaseDO d = reply.data;
        if (!succeeded(reply) || d == null) {
            info.setSystemMessage(errorOf(reply));
            return info;
        }
        info.setSystemMessage("");
        info.setBlNumber(orEmpty(d.blNo));
        info.setReleaseNumber(orEmpty(d.releaseNo));
        info.setCurrentStatus(orEmpty(d.statusDescription));
        // Current date and place have no source in the reply and are always ""; the ship is the
        // vessel name and common voyage joined.
        info.setCurrentDate("");
        info.setPlace("");
        info.setLoadingPort(orEmpty(d.loadingPortName));
        info.setDischargingPort(orEmpty(d.dischargePortName));
        info.setDeliveryPlace(orEmpty(d.placeDeliveryName));
        info.setShip(vesselVoyage(d.vesselName, d.commonVoyage));
        return info;
    }

    /**
     * The press releases of a year (effective date yyyy/MM/dd), in the list's order: every page of
     * URL_PRESS_RELEASE_LIST, and URL_PRESS_RELEASE_DETAIL for the content of each of that year.
     */
    public static ArrayList<PressRelease> getPressReleases(String year, Context context) {
        ArrayList<PressRelease> releases = new ArrayList<PressRelease>();
        // Pages are numbered from 1 and asked for in order; the loop ends at the first refused or
        // empty page, or after MAX_PRESS_PAGES.
        for (int page = 1; page <= MAX_PRESS_PAGES; page++) {
            PressReleaseList request = new PressReleaseList();
            request.page = String.valueOf(page);
            PressReleaseListDO reply = send(GlobalParams.URL_PRESS_RELEASE_LIST, request, PressReleaseListDO.class);
            if (reply == null) {
                return null;
            }
            if (!succeeded(reply) || reply.data == null || listOf(reply.data.list).isEmpty()) {
                break;
            }
            for (PressReleaseListDO.ItemPressReleaseListDO item : reply.data.list) {
                String date = orEmpty(item.effDate);
                // A null year keeps every release; otherwise the effective date must start with
                // the given text.
                if (year != null && !date.startsWith(year)) {
                    continue;
                }
                PressReleaseDetail detailRequest = new PressReleaseDetail();
                detailRequest.uid = item.uid;
                // One detail request per release that is kept. A network failure there, like one
                // on a list page, discards everything gathered and returns null; a refused detail
                // only leaves the content "".
                PressReleaseDetailDO detail = send(GlobalParams.URL_PRESS_RELEASE_DETAIL, detailRequest,
                        PressReleaseDetailDO.class);
                if (detail == null) {
                    return null;
                }
                PressRelease release = new PressRelease();
                release.setDate(date);
                release.setTitle(orEmpty(item.subject));
                release.setContent(succeeded(detail) && detail.data != null ? orEmpty(detail.data.content) : "");
                releases.add(release);
            }
        }
        return releases;
    }

    // ---- global agency -----------------------------------------------------------------------

    /**
     * The region of the agency list (URL_OFFICE_CONTACT_GLOBAL_AGENCY_REGION) a displayed region
     * name stands for: same code or name, else a name whose every word (a trailing "S" aside)
     * stands in the displayed name; null when none; a reply with result null on a network failure.
     */
    static OfficeRegionDO.ItemGlobalAgentListDO[] region(String name) {
        // The result is a one-element array, so that three outcomes can be told apart: null for a
        // network failure, an array holding null when no region matches, and an array holding the
        // region found.
        OfficeRegionDO reply = send(GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_REGION, new RequestBase(),
                OfficeRegionDO.class);
        if (reply == null) {
            return null;
        }
        OfficeRegionDO.ItemGlobalAgentListDO[] found = new OfficeRegionDO.ItemGlobalAgentListDO[1];
        // A refused reply or a null name also gives the empty holder, the same as no match.
        if (!succeeded(reply) || reply.data == null || name == null) {
            return found;
        }
        // The wanted name is upper-cased once; the first pass compares it, ignoring case, with
        // each region's code and name.
        String wanted = name.trim().toUpperCase(Locale.ROOT);
        for (OfficeRegionDO.ItemGlobalAgentListDO r : listOf(reply.data.globalAgentList)) {
            if (wanted.equalsIgnoreCase(r.region) || wanted.equalsIgnoreCase(r.rgn_name)) {
                found[0] = r;
                return found;
            }
        }
        // Second pass: every word of a region's name must appear among the wanted words, either as
        // it is or without a trailing S. Example: wanted "NORTH AMERICA" matches a region named
        // "North Americas", since AMERICAS loses its S. A region with an empty name, or with a
        // word that is just "S", never matches.
        List<String> words = Arrays.asList(wanted.split(" "));
        for (OfficeRegionDO.ItemGlobalAgentListDO r : listOf(reply.data.globalAgentList)) {
            boolean all = true;
            for (String word : orEmpty(r.rgn_name).toUpperCase(Locale.ROOT).split(" ")) {
                String stem = word.endsWith("S") ? word.substring(0, word.length() - 1) : word;
                all &= !stem.isEmpty() && (words.contains(word) || words.contains(stem));
            }
            if (all) {
                found[0] = r;
                return found;
            }
        }
        return found;
    }

    /** The offices of a country (URL_OFFICE_CONTACT_GLOBAL_AGENCY_CITY); null on a network failure. */
    static List<OfficeCityListDO.ItemCityByCountryListDO> offices(String countryCode, String countryName) {
        OfficeCityList request = new OfficeCityList();
        request.city_base_cntry = countryCode;
        request.CountryName = countryName;
        OfficeCityListDO reply = send(GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_CITY, request,
                OfficeCityListDO.class);
        if (reply == null) {
            return null;
        }
        // A refused reply gives an empty list rather than null, so callers handle it as a country
        // with no offices.
        if (!succeeded(reply) || reply.data == null) {
            return new ArrayList<OfficeCityListDO.ItemCityByCountryListDO>();
        }
        return listOf(reply.data.cityByCountryList);
    }

    /** The cities with an agency in a region (by its displayed name): its countries' office cities. */
    public static ArrayList<AgencyCity> getRegionCities(String region, Context context) {
        // No matching region gives an empty list; only network failures give null.
        OfficeRegionDO.ItemGlobalAgentListDO[] found = region(region);
        if (found == null) {
            return null;
        }
        ArrayList<AgencyCity> cities = new ArrayList<AgencyCity>();
        if (found[0] == null) {
            return cities;
        }
        OfficeGlobalAgencyCountry request = new OfficeGlobalAgencyCountry();
        // The country request names the region by both its code and its name, as the region list
        // gave them.
        request.region = found[0].region;
        request.RegionName = found[0].rgn_name;
        OfficeCountryListDO reply = send(GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_COUNTRY, request,
                OfficeCountryListDO.class);
        if (reply == null) {
            return null;
        }
        if (!succeeded(reply) || reply.data == null) {
            return cities;
        }
        for (OfficeCountryListDO.ItemCountryByRegionListDO country : listOf(reply.data.countryByRegionList)) {
            // One office-list request per country; any network failure drops the cities gathered
            // so far.
            List<OfficeCityListDO.ItemCityByCountryListDO> offices = offices(country.cntry_code, country.cntry_name);
            if (offices == null) {
                return null;
            }
            // Cities are de-duplicated by base city within each country only, since seen starts
            // empty for each country. The base city serves as both code and name.
            List<String> seen = new ArrayList<String>();
            for (OfficeCityListDO.ItemCityByCountryListDO office : offices) {
                if (seen.contains(office.city_base)) {
                    continue;
                }
                seen.add(office.city_base);
                AgencyCity city = new AgencyCity();
                city.setAreaCode(orEmpty(country.cntry_code));
                city.setAreaName(orEmpty(country.cntry_name));
                city.setCityCode(orEmpty(office.city_base));
                city.setCityName(orEmpty(office.city_base));
                cities.add(city);
            }
        }
        return cities;
    }

    /** The contact cards of an office (URL_OFFICE_CONTACT_GLOBAL_AGENCY_CONTACT); null on a network failure. */
    static ArrayList<AgencyCard> cards(String officeId) {
        ArrayList<AgencyCard> cards = new ArrayList<AgencyCard>();
        OfficeContact request = new OfficeContact();
        // The office id must parse as a whole number after trimming; otherwise an empty list is
        // returned and no request is made.
        try {
            request.office_id = Integer.parseInt(orEmpty(officeId).trim());
        } catch (NumberFormatException e) {
            return cards;
        }
        OfficeContactListDO reply = send(GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_CONTACT, request,
                OfficeContactListDO.class);
        if (reply == null) {
            return null;
        }
        if (!succeeded(reply) || reply.data == null) {
            return cards;
        }
        for (OfficeContactListDO.ItemContactListByCityListDO c : listOf(reply.data.contactListByCityList)) {
            AgencyCard card = new AgencyCard();
            card.setSubject(orEmpty(c.cta_subject));
            card.setContact(orEmpty(c.contact));
            card.setTel(orEmpty(c.tel));
            // Mobile has no source in the reply and is always "".
            card.setMobile("");
            card.setEmail(orEmpty(c.email));
            cards.add(card);
        }
        return cards;
    }

    /** The agency nearest to a point (URL_OFFICE_CONTACT_GLOBAL_AGENCY_NEAREST) with its contacts. */
    public static AgencyInfo getNearestAgency(String longitude, String latitude, Context context) {
        OfficeNearest request = new OfficeNearest();
        request.longitude = longitude;
        request.latitude = latitude;
        OfficeNearestDO reply = send(GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_NEAREST, request,
                OfficeNearestDO.class);
        if (reply == null) {
            return null;
        }
        AgencyInfo info = new AgencyInfo();
        OfficeNearestDO.ItemNearestAgencyListDO o = succeeded(reply) && reply.data != null
                ? reply.data.nearestAgencyList : null;
        if (o == null) {
            // When the server succeeds but names no agency, the message is "", so the screen gets
            // an empty info with no error text.
            info.setMessage(succeeded(reply) ? "" : errorOf(reply));
            return info;
        }
        // A second request fetches the office's contact cards; a network failure there returns
        // null for the whole lookup.
        ArrayList<AgencyCard> cards = cards(o.office_id);
        if (cards == null) {
            return null;
        }
        String location = orEmpty(o.city_base_loc);
        int comma = location.indexOf(',');
        info.setAreaName(orEmpty(o.cntry_name));
        // The city name is the location up to its first comma, trimmed, so "Town, Region" gives
        // "Town"; a location without a comma is used whole.
        info.setCityName(comma < 0 ? location : location.substring(0, comma).trim());
        info.setLocation(location);
        info.setAgentName(orEmpty(o.agt_name));
        info.setAddress(orEmpty(o.address));
        info.setTel(orEmpty(o.tel));
        info.setFax(orEmpty(o.fax));
        info.setEmail(orEmpty(o.email));
        info.setCards(cards);
        return info;
    }

    /** The offices of a city's agency: areaCode is the country code, cityCode the city. */
    public static ArrayList<AgencyGroup> getAgencyGroups(String areaCode, String cityCode, Context context) {
        // Offices are fetched by country code alone, with no country name, then filtered to the
        // city ignoring case; a null city code matches nothing.
        List<OfficeCityListDO.ItemCityByCountryListDO> offices = offices(areaCode, null);
        if (offices == null) {
            return null;
        }
        ArrayList<AgencyGroup> groups = new ArrayList<AgencyGroup>();
        for (OfficeCityListDO.ItemCityByCountryListDO o : offices) {
            if (!orEmpty(o.city_base).equalsIgnoreCase(cityCode)) {
                continue;
            }
            // Each matching office costs one contact request, and a network failure there returns
            // null.
            ArrayList<AgencyCard> cards = cards(o.office_id);
            if (cards == null) {
                return null;
            }
            AgencyGroup group = new AgencyGroup();
            group.setLocation(orEmpty(o.city_base_loc));
            // The agent name falls back to the office name when the agent name is missing or
            // empty.
            group.setAgentName(orEmpty(o.agt_name).isEmpty() ? orEmpty(o.ofc_name) : o.agt_name);
            group.setAddress(orEmpty(o.address));
            group.setTel(orEmpty(o.tel));
            group.setFax(orEmpty(o.fax));
            group.setEmail(orEmpty(o.email));
            group.setCards(cards);
            groups.add(group);
        }
        return groups;
    }

    // ---- service search ----------------------------------------------------------------------

    static ServiceSearchAreaDO areaList() {
        // Shared by fetchAreas and fetchServices; each call makes a fresh request.
        return send(GlobalParams.URL_SERVICE_SEARCH_AREA, new RequestBase(), ServiceSearchAreaDO.class);
    }

    /** The areas a service leaves from (URL_SERVICE_SEARCH_AREA). */
    public static AreaResult fetchAreas(Context context) {
        ServiceSearchAreaDO reply = areaList();
        if (reply == null) {
            return null;
        }
        ArrayList<Area> areas = new ArrayList<Area>();
        // A refused reply still yields a result, with an empty list and no message; only a network
        // failure gives null.
        if (succeeded(reply) && reply.data != null) {
            for (ServiceSearchAreaDO.FromDO from : listOf(reply.data.serviceAreaList)) {
                Area area = new Area();
                area.setCode(orEmpty(from.fromValue));
                area.setName(orEmpty(from.fromText));
                areas.add(area);
            }
        }
        AreaResult result = new AreaResult();
        result.setAreas(areas);
        return result;
    }

    /** The countries of the service search (URL_SERVICE_SEARCH_COUNTRY). */
    public static CountryResult fetchCountries(Context context) {
        ServiceSearchCountryDO reply = send(GlobalParams.URL_SERVICE_SEARCH_COUNTRY, new RequestBase(),
                ServiceSearchCountryDO.class);
        if (reply == null) {
            return null;
        }
        ArrayList<Country> countries = new ArrayList<Country>();
        // As with areas, a refused reply gives an empty list rather than null.
        if (succeeded(reply) && reply.data != null) {
            for (ServiceSearchCountryDO.ItemServiceCountryList c : listOf(reply.data.serviceCountryList)) {
                Country country = new Country();
                country.setCode(orEmpty(c.countryValue));
                country.setName(orEmpty(c.countryText));
                countries.add(country);
            }
        }
        CountryResult result = new CountryResult();
        result.setCountries(countries);
        return result;
    }

    /**
     * Services of an area ("DIV", area code: the services from it to each area it reaches) or a
     * country ("COUNTRY", country code), from URL_SERVICE_SEARCH_MAP_INFO.
     */
    public static ServiceInfoResult fetchServices(Context context, String searchType, String searchCode) {
        List<String[]> queries = new ArrayList<String[]>();
        // A country search is one query, with the code as both value and from-name; any other
        // search type is handled as an area search.
        if ("COUNTRY".equalsIgnoreCase(searchType)) {
            queries.add(new String[]{"COUNTRY", searchCode, searchCode, ""});
        } else {
            ServiceSearchAreaDO areas = areaList();
            if (areas == null) {
                return null;
            }
            // An area search sends one query per destination of the matching area, valued
            // "from-to" with both display names; an unknown area code gives no queries and an
            // empty result.
            if (succeeded(areas) && areas.data != null) {
                for (ServiceSearchAreaDO.FromDO from : listOf(areas.data.serviceAreaList)) {
                    if (!orEmpty(from.fromValue).equalsIgnoreCase(searchCode)) {
                        continue;
                    }
                    for (ServiceSearchAreaDO.ToDO to : listOf(from.toList)) {
                        queries.add(new String[]{"DIV", from.fromValue + "-" + to.toValue, from.fromText, to.toText});
                    }
                }
            }
        }
        ArrayList<ServiceInfo2> services = new ArrayList<ServiceInfo2>();
        List<String> loops = new ArrayList<String>();
        // Queries run in sequence; a refused one is skipped, but a network failure on any of them
        // returns null.
        for (String[] q : queries) {
            ServiceSearchMapInfo request = new ServiceSearchMapInfo();
            request.SearchType = q[0];
            request.qt = q[0];
            request.value = q[1];
            request.FromName = q[2];
            request.ToName = q[3];
            ServiceSearchMapInfoDO reply = send(GlobalParams.URL_SERVICE_SEARCH_MAP_INFO, request,
                    ServiceSearchMapInfoDO.class);
            if (reply == null) {
                return null;
            }
            if (!succeeded(reply) || reply.data == null) {
                continue;
            }
            for (ServiceSearchMapInfoDO.ItemServiceMapInfoDO m : listOf(reply.data.mapInfoList)) {
                // A service is identified by loop and pfmSeq together; one already listed from an
                // earlier query is skipped, so a service reaching several areas appears once, in
                // order of first sight.
                if (loops.contains(m.loop + "/" + m.pfmSeq)) {
                    continue;
                }
                loops.add(m.loop + "/" + m.pfmSeq);
                ServiceInfo2 service = new ServiceInfo2();
                service.setLoop(orEmpty(m.loop));
                service.setDescription(orEmpty(m.descrp));
                service.setPfmSeq(orEmpty(m.pfmSeq));
                service.setDirection(orEmpty(m.direction));
                service.setPortName(orEmpty(m.portName));
                service.setImageUrl(orEmpty(m.img_url));
                services.add(service);
            }
        }
        ServiceInfoResult result = new ServiceInfoResult();
        result.setServices(services);
        return result;
    }

    /**
     * Port rotation of a service in one direction (URL_SERVICE_SEARCH_MAP_TRANSIT): each loading
     * port with its port calls [{loop, direction, dport, sailDays, eta, etd}] kept as JSON.
     */
    public static RouteResult getServiceRoutes(Context context, String loop, String pfmSeq, String direction) {
        ServiceSearchDirection request = new ServiceSearchDirection();
        request.loop = loop;
        request.pfmSeq = pfmSeq;
        request.dir = direction;
        ServiceSearchDirectionDO reply = send(GlobalParams.URL_SERVICE_SEARCH_MAP_TRANSIT, request,
                ServiceSearchDirectionDO.class);
        if (reply == null) {
            return null;
        }
        ArrayList<RouteInfo2> routes = new ArrayList<RouteInfo2>();
        // A refused reply gives an empty route list, not null.
        if (succeeded(reply) && reply.data != null) {
            JsonConverter converter = new JsonConverter();
            for (ServiceSearchDirectionDO.ItemMapTransitListDO t : listOf(reply.data.mapTransitList)) {
                RouteInfo2 route = new RouteInfo2();
                route.setLoadingPort(t.lport);
                // The port calls are kept as a JSON string of the transit list (an empty list when
                // it is missing); the loading port is copied as it is and may be null.
                route.setPortCalls(converter.toJson(listOf(t.list)));
                routes.add(route);
            }
        }
        RouteResult result = new RouteResult();
        result.setRoutes(routes);
        return result;
    }
}
