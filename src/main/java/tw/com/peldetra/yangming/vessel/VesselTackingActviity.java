/*
 * Shows a two-tab vessel tracking search screen: one tab takes a vessel name, the other a port and
 * a date range. The vessel tab fetches the vessel list in a background task and hands it, with the
 * typed query, to the next screen. The port tab first loads the port list into a spinner, then
 * searches one port's schedule between the two dates and forwards the result. Nearly every
 * button's touch goes through one onTouch method that compares the view against stored fields, and
 * the three background tasks share one progress dialog whose dismissal cancels the running task.
 */
package tw.com.peldetra.yangming.vessel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.model.PortInfo;
import tw.com.peldetra.yangming.model.PortListResult;
import tw.com.peldetra.yangming.model.VesselSearchResult;
import tw.com.peldetra.yangming.model.PortSearchResult;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Registered as the click listener for both tabs and as the touch listener for every button, so
 * both callbacks below must tell views apart by identity.
 */
public class VesselTackingActviity extends NoticeActivity implements OnClickListener,OnTouchListener{
	
	//Layout
	private LinearLayout vesselLayout,byPortLayout;
	private LinearLayout mainLayout;
	//Tab按鈕
	private LinearLayout vesselTab,portTab;
	/**
	 * Its own item text is made transparent in onItemSelected, so the chosen port is seen through
	 * checkText instead.
	 */
	private Spinner portSpinner;
	
	private TextView titleView,byPortTitle,byVesselTitle,beginDateView,endDateView;
	
	private ImageButton menuBtn,homeBtn,beginDateBtn,endDateBtn,searchBtn,clearBtn;

	private Button portSearchBtn,initialNameBtn1,initialNameBtn2,initialNameBtn3,initialNameBtn4,initialNameBtn5,initialNameBtn6,initialNameBtn7,initialNameBtn8,initialNameBtn9;
	//有SpinnerView的layout,用於既是用按鈕效果又可現實spinner
	private RelativeLayout checkBtnLayout;
	/**
	 * checkText shows either the grey placeholder or the chosen port name; searchInput holds the
	 * vessel query, and its emptiness decides whether the clear icon shows and whether search is
	 * enabled.
	 */
	private AutoCompleteTextView checkText,searchInput;
	/**
	 * Filled by the last successful PortListTask in the same order as the spinner items, so a
	 * spinner position indexes straight into it.
	 */
	private List<PortInfo> ports;
	private PortSearchTask portSearchTask;
	private PortListTask portListTask;
	/**
	 * portCode and portName change only through a spinner choice and are what PortSearchTask sends
	 * and forwards; searchParam is the uppercase query captured by VesselSearchTask; selectedText
	 * is the label from the spinner's first callback after a new adapter.
	 */
	private String portName, portCode,searchParam,selectedText;
	
	private AlertDialog alertDialog;
	/**
	 * Shared by all three tasks: each onPreExecute replaces it with a new dialog whose dismissal
	 * cancels that task, and onBackPressed and onDestroy dismiss whichever one is current.
	 */
	private ProgressDialog progressDialog;
	private VesselSearchTask vesselSearchTask;
	
	/**
	 * Created in onCreate on the UI thread, so the delayed first-port selection posted in
	 * PortListTask runs on that thread.
	 */
	private Handler handler;
	/**
	 * Counts onItemSelected calls since the port tab was last opened: 0 means the spinner's
	 * automatic callback for a new adapter has not arrived yet, 1 means only that callback has
	 * happened.
	 */
	int selectionCount = 0;
 
	/**
	 * Tells the shared dateSetListener which date to update; set to beginDateId or endDateId right
	 * before dialog id 1 or 2 is shown, and the ids match those dialog ids.
	 */
	private int dateTarget = 0;
	private int beginDateId = 1;
	private int endDateId = 2;
	/**
	 * Both start at the current time; onCreate moves endCalendar ahead by 1000*60*60*24*7 =
	 * 604,800,000 ms (seven days), which still fits in an int. Date picks change only year, month
	 * and day, so each calendar keeps the time of day it started with.
	 */
	private Calendar beginCalendar = Calendar.getInstance();
	private Calendar endCalendar = Calendar.getInstance();
	
	
	//設定清除按鈕
	private void setupClearButton() {
		clearBtn = (ImageButton) findViewById(R.id.deleteImg);
		searchInput.addTextChangedListener(clearButtonWatcher);
		clearBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideClearButton();
				searchInput.setText("");
			}
		});
	}
	//監聽清除按鈕是否出現
	TextWatcher clearButtonWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		public void afterTextChanged(Editable s) {
			if (s.length() == 0) {
				hideClearButton();
			} else {
				showClearButton();
			}
		}
	};
	/**
	 * Android does not call a view's OnTouchListener while the view is disabled, so disabling
	 * searchBtn here keeps onTouch from starting a search with an empty query; the isShown guard
	 * makes repeated calls harmless.
	 */
	public void hideClearButton() {
		if (clearBtn.isShown()) {
			searchBtn.setEnabled(false);
			searchBtn.setImageResource(R.drawable.search_01_btn_notouch);
			clearBtn.setVisibility(View.GONE);
		}
	}
	/**
	 * The isShown guard avoids resetting the image and enabled state on every keystroke once text
	 * is present.
	 */
	public void showClearButton() {
		if (!clearBtn.isShown()) {
			clearBtn.setVisibility(View.VISIBLE);
			searchBtn.setEnabled(true);
			searchBtn.setImageResource(R.drawable.search_01_btn_normal);
		}
	}
	
	/**
	 * Dismissing the progress dialog fires its listener, which cancels whichever task is running,
	 * so no result screen opens after leaving; selectionCount is reset before the default back
	 * handling runs.
	 */
	@Override
	public void onBackPressed() {
		if( progressDialog != null)
			progressDialog.dismiss();
		selectionCount = 0;
		ActivityTracker.onBack();
		super.onBackPressed();
	}

	/**
	 * Only the two tab views are registered with this listener; the clear icon uses its own.
	 */
	@Override
	public void onClick(View v) {
		
		// Vessel tab: shows the query layout and gives the input focus, leaving any port selection
		// state untouched.
		if ( v == vesselTab ){
			vesselLayout.setVisibility(View.VISIBLE);
			byPortLayout.setVisibility(View.GONE);
			searchInput.setFocusable(true);
			searchInput.setFocusableInTouchMode(true);
			searchInput.requestFocus();
			
			vesselTab.setBackgroundResource(R.drawable.btn_title_02_touch);
			portTab.setBackgroundResource(R.drawable.btn_title_02_normal);
			byVesselTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			byPortTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
			byVesselTitle.getPaint().setFakeBoldText(true);
			byPortTitle.getPaint().setFakeBoldText(false);
		}

		
		// Port tab: every visit resets the selection state, disables port search and, when online,
		// reloads the port list, so a port must be picked again each time the tab is opened.
		if ( v == portTab ){
			vesselLayout.setVisibility(View.GONE);
			byPortLayout.setVisibility(View.VISIBLE);
			//將Button Title 上的陰影清掉
			portSearchBtn.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
			// Back to 0 so the spinner's automatic callback for the adapter about to be set is
			// again treated as not being a user choice.
			selectionCount = 0;
			portSearchBtn.setBackgroundResource(R.drawable.btn_saerch_notouch);
			// Stays disabled until a port is picked; while disabled its touch listener is not
			// called, so no search starts before then.
			portSearchBtn.setEnabled(false);

			//spinner的設定
			checkText.setText("Please choose one port");
			checkText.setTextColor(Color.parseColor("#a5a5a5"));
			
			portTab.setBackgroundResource(R.drawable.btn_title_02_touch);
			vesselTab.setBackgroundResource(R.drawable.btn_title_02_normal);
			byPortTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			byVesselTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
			byPortTitle.getPaint().setFakeBoldText(true);
			byVesselTitle.getPaint().setFakeBoldText(false);
			// Without a connection only the alert appears, and the spinner keeps whatever adapter
			// it had before.
			if (NetworkChecker.isConnected(this)) {
				portListTask = new PortListTask();
				portListTask.execute();
			}else{
				alertDialog = new  AlertDialog.Builder(this)
				.setMessage(R.string.no_network)
				.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}})
				.create();
				alertDialog.show();
			}
			
		}
	}

	/**
	 * The theme is chosen before super.onCreate and setContentView, because a theme set after
	 * inflation does not reach views already created; a missing intent or extra counts as 1, and
	 * only 0 selects MenuTheme.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		handler = new Handler(); 
		Intent intent = this.getIntent();
		int menuModeType = ((intent != null) ? intent.getIntExtra("menu_mode", 1) : 1);
		setTheme (menuModeType == 0 ? R.style.MenuTheme : R.style.MyTheme);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vessel_tracking);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		ViewHelper.setupLayout(mainLayout);
		ActivityTracker.add(this);
		//標題
		titleView = (TextView)findViewById(R.id.titleInfo);
		ViewHelper.setTextSize(this, titleView, 20);
		//按鈕
		homeBtn = (ImageButton) findViewById(R.id.backToMain);
		menuBtn = (ImageButton) findViewById(R.id.menu_btn);
		vesselTab = (LinearLayout) findViewById(R.id.vesselBtn);
		portTab = (LinearLayout) findViewById(R.id.portBtn);
		//標題Title
		byPortTitle = (TextView)findViewById(R.id.byPortTitle);
		byVesselTitle = (TextView)findViewById(R.id.byVesselTitle);
		//兩個tab裡面的主Layout
		vesselLayout = (LinearLayout)findViewById(R.id.vesselLayout);
		byPortLayout = (LinearLayout)findViewById(R.id.byPortLayout);
		//by port 內有spinner的Layout,為右論Spinner
		portSpinner = (Spinner)findViewById(R.id.mySpinner);
		checkBtnLayout = (RelativeLayout) findViewById(R.id.checkBtn);
		checkText = (AutoCompleteTextView) findViewById(R.id.checkText);
		//beginDateBtn
		beginDateBtn = (ImageButton) findViewById(R.id.beginDateBtn);
		endDateBtn = (ImageButton) findViewById(R.id.endDateBtn);
		portSearchBtn = (Button)findViewById(R.id.portSearchBtn);
		beginDateBtn.setOnTouchListener(this);
		endDateBtn.setOnTouchListener(this);
		portSearchBtn.setOnTouchListener(this);
		// 設定預設日期區間
		endCalendar.setTimeInMillis(beginCalendar.getTimeInMillis() + 1000 * 60 * 60 * 24 * 7);
		
		beginDateView = (TextView) findViewById(R.id.beginDateTv);
		endDateView = (TextView) findViewById(R.id.endDateTv);

		// 設定一開始的時間
		beginDateView.setText(beginCalendar.get(Calendar.YEAR) + "/" + formatDatePart(beginCalendar.get(Calendar.MONTH) + 1) + "/" + formatDatePart(beginCalendar.get(Calendar.DATE)));
		// Calendar months are zero-based, hence the +1: MONTH 0 is shown as "01". These yyyy/MM/dd
		// strings are what PortSearchTask later sends, so their format is part of the search
		// request.
		endDateView.setText(endCalendar.get(Calendar.YEAR) + "/" + formatDatePart(endCalendar.get(Calendar.MONTH) + 1) + "/" + formatDatePart(endCalendar.get(Calendar.DATE)));

		searchBtn = (ImageButton)findViewById(R.id.searchBtn);
		//首頁搜尋值輸入
		searchInput = (AutoCompleteTextView)findViewById(R.id.autoText);
		
		//輸入key_vaules內的字元時還原輸入內容
		searchInput.addTextChangedListener(new TextWatcher(){
			// State carried across the three callbacks of one edit: textBefore and currentText are
			// uppercase snapshots taken before and during the change, and onTextChanged computes
			// diff before afterTextChanged reads it.
			String textBefore,currentText;
			int cursorPos;
			String diff;
			@Override
			public void afterTextChanged(Editable arg0) {
				// Skipped when the cursor sits at offset 0, so an edit that leaves the cursor at
				// the start is never rewritten.
				cursorPos = searchInput.getSelectionStart();
				if (cursorPos > 0){
					String source = getResources().getString(R.string.key_vaules);
					// When the added text appears in the key_vaules string resource, the field is
					// rewritten with the uppercase snapshot, and the cursor is then put back where
					// it was because setText resets the selection.
					if((source.contains(diff))){
						int sel=cursorPos;
						
						searchInput.setText(currentText);
						searchInput.setSelection(sel);
					}
				}  
			}
			@Override
			public void beforeTextChanged(CharSequence buffer, int arg1, int arg2,int arg3) {
				textBefore = buffer.toString().toUpperCase();
			}
			@Override
			public void onTextChanged(CharSequence buffer, int arg1, int arg2,int arg3) {
				currentText = buffer.toString().toUpperCase();
				// diff is the text added by this edit, e.g. "AB" to "ABC" gives "C". replace
				// removes every occurrence of the previous text.
				if( textBefore != null && !"".equals(textBefore))
					diff = currentText.replace(textBefore,"");
				else
					diff = currentText;
			}});
		
		
		//Initial Name的title + button
		
		
		
		initialNameBtn1 = (Button)findViewById(R.id.bt1);
		initialNameBtn2 = (Button)findViewById(R.id.bt2);
		initialNameBtn3 = (Button)findViewById(R.id.bt3);
		initialNameBtn4 = (Button)findViewById(R.id.bt4);
		initialNameBtn5 = (Button)findViewById(R.id.bt5);
		initialNameBtn6 = (Button)findViewById(R.id.bt6);
		initialNameBtn7 = (Button)findViewById(R.id.bt7);
		initialNameBtn8 = (Button)findViewById(R.id.bt8);
		initialNameBtn9 = (Button)findViewById(R.id.bt9);
		
		// Each initial-name button is handled in onTouch, which opens the second by-vessel screen
		// with that button's number, "1" to "9", as InitialNameType.
		initialNameBtn1.setOnTouchListener(this);
		initialNameBtn2.setOnTouchListener(this);
		initialNameBtn3.setOnTouchListener(this);
		initialNameBtn4.setOnTouchListener(this);
		initialNameBtn5.setOnTouchListener(this);
		initialNameBtn6.setOnTouchListener(this);
		initialNameBtn7.setOnTouchListener(this);
		initialNameBtn8.setOnTouchListener(this);
		initialNameBtn9.setOnTouchListener(this);
		//點選哪一個tab決定字的顏色
		//進來預設是by vessel點選
		ViewHelper.setTextSize(this, byVesselTitle, 17);
		ViewHelper.setTextSize(this, byPortTitle, 17);		
		byVesselTitle.getPaint().setFakeBoldText(true);
		//tab + button的監聽
		vesselTab.setOnClickListener(this);
		portTab.setOnClickListener(this);
		homeBtn.setOnTouchListener(this);
		menuBtn.setOnTouchListener(this);
		searchBtn.setOnTouchListener(this);
		// Starts disabled because the field starts empty; the clear-button watcher enables it once
		// text appears.
		searchBtn.setEnabled(false);
		// 監聽請除按鈕
		setupClearButton();
  		
		// The vessel tab is the starting tab, matching the bold vessel title set above.
		vesselLayout.setVisibility(View.VISIBLE);
		byPortLayout.setVisibility(View.GONE);
		portSearchBtn.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
	}

	
	
	/**
	 * Ids 1 and 2 match beginDateId and endDateId. Managed dialogs are created once per id and
	 * reused on later showDialog calls, so each picker starts from its calendar's date at first
	 * show. Any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new DatePickerDialog(VesselTackingActviity.this, dateSetListener, beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DATE));
			break;
		case 2:
			dialog = new DatePickerDialog(VesselTackingActviity.this, dateSetListener, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE));
			break;
		}
		return dialog;
	}

	/**
	 * Pads to two digits: 3 gives "03", 12 gives "12".
	 */
	String formatDatePart(int value) {
		if(value < 10) {
			return "0"+value;
		} else {
			return String.valueOf(value);
		}
	}
	
	/**
	 * A single listener serves both pickers; dateTarget selects the view and calendar to update.
	 * The picker's month is zero-based like Calendar, so it is stored unchanged and only the
	 * displayed text adds 1.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener =  new DatePickerDialog.OnDateSetListener() { 
		
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) { 
			if (dateTarget == beginDateId) {
				beginDateView.setText(year + "/" + formatDatePart(monthOfYear + 1) + "/" + formatDatePart(dayOfMonth));
				beginCalendar.set(year, monthOfYear, dayOfMonth);

			} else if (dateTarget == endDateId) {
				endDateView.setText(year + "/" + formatDatePart(monthOfYear + 1) + "/" + formatDatePart(dayOfMonth));
				endCalendar.set(year, monthOfYear, dayOfMonth);
			}
		}
	}; 
	
	/**
	 * Dismissing here also fires the dialog's listener, which cancels any running task, and keeps
	 * the dialog window from outliving the activity.
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		selectionCount =0;
		ActivityTracker.remove(this);
		super.onDestroy();
	}

	/**
	 * Handles touches for every button registered with this instance; returning true consumes each
	 * event, so the views' own click handling never runs and most actions wait for ACTION_UP.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Home behaves exactly like the back key, including dismissing any progress dialog.
		if ( v == homeBtn ){
			ViewHelper.setTouchImage(homeBtn,event,R.drawable.nav_home_btn_touch,R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		}else if(v == searchBtn){
			ViewHelper.applyTouchEffect(this,searchBtn,event,R.drawable.search_01_btn_touch,R.drawable.search_01_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					vesselSearchTask = new VesselSearchTask();
					// The +"" turns the Editable into a String; the query is sent in uppercase.
					String addExtraBlanks = searchInput.getText()+"";
					vesselSearchTask.execute(addExtraBlanks.toUpperCase());
				}else{
					alertDialog = new  AlertDialog.Builder(this)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which){}})
					.create();
					alertDialog.show();
					
				}
				
				
			}
		}else if ( v == menuBtn ){
			ViewHelper.applyTouchEffect(this,menuBtn, event, R.drawable.nav_menu_btn_touch,R.drawable.nav_menu_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Intent intent = new Intent(this, MenuActivity.class);
				startActivity(intent);
			}
		}else if ( v == beginDateBtn ){
			// dateTarget must be set before the dialog opens so the shared listener knows which
			// date the pick belongs to; unlike the other buttons this reacts to any touch action,
			// not only ACTION_UP.
			dateTarget = beginDateId;
			ViewHelper.applyTouchEffect(this,beginDateBtn,event,R.drawable.date_01_btn_touch,R.drawable.date_01_btn_normal);
			showDialog(1);
		}else if ( v == endDateBtn ){
			dateTarget = endDateId;
			ViewHelper.applyTouchEffect(this,endDateBtn,event,R.drawable.date_01_btn_touch,R.drawable.date_01_btn_normal);
			showDialog(2);
		}else if ( v == portSearchBtn){
			// Text colour and shadow follow the press: grey and flat while held, white with a
			// shadow on release.
			ViewHelper.applyTouchEffect(this,portSearchBtn,event,R.drawable.btn_saerch_touch,R.drawable.btn_saerch_normal);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				portSearchBtn.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
				portSearchBtn.setTextColor(Color.parseColor("#5f5f5f"));
			 }
			 
           if (event.getAction() == MotionEvent.ACTION_UP)
			{
				portSearchBtn.setShadowLayer(0.7f, 1, 1, Color.parseColor("#000000"));
				portSearchBtn.setTextColor(Color.parseColor("#FFFFFF"));
				
				if (NetworkChecker.isConnected(this)) {
					// Compared as full millisecond values, so a begin date after the end date
					// shows the order alert instead of searching.
					if (beginCalendar.getTimeInMillis() <= endCalendar.getTimeInMillis()) {
						portSearchTask = new PortSearchTask();
						// portCode comes from the last spinner pick; the dates go out as the
						// on-screen yyyy/MM/dd text.
						portSearchTask.execute(portCode,beginDateView.getText()+"",endDateView.getText()+"");
					} else {
						alertDialog = new AlertDialog.Builder(this)
							.setMessage("The Date Range should be in order!")
							.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {}})
								.create();
						alertDialog.show();
					}
				}else{
					alertDialog = new  AlertDialog.Builder(this)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}})
					.create();
					alertDialog.show();
				}
			}
		}else if ( v == initialNameBtn1 ){
			
			ViewHelper.applyTouchEffect(this,initialNameBtn1,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this,VesselTackingByVesselActviity_Two.class);
					String type = "1";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
				}else{
					alertDialog = new  AlertDialog.Builder(this)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}})
					.create();
					alertDialog.show();
				}
			}
			
		}else if ( v == initialNameBtn2 ){
			ViewHelper.applyTouchEffect(this,initialNameBtn2,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this,
							VesselTackingByVesselActviity_Two.class);
					String type = "2";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
				} else {
					alertDialog = new AlertDialog.Builder(this)
						.setMessage(R.string.no_network)
						.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}})
							.create();
					alertDialog.show();
				}
			}
		}else if ( v == initialNameBtn3 ){
			
			ViewHelper.applyTouchEffect(this,initialNameBtn3,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this,
							VesselTackingByVesselActviity_Two.class);
					String type = "3";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
						
					
				} else {
					alertDialog = new AlertDialog.Builder(this)
						.setMessage(R.string.no_network)
						.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}})
							.create();
					alertDialog.show();
				}
			}
		}
		else if ( v == initialNameBtn4 ){
			ViewHelper.applyTouchEffect(this,initialNameBtn4,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this,
							VesselTackingByVesselActviity_Two.class);
					String type = "4";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
					
				} else {
					alertDialog = new AlertDialog.Builder(this)
						.setMessage(R.string.no_network)
						.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}})
							.create();
					alertDialog.show();
				}
			}
		}else if ( v == initialNameBtn5 ){
			ViewHelper.applyTouchEffect(this,initialNameBtn5,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this,
							VesselTackingByVesselActviity_Two.class);
					String type = "5";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
					
				} else {
					alertDialog = new AlertDialog.Builder(this)
						.setMessage(R.string.no_network)
						.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}})
							.create();
					alertDialog.show();
				}
			}
		}else if ( v == initialNameBtn6 ){
			ViewHelper.applyTouchEffect(this,initialNameBtn6,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this,
							VesselTackingByVesselActviity_Two.class);
					String type = "6";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
				}
				else{
					alertDialog = new  AlertDialog.Builder(this)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}})
					.create();
					alertDialog.show();
				}
			}
		}else if ( v == initialNameBtn7 ){
			ViewHelper.applyTouchEffect(this,initialNameBtn7,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this,
							VesselTackingByVesselActviity_Two.class);
					String type = "7";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
				}
				else{
					alertDialog = new  AlertDialog.Builder(this)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}})
					.create();
					alertDialog.show();
				}
				
			}
		}else if ( v == initialNameBtn8 ){
			ViewHelper.applyTouchEffect(this,initialNameBtn8,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this, VesselTackingByVesselActviity_Two.class);
					String type = "8";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
				} else {
					alertDialog = new  AlertDialog.Builder(this)
						.setMessage(R.string.no_network)
						.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {}})
							.create();
					alertDialog.show();
				}
			}
		}else if ( v == initialNameBtn9){
			ViewHelper.applyTouchEffect(this,initialNameBtn9,event,R.drawable.btn_c0_touch,R.drawable.btn_c0_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (NetworkChecker.isConnected(this)) {
					Intent intent = new Intent();
					intent.setClass(this, VesselTackingByVesselActviity_Two.class);
					String type = "9";
					intent.putExtra("InitialNameType", type);
					startActivity(intent);
				}else{
					alertDialog = new AlertDialog.Builder(this).setMessage(R.string.no_network).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}})
						.create();
					alertDialog.show();
				}
			}
		}
		// True for every view, including any not matched above, so the whole gesture is consumed.
		return true;
	}
	
	/**
	 * Port schedule search: onPreExecute shows the shared dialog, doInBackground queries by port
	 * code and the two date strings, and onPostExecute passes the result, port name and dates to
	 * the by-port result screen.
	 */
	private class PortSearchTask extends AsyncTask<String, Integer, PortSearchResult> {

		@Override
		protected PortSearchResult doInBackground(String... params) {
			return VesselApi.searchByPort(params[0], params[1], params[2],
					VesselTackingActviity.this);
		}

		@Override
		protected void onPostExecute(PortSearchResult result) {
			// onPreExecute always sets progressDialog, so this guard passes whenever the task
			// finishes normally.
			if (progressDialog != null) {
				progressDialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(VesselTackingActviity.this,
						VesselTackingByPortActviity.class);
				intent.putExtra("result", result);
				intent.putExtra("port",portName);
				intent.putExtra("startDate",beginDateView.getText()+"");
				intent.putExtra("endDate",endDateView.getText()+"");
				startActivity(intent);
			}
		}
		@Override
		protected void onProgressUpdate(Integer... values) {

		}
		@Override
		protected void onCancelled() {

		}
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(VesselTackingActviity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			// Dismissing the dialog by back press or onDestroy cancels the task, and a cancelled
			// AsyncTask calls onCancelled instead of onPostExecute, so the result screen does not
			// open.
			progressDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					portSearchTask.cancel(true);
				}
			});
			progressDialog.show();
		}

	}
	// by vessel 找尋vessel的搜尋
	private class VesselSearchTask extends
			AsyncTask<String, Integer, VesselSearchResult> {

		/**
		 * The query is only saved into searchParam; the API call fetches the vessel list without
		 * it, and the query reaches the next screen as paramsValue.
		 */
		@Override
		protected VesselSearchResult doInBackground(String... params) {
			searchParam = params[0];
			return VesselApi.getVesselList(VesselTackingActviity.this);
		}

		@Override
		protected void onPostExecute(VesselSearchResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				Intent intent = new Intent();
				intent.setClass(VesselTackingActviity.this,
						VesselTackingByVesselActviity_One.class);
				intent.putExtra("result", result);
				intent.putExtra("paramsValue", searchParam);
				// inputTextOne is read from the field when loading ends, so it reflects any edit
				// made meanwhile, while paramsValue keeps the uppercase text sent at the start.
				intent.putExtra("inputTextOne", searchInput.getText() + "");
				startActivity(intent);
			}
		}
		@Override
		protected void onProgressUpdate(Integer... values) {

		}
		@Override
		protected void onCancelled() {

		}
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(VesselTackingActviity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					vesselSearchTask.cancel(true);
				}
			});
			progressDialog.show();
		}

	}

	//by port 找尋port的選單
	private class PortListTask extends AsyncTask<String, Integer, PortListResult>
		implements OnItemSelectedListener{
		@Override
		protected PortListResult doInBackground(String... params) {             
			return VesselApi.getPortList(VesselTackingActviity.this);
		}
		
		/**
		 * Three outcomes: a result carrying a non-empty message gets an alert with it; otherwise
		 * the ports fill the spinner and the method returns early; a null result gets the network
		 * error alert. Both alert branches only build the dialog and share the show call at the
		 * end.
		 */
		@Override
		protected void onPostExecute(PortListResult result) {
			
			if( progressDialog != null ){
				progressDialog.dismiss();
				if( result != null && !"".equals(result)){
					if(result.getMessage() != null && !"".equals(result.getMessage())){
						alertDialog = new AlertDialog.Builder(VesselTackingActviity.this)
						.setMessage(result.getMessage())
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {}})
							.create();
					}
					else {
						vesselLayout.setVisibility(View.GONE);
						byPortLayout.setVisibility(View.VISIBLE);
                        // Returning false leaves these touches unconsumed, so they continue to
                        // normal handling.
                        checkBtnLayout.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
						//把出來的Port給放至ArrayList也就是下拉式的Spinner
						ports = new ArrayList<PortInfo>();
						for (PortInfo port : result.getPorts()) {
							ports.add(port);
						}
						List<String> items = new ArrayList<String>();
						for (int i = 0, len = ports.size(); i < len; i++){
							items.add(ports.get(i).getName().trim());
						}
						
						portSpinner.setPrompt("Please choose one port");
						ArrayAdapter<String> adapter = new ArrayAdapter<String>( VesselTackingActviity.this,R.layout.simple_spinner_item,items);
						adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
						portSpinner.setAdapter(adapter);
						// A spinner reports its initial selection of item 0 once after a new
						// adapter is set; with selectionCount at 0 that callback only records
						// selectedText.
						portSpinner.setOnItemSelectedListener(this);
						//第一次選取後點開Spinner時，延遲一秒套用第一個Port
						portSpinner.setOnTouchListener(new OnTouchListener() {

							@Override
							public boolean onTouch(View arg0, MotionEvent arg1) {
								// Choosing the item already selected does not call onItemSelected,
								// so while only the automatic callback has happened (count 1),
								// touching the spinner schedules applying port 0 one second later,
								// making the first port selectable.
								if( selectionCount == 1){
									handler.postDelayed(new Runnable() {    
										@Override    
										public void run() {
											portCode = ports.get(0).getCode();
											portName = ports.get(0).getName();
											checkText.setText(selectedText);
											checkText.setTextColor(Color.parseColor("#2d2d2d"));
											portSearchBtn.setBackgroundResource(R.drawable.btn_saerch_normal);
											//加上阴影，注意后四个参数，即阴影的方向与深度等
											portSearchBtn.setShadowLayer(0.7f, 1, 1, Color.parseColor("#000000"));
											portSearchBtn.setEnabled(true);
										}   
								    }, 1000);
								}
								return false;
							}
							
						}); 
						// Returning here skips the shared alertDialog.show below, since no alert
						// was built on this path.
						return;
					}
				}else{ 
					alertDialog = new  AlertDialog.Builder(VesselTackingActviity.this)
					.setMessage(R.string.network_error)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which){}})
					.create();
				}
				// Reached by both alert branches, each of which has just built alertDialog.
				alertDialog.show();
			}
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
		@Override
		protected void onCancelled() {
			
		}
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(VesselTackingActviity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener( new OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog) {
					portListTask.cancel( true );
				}
			});
			progressDialog.show();
		}
		/**
		 * Colour 0 is fully transparent, so the spinner's own label disappears and checkText
		 * carries the visible choice.
		 */
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
				long id) {
		    ((TextView) arg1).setTextColor(0);
		    // Count 0 is the automatic callback for the new adapter, so only its label is kept for
		    // the delayed first-port selection.
		    if( selectionCount == 0 ){
		    	selectedText = arg0.getItemAtPosition(position).toString(); 
		    }
		    		    
           // Any later call is a user pick: that port's code and name are stored, its label shown
           // in checkText, and port search enabled.
           if( selectionCount > 0 ){
           	String getSelectedText = arg0.getItemAtPosition(position).toString();
        	portCode = ports.get(position).getCode();
    		portName = ports.get(position).getName();
		   	checkText.setText(getSelectedText);
		   	checkText.setTextColor(Color.parseColor("#2d2d2d"));
		   	portSearchBtn.setBackgroundResource(R.drawable.btn_saerch_normal);
		   	portSearchBtn.setEnabled(true);
           }
		   selectionCount ++;  
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}             
	}
}
