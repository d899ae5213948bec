/*
 * Carries one request from a caller to a reply handler. execute optionally shows a blocking
 * progress dialog on the main thread and queues a DispatchTask on an AsyncTask executor. On that
 * worker thread, fetchReply builds the URL, method, body and Authorization header, runs the OkHttp
 * call, maps the request type to a reply class and parses the JSON into the Message's obj, then
 * dismisses the dialog. The Message's what is the request type. The loading field is shared by the
 * show and dismiss steps, and both run on the main thread.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.concurrent.Executor;

import app.task.DispatchTask;
import app.tracking2.ApiRequests;
import app.tracking2.RequestParams;
import http.ApiClient;
import json.JsonConverter;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.Response.ConfigDO;
import tw.com.peldetra.yangming.Response.MemberLoginDO;
import tw.com.peldetra.yangming.Response.NotificationHistoryDO;
import tw.com.peldetra.yangming.Response.NotificationModifyDO;
import tw.com.peldetra.yangming.Response.NotificationSettingDO;
import tw.com.peldetra.yangming.Response.OAuthTokenDO;
import tw.com.peldetra.yangming.Response.OfficeCityListDO;
import tw.com.peldetra.yangming.Response.OfficeContactListDO;
import tw.com.peldetra.yangming.Response.OfficeCountryListDO;
import tw.com.peldetra.yangming.Response.OfficeNearestDO;
import tw.com.peldetra.yangming.Response.OfficeRegionDO;
import tw.com.peldetra.yangming.Response.PressReleaseDetailDO;
import tw.com.peldetra.yangming.Response.PressReleaseListDO;
import tw.com.peldetra.yangming.Response.PtoPLocationDO;
import tw.com.peldetra.yangming.Response.PtoPSearchResult;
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
import tw.com.peldetra.yangming.Response.VgmSearchHistoryDO;
import tw.com.peldetra.yangming.Response.VgmSubmitDO;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

/**
 * The app's request executor, used once per request like an AsyncTask: execute sends the
 * RequestParams off the main thread (DispatchTask kind 13 runs fetchReply and hands its Message
 * to the handler). fetchReply sends the request with OkHttp and parses the reply into the class
 * that its request type stands for; the Message's obj is that reply, or null when the request or
 * the parsing failed. The handlers move on to the UI thread themselves.
 * <p>
 * Method 1 is a POST of the request data as JSON (or of the ready-made body, e.g. a FormBody);
 * method 2 a GET of the whole URL (a file download). A URL without a scheme is a path on
 * GlobalParams.getServerSite(); an absolute one is used as given. Both follow the yangming.server
 * setting (GlobalParams.serverUrl). Async requests run side by side, the others one after another.
 */
public class ApiRequestTask {
    private static final String TAG = "ApiRequest";

    public final Context context;
    /** The handler the reply goes to. */
    public final Handler handler;
    /** Whether a loading dialog shows while the request runs. */
    public final boolean showLoading;
    /**
     * Set by showLoadingDialog only when context is an Activity that is not finishing; cleared
     * after each dismissal.
     */
    public Dialog loading;

    public ApiRequestTask(Context context, Handler handler, boolean showLoading) {
        this.context = context;
        this.handler = handler;
        this.showLoading = showLoading;
    }

    /**
     * Sends the first request; the executor is chosen by its async flag.
     */
    public final void execute(RequestParams... params) {
        // Only params[0] is used, and with no params the index throws before anything is shown.
        // The serial executor is static and shared across the process, so non-async requests wait
        // behind any other serial AsyncTask work.
        Executor executor = params[0].isAsync()
                ? AsyncTask.THREAD_POOL_EXECUTOR
                : AsyncTask.SERIAL_EXECUTOR;
        // The show step runs or is posted before the task is queued, and the dismiss step is
        // posted to the same main queue afterwards. In that queue order, the dialog is shown
        // before it is dismissed.
        if (showLoading) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                }
            });
        }
        executor.execute(new DispatchTask(this, params[0], 13));
    }

    /**
     * Runs on the worker thread: sends the request and returns the Message for the handler.
     */
    public final Message fetchReply(RequestParams[] params) {
        RequestParams request = params[0];
        // what is the request type, so a handler can tell replies apart; obj stays null unless
        // parsing succeeds.
        Message message = Message.obtain(handler, request.getRequestType());
        try {
            String reply = send(request);
            Class<?> replyClass = replyClass(request.getRequestType());
            // A null reply after an HTTP error, or an unknown request type, leaves obj null. Only
            // the unknown type is logged here, because send has already logged the HTTP code.
            if (reply != null && replyClass != null) {
                message.obj = new JsonConverter().fromJson(replyClass, reply);
            } else if (replyClass == null) {
                Log.w(TAG, request.getFuncName() + ": no reply class for request type "
                        + request.getRequestType());
            }
        } catch (Exception e) {
            // A failed request or an unreadable reply leaves obj null.
            Log.w(TAG, request.getFuncName() + " failed: " + e);
            message.obj = null;
        }
        // Dismissal happens on success and on failure, because the catch above swallows every
        // exception.
        if (showLoading) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
        }
        return message;
    }

    /**
     * Sends the request and gives the reply body, or null when the server answered with an HTTP
     * error.
     */
    private String send(RequestParams request) throws IOException {
        String url = request.url;
        // A URL without "://" is treated as a path, and GlobalParams.getServerSite() is prepended
        // with nothing in between. For example, site plus "Vessel/Name" only joins cleanly if the
        // site ends in "/". Absolute URLs go through serverUrl instead.
        boolean onApiServer = url.indexOf("://") < 0;
        url = onApiServer ? GlobalParams.getServerSite() + url : GlobalParams.serverUrl(url);

        Request.Builder builder = new Request.Builder().url(url);
        // Any method other than 2, including 1, posts; a GET sends no body.
        if (request.getMethod() == 2) {
            builder.get();
        } else {
            Object body = request.getBody();
            if (body instanceof RequestBody) {
                builder.post((RequestBody) body);
            } else {
                // With no JSON media type configured, the body is created without a content type.
                // A null body is sent as an empty string.
                MediaType json = ApiRequests.jsonMediaType == null
                        ? null : ApiRequests.jsonMediaType.mediaType;
                builder.post(RequestBody.create(json, body == null ? "" : body.toString()));
            }
        }
        // Only requests to the app's own server get the token, sent as tokenType, a space, then
        // accessToken. For example, type "Bearer" and token "abc" give "Bearer abc". Absolute
        // URLs, such as downloads, never get it, and an empty access token sends no header.
        if (onApiServer && !ApiClient.accessToken.isEmpty()) {
            builder.header("Authorization", ApiClient.tokenType + " " + ApiClient.accessToken);
        }

        // A per-request ApiClient, when set, replaces the shared one for this call only.
        ApiClient client = request.client != null ? request.client : ApiClient.getShared();
        // Try-with-resources closes the response; string() reads the whole body into memory before
        // returning it.
        try (Response response = client.okHttpClient.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                Log.w(TAG, request.getFuncName() + ": HTTP " + response.code());
                return null;
            }
            return responseBody.string();
        }
    }

    /**
     * The reply class of each request type (the type the callers set, and the handler casts
     * Message.obj to).
     */
    public static Class<?> replyClass(int requestType) {
        // Types 2 and 4 share VesselSearchNameDO. Any type not listed returns null, so its reply
        // is never parsed and the handler gets a null obj. A new request type needs a case here,
        // plus a handler that casts to the same class.
        switch (requestType) {
            case 2:
            case 4:
                return VesselSearchNameDO.class;
            case 3:
                return VesselSearchPortDO.class;
            case 5:
                return VesselSearchScheduleDO.class;
            case 6:
                return VesselSearchPortScheduleDOResponse.class;
            case 7:
                return WelteNixSearchDO.class;
            case 9:
                return PtoPLocationDO.class;
            case 11:
                return ConfigDO.class;
            case 12:
                return MemberLoginDO.class;
            case 13:
                return PtoPSearchResult.class;
            case 14:
                return VgmContainerInfoDOResponse.class;
            case 15:
                return VgmBrPrCountryDOResponse.class;
            case 16:
                return VgmPayloadCheckDO.class;
            case 17:
                return VgmSubmitDO.class;
            case 18:
                return VgmSearchHistoryDO.class;
            case 19:
                return TelexReleaseDO.class;
            case 22:
                return ServiceSearchAreaDO.class;
            case 23:
                return ServiceSearchMapInfoDO.class;
            case 24:
                return ServiceSearchDirectionDO.class;
            case 25:
                return ServiceSearchCountryDO.class;
            case 26:
                return OfficeRegionDO.class;
            case 27:
                return OfficeCountryListDO.class;
            case 28:
                return OfficeCityListDO.class;
            case 29:
                return OfficeContactListDO.class;
            case 30:
                return OfficeNearestDO.class;
            case 31:
                return PressReleaseListDO.class;
            case 32:
                return PressReleaseDetailDO.class;
            case 34:
                return NotificationHistoryDO.class;
            case 35:
                return NotificationSettingDO.class;
            case 36:
                return NotificationModifyDO.class;
            case 45:
                return OAuthTokenDO.class;
            default:
                return null;
        }
    }

    private void runOnMain(Runnable task) {
        // On the main thread the task runs at once, so the dialog shows before execute returns;
        // from any other thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    private void showLoadingDialog() {
        // Only an Activity context gets a dialog, and a finishing one does not; otherwise no
        // dialog is made and loading stays null.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(context));
        // The dialog is not cancelable, so back does not close it while the request runs; only
        // dismissLoadingDialog removes it.
        loading.setCancelable(false);
        loading.show();
    }

    private void dismissLoadingDialog() {
        if (loading != null && loading.isShowing()) {
            // loading is only ever set when context is an Activity, so this cast is reached only
            // in that case.
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                loading.dismiss();
            }
        }
        // Cleared even when the activity is gone, so a later execute on this instance does not see
        // an old dialog.
        loading = null;
    }
}
