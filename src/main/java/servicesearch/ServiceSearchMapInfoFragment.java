/*
 * Shows the schedule list for a from/to or "other" search. The ServiceSearchMapInfo arrives under
 * BUNDLE_SERVICE_SEARCH_FROM_TO, put there by RecentSearchClickListener. initView sets the header
 * from it and posts the same object as JSON to URL_SERVICE_SEARCH_MAP_INFO with request type 23.
 * The reply goes to a MessageDispatchHandler given lvSchedules and code 10, not to this class.
 */
package servicesearch;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import tw.com.peldetra.yangming.Request.ServiceSearchMapInfo;

public class ServiceSearchMapInfoFragment extends BaseFragment {

    @Override
    public final void initView(View view) {
        final ServiceSearchMapInfo servicesearchMapInfo = (ServiceSearchMapInfo) getArguments().getSerializable("BUNDLE_SERVICE_SEARCH_FROM_TO");
        final TextView txvTitle = (TextView) view.findViewById(R.id.txvTitle);
        final ListView lvSchedules = (ListView) view.findViewById(R.id.lvSchedules);
        final TextView txvAutoTitle = (TextView) view.findViewById(R.id.txvType);

        // equals is called on the literal, so a null SearchType falls into the area branch instead
        // of throwing. In that branch, FromName A and ToName B give "From A To B".
        if ("ByOther".equals(servicesearchMapInfo.SearchType)){
            txvTitle.setText(servicesearchMapInfo.FromName);
            txvAutoTitle.setText("Other");
        } else {
            txvTitle.setText("From " + servicesearchMapInfo.FromName + " To " + servicesearchMapInfo.ToName);
            txvAutoTitle.setText("Area");
        }
        final FragmentActivity activity = this.hostActivity;
        // Unlike the other request pages, this handler gets the ListView rather than the root
        // view.
        final MessageDispatchHandler caller = new MessageDispatchHandler(this, Looper.getMainLooper(), lvSchedules, 10);
        final HttpClient jsonMediaType = ApiRequests.jsonMediaType;
        final ApiRequestTask apiCaller = new ApiRequestTask(activity, caller, true);
        final RequestParams param = new RequestParams();
        param.funcName = "ServiceSearchMapInfo";
        param.method = 1;
        param.requestType = 23;
        param.url = GlobalParams.URL_SERVICE_SEARCH_MAP_INFO;
        param.async = true;
        param.requestData = new JsonConverter().toJson(servicesearchMapInfo);
        apiCaller.execute(param);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_servicesearch_mapinfo, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Service Search");
        return rootView;
    }

}
