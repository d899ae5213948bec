/*
 * Loads transit data for one direction of a service map item. ServiceSearchMapDetailFragment
 * creates one of these per character of the item's direction string. It passes the item and that
 * one-character direction in the arguments. initView copies dir, loop and pfmSeq into a
 * ServiceSearchDirection request and posts it async with request type 24 to
 * URL_SERVICE_SEARCH_MAP_TRANSIT. A MessageDispatchHandler with code 11 receives the reply.
 */
package servicesearch;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ApiRequestTask;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.MessageDispatchHandler;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;

import http.HttpClient;
import json.JsonConverter;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.ServiceSearchDirection;
import tw.com.peldetra.yangming.Response.ServiceSearchMapInfoDO;

public class ServiceSearchDirectionFragment extends BaseFragment {

    @Override
    public final void initView(View view) {
        // Arguments must be set before the view is built. If the bundle or its
        // BUNDLE_SERVICE_SEARCH_MAP_INFO entry is missing, the following lines throw
        // NullPointerException.
        final Bundle bundle = getArguments();
        final ServiceSearchMapInfoDO.ItemServiceMapInfoDO serviceSearchMapInfoItem = (ServiceSearchMapInfoDO.ItemServiceMapInfoDO) bundle.getParcelable("BUNDLE_SERVICE_SEARCH_MAP_INFO");
        // dir holds one character as a string: a direction of "EW" produces two pages, one with
        // "E" and one with "W".
        String dir = bundle.getString("BUNDLE_SERVICE_SEARCH_DIRECTION");
        final ServiceSearchDirection serviceSearchDirectionObj = new ServiceSearchDirection();
        serviceSearchDirectionObj.dir = dir;
        serviceSearchDirectionObj.loop = serviceSearchMapInfoItem.loop;
        serviceSearchDirectionObj.pfmSeq = serviceSearchMapInfoItem.pfmSeq;

        final FragmentActivity activity = this.hostActivity;
        final MessageDispatchHandler caller = new MessageDispatchHandler(this, Looper.getMainLooper(), view, 11);
        final HttpClient jsonMediaType = ApiRequests.jsonMediaType;
        final ApiRequestTask apiCaller = new ApiRequestTask(activity, caller, true);
        final RequestParams param = new RequestParams();
        param.funcName = "ServiceSearchMapInfo";
        param.method = 1;
        param.requestType = 24;
        param.url = GlobalParams.URL_SERVICE_SEARCH_MAP_TRANSIT;
        param.async = true;
        param.requestData = new JsonConverter().toJson(serviceSearchDirectionObj);
        apiCaller.execute(param);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_servicesearch_direction, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Service Search");
        return rootView;
    }

}
