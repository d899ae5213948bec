/*
 * Reports one outcome through the caller's handler, using finished as the flag shared by the
 * timeout Runnable and onLocationChanged. A fix the provider already knows is reported at once.
 * Otherwise updates are requested on the main looper and a timeout is posted, and whichever of the
 * first update and the timeout arrives first calls stop, which cancels the other and unregisters
 * the listener. locate must run before stop, because stop uses the locationManager that locate
 * sets.
 */
package tw.com.peldetra.yangming.global.location;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds where the device is for the nearest-agency look-up of GlobalAgencyActivity and tells the
 * activity's handler: what 0 with obj {longitude, latitude} when it has a fix; what 1 when it
 * gets none (no GPS or network provider on, or no fix within {@link #TIMEOUT_MS}), so that the
 * activity reads the last known fix itself (requestLocation, which sends 2 when there is none).
 * The caller holds the location permissions. The caller's loading dialog is taken but not used.
 */
public class AgencyLocator implements LocationListener {
    /** How long a fresh fix is awaited when the provider knows no last one. */
    public static final long TIMEOUT_MS = 10000;

    private final Activity activity;
    private final Handler handler;
    private LocationManager locationManager;
    /**
     * Set once an outcome is sent or no wait is needed; because both callbacks check it, whichever
     * of them comes late sends nothing.
     */
    private boolean finished;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            // stop runs before the failure message, so the listener is already removed and no fix
            // can be reported after it.
            stop();
            handler.sendEmptyMessage(1);
        }
    };

    public AgencyLocator(Activity activity, ProgressDialog progressDialog, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Uses GPS when it is on, else the network provider: its last known fix at once, else the
     * first update.
     */
    public void locate() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // GPS wins whenever it is on, even if the network provider could answer sooner; the
        // locator never falls back to the network after choosing GPS.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        // With neither provider on, 1 is sent at once; nothing is registered or posted, so stop is
        // not needed here.
        if (provider == null) {
            finished = true;
            handler.sendEmptyMessage(1);
            return;
        }
        // The cached fix is used whatever its age; the locator never waits for a fresher one when
        // a cached fix exists.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            finished = true;
            report(last);
            return;
        }
        // minTime and minDistance of 0 ask for every update, but only the first one counts because
        // stop unregisters the listener. Passing the main looper makes onLocationChanged run on
        // the main thread.
        locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
        // The timeout is posted on the same handler that stop later clears with removeCallbacks.
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (finished) {
            return;
        }
        stop();
        report(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void stop() {
        finished = true;
        handler.removeCallbacks(timeout);
        locationManager.removeUpdates(this);
    }

    private void report(Location location) {
        // Longitude comes first, both as String.valueOf(double) text: a fix at 25.03, 121.5 is
        // sent as {"121.5", "25.03"}.
        handler.obtainMessage(0, new String[]{String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude())}).sendToTarget();
    }
}
