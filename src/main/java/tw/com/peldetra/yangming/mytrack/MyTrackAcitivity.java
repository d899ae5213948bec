/*
 * Shows the user's tracked shipments in three tabs: bill-of-lading ("BL") and booking ("BK")
 * lists, plus a push-setting panel. An optional panel summarises a push notification that opened
 * the screen. onCreate binds the views, restores the saved toggle state from the "mytrack"
 * preferences and calls switchTab("BL"). switchTab checks the network, styles the tabs and starts
 * TrackListTask, whose result fills the ListView through TrackAdapter. A tap on a row starts
 * BlTask or BookingTask, which open a detail screen. A delete tap asks for confirmation, then runs
 * DeleteTask, which reloads the current tab. All four tasks share one progressDialog field, and
 * the adapter and delete path both read the shared trackType field.
 */
package tw.com.peldetra.yangming.mytrack;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.AppConfig;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.BookingResult;
import tw.com.peldetra.yangming.model.PushInfo;
import tw.com.peldetra.yangming.model.TrackItem;
import tw.com.peldetra.yangming.model.TrackListResult;
import tw.com.peldetra.yangming.cargo.WelteNix_BLActivity;
import tw.com.peldetra.yangming.cargo.WelteNix_BookingActivity;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Registers itself with ActivityTracker from onCreate until onDestroy. Every button and tab is
 * handled in onTouch, while onClick stays empty, so behaviour hangs on raw touch actions rather
 * than clicks.
 */
public class MyTrackAcitivity extends NoticeActivity implements OnClickListener,OnTouchListener{
    private FrameLayout rootLayout;
    private LinearLayout pushSettingLayout;
    private RelativeLayout dialogLayout;
    private LinearLayout maskLayout;

    private ImageButton menuButton;
    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageButton trackTypeButton;
    private ImageButton promptButton;
    private ImageButton helpCloseButton;
    private TextView pushMessage;
    private TextView pushTrackTypeLabel;
    private TextView pushTrackTypeValue;
    private TextView receiptValue;
    private TextView deliveryValue;
    private TextView pushPortValue;
    private TextView oetaValue;
    private TextView uetaValue;
    private TextView titleInfo;
    private TextView errorMessage;
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;

    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private AlertDialog.Builder alertBuilder;

    private ListView listView;

    private LinearLayout headerLayout;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout thirdLayout;

    private ScrollView scrollView;
    private TrackListTask trackListTask;

    private DeleteTask deleteTask;
    private BookingTask bookingTask;
    private BlTask blTask;

    /**
     * Holds the code of the last list tab fetched, "BL" or "BK". The adapter reads it at bind time
     * to pick row labels and the date field. DeleteTask sends it to the server and reloads the
     * same tab with it. The push-setting tab never changes it.
     */
    private String trackType = "BL";

    /**
     * Mirrors the "track_status" preference and holds touchStatus (1) or normalStatus (2); it
     * decides which image the toggle shows and which value the next press writes.
     */
    private int trackStatus;
    private int touchStatus = 1;
    private int normalStatus = 2;

    private PushInfo pushInfo;
    /**
     * Set only when the launching intent carries a pushInfo extra; it changes what the back button
     * does when this is the only tracked activity.
     */
    private boolean fromPush = false;

    // Help message
    private PopupWindow helpPopup = null;
    private LayoutInflater inflater;
    private View helpView;
    private ScrollView helpScrollView;
    private TextView helpText;
    private RelativeLayout cargoLayout;

    /**
     * Offline, it shows the no-network alert and returns before assigning trackType, so the
     * visible tab and list stay unchanged. Online, it restyles the chosen tab, shows the list area
     * and starts a fresh fetch. A code other than "BL" or "BK" skips the styling but still
     * fetches.
     */
    private void switchTab(String theTrackType){
        if (!ViewHelper.isNetworkAvailable(MyTrackAcitivity.this)) {
            alertDialog = alertBuilder.setMessage(getResources().getString(R.string.no_network))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {}
                    })
                    .create();
                if(alertDialog != null){
                    alertDialog.show();
                }
            return;
        }

        // Assigned before the fetch starts, so any row bound from now on takes the new tab's
        // labels, including rows of the old list redrawn before the new result arrives.
        trackType = theTrackType;
        if(theTrackType == "BL") {
            //Tab title style
            firstTab.setTextColor(Color.parseColor("#5f5f5f"));
            secondTab.setTextColor(Color.parseColor("#919191"));
            thirdTab.setTextColor(Color.parseColor("#919191"));
            firstTab.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            secondTab.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            thirdTab.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

            //Tab background style
            firstLayout.setBackgroundResource(R.drawable.btn_title_03_1_touch);
            secondLayout.setBackgroundResource(R.drawable.btn_title_03_2_normal);
            thirdLayout .setBackgroundResource(R.drawable.btn_title_03_2_normal);

            // Leaving the push-setting tab restores the list area and hides both the error text
            // and the settings panel.
            scrollView.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.GONE);
            pushSettingLayout.setVisibility(View.GONE);
        } else if(theTrackType == "BK") {
            //Tab title style
            firstTab.setTextColor(Color.parseColor("#919191"));
            secondTab.setTextColor(Color.parseColor("#5f5f5f"));
            thirdTab.setTextColor(Color.parseColor("#919191"));

            firstTab.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            secondTab.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            thirdTab.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

            //Tab background style
            firstLayout.setBackgroundResource(R.drawable.btn_title_03_2_normal);
            secondLayout.setBackgroundResource(R.drawable.btn_title_03_1_touch);
            thirdLayout .setBackgroundResource(R.drawable.btn_title_03_2_normal);

            scrollView.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.GONE);
            pushSettingLayout.setVisibility(View.GONE);
        }

        // A new task is built on every call because an AsyncTask instance can run only once. The
        // field keeps the newest one so the progress dialog's dismiss listener cancels that fetch.
        trackListTask = new TrackListTask();
        trackListTask.execute(new String[] { theTrackType });
    }

    /**
     * Writes the toggle state to the private "mytrack" preferences under "track_status". commit()
     * writes synchronously, so onTouch can read the value back straight after this call.
     */
    public void saveTrackStatus(Context context, int value)
    {
        SharedPreferences preferenceSettings = context.getSharedPreferences("mytrack", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferenceSettings.edit();
        editor.putInt("track_status", value);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Finishes every activity registered with ActivityTracker before the default back handling
        // finishes this one.
        ActivityTracker.finishAll();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be chosen before super.onCreate and setContentView inflate any views. A
        // "menu_mode" of 0 selects MenuTheme; a missing extra keeps the default 1 and selects
        // MyTheme, as does any other value.
        Intent intent = getIntent();
        int mode = 1;
        if (intent != null) {
            mode = intent.getIntExtra("menu_mode", mode);
        }
        setTheme(mode == 0 ? R.style.MenuTheme : R.style.MyTheme);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_tracking);

        ActivityTracker.register(this);
        rootLayout = (FrameLayout) findViewById(R.id.rootLayout);
        ViewHelper.adjustRootLayout(rootLayout);

        alertBuilder = new AlertDialog.Builder(this);

        dialogLayout = (RelativeLayout)findViewById(R.id.dialogLayout);
        maskLayout = (LinearLayout)findViewById(R.id.mask);
        pushMessage = (TextView)findViewById(R.id.push_msg);
        pushTrackTypeLabel = (TextView)findViewById(R.id.push_track_type_label);
        pushTrackTypeValue = (TextView)findViewById(R.id.push_track_type_value);
        receiptValue = (TextView)findViewById(R.id.push_receipt_value);
        deliveryValue = (TextView)findViewById(R.id.push_delivery_value);
        pushPortValue = (TextView)findViewById(R.id.push_port_value);
        oetaValue = (TextView)findViewById(R.id.push_OETA_value);
        uetaValue = (TextView)findViewById(R.id.push_UETA_value);

        if (this.getIntent() != null) {
            pushInfo = (PushInfo) this.getIntent().getSerializableExtra("pushInfo");
        }

        // A pushInfo extra shows the notification panel and hides the mask; closeButton later
        // reverses these two visibilities.
        if (pushInfo != null) {
            fromPush = true;
            dialogLayout.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.GONE);
            pushMessage.setText(pushInfo.getMessage());
            // The label is set only for a non-empty track type: "bl" in any letter case gives "B/L
            // No.", and any other value gives "Booking No.". A null or empty type keeps the label
            // from the layout.
            if (pushInfo.getTrackType() != null && !"".equals(pushInfo.getTrackType())) {
                if (pushInfo.getTrackType().toLowerCase().equals("bl")) {
                    pushTrackTypeLabel.setText("B/L No.");
                } else {
                    pushTrackTypeLabel.setText("Booking No.");
                }
            }

            pushTrackTypeValue.setText(pushInfo.getTrackNo());
            pushPortValue.setText(pushInfo.getPort());
            receiptValue.setText(pushInfo.getReceipt());
            deliveryValue.setText(pushInfo.getDelivery());
            oetaValue.setText(pushInfo.getOeta());
            uetaValue.setText(pushInfo.getUeta());
        }

        scrollView = (ScrollView)findViewById(R.id.scrollView);
        errorMessage = (TextView)findViewById(R.id.errorMsg);

        firstTab = (TextView)findViewById(R.id.firstTV);
        secondTab = (TextView)findViewById(R.id.secondTV);
        thirdTab = (TextView)findViewById(R.id.thirdTV);

        titleInfo = (TextView)findViewById(R.id.titleInfo);
        ViewHelper.adjustTextSize(this,titleInfo,(int)titleInfo.getTextSize());
        backButton = (ImageButton)findViewById(R.id.backToMain);
        menuButton = (ImageButton)findViewById(R.id.menu_btn);
        trackTypeButton = (ImageButton)findViewById(R.id.iv);

        // Defaults to touchStatus when nothing is stored. A stored value other than 1 or 2 matches
        // neither branch and leaves the layout's image on the toggle.
        trackStatus = getSharedPreferences("mytrack", Context.MODE_PRIVATE).getInt("track_status", touchStatus);

        if(trackStatus == touchStatus) {
            trackTypeButton.setImageResource(R.drawable.choose_touch);
        } else if(trackStatus == normalStatus){
            trackTypeButton.setImageResource(R.drawable.choose_normal);
        }

        closeButton = (ImageButton)findViewById(R.id.xBtn);

        LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        headerLayout = (LinearLayout)findViewById(R.id.headerLayout);
        // Moves the header to the end of its parent's child order so it draws above sibling views
        // that overlap it.
        headerLayout.bringToFront();

        firstLayout = (LinearLayout)findViewById(R.id.firstLayout);
        secondLayout = (LinearLayout)findViewById(R.id.secondLayout);
        thirdLayout = (LinearLayout)findViewById(R.id.thirdLayout);
        pushSettingLayout = (LinearLayout)findViewById(R.id.pushSettingLayout);

        promptButton = (ImageButton)findViewById(R.id.prompt);
        promptButton.setOnTouchListener(this);

        inflater = LayoutInflater.from(this);
        // The help view is inflated once, with no parent, and every popup built by the prompt
        // button reuses it.
        helpView = inflater.inflate(R.layout.cargo_tracking_container_bl_info_help, null, false);

        helpCloseButton = (ImageButton)helpView.findViewById(R.id.close_btn);
        // This button exists only inside helpView, which appears only in a popup, so by the time
        // it can be tapped helpPopup has been assigned.
        helpCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                helpPopup.dismiss();
            }
        });

        helpScrollView = (ScrollView)helpView.findViewById(R.id.scrollLayout1);
        helpText = (TextView)helpView.findViewById(R.id.helpText);
        cargoLayout = (RelativeLayout)helpView.findViewById(R.id.cargoLayout);
        // Applies the value from ViewHelper as top and bottom padding and sets zero padding on
        // both sides.
        int horizontalPadding = ViewHelper.getVerticalPadding(cargoLayout);
        cargoLayout.setPadding(0,horizontalPadding,0,horizontalPadding);

        listView = (ListView)findViewById(R.id.listView);

        // All of these share the onTouch listener below, which tells them apart by identity.
        menuButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        closeButton.setOnTouchListener(this);
        trackTypeButton.setOnTouchListener(this);
        firstLayout.setOnTouchListener(this);
        secondLayout.setOnTouchListener(this);
        thirdLayout.setOnTouchListener(this);

        // First load of the B/L tab; it goes through the same network check and fetch as a manual
        // tab switch.
        switchTab("BL");
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog still on screen avoids leaking its window when the activity goes
        // away. The dismiss also fires the listener set by the last task that built it, and that
        // listener cancels its task.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ActivityTracker.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns true for every view, so each gesture stays with this listener and the views' own
     * click handling never runs. Most actions fire on ACTION_UP; the toggle and the close button
     * react on ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == backButton) {
            // Opened from a notification with no other tracked activity, the back button starts
            // MainActivity before finishing, so the main screen is left behind instead of nothing.
            // This path swaps the home image by hand instead of calling ViewHelper.
            if (fromPush && ActivityTracker.activities.size() == 1) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setImageResource(R.drawable.nav_home_btn_touch);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setImageResource(R.drawable.nav_home_btn_normal);
                    Intent intent = new Intent(MyTrackAcitivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                ViewHelper.applyTouchImage(backButton,event,R.drawable.nav_home_btn_touch,R.drawable.nav_home_btn_normal);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    finish();
                }
            }
        } else if (v == firstLayout) {
            // Each list tab scrolls back to the top before switching, so a new list does not start
            // part-way down.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollView.scrollTo(0, 0);
                switchTab("BL");
            }
        } else if(v == secondLayout) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollView.scrollTo(0, 0);
                switchTab("BK");
            }
        } else if(v == thirdLayout) {
            // The push-setting tab styles itself here and never calls switchTab. trackType keeps
            // the last list tab, and nothing is fetched.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //Tab title style
                firstTab.setTextColor(Color.parseColor("#919191"));
                secondTab.setTextColor(Color.parseColor("#919191"));
                thirdTab.setTextColor(Color.parseColor("#5f5f5f"));
                firstTab.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                secondTab.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                thirdTab.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));

                //Tab background style
                thirdLayout .setBackgroundResource(R.drawable.btn_title_03_1_touch);
                firstLayout.setBackgroundResource(R.drawable.btn_title_03_2_normal);
                secondLayout.setBackgroundResource(R.drawable.btn_title_03_2_normal);

                scrollView.setVisibility(View.GONE);
                errorMessage.setVisibility(View.GONE);
                pushSettingLayout.setVisibility(View.VISIBLE);

                // When AppConfig.fcmEnabled is false, the toggle is disabled and the prompt button
                // appears; releasing the prompt explains the setting in a popup.
                if(!AppConfig.fcmEnabled) {
                    trackTypeButton.setEnabled(false);
                    promptButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (v == menuButton) {
            ViewHelper.applyTouchState(this, menuButton, event,
                    R.drawable.nav_menu_btn_touch,
                    R.drawable.nav_menu_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
            }
        } else if(v == trackTypeButton) {
            // Flips on ACTION_DOWN. Pressing at state 1 stores 2, and pressing at state 2 stores
            // 1. trackStatus is then read back from the preferences, and the image is swapped to
            // match.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(trackStatus ==  touchStatus) {
                    saveTrackStatus(this,normalStatus);
                    trackStatus = getSharedPreferences("mytrack", Context.MODE_PRIVATE).getInt("track_status", normalStatus);
                    trackTypeButton.setImageResource(R.drawable.choose_normal);
                } else if(trackStatus ==  normalStatus) {
                    saveTrackStatus(this,touchStatus);
                    trackStatus = getSharedPreferences("mytrack", Context.MODE_PRIVATE).getInt("track_status", touchStatus);
                    trackTypeButton.setImageResource(R.drawable.choose_touch);
                }
            }
        } else if(v == closeButton) {
            // Hides the notification panel and shows the mask, the reverse of what onCreate did
            // for a push launch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialogLayout.setVisibility(View.GONE);
                maskLayout.setVisibility(View.VISIBLE);
            }
        } else if(v == promptButton) {
            ViewHelper.applyTouchState(this, promptButton, event,
                    R.drawable.form_title_icon02_touch,
                    R.drawable.form_title_icon02_normal);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The help scroll is reset to the top because helpView keeps its scroll position
                // between popups. The popup is focusable and fills the window, and the anchor view
                // only supplies the window token.
                helpScrollView = (ScrollView)helpView.findViewById(R.id.scrollLayout1);
                helpScrollView.scrollTo(0, 0);

                helpText.setText(R.string.disable_fcm);
                helpPopup = new PopupWindow(helpView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
                helpPopup.setOutsideTouchable(true);
                helpPopup.update();
                helpPopup.setAnimationStyle(R.style.AnimationPreview);
                helpPopup.showAtLocation(pushSettingLayout,Gravity.FILL_VERTICAL,0,0);
            }
        }
        return true;
    }

    /**
     * Fetches the list for the track code in arg[0] through VesselApi off the main thread. The
     * progress dialog is built in onPreExecute and closed when the result is delivered.
     */
    private class TrackListTask extends AsyncTask<String, Integer, TrackListResult> {

        @Override
        protected TrackListResult doInBackground(String... arg) {
            TrackListResult trackListResult = VesselApi.getTrackList(arg[0], MyTrackAcitivity.this);

            return trackListResult;
        }

        @Override
        protected void onPostExecute(TrackListResult result) {

            // The dismiss also fires the listener that cancels trackListTask; by now the task has
            // finished, so the cancel does not stop this delivery.
            progressDialog.dismiss();

            // A null result shows the error area with whatever text it already holds, while a
            // result carrying an error message shows that message instead.
            if(result == null) {
                // no data
                scrollView.setVisibility(View.GONE);
                errorMessage.setVisibility(View.VISIBLE);
                pushSettingLayout.setVisibility(View.GONE);
                return;
            } else if(result.getErrorMessage() != null) {
                // have error message
                scrollView.setVisibility(View.GONE);
                pushSettingLayout.setVisibility(View.GONE);
                errorMessage.setVisibility(View.VISIBLE);
                errorMessage.setText(result.getErrorMessage());
                return;
            } else {
                pushSettingLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // A new adapter is made for every successful fetch, replacing the previous list
                // entirely.
                listView.setAdapter(new TrackAdapter(MyTrackAcitivity.this, result.getItems()));
            }
        }

        @Override
        protected void onPreExecute() {
            // Overwrites the shared progressDialog field, so onDestroy and the other tasks always
            // see the most recently created dialog.
            progressDialog = new ProgressDialog(MyTrackAcitivity.this);
            progressDialog.setMessage("Loading");
            // Dismissing the dialog early, for example with the back key, cancels the fetch; a
            // cancelled AsyncTask skips onPostExecute, so the previous list stays on screen.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (trackListTask != null) {
                        trackListTask.cancel(true);
                    }

                }
            });
            if (progressDialog != null) {
                progressDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {}

    }

    /**
     * Sends a delete for track code arg[0] and number arg[1] through VesselApi and shows the
     * returned message in an alert.
     */
    private class DeleteTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg) {
            String number = arg[1];
            String message =  VesselApi.deleteTrack(arg[0], arg[1],MyTrackAcitivity.this);

            return message;
        }

        @Override
        protected void onPostExecute(String message) {

            if(progressDialog != null) {
                progressDialog.dismiss();
            }

            // Whatever message comes back is shown. Its button calls switchTab(trackType), which
            // checks the network again and refetches the same tab so the deleted entry disappears.
            alertDialog =  new AlertDialog.Builder(MyTrackAcitivity.this).setMessage(message)
                    .setPositiveButton("Back to list", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switchTab(trackType);
                        }
                    })
                    .show();

        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MyTrackAcitivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cancels the task held in deleteTask, the one most recently started from a
                    // row's delete confirmation.
                    deleteTask.cancel(true);

                }
            });
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {}

        @Override
        protected void onCancelled() {}
    }

    /**
     * Loads booking details for the number in arg[0] and opens WelteNix_BookingActivity with them.
     */
    private class BookingTask extends AsyncTask<String, Integer, BookingResult> {
        String bookingNumber;

        @Override
        protected BookingResult doInBackground(String... arg) {
            // Kept in a field so onPostExecute can pass the number on as the "bookingNumber" extra
            // next to the result.
            bookingNumber = arg[0];
            BookingResult result = VesselApi.getBookingResult(arg[0],MyTrackAcitivity.this);

            return result;
        }

        @Override
        protected void onPostExecute(BookingResult bookingResult) {

            // onPreExecute has already set progressDialog, so this branch runs whenever a result
            // is delivered. The result is passed as the "bookingResult" extra without checking it.
            if(progressDialog != null) {
                progressDialog.dismiss();

                Intent intent = new Intent();
                intent.setClass(MyTrackAcitivity.this, WelteNix_BookingActivity.class);
                intent.putExtra("bookingResult", bookingResult);
                intent.putExtra("bookingNumber", bookingNumber);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MyTrackAcitivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bookingTask.cancel(true);

                }
            });
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {}

        @Override
        protected void onCancelled() {}
    }

    /**
     * Same flow as BookingTask for a B/L number: loads details for arg[0] and opens
     * WelteNix_BLActivity with the "blResult" and "BLnumber" extras.
     */
    private class BlTask extends AsyncTask<String, Integer, BlResult> {
        String blNumber;

        @Override
        protected BlResult doInBackground(String... arg) {
            blNumber = arg[0];
            BlResult result = VesselApi.getBlResult(arg[0],MyTrackAcitivity.this);

            return result;
        }

        @Override
        protected void onPostExecute(BlResult blResult) {

            if(progressDialog != null) {
                progressDialog.dismiss();

                Intent intent = new Intent();
                intent.setClass(MyTrackAcitivity.this, WelteNix_BLActivity.class);
                intent.putExtra("blResult", blResult);
                intent.putExtra("BLnumber", blNumber);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MyTrackAcitivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cancels the task held in blTask, the one started by the most recent row tap
                    // on the B/L tab.
                    blTask.cancel(true);

                }
            });
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {}

        @Override
        protected void onCancelled() {}

    }

    /**
     * Binds each TrackItem to a row of my_tracking_list_item. Each row gets touch handlers that
     * open details or confirm a delete, and these handlers reach into the activity's fields and
     * tasks.
     */
    class TrackAdapter extends ArrayAdapter {
        private ArrayList<TrackItem> items;
        public TrackAdapter(Context context, ArrayList<TrackItem> objects){
            super(context, R.layout.my_tracking_list_item, objects);
            items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = convertView;

            // A recycled convertView is reused as it is. Every text, image and listener below is
            // therefore set again on each call, so nothing from the row's earlier item remains.
            if(row == null) {
                row = vi.inflate(R.layout.my_tracking_list_item,null);
            }

            final TextView type_Text = (TextView)row.findViewById(R.id.track_type);
            final TextView type_Date_Label = (TextView)row.findViewById(R.id.type_date_label);
            final TextView track_No = (TextView)row.findViewById(R.id.track_no);
            final TextView _key_No = (TextView)row.findViewById(R.id.key_no);
            final TextView form_name = (TextView)row.findViewById(R.id.form_name);
            final TextView to_name = (TextView)row.findViewById(R.id.to_name);
            final TextView type_Date = (TextView)row.findViewById(R.id.type_date_value);
            final ImageView push_send = (ImageView)row.findViewById(R.id.pushSend);

            final TrackItem trackItem = items.get(position);

            // Labels and the date source come from the activity's trackType at bind time: "BL"
            // shows the on-board date and "BK" the create date.
            if(trackType.equals("BL")) {
                type_Text.setText("B/L No : ");
                type_Date_Label.setText("On Board Date");

                String toType_Date = trackItem.getOnBoardDate();
                type_Date.setText(toType_Date);
            } else if(trackType.equals("BK")) {
                type_Text.setText("Booking No : ");
                type_Date_Label.setText("Create Date");

                String toType_Date = trackItem.getCreateDate();
                type_Date.setText(toType_Date);
            }

            track_No.setText(trackItem.getTrackNo());
            // Concatenating with an empty string turns the key into text whatever its type, so
            // setText gets a string rather than a resource id.
            _key_No.setText(""+trackItem.getKeyNo());
            form_name.setText(trackItem.getFromName());
            to_name.setText(trackItem.getToName());

            // Push status "Y" shows the tracking icon and "N" the edit icon. Any other value shows
            // a transparent color resource, which leaves the slot empty.
            int sendIcon = 0;
            if (trackItem.getPushStatus().equals("Y")) {
                sendIcon = R.drawable.form_title_icon_mytracking;
            } else if (trackItem.getPushStatus().equals("N")) {
                sendIcon = R.drawable.form_title_icon_edit;
            } else {
                sendIcon = R.color.transparent;
            }
            push_send.setImageResource(sendIcon);

            final LinearLayout titleLayout = (LinearLayout)row.findViewById(R.id.titleLayout);
            final LinearLayout titleLayout_top = (LinearLayout)row.findViewById(R.id.titleLayout_top);
            final RelativeLayout titleLayout_middle = (RelativeLayout)row.findViewById(R.id.titleLayout_middle);
            final LinearLayout titleLayout_bottom = (LinearLayout)row.findViewById(R.id.titleLayout_bottom);
            final ImageButton track_No_Btn = (ImageButton)row.findViewById(R.id.track_no_btn);

            // Each of the four ViewHelper calls switches one part of the title block between its
            // touch and normal drawable. The text colours darken on ACTION_DOWN and reset on
            // ACTION_UP, and the release also starts the detail fetch.
            titleLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Stops the enclosing ScrollView from taking over the gesture, so the press
                    // and release reach this row.
                    scrollView.requestDisallowInterceptTouchEvent(true);

                    ViewHelper.applyTouchState(MyTrackAcitivity.this, titleLayout_top, event,
                            R.drawable.form_title01_touch_a,
                            R.drawable.form_title01_normal_a);

                    ViewHelper.applyTouchState(MyTrackAcitivity.this, titleLayout_middle, event,
                            R.drawable.form_title01_touch_b,
                            R.drawable.form_title01_normal_b);

                    ViewHelper.applyTouchState(MyTrackAcitivity.this, titleLayout_bottom, event,
                            R.drawable.form_title01_touch_c,
                            R.drawable.form_title01_normal_c);

                    ViewHelper.applyTouchState(MyTrackAcitivity.this, track_No_Btn, event,
                            R.drawable.form_title_icon01_touch,
                            R.drawable.form_title_icon01_normal);

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        type_Text.setTextColor(Color.parseColor("#5f5f5f"));
                        track_No.setTextColor(Color.parseColor("#5f5f5f"));
                    } else if(event.getAction() == MotionEvent.ACTION_UP) {

                        type_Text.setTextColor(Color.parseColor("#2d2d2d"));
                        track_No.setTextColor(Color.parseColor("#015d91"));

                        String trackTypeStr = "B/L No : ";
                        // The task is chosen from the row's label, which was set from trackType,
                        // so a "B/L No : " row starts BlTask and any other row starts BookingTask.
                        if(trackTypeStr.equals(""+type_Text.getText())) {
                            blTask = new BlTask();
                            blTask.execute(new String[]{track_No.getText()+""});
                        } else {
                            bookingTask = new BookingTask();
                            bookingTask.execute(new String[]{"" + track_No.getText()});
                        }
                    }
                    return true;
                }
            });

            final RelativeLayout deleteLayout = (RelativeLayout)row.findViewById(R.id.deleteLayout);
            final LinearLayout deleteLayout_top = (LinearLayout)row.findViewById(R.id.deleteLayoutTop);
            final RelativeLayout deleteLayout_middle = (RelativeLayout)row.findViewById(R.id.deleteLayoutMiddle);
            final LinearLayout deleteLayout_bottom = (LinearLayout)row.findViewById(R.id.deleteLayoutBottom);

            // Highlights the delete block during the press. On release it asks for confirmation
            // through the activity's shared alertBuilder, which keeps the title, message and
            // buttons set here.
            deleteLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    scrollView.requestDisallowInterceptTouchEvent(true);

                    ViewHelper.applyTouchState(MyTrackAcitivity.this, deleteLayout_top, event,
                            R.drawable.form_title02_touch_a,
                            R.drawable.form_title02_normal_a);

                    ViewHelper.applyTouchState(MyTrackAcitivity.this, deleteLayout_middle, event,
                            R.drawable.form_title02_touch_b,
                            R.drawable.form_title02_normal_b);

                    ViewHelper.applyTouchState(MyTrackAcitivity.this, deleteLayout_bottom, event,
                            R.drawable.form_title02_touch_c,
                            R.drawable.form_title02_normal_c);

                    if (event.getAction() == MotionEvent.ACTION_UP){
                        alertDialog = alertBuilder.setTitle("Prompt")
                                .setMessage("Do you want to delete this No."+track_No.getText()+" ?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // A new DeleteTask is stored in the field so its progress
                                        // dialog's dismiss listener cancels this delete. It sends
                                        // the current tab code and the row's displayed number.
                                        deleteTask = new DeleteTask();
                                        deleteTask.execute(new String[]{trackType, ""+track_No.getText()});
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling only closes the confirmation; nothing is sent
                                        // and the list stays as it is.
                                        dialog.cancel();
                                    }
                                })
                                .create();

                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                    return true;
                }
            });
            return  row;
        }
    }
}
