/*
 * Shows the country-level office screen for a region chosen elsewhere. bindView reads the
 * OfficeGlobalAgencyCountry passed in its arguments and posts it unchanged, serialized to JSON, to
 * the country endpoint. The reply goes to a DispatchHandler in mode 2, which also receives the
 * request object.
 */
package app.office;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ApiRequestTask;

import app.dispatch.DispatchHandler;
import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;

import json.JsonConverter;

import http.HttpClient;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.OfficeGlobalAgencyCountry;

public class OfficeCountryFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_office_country, container, false);
        ((MainActivity)hostActivity).setHeaderTitle("Office Contact");
        return view;
    }

    @Override
    public final void bindView(View rootView)
    {
        // The value under BUNDLE_OFFICE_REGION must be an OfficeGlobalAgencyCountry; any other
        // Serializable under that key fails this cast with ClassCastException.
        OfficeGlobalAgencyCountry item = (OfficeGlobalAgencyCountry) getArguments().getSerializable("BUNDLE_OFFICE_REGION");

        DispatchHandler handler = new DispatchHandler(this,Looper.getMainLooper(), rootView, item, 2);
        HttpClient client = ApiRequests.client;
        ApiRequestTask request = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.tag = "OfficeGlobalAgency";
        params.method = 1;
        params.requestId = 27;
        params.url = GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_COUNTRY;
        params.enabled = true;
        params.body = new JsonConverter().toJson(item);
        request.execute(params);
    }

    @Override
    public final void loadData()
    {
    }

}
