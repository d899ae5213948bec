/*
 * Requests the port schedule for the search passed in the fragment arguments. initView reads the
 * request from the bundle and builds a handler on the main looper holding that request, the from
 * and to labels and the root view. It then sends an asynchronous API call whose port code and date
 * fields are encrypted with the daily key. The response is applied through the handler.
 */
package app.vessel;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;

import json.JsonConverter;
import http.HttpClient;
import app.tracking.RequestHelper;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;
import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchPortSchedule;

public class VesselPortScheduleFragment extends BaseFragment {

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_vessel_port_schedule, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Vessel Tracking");
        return fragmentRootView;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initView(final View rootView) {


        Bundle bundle = getArguments();

        // The bundle must hold a VesselSearchPortSchedule under BUNDLE_BY_PORT_SEARCH_REQUEST; the
        // handler keeps this plain copy.
        VesselSearchPortSchedule request = (VesselSearchPortSchedule) bundle.getSerializable("BUNDLE_BY_PORT_SEARCH_REQUEST");
        TextView fromTextView = (TextView) rootView.findViewById(R.id.from_text);
        TextView toTextView = (TextView) rootView.findViewById(R.id.to_text);
        VesselSearchPortScheduleHandler handler = new VesselSearchPortScheduleHandler(this, Looper.getMainLooper(), request, fromTextView, toTextView,rootView);
        HttpClient httpClient = ApiRequests.httpClient;
        ApiRequestTask httpRequest = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.funcName = "VesselSearchPortSchedule";
        params.method = 1;
        params.requestType = 6;
        params.url = GlobalParams.URL_SEARCH_BY_VESSEL_PORT_SCHEDULE;
        params.async = true;
        try {
            // The encrypted values go into a clone, so the request held by the handler keeps its
            // readable port code and dates.
            VesselSearchPortSchedule newRequest=(VesselSearchPortSchedule)request.clone();
            newRequest.portCode = RequestHelper.encryptWithDailyKey(request.portCode);
            newRequest.dtFrom = RequestHelper.encryptWithDailyKey(request.dtFrom);
            newRequest.dtTo = RequestHelper.encryptWithDailyKey(request.dtTo);
            params.requestData = new JsonConverter().toJson(newRequest);
            httpRequest.execute(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
