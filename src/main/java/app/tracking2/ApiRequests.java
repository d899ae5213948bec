/*
 * Builds and starts two search requests. Each method fills a RequestParams with a function name,
 * method, request type and URL. It then writes chosen fields of the search object, passed through
 * RequestHelper.encryptWithDailyKey, into a clone, serialises that clone to JSON as the request
 * data and hands the params to a new ApiRequestTask together with the caller's handler and
 * subscribe flag. A shared JSON media type is built once when the class loads.
 */
package app.tracking2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.ApiRequestTask;

import app.tracking.RequestHelper;

import http.HttpClient;

import json.JsonConverter;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;

import utils.ViewUtils;

public abstract class ApiRequests {

    public static final HttpClient jsonMediaType;

    static {
        HttpClient mediaType = null;
        try {
            mediaType = ViewUtils.toMediaType("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // an unparsable media type leaves the field null
        }
        jsonMediaType = mediaType;
    }

    /**
     * The same JSON media type under the names other callers read it by.
     */
    public static final HttpClient client = jsonMediaType;
    /**
     * Static initialisers run in text order, so both aliases are set after the static block and
     * hold the same object as jsonMediaType, or null.
     */
    public static final HttpClient httpClient = jsonMediaType;

    public static void sendWelteNixSearch(Activity activity, Handler handler, boolean subscribe, WelteNixSearch welteNixSearch) {
        ApiRequestTask requestHandler = new ApiRequestTask(activity, handler, subscribe);

        RequestParams params = new RequestParams();
        params.funcName = "WelteNixSearch";
        params.method = 1;
        params.requestType = 7;
        params.url = GlobalParams.URL_CARGO_TRACKING;
        params.async = true;

        try {
            // The helper's results are written into the clone rather than into the argument the
            // caller passed.
            WelteNixSearch encrypted = (WelteNixSearch) welteNixSearch.clone();
            encrypted.trackNo = RequestHelper.encryptWithDailyKey(welteNixSearch.trackNo);
            encrypted.trackPosition = RequestHelper.encryptWithDailyKey(welteNixSearch.trackPosition);
            encrypted.refNo = RequestHelper.encryptWithDailyKey(welteNixSearch.refNo);

            JsonConverter converter = new JsonConverter();
            params.requestData = converter.toJson(encrypted);

            // Execution sits inside the try, so if cloning, the helper or JSON conversion throws,
            // the request is never started and the failure is only printed.
            requestHandler.execute(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendVesselSearchSchedule(Context context, Handler handler, boolean subscribe, VesselSearchSchedule vesselSearchSchedule) {

        ApiRequestTask requestHandler = new ApiRequestTask(context, handler, subscribe);

        RequestParams params = new RequestParams();
        params.funcName = "VesselSearchSchedule";
        params.method = 1;
        params.requestType = 5;
        params.url = GlobalParams.URL_SEARCH_BY_VESSEL_SCHEDULE;
        params.async = true;

        try {
            // Same steps as the cargo search, with request type 5, the vessel schedule URL and the
            // vessel code, stage and base voyage fields.
            VesselSearchSchedule encrypted = (VesselSearchSchedule) vesselSearchSchedule.clone();
            encrypted.vesselCode = RequestHelper.encryptWithDailyKey(vesselSearchSchedule.vesselCode);
            encrypted.stage = RequestHelper.encryptWithDailyKey(vesselSearchSchedule.stage);
            encrypted.baseVoyage = RequestHelper.encryptWithDailyKey(vesselSearchSchedule.baseVoyage);

            JsonConverter converter = new JsonConverter();
            params.requestData = converter.toJson(encrypted);

            requestHandler.execute(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
