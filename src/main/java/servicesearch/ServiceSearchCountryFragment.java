/*
 * Requests the service search country list once its view exists. initView serializes an empty
 * RequestBase to JSON and runs an async ApiRequestTask with request type 25 against
 * URL_SERVICE_SEARCH_COUNTRY. The reply goes to a MessageDispatchHandler, not to this class. The
 * fragment is the Others page of ServiceSearchFragment.
 */
package servicesearch;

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
import tw.com.peldetra.yangming.Request.RequestBase;

public class ServiceSearchCountryFragment extends BaseFragment {

    @Override
    public final void initView(View view) {
        final FragmentActivity activity = this.hostActivity;
        // The handler is built on the main looper and given this fragment, the root view and code
        // 9 for handling the reply.
        final MessageDispatchHandler caller = new MessageDispatchHandler(this, Looper.getMainLooper(), view, 9);
        final RequestBase request = new RequestBase();
        final HttpClient jsonMediaType = ApiRequests.jsonMediaType;
        final ApiRequestTask apiCaller = new ApiRequestTask(activity, caller, true);
        final RequestParams param = new RequestParams();
        param.funcName = "ServiceSearchCountry";
        param.method = 1;
        param.requestType = 25;
        param.url = GlobalParams.URL_SERVICE_SEARCH_COUNTRY;
        param.async = true;
        param.requestData = new JsonConverter().toJson(request);
        apiCaller.execute(param);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_servicesearch_country, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Service Search");
        return rootView;
    }

}
