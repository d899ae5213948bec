/*
 * Shows one office's contact details, taken from the OfficeCityListDO item that
 * OfficeCityClickListener puts in its arguments. It also requests that office's contact data from
 * the server by numeric office id, and MessageDispatchHandler handles the reply in mode 6. The
 * telephone, fax and email rows are shown only for non-empty values. The telephone, email and
 * address texts get the phone, email and map click listeners, each holding this fragment and the
 * item.
 */
package app.office;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import tw.com.peldetra.yangming.Request.OfficeContact;
import tw.com.peldetra.yangming.Response.OfficeCityListDO;

public class OfficeContactFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_office_contact, container, false);
        ((MainActivity)hostActivity).setHeaderTitle("Office Contact");
        return view;
    }

    @Override
    public final void bindView(View rootView)
    {
        // Requires arguments that carry the item under this key; without them getArguments() or
        // the item is null and binding throws.
        OfficeCityListDO.ItemCityByCountryListDO item = getArguments().getParcelable("BUNDLE_OFFICE_CITY_ITEM");

        TextView tvCityBaseLoc = (TextView) rootView.findViewById(R.id.tvCityBaseLoc);
        TextView tvCompanyName = (TextView) rootView.findViewById(R.id.tvCompanyName);
        TextView tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
        TextView tvTelNo = (TextView) rootView.findViewById(R.id.tvTelNo);
        TextView tvFaxNo = (TextView) rootView.findViewById(R.id.tvFaxNo);
        TextView tvEmail = (TextView) rootView.findViewById(R.id.tvEmail);
        LinearLayout llayTelNo = (LinearLayout) rootView.findViewById(R.id.llayTelNo);
        LinearLayout llayFaxNo = (LinearLayout) rootView.findViewById(R.id.llayFaxNo);
        LinearLayout llayEmail = (LinearLayout) rootView.findViewById(R.id.llayEmail);

        tvCityBaseLoc.setText(item.city_base_loc);
        tvCompanyName.setText(item.agt_name);
        tvAddress.setText(item.address);
        tvTelNo.setText(item.tel);
        tvFaxNo.setText(item.fax);
        tvEmail.setText(item.email);

        String officeID = item.office_id;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id such as 12A,
        // so the request below needs a numeric office_id like 12.
        int iOfficeID = Integer.parseInt(officeID);

        OfficeContact requestObj = new OfficeContact();
        requestObj.office_id = iOfficeID;
        MessageDispatchHandler handler = new MessageDispatchHandler(this,
                Looper.getMainLooper(), rootView, 6);
        HttpClient client = ApiRequests.client;
        ApiRequestTask request = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.tag = "OfficeGlobalAgencyContact";
        params.method = 1;
        params.requestId = 29;
        params.url = GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_CONTACT;
        params.enabled = true;
        params.body = new JsonConverter().toJson(requestObj);
        request.execute(params);

        // The values are already written to the text views; these checks only decide visibility,
        // so a null or empty number hides its whole enclosing row.
        if(null!=item.tel && !item.tel.isEmpty()) {
            llayTelNo.setVisibility(View.VISIBLE);
            tvTelNo.setOnClickListener(new PhoneClickListener(this, item));
        }
        else
        {
            llayTelNo.setVisibility(View.GONE);
        }

        // The fax row gets no click listener and is for display only.
        if(null!=item.fax && !item.fax.isEmpty()) {
            llayFaxNo.setVisibility(View.VISIBLE);
        }
        else
        {
            llayFaxNo.setVisibility(View.GONE);
        }

        if(null!=item.email && !item.email.isEmpty()) {
            //Email
            llayEmail.setVisibility(View.VISIBLE);

            tvEmail.setOnClickListener(new EmailClickListener(this, item));
        }
        else
        {
            llayEmail.setVisibility(View.GONE);
        }

        //Click Address to show Map
        tvAddress.setOnClickListener(new MapClickListener(this, item));
    }

    @Override
    public final void loadData()
    {
    }
}
