/*
 * Shows a world map of shipping regions and finds agencies either by region or by the device's
 * nearest location. A tap on a region swaps the map image and runs RegionCityTask, which fetches
 * that region's cities and opens GlobalAgency_TwoActivity in list mode. The nearest-agency button
 * checks permissions, network and location settings, then starts an AgencyLocator tied to the
 * shared handler. The handler turns a coordinate pair into a NearestAgencyTask, whose result opens
 * the same second screen in single-agency mode. The progressDialog, canTouch and the two task
 * fields are shared between the touch handlers, the tasks and the handler, so each flow replaces
 * them before starting.
 */
package tw.com.peldetra.yangming.global;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Region;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.global.location.AgencyLocator;
import tw.com.peldetra.yangming.menu.MenuActivity;
import tw.com.peldetra.yangming.model.AgencyCity;
import tw.com.peldetra.yangming.model.AgencyInfo;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;

/**
 * Acts as the touch listener for its own header buttons, and reads map taps through the
 * activity-level onTouchEvent.
 */
public class GlobalAgencyActivity extends NoticeActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Shared by the region flow and the nearest-agency flow; each flow makes a new instance before
     * showing it, so it holds the most recent dialog.
     */
    private ProgressDialog progressDialog;

    LinearLayout rootLayout;
    RelativeLayout contentLayout;
    FrameLayout imageLayout;
    ImageButton backButton, menuButton;
    Button nearestButton;
    TextView titleView;
    /**
     * Hit areas taken from RegionMapView; onTouchEvent tests indexes 0 through 9, so getRegion
     * must return at least ten entries.
     */
    Region[] regions;
    /**
     * Vertical distance from the top of the touch area to the top of the map, subtracted from each
     * tap's Y so it can be tested against the region shapes.
     */
    int imageOffsetY;

    ImageView mapImage;
    AlertDialog alertDialog;
    AlertDialog.Builder alertBuilder;

    RegionCityTask cityTask;
    NearestAgencyTask nearestTask;
    LocationListener networkListener;

    /**
     * Receives location outcomes. What 1 asks requestLocation for a fix, what 0 carries a
     * {longitude, latitude} string pair, and what 2 reports that no fix was found.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:
                    requestLocation();
                    break;
                case 0:
                    // The pair is passed on in the same order, so NearestAgencyTask sees longitude
                    // as params[0] and latitude as params[1].
                    String[] infos = (String[]) msg.obj;
                    if (infos != null){
                        nearestTask = new NearestAgencyTask();
                        nearestTask.execute(infos[0], infos[1]);
                    }
                    break;
                case 2:
                    // Closes the loading dialog first so that the toast is not left behind a
                    // spinner with no work running.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(GlobalAgencyActivity.this, "Your current location is temporarily unavailable.", Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reports whether the user has any location source switched on, without checking permissions.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                // If the setting cannot be read, locationMode stays OFF, so the method returns
                // false.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Before KitKat the setting is a list of allowed providers, and an empty or null list
            // means location is off.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    @Override
    public void onBackPressed() {
        // Removes this screen from the app's own activity stack before the system finishes it, so
        // the tracker stays in step with the back stack.
        ActivityTracker.pop();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();

        // A missing intent or missing extra defaults to 1, which selects MyTheme; only an explicit
        // 0 selects MenuTheme.
        int mode = 1;
        if (intent != null) {
            mode = intent.getIntExtra("menu_mode", 1);
        }
        // The theme is set before super.onCreate and setContentView, because a theme applied later
        // would not affect views that have already been inflated.
        if (mode == 0) this.setTheme(R.style.MenuTheme);
        else this.setTheme(R.style.MyTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_agency);
        ActivityTracker.add(this);

        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        ViewHelper.scaleLayout(rootLayout);

        titleView = (TextView) findViewById(R.id.titleInfo);
        ViewHelper.scaleTextSize(this, titleView, (int) titleView.getTextSize());

        backButton = (ImageButton) findViewById(R.id.backToMain);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        imageLayout = (FrameLayout) findViewById(R.id.imgLayout);
        // The decoded home button bitmap is used only for its height, which matches the header row
        // above the map.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nav_home_btn_normal);
        // Centers the map in the leftover height. For example, with screenHeight 854 and a map
        // height of 800, each side gets (854 - 800) / 2 = 27 pixels.
        int spaceHeight = (MainActivity.screenHeight - getMapWidth()) / 2;
        imageOffsetY =contentLayout.getPaddingTop() + bitmap.getHeight() + spaceHeight;

        nearestButton = (Button) findViewById(R.id.nearestBtn);
        mapImage = (ImageView) findViewById(R.id.img);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mapImage.getLayoutParams();
        int imageWidth = MainActivity.contentWidth;
        // Keeps the map art's 480 by 390 aspect ratio. A content width of 480 gives a height of
        // 390, and 720 gives 585.
        int imageHeight = imageWidth * 390 / 480;
        params.width = imageWidth;
        params.height = imageHeight;

        // The overlay view supplies the region shapes used for hit testing and sits on top of the
        // map image inside imageLayout.
        RegionMapView mapView = new RegionMapView(this);
        regions = mapView.getRegion();
        imageLayout.addView(mapView);

        menuButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        nearestButton.setOnTouchListener(this);
        alertBuilder = new AlertDialog.Builder(this);
    }

    /**
     * Loads the cities of one region off the main thread. params[0] is the localized region name
     * that onTouchEvent takes from string resources.
     */
    private class RegionCityTask extends AsyncTask<String, Integer, ArrayList<AgencyCity>> {
        @Override
        protected ArrayList<AgencyCity> doInBackground(String... params) {
            return VesselApi.getRegionCities(params[0], GlobalAgencyActivity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(ArrayList<AgencyCity> result) {
            // Dismissing also fires the onDismiss listener set in onPreExecute, which calls cancel
            // on cityTask after the task has already delivered its result.
            progressDialog.dismiss();
            // Re-enables map taps whether or not the fetch succeeded, so the user can pick a
            // region again.
            canTouch = true;
            // A null list is treated as a failed request and gives the user a try-again-later
            // alert instead of an empty list screen.
            if (result == null) {
                alertDialog = alertBuilder.setMessage(R.string.again_later)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                }).create();
                if (alertDialog != null) {
                    alertDialog.show();
                }
                return;
            }
            openAgencyList(result);
        }

        @Override
        protected void onPreExecute() {
            // The dismiss listener covers the case where the user closes the dialog early. It
            // re-enables taps and cancels the running fetch, which stops onPostExecute from
            // running.
            progressDialog = new ProgressDialog(GlobalAgencyActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (cityTask != null) {
                        canTouch = true;
                        cityTask.cancel(true);
                    }
                }
            });
            if (progressDialog != null)
                progressDialog.show();
        }
    }

    /**
     * Looks up the agency nearest to a coordinate. It expects longitude then latitude as strings,
     * in the order the handler passes them.
     */
    private class NearestAgencyTask extends AsyncTask<String, Integer, AgencyInfo> {

        @Override
        protected AgencyInfo doInBackground(String... params) {
            return VesselApi.getNearestAgency(params[0], params[1], GlobalAgencyActivity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {


        }

        @Override
        protected void onPostExecute(AgencyInfo result) {

            // Dismisses the dialog made by the nearest-button or permission path; its listener
            // cancels nearestTask.
            progressDialog.dismiss();
            // Three outcomes are possible: null means the request failed, a non-null message is
            // shown to the user as is, and a result with no message is opened as the single
            // nearest agency.
            if (result == null){
                alertDialog = alertBuilder.setMessage(R.string.again_later)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                }).create();
                if(alertDialog == null)
                    return;
            }else{
                // a message on the result means no agency could be found
                if (result.getMessage() == null) {
                    // Mode 0 and request code 0 mark the single-agency view. onActivityResult does
                    // nothing for request code 0, so the map image stays as it is.
                    Intent intent = new Intent(GlobalAgencyActivity.this, GlobalAgency_TwoActivity.class);
                    intent.putExtra("gloNearAgency", result);
                    intent.putExtra("mode", 0);
                    startActivityForResult(intent, 0);
                    return;
                }
                alertDialog = alertBuilder.setMessage(result.getMessage())
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                }).create();
                if(alertDialog == null)
                    return;
            }
            // Reached only on the two alert branches; the success branch has already returned
            // after starting the next screen.
            alertDialog.show();
        }

        @Override
        protected void onPreExecute() {


        }

    }

    /**
     * Mode 1 tells GlobalAgency_TwoActivity to show a city list. Request code 1 lets
     * onActivityResult reset the highlighted map when that screen returns RESULT_OK.
     */
    void openAgencyList(ArrayList<AgencyCity> agencyList) {
        Intent intent = new Intent(this, GlobalAgency_TwoActivity.class);
        intent.putExtra("GloAgeCityList", agencyList);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 1);
    }

    /**
     * Estimates the map's on-screen height from screen width using a 480-to-800 ratio. For
     * example, a width of 480 gives 800 and 720 gives 1200.
     */
    public int getMapWidth() {
        int mapWidth = MainActivity.screenWidth * 800 / 480;
        DisplayMetrics dm = new DisplayMetrics();
        // On medium-density screens, two widths use fixed values instead of the ratio: 320 gives
        // 480 where the formula would give 533, and 800 gives 1215 where it would give 1333.
        if (MainActivity.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            if (MainActivity.screenWidth == 320) mapWidth = 480;
            if (MainActivity.screenWidth == 800) {
                mapWidth = 1215;
            }
        }
        return mapWidth;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still open so it is not left attached to a window that no longer
        // exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Stops the network updates that requestLocation may have registered; without this the
        // LocationManager keeps calling a listener owned by a destroyed activity.
        if (networkListener != null)
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(networkListener);
        ActivityTracker.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Blocks a second region tap while a city fetch is in progress. It is set false on a hit and
     * set true again in onPostExecute or when the loading dialog is dismissed.
     */
    boolean canTouch = true;

    /**
     * Gets only the touches that no child view consumed. Each release is shifted by imageOffsetY
     * and tested against the regions in index order, and the first match wins.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // contains is evaluated before canTouch, so the region shapes are tested on every
            // release, but a match does nothing while canTouch is false.
            if (regions[0].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;

                // Shows the highlighted version of the tapped region right away. onActivityResult
                // restores the plain map only after a successful return from the list screen.
                mapImage.setImageResource(R.drawable.f0_01_mediterranean);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.mediterranean));

            } else if (regions[1].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_02_europe);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.europe));

            } else if (regions[2].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_04_middleeast);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.middle_east));

            } else if (regions[3].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_03_asia);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.asia));

            } else if (regions[4].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_05_oceania);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.oceania));

            } else if (regions[5].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_06_northamerica);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.north_america));

            } else if (regions[6].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_07_centralamerica);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.central_america));

            } else if (regions[7].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_08_southamerica);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.south_america));

            } else if (regions[8].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_09_blacksea);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.black_sea));

            } else if (regions[9].contains((int) event.getX(), (int) event.getY() - imageOffsetY) && canTouch) {
                canTouch = false;
                mapImage.setImageResource(R.drawable.f0_10_caribbeansea);
                cityTask = new RegionCityTask();
                cityTask.execute(getResources().getString(R.string.caribbean_sea));

            }
        }
        // Passes the event up the chain whether or not a region matched; the hit test does not
        // consume it.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == backButton) {
            ViewHelper.setTouchImage(backButton, event, R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onBackPressed();
            }
        } else if (v == nearestButton) {
            ViewHelper.setTouchBackground(this, nearestButton, event, R.drawable.btn_03_touch, R.drawable.btn_03_normal);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Pressed look: dark grey text with no shadow. It is restored to white text with a
                // small shadow on release.
                nearestButton.setTextColor(Color.parseColor("#5f5f5f"));
                nearestButton.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                nearestButton.setTextColor(Color.parseColor("#FFFFFF"));
                nearestButton.setShadowLayer(0.7f, -1, 1, Color.parseColor("#000000"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Both permissions are needed. If either is missing, both are requested under code
                // 1002, and onRequestPermissionsResult continues the same flow once they are
                // granted.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1002);
                } else {
                    if (!ViewHelper.isNetworkAvailable(this)) {
                        progressDialog = new ProgressDialog(this);
                        alertDialog = alertBuilder.setMessage(getResources().getString(R.string.no_network))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        }).create();
                        if (alertDialog != null)
                            alertDialog.show();
                    } else {
                        // Sends the user to location settings and stops here, because without any
                        // enabled provider requestLocation can only report failure.
                        boolean gps_enable = isLocationEnabled(this);
                        if (!gps_enable) {
                            Toast.makeText(this, getString(R.string.location_service_not_enabled), Toast.LENGTH_SHORT).show();
                            Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(viewIntent);
                            return false;
                        }
                        // The locator receives the activity, the dialog and the handler, and it is
                        // started only after the new loading dialog is showing.
                        AgencyLocator locator = new AgencyLocator(this, progressDialog, handler);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Loading");
                        // Closing the loading dialog cancels a nearest-agency lookup that has
                        // already started; before that, nearestTask still refers to any earlier
                        // task or is null.
                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (nearestTask != null)
                                    nearestTask.cancel(true);
                            }
                        });
                        if (progressDialog != null)
                            progressDialog.show();
                        locator.locate();
                    }
                }
            }
        } else if (v == menuButton) {
            ViewHelper.setTouchBackground(this, menuButton, event, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Opens the menu on top of this screen without finishing it, so going back returns
                // here.
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the city-list request (code 1) clears the highlight. Any other
        // result leaves the tapped region's image on the map.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mapImage.setImageResource(R.drawable.f0_normal);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1002 is the code used by the nearest button. Only grantResults[0] is checked, which is
        // fine location because it comes first in the request.
        if (requestCode == 1002) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                // Repeats the button's locate sequence, but without the network and
                // location-service checks that the button path makes.
                AgencyLocator locator = new AgencyLocator(this, progressDialog, handler);
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading");
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (nearestTask != null)
                            nearestTask.cancel(true);
                    }
                });
                if (progressDialog != null)
                    progressDialog.show();
                locator.locate();
            }else{
                Toast.makeText(this,"You need to allow location-access permission to find nearest agency.", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Tries providers in order: the last GPS fix if GPS is enabled, otherwise the last network
     * fix, otherwise the last passive fix. It then posts the outcome to the handler as a single
     * message.
     */
    public void requestLocation() {
        Log.e("GlobalAgencyActivity", "getGPS  enter");
        String[] infos = new String[2];

        // A new Message has what 0. Setting only obj with a coordinate pair therefore routes it to
        // case 0 of the handler, and a missing fix sets what to 2.
        Message msg = new Message();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Removes any listener left from an earlier call so that repeated lookups do not
                // stack up registrations.
                if (networkListener != null)
                    locationManager.removeUpdates(networkListener);
                networkListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if(location!=null){
                            Log.i ("SuperMap2222", "Location changed : Lat: " + location.getLatitude() + " Lng: "+ location.getLongitude());
                        }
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
                };
                // Asks for network updates every 1000 ms with no minimum distance. The listener
                // above only logs positions, so the fix used here comes from getLastKnownLocation,
                // which may be stale or null.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, networkListener);
                Location location =   locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                Log.e("GlobalAgencyActivity", "getNetwork==========");
                if(location!=null){
                    double latitude=location.getLatitude();
                    double longitude=location.getLongitude();
                    Log.i ("SuperMap1111", "Location changed : Lat: " + location.getLatitude() + " Lng: "+ location.getLongitude());
                    // Longitude goes first and latitude second, matching the argument order
                    // NearestAgencyTask passes to getNearestAgency.
                    infos[0] = String.valueOf(longitude);
                    infos[1] = String.valueOf(latitude);
                    msg.obj = infos;
                    handler.obtainMessage(0, infos);

                }else{
                    Log.e("GlobalAgencyActivity", "getNetwork==========null");
                    msg.what = 2;
                }
            } else {//passive provider
                // Reads the passive provider's cached fix without registering for updates, so it
                // returns only a location some other app or provider has already obtained.
                Location location =   locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if(location!=null){
                    double latitude=location.getLatitude();
                    double longitude=location.getLongitude();
                    Log.i ("SuperMap", "Location changed : Lat: " + location.getLatitude() + " Lng: "+ location.getLongitude());
                    infos[0] = String.valueOf(longitude);
                    infos[1] = String.valueOf(latitude);
                    msg.obj = infos;
                    handler.obtainMessage(0, infos);
                }else{
                    Log.e("GlobalAgencyActivity", "getGPS==========null");
                    msg.what = 2;
                }
            }
        } else {//gps provider
            // When GPS is enabled it is preferred, and the network and passive providers are not
            // tried even if the cached GPS fix is null.
            Location location =   locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.e("GlobalAgencyActivity", "getGPS==========");
            if (location == null) {
                Log.e("GlobalAgencyActivity", "getGPS==========null");
                msg.what = 2;
            } else {
                double latitude= location.getLatitude();
                double longitude = location.getLongitude();
                Log.i ("SuperMap", "Location changed : Lat: " + location.getLatitude() + " Lng: "+ location.getLongitude());
                infos[0] = String.valueOf(longitude);
                infos[1] = String.valueOf(latitude);
                msg.obj = infos;
                handler.obtainMessage(0, infos);
            }
        }
        // Sent on every path, so the handler either starts the nearest-agency lookup or dismisses
        // the dialog and shows the unavailable toast.
        handler.sendMessage(msg);

    }
}
