/*
 * Handler whose kind, fixed at construction, decides what each message triggers. Kind 0 sends the
 * AppConfig request when a message carries an object. Kind 1 and any other kind wrap the message
 * in a ResponseTask (codes 8 and 14) and run it on an activity's UI thread. The fields are untyped
 * and cast per kind, so the caller must pass matching objects: a MainActivity, an AppDevice and a
 * String for kind 0, a MainActivity for kind 1, and an OfficeCountryFragment otherwise.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.widget.ApiRequestTask;

import java.io.Serializable;

import http.HttpClient;
import json.JsonConverter;
import app.office.OfficeCountryFragment;
import app.search.PtoPSearchFragment;
import app.tracking2.ApiRequests;
import app.tracking2.RequestParams;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Request.AppDevice;
import tw.com.peldetra.yangming.Request.PtoPSearch;

/**
 * Starts the app config request or forwards messages to the UI thread, depending on kind
 */
public final class DispatchHandler extends Handler {
    public final Object callback;
    public final Object request;
    public final Object target;

    public final int kind;

    public DispatchHandler(Object target, Looper looper, Object request, Serializable callback, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Fixed to kind 1, with the activity as target, the search as request and the fragment as
     * callback.
     */
    public DispatchHandler(Looper looper, MainActivity activity, PtoPSearch search, PtoPSearchFragment fragment) {
        super(looper);
        kind = 1;
        target = activity;
        request = search;
        callback = fragment;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        Object target = this.target;
        switch (kind) {
            case 0:
                // super.dispatchMessage runs first in every kind, so the usual message callback or
                // handleMessage still runs before the extra work.
                super.dispatchMessage(msg);
                if (msg.obj != null) {
                    int v = MainActivity.NONE_VALUE;
                    // The response goes to a MessageDispatchHandler on the main looper in mode 0,
                    // with callback as its string argument.
                    MessageDispatchHandler resultHandler = new MessageDispatchHandler(
                            ((MainActivity)target),
                            Looper.getMainLooper(),
                            (String)callback,
                            0
                    );
                    HttpClient client = ApiRequests.client;
                    ApiRequestTask requestTask = new ApiRequestTask(
                            ((MainActivity)target),
                            resultHandler,
                            false
                    );
                    // Describes the AppConfig call to URL_CONFIG with the AppDevice serialized as
                    // the JSON body; the task starts at once with these params.
                    RequestParams params = new RequestParams();
                    params.funcName = "AppConfig";
                    params.method = 1;
                    params.requestType = 11;
                    params.url = GlobalParams.URL_CONFIG;
                    params.async = false;
                    params.requestData = new JsonConverter().toJson((AppDevice)request);
                    requestTask.execute(params);
                }
                break;
            case 1:
                super.dispatchMessage(msg);
                ResponseTask respTask = new ResponseTask(
                        this,
                        msg,
                        8);
                ((MainActivity)target).runOnUiThread(respTask);
                break;
            default:
                super.dispatchMessage(msg);
                ResponseTask responseTask = new ResponseTask(
                        this,
                        msg,
                        14);
                ((OfficeCountryFragment)target).hostActivity.runOnUiThread(responseTask);
                break;
        }
    }
}
