/*
 * Holds the app-wide constants and the few static settings the rest of the program reads: REST
 * endpoint paths, names of extras passed between screens, numeric codes for notification filters,
 * dashboard filters, menus and shortcuts, plus a debug flag and the screen size. onCreate forces
 * the light theme for AppCompat screens. getServerSite picks the production or debug base by
 * IsDebug, then passes it through serverUrl, which lets the yangming.server system property move
 * any URL containing "://" to another host while keeping its path and query. The endpoint
 * constants carry no scheme or host of their own.
 */
package tw.com.peldetra.yangming;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class GlobalParams extends Application {

    /**
     * The debug base is the production base with one extra path segment, so IsDebug changes only
     * the path prefix, not the host.
     */
    private final static String URI_SITE_PRODUCTION = "https://api.carrier.example";
    private final static String URI_SITE_DEBUG = "https://api.carrier.example/dev";
    /**
     * Shared prefix of every relative endpoint below; each is a compile-time concatenation, so
     * editing this one string moves all of them at once, e.g. URL_CARGO_TRACKING is this prefix
     * followed by the cargo-tracking track path.
     */
    private final static String URI_VERSION_CODE = "/open/eservice/mobile/v1.0";

    /**
     * These two are full URLs, unlike the paths below, and IsDebug does not affect them; serverUrl
     * can still redirect them because they contain a scheme.
     */
    public final static String URL_OAUTH_TOKEN = "https://oauth.carrier.example/api/oauth/token";
    public final static String URL_ANNOUNCE = "https://e-solution.carrier.example/files/Mobile/annoucement.json";


    ///------ Vessel Tracking ------///
    public final static String URL_SEARCH_BY_VESSEL_NAME = URI_VERSION_CODE + "/vessel-tracking/vessel/name";
    /**
     * Like every endpoint under the version prefix, this is a bare path with no scheme or host, so
     * serverUrl returns it unchanged.
     */
    public final static String URL_SEARCH_BY_VESSEL_PORT_LIST = URI_VERSION_CODE + "/vessel-tracking/port/list";
    public final static String URL_SEARCH_BY_VESSEL_NAME_PREFIX = URI_VERSION_CODE + "/vessel-tracking/vessel/name/prefix";
    public final static String URL_SEARCH_BY_VESSEL_SCHEDULE = URI_VERSION_CODE + "/vessel-tracking/vessel-schedule";
    public final static String URL_SEARCH_BY_VESSEL_PORT_SCHEDULE = URI_VERSION_CODE + "/vessel-tracking/port-schedule";
    ///------ Vessel Tracking ------///


    ///------ Cargo Tracking ------///
    public final static String URL_CARGO_TRACKING = URI_VERSION_CODE + "/cargo-tracking/track";
    ///------ Cargo Tracking ------///


    ///------ P2P ------///
    public final static String URL_PTOP_LOCATION = URI_VERSION_CODE + "/p2p/location";
    public final static String URL_PToP_SEARCH = URI_VERSION_CODE + "/p2p/route";
    ///------ P2P ------///


    ///------ Login ------///
    public final static String URL_CONFIG = URI_VERSION_CODE + "/system/config";
    public final static String URL_DEVICE = URI_VERSION_CODE + "/system/device";
    public final static String URL_LOGIN = URI_VERSION_CODE + "/member/login";
    ///------ Login ------///


    ///------ VGM ------///
    public final static String URL_VGM_CONTAINER_INFO = URI_VERSION_CODE + "/vgm/ctnrinfo"; //VGM查詢
    public final static String URL_VGM_BK_PR_COUNTRY = URI_VERSION_CODE + "/vgm/lportcountry"; //BOOKING國別與PORT國別
    public final static String URL_VGM_CHECK_PAYLOAD = URI_VERSION_CODE + "/vgm/checkpayload"; //驗證payload
    public final static String URL_VGM_SUBMIT = URI_VERSION_CODE + "/vgm/submit"; //VGM申報
    public final static String URL_VGM_HISTORY = URI_VERSION_CODE + "/vgm/history"; //VGM申報記錄
    ///------ VGM ------///


    ///------ Telex Release ------///
    public final static String URL_TELEX_RELEASE = URI_VERSION_CODE + "/telex-release";
    ///------ Telex Release ------///


    ///------ Press Release ------///
    public final static String URL_PRESS_RELEASE_LIST = URI_VERSION_CODE + "/press-release/news/list";
    public final static String URL_PRESS_RELEASE_DETAIL = URI_VERSION_CODE + "/press-release/news";
    ///------ Press Release ------///


    ///------ Office Contanct ------///
    //Country Info
    public final static String URL_OFFICE_CONTACT_GLOBAL_AGENCY_REGION = URI_VERSION_CODE + "/globalagency/list/region"; //Region
    public final static String URL_OFFICE_CONTACT_GLOBAL_AGENCY_COUNTRY = URI_VERSION_CODE + "/globalagency/list/country"; //Country
    public final static String URL_OFFICE_CONTACT_GLOBAL_AGENCY_CITY = URI_VERSION_CODE + "/globalagency/list/city"; //City
    public final static String URL_OFFICE_CONTACT_GLOBAL_AGENCY_CONTACT = URI_VERSION_CODE + "/globalagency/list/contact"; //Contact Office

    //Nearest Office
    public final static String URL_OFFICE_CONTACT_GLOBAL_AGENCY_NEAREST = URI_VERSION_CODE + "/globalagency/list/nearest-agency";
    ///------ Office Contanct ------///


    ///------ Web ------///
    public final static String URL_CONTACT_US_COUNTRY_LIST = URI_VERSION_CODE + "/contact-us/country/list"; //國別列表
    public final static String URL_CONTACT_US_TOPIC = URI_VERSION_CODE + "/contact-us/country/topic"; //聯絡主題列表
    public final static String URL_CONTACT_US_FEEDBACK = URI_VERSION_CODE + "/contact-us/feedback"; //聯絡送出
    ///------ Web ------///


    ///------ Notification Service ------///
    public final static String URL_NOTIFICATION_SETTING = URI_VERSION_CODE + "/notification/query"; //取得資料
    public final static String URL_NOTIFICATION_MODIFY = URI_VERSION_CODE + "/notification/modify"; //更新資料
    public final static String URL_NOTIFICATION_HISTORY = URI_VERSION_CODE + "/notification/history"; //取得歷史資料
    ///------ Notification Service ------///


    ///------ Service Search ------///
    public final static String URL_SERVICE_SEARCH_AREA = URI_VERSION_CODE + "/service-search/list/area";
    public final static String URL_SERVICE_SEARCH_COUNTRY = URI_VERSION_CODE + "/service-search/list/country";
    public final static String URL_SERVICE_SEARCH_MAP_INFO = URI_VERSION_CODE + "/service-search/list/map";
    public final static String URL_SERVICE_SEARCH_MAP_TRANSIT = URI_VERSION_CODE + "/service-search/info/map";
    ///------ Service Search ------///


    ///------ DEM/DET ------///
    public final static String URL_DEM_DET_REGION_LIST = URI_VERSION_CODE + "/detdem/list";
    public final static String URL_DEM_DET_PORT = URI_VERSION_CODE + "/detdem/port";
    public final static String URL_DEM_DET_SEARCH = URI_VERSION_CODE + "/detdem/search";
    ///------ DEM/DET ------///


    ///------ Booking ------///
    public final static String URL_BOOKING_TRADE = URI_VERSION_CODE + "/booking/trade";
    public final static String URL_BOOKING_ROUTE = URI_VERSION_CODE + "/booking/route";
    public final static String URL_BOOKING_HISTORY = URI_VERSION_CODE + "/booking/list";
    public final static String URL_BOOKING_SUBMIT = URI_VERSION_CODE + "/booking/request";
    public final static String URL_BOOKING_DETAIL = URI_VERSION_CODE + "/booking/detail";
    public final static String URL_BOOKING_CANCEL = URI_VERSION_CODE + "/booking/cancel";
    ///------ Booking ------///

    public final static String BUNDLE_LOGIN_INFO = "BUNDLE_LOGIN_INFO";
    /**
     * Extra names for Intents and Bundles; the stored key is the string value, not the constant's
     * name, so sender and receiver match only when their strings match. The scan screen, for
     * example, returns its decoded text under BUNDLE_BY_SCAN_RESULT.
     */
    public final static String BUNDLE_BY_VESSEL_SEARCH_RESULT = "BUNDLE_BY_VESSEL_SEARCH_RESULT";
    public final static String BUNDLE_BY_VESSEL_SEARCH_SCHEDULE = "BUNDLE_BY_VESSEL_SEARCH_SCHEDULE";
    public final static String BUNDLE_BY_PORT_SEARCH_RESULT = "BUNDLE_BY_PORT_SEARCH_RESULT";
    public final static String BUNDLE_BY_PORT_SEARCH_REQUEST = "BUNDLE_BY_PORT_SEARCH_REQUEST";
    public final static String BUNDLE_BY_PORT_INFO = "BUNDLE_BY_PORT_INFO";
    public final static String BUNDLE_BY_PORT_PORT_NAME = "BUNDLE_BY_PORT_PORT_NAME";
    public final static String BUNDLE_BY_SCAN_RESULT = "BUNDLE_BY_SCAN_RESULT";
    public final static String BUNDLE_CARGO_TRACKING_REQUEST = "BUNDLE_CARGO_TRACKING_REQUEST";
    public final static String BUNDLE_CARGO_TRACKING_RESULT = "BUNDLE_CARGO_TRACKING_RESULT";
    public final static String BUNDLE_CARGO_TRACKING_SCAN = "BUNDLE_CARGO_TRACKING_SCAN";
    public final static String BUNDLE_CARGO_TRACKING_SEARCH_NO = "BUNDLE_CARGO_TRACKING_SEARCH_NO";
    public final static String BUNDLE_PTOP_SEARCH_RESULT = "BUNDLE_PTOP_SEARCH_RESULT";
    public final static String BUNDLE_PTOP_SEARCH_RULE = "BUNDLE_PTOP_SEARCH_RULE";
    public final static String BUNDLE_PTOP_SEARCH_MASTER_INFO = "BUNDLE_PTOP_SEARCH_MASTER_INFO";
    public final static String BUNDLE_VGM_SEARCH_RESULT = "BUNDLE_VGM_VGM_SEARCH_RESULT";
    public final static String BUNDLE_VGM_SUBMIT_DATA = "BUNDLE_VGM_SUBMIT_DATA";
    public final static String BUNDLE_TELEX_RELEASE_RESULT = "BUNDLE_TELEX_RELEASE_RESULT";
    public final static String BUNDLE_PRESS_RELEASE_LIST = "BUNDLE_PRESS_RELEASE_LIST";
    public final static String BUNDLE_WEBVIEW_TITLE = "BUNDLE_WEBVIEW_TITLE";
    public final static String BUNDLE_WEBVIEW_URL = "BUNDLE_WEBVIEW_URL";
    public final static String BUNDLE_MAP_URL = "BUNDLE_MAP_URL";
    public final static String BUNDLE_OFFICE_COUNTRY_LIST = "BUNDLE_OFFICE_REGION";
    public final static String BUNDLE_OFFICE_CITY_LIST = "BUNDLE_OFFICE_REGION";
    public final static String BUNDLE_OFFICE_CITY_ITEM = "BUNDLE_OFFICE_CITY_ITEM";
    public final static String BUNDLE_SERVICE_SEARCH_MAP_INFO = "BUNDLE_SERVICE_SEARCH_MAP_INFO";
    public final static String BUNDLE_SERVICE_SEARCH_DIRECTION = "BUNDLE_SERVICE_SEARCH_DIRECTION";
    public final static String BUNDLE_SERVICE_SEARCH_FROM_TO = "BUNDLE_SERVICE_SEARCH_FROM_TO";
    public final static String BUNDLE_DEM_DET_REQUEST = "BUNDLE_DEM_DET_REQUEST";
    public final static String BUNDLE_DEM_DET_RESULT = "BUNDLE_DEM_DET_RESULT";
    public final static String BUNDLE_BOOKING_ROUTE_DETAIL = "BUNDLE_BOOKING_ROUTE_DETAIL";
    public final static String BUNDLE_BOOKING_SUBMIT = "BUNDLE_BOOKING_SUBMIT";
    public final static String BUNDLE_BOOKING_POR_CODE = "BUNDLE_BOOKING_POR_CODE";
    public final static String BUNDLE_BOOKING_POD_CODE = "BUNDLE_BOOKING_POD_CODE";
    public final static String BUNDLE_BOOKING_CONTAINER_TYPE = "BUNDLE_BOOKING_CONTAINER_TYPE";
    public final static String BUNDLE_BOOKING_ID = "BUNDLE_BOOKING_ID";
    public final static String BUNDLE_LOGIN_USER_ID = "BUNDLE_LOGIN_USER_ID";

    //Notification filter items
    public final static int N_FILTER_CONTAINER = 0x01;
    /**
     * The N_ and NS_ sets reuse the same small numbers for different meanings, 0x01 being
     * container in one and bill of lading in the other, so a code means something only beside the
     * set it came from.
     */
    public final static int N_FILTER_VESSEL = 0x02;
    public final static int N_FILTER_PRESS_RELEASE = 0x03;

    public final static int NS_FILTER_BL = 0x01;
    public final static int NS_FILTER_CONTAINER = 0x02;
    public final static int NS_FILTER_BOOKING = 0x03;
    public final static int NS_FILTER_PRESS_RELEASE = 0x04;

    //Dashboard Filters
    public final static int DASHBOARD_TRACKING_ALL = 0x00;
    /**
     * Dashboard codes are not in name order: ALL is 0x00 and the three booking variants are 0x02,
     * 0x05 and 0x06, so compare against the constants rather than assume a sequence.
     */
    public final static int DASHBOARD_TRACKING_VESSEL = 0x01;
    public final static int DASHBOARD_TRACKING_CARGO_TRACKING_BL_INFO = 0x03;
    public final static int DASHBOARD_TRACKING_CARGO_CONTAINER_INFO = 0x04;
    public final static int DASHBOARD_TRACKING_CARGO_TRACKING_BOOKING_1 = 0x02;
    public final static int DASHBOARD_TRACKING_CARGO_TRACKING_BOOKING_2 = 0x05;
    public final static int DASHBOARD_TRACKING_CARGO_TRACKING_BOOKING = 0x06;

    /**
     * Menu codes run 0x01 to 0x08 with no gaps or repeats, one per feature.
     */
    public final static int MENU_CARGO_TRACKING = 0x01;
    public final static int MENU_VESSEL_TRACKING = 0x02;
    public final static int MENU_POINT_TO_POINT = 0x03;
    public final static int MENU_SERVICE_SEARCH = 0x04;
    public final static int MENU_VGM = 0x05;
    public final static int MENU_BOOKING = 0x06;
    public final static int MENU_TELEX_RELEASE = 0x07;
    public final static int MENU_NOTIFICATION = 0x08;

    //Shortcut menu
    public final static String INTENT_SHORTCUT_KEY = "INTENT_SHORTCUT_KEY";
    /**
     * Shortcut codes 0x01 to 0x04 go with INTENT_SHORTCUT_KEY; the same numbers appear in the menu
     * and filter sets, so they are told apart only by the extra they are stored under.
     */
    public final static int SHORTCUT_QRCODE = 0x01;
    public final static int SHORTCUT_CARGO = 0x02;
    public final static int SHORTCUT_PToP = 0x03;
    public final static int SHORTCUT_VESSEL = 0x04;

    /**
     * Mutable and static with a default of false, so getServerSite gives the production base until
     * something sets this; every later call sees the change.
     */
    public static boolean IsDebug;
    /**
     * Both start at 0 and nothing in this class sets them, so a reader must treat 0 as not yet
     * filled in.
     */
    public static int SCREEN_HEIGHT = 0;
    public static int SCREEN_WIDTH = 0;


    @Override
    public void onCreate() {
        // The base Application setup runs before the theme call.
        super.onCreate();

        // Always use the day (non-night) theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static String getServerSite() {
        return serverUrl(IsDebug ? URI_SITE_DEBUG : URI_SITE_PRODUCTION);
    }

    /**
     * The system property that points every request at another server, e.g.
     * -Dyangming.server=http://127.0.0.1:8089 for the stand-in server.
     */
    public final static String SERVER_PROPERTY = "yangming.server";

    /**
     * With the yangming.server property set, gives url with its scheme://host[:port] replaced by
     * the property's, the path and query kept; without it, or for a URL that has no scheme,
     * gives url as it is.
     */
    public static String serverUrl(String url) {
        // The property is read on every call rather than cached, so setting it at run time affects
        // the next URL built.
        String server = System.getProperty(SERVER_PROPERTY);
        // Without an override, or with a null url, the method is the identity.
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        // Only URLs with a scheme are rewritten; a bare endpoint path has no "://" and comes back
        // untouched.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // Adding 3 skips the "://" itself; the loop then walks over the host and any port until
        // the first '/', '?' or '#', or the end of url.
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        return server + url.substring(pathStart);
    }
}
