/*
 * Shows the screen that finds offices near the user. On binding it requests the region list, then,
 * once location permissions are held, picks a device location and requests the nearest offices for
 * it. Both requests run through ApiRequestTask and report back through UiHandler, mode 0 for the
 * region list and mode 1 for the nearest offices. lastLocation is the shared state: bindView seeds
 * it from the last known fix, onLocationChanged replaces it, and requestNearestOffices reads it,
 * using fixed fallback coordinates while it is null. RegionSelectListener writes region and
 * regionName.
 */
package app.office;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ApiRequestTask;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.tracking2.ApiRequests;
import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;

import json.JsonConverter;

import http.HttpClient;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.OfficeNearest;
import tw.com.peldetra.yangming.Request.RequestBase;

public class NearestOfficeFragment extends BaseFragment
        implements LocationListener {

    /**
     * Obtained in bindView and null before that runs.
     */
    public LocationManager locationManager;
    /**
     * Most recent fix used for the nearest-office query; it is only ever overwritten by non-null
     * locations.
     */
    public Location lastLocation = null;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_neareset_office, container, false);
        ((MainActivity)hostActivity).setHeaderTitle("Office Contact");
        return view;
    }

    @Override
    public final void bindView(View rootView)
    {
        // Mode 0 makes UiHandler pass the region list response on with code 15.
        UiHandler handler1 = new UiHandler(this,Looper.getMainLooper(), rootView, 0);

        RequestBase requestObj = new RequestBase();
        HttpClient client = ApiRequests.client;
        ApiRequestTask request = new ApiRequestTask(hostActivity, handler1, true);
        RequestParams params = new RequestParams();
        params.tag = "OfficeCountryList";
        params.method = 1;
        params.requestId = 26;
        params.url = GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_REGION;
        params.enabled = true;
        params.body = new JsonConverter().toJson(requestObj);
        request.execute(params);

        locationManager = (LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE);

        // Invoke for getting location
        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Fine location is requested first, and coarse only once fine is granted. The
            // nearest-office query is skipped on this pass while either permission is missing.
            ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {

            // Keeps a location that is already set, for example by onLocationChanged, rather than
            // replacing it with a possibly older last known fix.
            if (lastLocation == null) {
                // Get control to the best Provider available
                Criteria crta = new Criteria();
                crta.setAccuracy(Criteria.ACCURACY_FINE);
                crta.setAltitudeRequired(false);
                crta.setBearingRequired(false);
                crta.setCostAllowed(true);
                crta.setPowerRequirement(Criteria.POWER_LOW);
                // Passing true limits the choice to enabled providers, so this can return null
                // when none is enabled; the null check below then leaves lastLocation unset.
                String provider = locationManager.getBestProvider(crta, true);
                Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    lastLocation = location;
                }
            }
            // Runs even when no fix was found, in which case the fallback coordinates are sent.
            requestNearestOffices(rootView);
        }
    }

    @Override
    public final void loadData()
    {
        // Reuses the fragment's current root view for the response handler.
        requestNearestOffices(getView());
    }

    public String region;
    public String regionName;

    /**
     * Sends the current coordinates as decimal strings from String.valueOf in an OfficeNearest
     * body, and routes the reply to UiHandler mode 1, which forwards it with code 16.
     */
    public final void requestNearestOffices(View view)
    {
        String longitude;
        String latitude;
        if (lastLocation != null) {
            latitude = String.valueOf(lastLocation.getLatitude());
            longitude = String.valueOf(lastLocation.getLongitude());
        } else {
            // Fallback coordinates when no location is known
            latitude = "25.095121";
            longitude = "121.710856";
        }

        OfficeNearest requestObj = new OfficeNearest();
        requestObj.latitude = latitude;
        requestObj.longitude = longitude;

        UiHandler handler2 = new UiHandler(this,Looper.getMainLooper(), view, 1);
        HttpClient client = ApiRequests.client;
        ApiRequestTask request = new ApiRequestTask(hostActivity, handler2, true);
        RequestParams params = new RequestParams();
        params.tag = "OfficeGlobalAgencyNearest";
        params.method = 1;
        params.requestId = 30;
        params.url = GlobalParams.URL_OFFICE_CONTACT_GLOBAL_AGENCY_NEAREST;
        params.enabled = true;
        params.body = new JsonConverter().toJson(requestObj);
        request.execute(params);
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A null update keeps the previous fix but still triggers a fresh query.
        if (location != null) {
            lastLocation = location;
        }
        requestNearestOffices(getView());
    }
}
