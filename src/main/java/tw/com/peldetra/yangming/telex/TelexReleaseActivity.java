/*
 * Lets the user type a search key, runs it through VesselApi.queryTelexRelease on a background
 * ReleaseQueryTask, and shows the returned ReleaseInfo in one of two ways: a result table, or an
 * error panel with the service's message when the record has no BL number. onCreate must run
 * first, because it picks the theme from the menu_mode extra, binds the views and attaches two
 * text watchers: one upper-cases input, the other toggles the delete and search buttons. A touch
 * on the search button starts the task only when NetworkChecker reports a connection. Dismissing
 * the progress dialog cancels the task, and onBackPressed and onDestroy tear both down. The shared
 * handler delays hiding a panel until its 1500 ms fade-out has ended.
 */
package tw.com.peldetra.yangming.telex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.ReleaseInfo;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Buttons are handled through onTouch, which consumes every event, so the onClick required by
 * View.OnClickListener has no work; the activity is registered with ActivityTracker from onCreate
 * until onDestroy.
 */
public class TelexReleaseActivity extends NoticeActivity implements 
        View.OnClickListener, View.OnTouchListener
{
    private ImageButton backButton;
    private ImageButton menuButton;
    private ImageButton searchButton;
    private ImageButton deleteButton;
    private TextView titleView;
    private AutoCompleteTextView autoCompleteText;
    
    private String TAG = "TelexReleaseActivity";
    
    private InputMethodManager imm;
    
    /**
     * Holds the field's text at the moment search was released, so that showError can display it,
     * because a failing ReleaseInfo has no BL number of its own.
     */
    private String keyword;
    
    /**
     * Created anew in each task's onPreExecute and null until the first search, which is why
     * onBackPressed and onDestroy check it before dismissing.
     */
    private ProgressDialog progressDialog;
    
    private AlertDialog alertDialog;
    
    private LinearLayout mainLayout;
    
    private LinearLayout tableLayout;
    private LinearLayout errorLayout;
    
    private TextView blNumberValueView;
    private TextView releaseNumberValueView;
    private TextView currentValueView;
    private TextView placeValueView;
    private TextView loadingValueView;
    private TextView dischargingValueView;
    private TextView deliveryPlaceValueView;
    private TextView shipValueView;
    private TextView systemMessageView;
    private TextView blNumberView;
    
    /**
     * Created in onCreate and used by hideResults to hide a panel once its fade-out has finished.
     */
    private Handler handler;
    private AlphaAnimation fadeAnimation;
    
    /**
     * Latest task started; the progress dialog's dismiss listener and onDestroy cancel through
     * this field.
     */
    private ReleaseQueryTask queryTask;
    
   /**
    * Queries the telex release status in the background.
    */
   private class ReleaseQueryTask extends AsyncTask<String, Integer, ReleaseInfo>
   {
       @Override
       protected ReleaseInfo doInBackground(String... params)
       {
           // Runs off the UI thread; onPostExecute treats a null return as a failed request and
           // shows the network error dialog.
           return VesselApi.queryTelexRelease(params[0], TelexReleaseActivity.this);
       }
       @Override
       protected void onPostExecute(ReleaseInfo result)
       {
           // Dismissing also fires the listener set in onPreExecute, whose cancel call comes after
           // doInBackground has already returned.
           progressDialog.dismiss();
           searchButton.setImageResource(R.drawable.search_01_btn_normal);
           // Fetched here but used only in the non-null branch below, to close the soft keyboard
           // after a result is shown.
           imm = (InputMethodManager)autoCompleteText.getContext()
                   .getSystemService(Context.INPUT_METHOD_SERVICE);
           
           Log.e(TAG, "result===" + result);
           
           // There are three outcomes: null means the request failed, a missing BL number means
           // the service answered with an error message, and anything else is a full record.
           if (result == null)
           {
               alertDialog = new AlertDialog.Builder(TelexReleaseActivity.this).setMessage(
                       R.string.network_error).setPositiveButton(R.string.aboutOK, 
                               new DialogInterface.OnClickListener(){

                            public void onClick(DialogInterface dialog, int which){}
               }).create();
               alertDialog.show();
           }
           else
           {
               if (result.getBlNumber() == null)
               {
                   // keyword is shown in place of the missing BL number, so the user sees which
                   // search failed.
                   showError(keyword, result.getSystemMessage());
               }
               else
               {
                   showResult(result);
               }
                            
               imm.hideSoftInputFromWindow(autoCompleteText.getWindowToken(), 0);
           }
           super.onPostExecute(result);
       }
       protected void onProgressUpdate(Integer... progress)
       {
       }
       protected void onCancelled()
       {
       }
       protected void onPreExecute()
       {
           Log.i(TAG, "onPreExecute() called");
           
           // create the progress dialog
           progressDialog = new ProgressDialog(TelexReleaseActivity.this);
           progressDialog.setMessage(getString(R.string.loading_data));
           // If the user dismisses the dialog, for example with the back key, the running query is
           // cancelled, and AsyncTask then skips onPostExecute for it.
           progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
               public void onDismiss(DialogInterface dialog)
               {
                   queryTask.cancel(true);
               }
           });
           progressDialog.show();
       }
   }
   
   /**
    * Registered in setupDeleteButton. Empty text hides any shown panel and the delete button and
    * disables search; any text brings back the delete button and enables search.
    */
   TextWatcher textWatcher = new TextWatcher()
   {
       public void afterTextChanged(Editable s)
       {
           if (s.length() == 0)
           {
               hideResults();
           }
           else
           {
               showResults();
           }
       }
       public void beforeTextChanged(CharSequence s, int start, int count,
               int after)
       {
       }
       public void onTextChanged(CharSequence s, int start, int before, int count)
       {
       }
   };
   
   /**
    * The table is hidden at once, while the error panel fades in over 1500 ms and is filled with
    * the searched text and the service's message.
    */
   private void showError(String blNumber, String message)
   {
       //錯誤訊息
       tableLayout.setVisibility(LinearLayout.GONE);
       errorLayout.setVisibility(LinearLayout.VISIBLE);
       
       fadeAnimation = new AlphaAnimation(0f, 1f);
       fadeAnimation.setDuration(1500);
       errorLayout.startAnimation(fadeAnimation);
       
       blNumberValueView = (TextView) findViewById(R.id.bl_number_value);
       blNumberValueView.setText(blNumber.toString());
       
       systemMessageView = (TextView) findViewById(R.id.system_message);
       systemMessageView.setText(message);
   }
   
   /**
    * Fades the table in and hides the error panel, then binds the value views into fields before
    * calling fillResult, which depends on those fields being set here first.
    */
   private void showResult(ReleaseInfo info) 
   {
       fadeAnimation = new AlphaAnimation(0f, 1f);
       fadeAnimation.setDuration(1500);
       tableLayout.startAnimation(fadeAnimation);
       errorLayout.setVisibility(LinearLayout.GONE);
       tableLayout.setVisibility(LinearLayout.VISIBLE);
       
       TextView blView = (TextView) findViewById(R.id.bl);
       TextView releaseNumberView = (TextView) findViewById(R.id.release_number);
       TextView currentView = (TextView) findViewById(R.id.current);
       TextView placeView = (TextView) findViewById(R.id.place);
       TextView loadingView = (TextView) findViewById(R.id.loadingPort);
       TextView dischargingView = (TextView) findViewById(R.id.dischargingPort);
       TextView deliveryPlaceView = (TextView) findViewById(R.id.deliveryPlace);
       TextView shipView = (TextView) findViewById(R.id.ship);
       
       blNumberView = (TextView) findViewById(R.id.bl_number);
       releaseNumberValueView = (TextView) findViewById(R.id.release_number_value);
       currentValueView = (TextView) findViewById(R.id.current_value);
       placeValueView = (TextView) findViewById(R.id.place_value);
       loadingValueView = (TextView) findViewById(R.id.loading_value);
       dischargingValueView = (TextView) findViewById(R.id.discharging_value);
       deliveryPlaceValueView = (TextView) findViewById(R.id.deliveryPlace_value);
       shipValueView = (TextView) findViewById(R.id.ship_value);
     
       fillResult(info);
   }
   
   private void fillResult(ReleaseInfo info)
   {
       blNumberView.setText(info.getBlNumber());
       releaseNumberValueView.setText(info.getReleaseNumber());
       // Status and its date share one cell, joined by a single space.
       currentValueView.setText(info.getCurrentStatus() + " " + info.getCurrentDate());
       placeValueView.setText(info.getPlace());
       loadingValueView.setText(info.getLoadingPort());
       dischargingValueView.setText(info.getDischargingPort());
       deliveryPlaceValueView.setText(info.getDeliveryPlace());
       shipValueView.setText(info.getShip());
   }
   
   /**
    * Must run after autoCompleteText is bound in onCreate, since the watcher is attached to that
    * field.
    */
   private void setupDeleteButton()
   {
       deleteButton = (ImageButton) findViewById(R.id.deleteImg);
       autoCompleteText.addTextChangedListener(textWatcher);
       deleteButton.setOnClickListener(new View.OnClickListener(){
           public void onClick(View v)
           {
               // hide the results and clear the input
               hideResults();
               // setText fires textWatcher with empty text, which calls hideResults a second time.
               autoCompleteText.setText("");
           }
       });
   }
   
   private void initLayouts() 
   {
       tableLayout = (LinearLayout) findViewById(R.id.telex_talbe);
       errorLayout = (LinearLayout) findViewById(R.id.telex_error);
       
       // 確保一開始沒有東西出現
       tableLayout.setVisibility(LinearLayout.GONE);
       errorLayout.setVisibility(LinearLayout.GONE);
   }
   
   /**
    * Resets the search UI after the field empties. It disables search only if the delete button
    * was still showing, switches search to its inactive image, hides the delete button and fades
    * out the panel that is showing.
    */
   public void hideResults() 
   {
       if (deleteButton.isShown())
       {
           searchButton.setEnabled(false);
       }
       searchButton.setImageResource(R.drawable.search_01_btn_notouch);
       deleteButton.setVisibility(View.GONE);
       
       fadeAnimation = new AlphaAnimation(1f, 0f);
       fadeAnimation.setDuration(1500);
       
       // When the error panel is hidden, the table is faded even if it is hidden too; otherwise
       // the error panel fades only when the table is hidden, and if both are visible nothing
       // fades.
       if (errorLayout.getVisibility() == LinearLayout.GONE)
       {
           tableLayout.startAnimation(fadeAnimation);
           // GONE is set only after the 1500 ms animation, so the fade stays visible; setting it
           // at once would cut the animation off.
           handler.postDelayed(new Runnable(){
               public void run()
               {
                   tableLayout.setVisibility(LinearLayout.GONE);
               }
           }, 1500);
       }
       else if (tableLayout.getVisibility() == LinearLayout.GONE)
       {
           errorLayout.startAnimation(fadeAnimation);
           handler.postDelayed(new Runnable(){
               public void run()
               {
                   errorLayout.setVisibility(LinearLayout.GONE);
               }
           }, 1500);
       }
   }
   
   public void showResults() 
   {
       if (!deleteButton.isShown())
       {
           deleteButton.setVisibility(View.VISIBLE);
       }
       searchButton.setEnabled(true);
       searchButton.setImageResource(R.drawable.search_01_btn_normal);
   }
   
    @Override
    public void onBackPressed()
    {
        // Null until the first search has started.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        ActivityTracker.clear();
        super.onBackPressed();
    }
    
    /**
     * Empty because button handling lives in onTouch, which consumes the touch events.
     */
    public void onClick(View v)
    {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // menu_mode defaults to 1 when the extra is absent or there is no intent, and only 0
        // selects MenuTheme.
        Intent localIntent = getIntent();
        int i = 1;
        if (localIntent != null)
            i = localIntent.getIntExtra("menu_mode", 1);
        // setTheme comes before super.onCreate and setContentView so that the inflated views take
        // the chosen theme.
        if (i == 0)
            setTheme(R.style.MenuTheme);
        else
            setTheme(R.style.MyTheme);
        
        super.onCreate(savedInstanceState);
        
        handler = new Handler();
        
        setContentView(R.layout.telex_release);
        
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        ViewHelper.setupLayout(mainLayout);
        
        ActivityTracker.addActivity(this);
        
        TextView textView = (TextView) findViewById(R.id.bl_text);
        
        titleView = (TextView) findViewById(R.id.titleInfo);
        ViewHelper.adjustTextSize(this, titleView, (int)(titleView.getTextSize()));
        
        backButton = (ImageButton) findViewById(R.id.backToMain);
        menuButton = (ImageButton) findViewById(R.id.menu_btn);
        searchButton = (ImageButton) findViewById(R.id.search);
        autoCompleteText = (AutoCompleteTextView) findViewById(R.id.autoText);
        
        // 把字母都換成大寫
        autoCompleteText.addTextChangedListener(new TextWatcher()
        {
            // Upper-cases typed text in three steps: beforeTextChanged keeps the old text,
            // onTextChanged derives what was added, and afterTextChanged rewrites the field in
            // upper case when that addition occurs in the key_vaules string resource.
            String previousText;
            String currentText;
            int cursorPosition;
            String filteredText;

            public void afterTextChanged(Editable s)
            {
                cursorPosition = autoCompleteText.getSelectionStart();

                // Typing c after ab gives previousText AB, currentText ABC and filteredText C. If
                // C occurs in key_vaules and the cursor is past 0, the field becomes ABC and the
                // cursor returns to 3. An empty filteredText is contained in any string, so in
                // that case only the cursor test applies.
                if ((cursorPosition > 0) && (getResources().getString(R.string.key_vaules).contains(filteredText)))
                {
                    // Saved before setText resets the selection, then restored so typing continues
                    // at the same place.
                    int cursorIndex = cursorPosition;
                    autoCompleteText.setText(currentText);
                    autoCompleteText.setSelection(cursorIndex);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
              this.previousText = s.toString().toUpperCase();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                this.currentText = s.toString().toUpperCase();

                // replaceAll removes every occurrence of the old text, not only a leading one, so
                // AB becoming ABAB yields an empty filteredText.
                if ((this.previousText != null) && (!"".equals(this.previousText))) {
                    // previousText is quoted: replaceAll would otherwise read it as a regular expression.
                    this.filteredText = this.currentText.replaceAll(java.util.regex.Pattern.quote(this.previousText), "");
                } else {
                    this.filteredText = this.currentText;
                }
            }
        });
        
        // All three buttons are driven by onTouch; the delete button gets its own click listener
        // in setupDeleteButton.
        menuButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        searchButton.setOnTouchListener(this);
        
        // Stays disabled until textWatcher sees text and calls showResults.
        searchButton.setEnabled(false);
        
        setupDeleteButton();
        // Both panels start hidden, so hideResults and the first search begin from a known state.
        initLayouts();
        
    }
    
    @Override
    protected void onDestroy()
    {
        ActivityTracker.removeActivity(this);
        // Cancelling a query that is still running keeps its onPostExecute from touching the views
        // of a destroyed activity.
        if (queryTask != null)
        {
            queryTask.cancel(true);
        }
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    
    /**
     * Returns true for every view and event, consuming the whole gesture, so each branch acts on
     * ACTION_UP itself.
     */
    public boolean onTouch(View v, MotionEvent event)
    {
        if (v == backButton)
        {
            ViewHelper.handleHomeButtonTouch(backButton, event,
                    R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                // Goes through onBackPressed, so the progress dialog is dismissed and
                // ActivityTracker cleared just as with the hardware back key.
                onBackPressed();
            }
        }
        else if (v == menuButton)
        {
            ViewHelper.handleButtonTouch(this, menuButton, event,
                    R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                startActivity(new Intent(this, MenuActivity.class));
            }
        }
        else if (v == searchButton)
        {
            // The query starts on release, before handleSearchButtonTouch below updates the image
            // for this same event.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                // 開始查詢
                searchButton.setImageResource(R.drawable.search_01_btn_touch);
                // Read at release time; the same value goes to the task and stays in keyword for
                // showError.
                keyword = autoCompleteText.getText().toString();
                if (NetworkChecker.isNetworkAvailable(this))
                {
                    queryTask = new ReleaseQueryTask();
                    queryTask.execute(keyword);
                }
                else
                {
                    alertDialog = new AlertDialog.Builder(this).setMessage(
                            R.string.no_network).setPositiveButton(R.string.aboutOK, 
                                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){}   
                    }).create();
                    alertDialog.show();
                }
            }
            ViewHelper.handleSearchButtonTouch(searchButton, event, 
                    R.drawable.search_01_btn_touch, R.drawable.search_01_btn_normal);
        }
        return true;
    }
}
