/*
 * Shows one region and country and requests their city-level offices. bindView displays the region
 * and country names from the OfficeCityList in its arguments and posts that same object as the
 * JSON body to the city endpoint. The reply goes to a MessageDispatchHandler in mode 5, which is
 * given this root view.
 */
package app.office;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ApiRequestTask;

import app.dispatch.MessageDispatchHandler;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;

import json.JsonConverter;

import http.HttpClient;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.OfficeCityList;

public class OfficeRegionFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_office_region, container, false);
        ((MainActivity)hostActivity).setHeaderTitle("Office Contact");
        return view;
    }

    @Override
    public final void bindView(View rootView)
    {
        // Reads the same BUNDLE_OFFICE_REGION key as OfficeCountryFragment but expects an
        // OfficeCityList, so the caller must put that type here; any other type throws
        // ClassCastException.
        OfficeCityList item = (OfficeCityList) getArguments().getSerializable("BUNDLE_OFFICE_REGION");

        TextView tvRegion = (TextView) rootView.findViewById(R.id.tvRegion);
        TextView tvCountry = (TextView) rootView.findViewById(R.id.tvCountry);

        tvRegion.setText(item.RegionName);
        tvCountry.setText(item.CountryName);

        MessageDispatchHandler handler = new MessageDispatchHandler(this, Looper.getMainLooper(), rootView, 5);
        HttpClient client = ApiRequests.client;
        ApiRequestTask request = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.tag = "OfficeGlobalAgencyCity";
        params.method = 1;
        params.requestId = 28;
        params.url = GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_CITY;
        params.enabled = true;
        // The displayed object doubles as the request, so the whole OfficeCityList shown above is
        // what gets serialized and sent.
        params.body = new JsonConverter().toJson(item);
        request.execute(params);
    }

    @Override
    public final void loadData()
    {
    }
}
