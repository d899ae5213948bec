/*
 * Displays the tracking result for one booking and lets the user switch between a booking-detail
 * view and a container-list view of it. From there the user can open a popup with the event
 * history of a single container, or register the booking for push notices. onCreate wires the
 * views and renders the BookingResult passed in the intent through showBookingResult; tab clicks
 * start BookingTask or ContainerListTask, whose onPostExecute redraws the same screen. Four
 * AsyncTask subclasses share one progressDialog field, which each creates in onPreExecute and
 * whose dismissal cancels that task. Four ArrayAdapter subclasses turn model lists into rows, and
 * a touch on a container row starts ContainerDetailTask, which feeds showContainerDetail.
 */
package tw.com.peldetra.yangming.cargo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.AppConfig;
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.BookingInfo;
import tw.com.peldetra.yangming.model.BookingResult;
import tw.com.peldetra.yangming.model.ContainerDetailResult;
import tw.com.peldetra.yangming.model.ContainerEvent;
import tw.com.peldetra.yangming.model.ContainerInfo;
import tw.com.peldetra.yangming.model.ContainerListResult;
import tw.com.peldetra.yangming.model.RouteInfo;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class WelteNix_BookingActivity extends NoticeActivity implements OnClickListener, OnTouchListener{

	private TextView errorTitleNo, titleInfo, popupContainerNumber, noDetailText, errorInfo, bkNumText, containersText, containerNumberText, errorTitle, bookingNoText, bookingInfoTitle, containerInfoTitle;
	private LinearLayout basicInfoLayout, containerTitleLayout, bookingTitleLayout, footerLayout, detailLayout, noResultLayout, trackingButton1Layout, trackingButton3Layout, noDetailLayout
			, bkContainerLayout, mainLayout, topLayout, routeInfoLayout;
	private RelativeLayout resultLayout, trackingButton2Layout, trackingLayout, containerDetailLayout;
	/**
	 * Inflated once in onCreate and reused as the content of every container-detail popup; the
	 * detail, no-detail, footer, number and close-button fields below all point into this one
	 * view.
	 */
	private View detailView;
	private ImageButton menuButton, backButton, closeButton, closeButtonNo;
	private LayoutInflater layoutInflater;
	private AlertDialog alertDialog;
	protected ArrayAdapter<BookingInfo> bookingInfoAdapter;
	protected ArrayAdapter<RouteInfo> routeInfoAdapter;
	protected ArrayAdapter<ContainerInfo> bookingContainerAdapter;
	protected ArrayAdapter<ContainerEvent> containerInfoAdapter;
	private ListView basicInfoList, bkContainerList, containerListView, routeScheduleList;
	/**
	 * Each task field holds the latest instance so that the progress dialog's dismiss listener can
	 * cancel it; a new click replaces the reference.
	 */
	private BookingTask bookingTask;
	private ContainerListTask containerListTask;
	private ContainerDetailTask containerDetailTask;
	/**
	 * Shared by all four tasks: each onPreExecute replaces it, and each onPostExecute renders
	 * results only while it is non-null, which holds once any task has started.
	 */
	private ProgressDialog progressDialog;
	/**
	 * bookingNumber comes from the launching intent and is sent with every booking, container-list
	 * and notice request; selectedContainerNo is written by ContainerDetailTask on its worker
	 * thread and read when the popup is built.
	 */
	private String bookingNumber, selectedContainerNo;
	/**
	 * Replaced on each showContainerDetail call; the popup close buttons dismiss whichever
	 * instance this field holds at click time.
	 */
	private PopupWindow popupWindow = null;
	private BookingNoticeTask noticeTask;
	private ScrollView detailScroll;
	private ScrollView mainScroll;
	/**
	 * Tab state after a successful load: showBookingResult sets containerTabFlag to 1 and
	 * bookingTabFlag to 0, and a loaded container list sets the reverse. When a tab switch fails,
	 * a flag of 1 tells the handler to move the highlight back to the tab whose content is still
	 * on screen.
	 */
	int containerTabFlag = 0, bookingTabFlag = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cargo_tracking_booking);
		
		mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		ViewHelper.adjustLayout(mainLayout);
		// Registered with ActivityTracker here and removed in onDestroy, so the two calls must
		// stay paired.
		ActivityTracker.addActivity(this);
		
		topLayout = (LinearLayout)findViewById(R.id.topLayout);
		// Raised above its sibling views so the navigation bar is drawn over the scrolling
		// content.
		topLayout.bringToFront();
		
		resultLayout = (RelativeLayout)findViewById(R.id.resultLayout);
		noResultLayout = (LinearLayout)findViewById(R.id.noResultLayout);
		
		errorTitle = (TextView)findViewById(R.id.errorTitle);
		errorTitleNo = (TextView)findViewById(R.id.errorTitleNo);
		errorInfo = (TextView)findViewById(R.id.errorInfo);
		titleInfo = (TextView)findViewById(R.id.titleInfo);
		ViewHelper.setTextSize(WelteNix_BookingActivity.this, titleInfo, 20);
		
		bookingInfoTitle = (TextView)findViewById(R.id.BookingInfoTitle);
		containerInfoTitle = (TextView)findViewById(R.id.ContainerInfoTitle);	  
		// The booking tab starts highlighted in bold, matching the booking view that
		// showBookingResult renders at the end of onCreate.
		bookingInfoTitle.getPaint().setFakeBoldText(true);
		ViewHelper.setTextSize(WelteNix_BookingActivity.this, bookingInfoTitle, 17);
		ViewHelper.setTextSize(WelteNix_BookingActivity.this, containerInfoTitle, 17);
		
		//菜單按鈕
		menuButton = (ImageButton)findViewById(R.id.menu_btn);
		// A touch listener rather than a click listener, so onTouch can swap the pressed and
		// normal images on every event.
		menuButton.setOnTouchListener(this);
		
		//回主頁鈕
		backButton = (ImageButton)findViewById(R.id.backToMain);
		backButton.setOnTouchListener(this);

		//取得傳遞的資料
		bookingNumber = getIntent().getStringExtra("bookingNumber");

		//Container及Booking的標題與點選Listener
		containerTitleLayout = (LinearLayout)findViewById(R.id.containerLayOutTitle);
		bookingTitleLayout = (LinearLayout)findViewById(R.id.bookingLayOutTitle);
		// Both tab headers route to onClick, which compares the view to decide which data set to
		// fetch.
		containerTitleLayout.setOnClickListener(WelteNix_BookingActivity.this);
		bookingTitleLayout.setOnClickListener(WelteNix_BookingActivity.this);

		//scroll view
		mainScroll = (ScrollView)findViewById(R.id.scrollLayout);

		//List Inflater
		layoutInflater = LayoutInflater.from(this);

		//取得View物件  
		basicInfoLayout = (LinearLayout)findViewById(R.id.basicInfoLayout);
		trackingButton1Layout = (LinearLayout)findViewById(R.id.myTrackingBtn1);
		trackingButton2Layout = (RelativeLayout)findViewById(R.id.myTrackingBtn2);
		trackingButton3Layout = (LinearLayout)findViewById(R.id.myTrackingBtn3);		
		bkContainerLayout = (LinearLayout)findViewById(R.id.bkContainerLayout);

		//Booking資訊
		bkContainerList = (ListView)findViewById(R.id.bk_container_list_view);
		bkContainerList.setDivider(null); //設定ListView的分隔線

		//取得TextView物件
		bkNumText = (TextView)findViewById(R.id.BKNum);
		containersText = (TextView)findViewById(R.id.containers);

		//取得Container Detail View物件
		detailView = layoutInflater.inflate(R.layout.cargo_tracking_container_detail_info, null, false);
		detailLayout = (LinearLayout)detailView.findViewById(R.id.detailLayout);
		noDetailLayout = (LinearLayout)detailView.findViewById(R.id.noDetailLayout);
		containerNumberText = (TextView)detailView.findViewById(R.id.containerNumber);
		closeButton = (ImageButton)detailView.findViewById(R.id.close_btn);
		footerLayout = (LinearLayout)detailView.findViewById(R.id.footerLayout);
		popupContainerNumber = (TextView)detailView.findViewById(R.id.containerNumberNo);
		closeButtonNo = (ImageButton)detailView.findViewById(R.id.close_btn_no);

		//PopUp Window 上下留白
		containerDetailLayout = (RelativeLayout)detailView.findViewById(R.id.containerDetailLayout);	
		// The same vertical padding is applied above and below, so the popup list keeps equal
		// margins at both ends.
		int list_top_bottom_padding = ViewHelper.getVerticalPadding(containerDetailLayout);
		containerDetailLayout.setPadding(0, list_top_bottom_padding, 0, list_top_bottom_padding);
		
		//由傳遞資料顯示結果畫面
		BookingResult bookingResult = (BookingResult)getIntent().getExtras().getSerializable("bookingResult");
		showBookingResult(bookingResult);
	}
	
	@Override
	protected void onDestroy() {
		// The shared progress dialog is dismissed before the activity goes away, so it does not
		// outlive its window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.removeActivity(this);
		super.onDestroy();
	}
	
	/**
	 * Handles the back and menu buttons. Every event updates the pressed image, but only ACTION_UP
	 * acts, so a press that never lifts does nothing. Returning true consumes the gesture, which
	 * keeps the later MOVE and UP events coming to this listener.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		if (v == backButton){
			ViewHelper.setTouchBackground(WelteNix_BookingActivity.this, backButton, event, R.drawable.nav_back_btn_touch, R.drawable.nav_back_btn_normal);
			
			if (event.getAction() == MotionEvent.ACTION_UP){  
				finish();
			}

		}else if(v == menuButton){
			ViewHelper.setTouchBackground(WelteNix_BookingActivity.this, menuButton, event, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
			
			if (event.getAction() == MotionEvent.ACTION_UP){ 
				startActivity(new Intent(WelteNix_BookingActivity.this, MenuActivity.class)); 
			}
		}
		return true;
	}
	
	public void onBackPressed() {
		
		// Dismissing the progress dialog also cancels whichever task it belongs to, through the
		// dismiss listener set in that task's onPreExecute.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		
		finish();
		super.onBackPressed();
	}
	
	/**
	 * A tab header is highlighted as soon as it is tapped, before the request is known to succeed.
	 * An empty booking number shows a prompt. With no network, an alert appears and the highlight
	 * moves back if the other tab's content is still on screen. Otherwise the matching task loads
	 * the data and redraws the screen when it finishes.
	 */
	public void onClick(final View v) {
		//Container頁籤
		if(v == containerTitleLayout){
			containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
			bookingTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
			containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			bookingInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
			containerInfoTitle.getPaint().setFakeBoldText(true);
			bookingInfoTitle.getPaint().setFakeBoldText(false);
			
			// bookingNumber must be non-null here, since equals is called on it; only the empty
			// case is handled.
			if(bookingNumber.equals("")){
				// The OK handler is empty, so the button only closes the dialog.
				alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.prompt_msg).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();

				alertDialog.show();
				
			}else{
				if(NetworkChecker.isConnected(WelteNix_BookingActivity.this)){		
					containerListTask = new ContainerListTask();
					containerListTask.execute(bookingNumber);

				} else {					
					
					// containerTabFlag is 1 while the booking view is showing, so the highlight
					// returns to the booking tab, which still matches the screen.
					if (containerTabFlag == 1) {
						bookingTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
						bookingInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));						
						bookingInfoTitle.getPaint().setFakeBoldText(true);
						containerInfoTitle.getPaint().setFakeBoldText(false);
					}
					
					alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.no_network).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
					
					alertDialog.show();
				}
			}
		}

		if(v == bookingTitleLayout){

			bookingTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
			containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
			bookingInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
			bookingInfoTitle.getPaint().setFakeBoldText(true);
			containerInfoTitle.getPaint().setFakeBoldText(false);
			
			if(bookingNumber.equals("")){
				alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.prompt_msg).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();

				alertDialog.show();
				
			}else{
				if(NetworkChecker.isConnected(WelteNix_BookingActivity.this)){		
					bookingTask = new BookingTask();
					bookingTask.execute(bookingNumber);

				} else {
					// bookingTabFlag is 1 while the container list is showing, so the highlight
					// returns to the container tab.
					if (bookingTabFlag == 1) {
												
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
						bookingTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						bookingInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						containerInfoTitle.getPaint().setFakeBoldText(true);
						bookingInfoTitle.getPaint().setFakeBoldText(false);
					}
										
					alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.no_network).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
					
					alertDialog.show();
				}
			}
		}
	}
	
	/**
	 * Reloads the booking detail for the number passed as the only parameter. The request runs off
	 * the main thread, and the result is drawn by showBookingResult on the main thread.
	 */
	private class BookingTask extends AsyncTask<String, Integer, BookingResult> {

		protected BookingResult doInBackground(String... params) {
			BookingResult bookingResult = VesselApi.getBooking(params[0], WelteNix_BookingActivity.this);
			return bookingResult;
		}
		
		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(BookingResult bookingResult) {

			if(progressDialog != null){
				progressDialog.dismiss();
				// Each reload starts the redrawn screen scrolled to its top.
				mainScroll.scrollTo(0, 0);

				if(bookingResult != null && !"".equals(bookingResult)){
					showBookingResult(bookingResult);

				} else{
					// A null result gets the network-error alert, and the tab highlight is rolled
					// back by the same flag rule as in onClick.
					if (bookingTabFlag == 1) {
												
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
						bookingTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						bookingInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						containerInfoTitle.getPaint().setFakeBoldText(true);
						bookingInfoTitle.getPaint().setFakeBoldText(false);
					}
					
					alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.network_error).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
					
					alertDialog.show();
				}
			}
		}

		protected void onCancelled() {
		}
		
		/**
		 * A fresh progress dialog is made for each run; its dismiss listener cancels bookingTask,
		 * so closing the dialog while loading abandons the reload.
		 */
		protected void onPreExecute() {

			progressDialog = new ProgressDialog(WelteNix_BookingActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					bookingTask.cancel(true);
				}
			});
			progressDialog.show();
		}
	}
	
	/**
	 * Fetches the containers under the booking number and, on success, swaps the booking view for
	 * the container list in the same result area.
	 */
	private class ContainerListTask extends AsyncTask<String, Integer, ContainerListResult> {

		protected ContainerListResult doInBackground(String... params) {
			ContainerListResult containerListResult = VesselApi.getContainerList(params[0], WelteNix_BookingActivity.this);
			return containerListResult;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(ContainerListResult containerListResult) {

			if(progressDialog != null){
				progressDialog.dismiss();
				mainScroll.scrollTo(0, 0);

				if(containerListResult != null && !"".equals(containerListResult)){

					// A non-null result has three outcomes: a server error message fills the
					// no-result panel, a container list switches to the container view, and
					// anything else shows the no-result panel with a fixed text.
					if(containerListResult.getErrorMessage() != null && !"".equals(containerListResult.getErrorMessage())){
						noResultLayout.setVisibility(View.VISIBLE);
						resultLayout.setVisibility(View.GONE);
						errorTitle.setText("Booking No :");
						errorTitleNo.setText(bookingNumber);
						errorInfo.setText(containerListResult.getErrorMessage());

					} else if(containerListResult.getContainerList() != null && !"".equals(containerListResult.getContainerList())){

						// Marks the container list as on screen, so a later failed switch to the
						// booking tab puts the highlight back on this tab.
						bookingTabFlag = 1;
						containerTabFlag = 0;

						noResultLayout.setVisibility(View.GONE);
						resultLayout.setVisibility(View.VISIBLE);
						basicInfoLayout.setVisibility(View.GONE);	
						bkContainerLayout.setVisibility(View.VISIBLE);
						bkNumText.setText(bookingNumber);
						// The count shown is the list size; for example, a list of 3 containers
						// shows "3".
						containersText.setText(containerListResult.getContainerList().size() + "");

						// 設定ListView要顯示的資料
						bookingContainerAdapter = new BookingContainerAdapter(WelteNix_BookingActivity.this, containerListResult.getContainerList());
						bkContainerList.setAdapter(bookingContainerAdapter);

					}else{
						noResultLayout.setVisibility(View.VISIBLE);
						resultLayout.setVisibility(View.GONE);
						errorTitle.setText("Booking No :");
						errorTitleNo.setText(bookingNumber);
						errorInfo.setText("No Found Message!");
					}
					
				}else{
					// Same rollback as in onClick: if the booking view is still showing, the
					// booking tab gets its highlight back.
					if (containerTabFlag == 1) {
						bookingTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
						bookingInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						bookingInfoTitle.getPaint().setFakeBoldText(true);
						containerInfoTitle.getPaint().setFakeBoldText(false);
					}
					
					alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.network_error).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
					
					alertDialog.show();
				}
			}
		}

		protected void onCancelled() {
		}

		protected void onPreExecute() {
			progressDialog = new ProgressDialog(WelteNix_BookingActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					containerListTask.cancel(true);
				}
			});
			progressDialog.show();
		}
	}
	
	/**
	 * Registers the booking for tracking notices. The first parameter is a type code ("BK" from
	 * the tracking button) and the second is the booking number.
	 */
	private class BookingNoticeTask extends AsyncTask<String, Integer, String> {

		protected String doInBackground(String... params) {
			String returnMsg =  VesselApi.addTracking(params[0], params[1], WelteNix_BookingActivity.this);
			return returnMsg;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(String returnMsg) {

			if(progressDialog != null){
				progressDialog.dismiss();

				// A non-empty reply is shown exactly as returned; a null or empty reply is
				// reported as a connection problem.
				if(returnMsg != null && !"".equals(returnMsg)){
					alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(returnMsg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
					
				} else{
					alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.no_network).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
				}

				alertDialog.show();
			}
		}

		protected void onCancelled() {
		}

		protected void onPreExecute() {

			progressDialog = new ProgressDialog(WelteNix_BookingActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					noticeTask.cancel(true);
				}
			});
			progressDialog.show();
		}
	}
	
	/**
	 * Takes three parameters: the container number, the row's display text and the tracking key.
	 * Only the first and third go to the request. The display text is kept in selectedContainerNo
	 * and becomes the popup heading.
	 */
	private class ContainerDetailTask extends AsyncTask<String, Integer, ContainerDetailResult> {

		protected ContainerDetailResult doInBackground(String... params) {
			// Written on the worker thread; onPostExecute reads it after doInBackground has
			// returned.
			selectedContainerNo = params[1];
			ContainerDetailResult containerDetailResult = VesselApi.getContainerDetail(params[0], params[2], WelteNix_BookingActivity.this);
			return containerDetailResult;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		protected void onPostExecute(ContainerDetailResult containerDetailResult) {

			if(progressDialog != null){
				progressDialog.dismiss();
				// A null result is passed on as well; showContainerDetail turns it into a no-data
				// popup.
				showContainerDetail(containerDetailResult, selectedContainerNo);
			}
		}

		protected void onCancelled() {
		}

		protected void onPreExecute() {

			progressDialog = new ProgressDialog(WelteNix_BookingActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					containerDetailTask.cancel(true);
				}
			});
			progressDialog.show();
		}
	}
	
	/**
	 * Renders one booking result. An error message replaces the whole result area with the
	 * no-result panel; otherwise the booking view is shown with its tracking button, booking
	 * number and two lists. It is called from onCreate with the intent's result and from
	 * BookingTask after a reload.
	 */
	private void showBookingResult(BookingResult bookingResult){
		if(bookingResult.getErrorMessage() != null && !"".equals(bookingResult.getErrorMessage())){
			noResultLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			errorTitle.setText("Booking No :");
			errorTitleNo.setText(bookingNumber);
			errorInfo.setText(bookingResult.getErrorMessage());
			
		}else{			
			// Marks the booking view as on screen for the tab rollback in onClick and in the task
			// callbacks.
			containerTabFlag = 1;
			bookingTabFlag = 0;
			resultLayout.setVisibility(View.VISIBLE);
			
			noResultLayout.setVisibility(View.GONE);			
			bkContainerLayout.setVisibility(View.GONE);			
			basicInfoLayout.setVisibility(View.VISIBLE);

			trackingLayout = (RelativeLayout)findViewById(R.id.myTrackingLayout);
			// Each call replaces the previous listener. All three segments of the tracking button
			// change their pressed image together, driven by touches on this one layout.
			trackingLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(v == trackingLayout){

						ViewHelper.setTouchBackground(WelteNix_BookingActivity.this, trackingButton1Layout, event, R.drawable.form_title02_touch_a, R.drawable.form_title02_normal_a);
						ViewHelper.setTouchBackground(WelteNix_BookingActivity.this, trackingButton2Layout, event, R.drawable.form_title02_touch_b, R.drawable.form_title02_normal_b);
						ViewHelper.setTouchBackground(WelteNix_BookingActivity.this, trackingButton3Layout, event, R.drawable.form_title02_touch_c, R.drawable.form_title02_normal_c);
						
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							// Stops the outer ScrollView from taking over the gesture once the
							// finger moves, so the button keeps receiving events until UP.
							mainScroll.requestDisallowInterceptTouchEvent(true);
	                    }

						if (event.getAction() == MotionEvent.ACTION_UP){
							// Notice registration needs FCM support and a stored registration id.
							// If either is absent, an alert names the problem and no request is
							// made; otherwise a network check comes before the request.
							if(AppConfig.fcmSupported){
								if(ViewHelper.getRegistrationId().equals("")) {
									alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.regId_no).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
										}
									}).create();

									alertDialog.show();

								}else{

									if(NetworkChecker.isConnected(WelteNix_BookingActivity.this)){

										noticeTask = new BookingNoticeTask();
										noticeTask.execute("BK", bookingNumber);
										
									} else {
										alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.no_network).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
											}
										}).create();
										
										alertDialog.show();
									}
								}
							}else{
								alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.not_support_fcm).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).create();
								
								alertDialog.show();
							}
						}
					}

					return true;
				}			
			});
			
			bookingNoText = (TextView)findViewById(R.id.bookingNoText);
			bookingNoText.setText(bookingNumber);

			//設定List
			basicInfoList = (ListView)findViewById(R.id.basic_info_list_view);
			basicInfoList.setDivider(null); //設定ListView的分隔線

			// 設定ListView要顯示的資料
			if(bookingResult.getBookingInfoList() != null && !"".equals(bookingResult.getBookingInfoList())){
				bookingInfoAdapter = new BookingInfoAdapter(WelteNix_BookingActivity.this, bookingResult.getBookingInfoList());
				basicInfoList.setAdapter(bookingInfoAdapter);
				
			}else{
				LinearLayout bookingInfoLayoutChild = (LinearLayout)findViewById(R.id.basicInfoLayoutChild);
				bookingInfoLayoutChild.setVisibility(View.GONE);
				bookingInfoAdapter = null;
			}	

			//設定List
			routeScheduleList = (ListView)findViewById(R.id.routing_schedule_list_view);		  
			routeScheduleList.setDivider(null); //設定ListView的分隔線

			// 設定ListView要顯示的資料
			if(bookingResult.getRouteInfoList() != null && !"".equals(bookingResult.getRouteInfoList())){
				routeInfoAdapter = new RouteInfoAdapter(WelteNix_BookingActivity.this, bookingResult.getRouteInfoList());
				routeScheduleList.setAdapter(routeInfoAdapter);
				
			}else{
				routeInfoLayout = (LinearLayout)findViewById(R.id.routeInfoLayout);
				routeInfoLayout.setVisibility(View.GONE);
				routeInfoAdapter = null;
			}
		}
	}
	
	/**
	 * Builds a full-screen popup for one container from the shared detailView. Three of its four
	 * branches show the no-detail panel with a message: "No data found" for no result, the
	 * server's text for an error, and "No Found Message!" when no event list exists. The fourth
	 * branch shows the event list. Each branch creates a new focusable PopupWindow, and the common
	 * tail then displays it over mainScroll.
	 */
	private void showContainerDetail(ContainerDetailResult containerDetailResult, final String selectedContainerNo){
		detailScroll = (ScrollView)detailView.findViewById(R.id.scrollLayout1);
		// The reused view keeps its previous scroll offset, so it is reset before new content
		// appears.
		detailScroll.scrollTo(0, 0);

		if(containerDetailResult == null){
    		detailLayout.setVisibility(View.GONE);
    		noDetailLayout.setVisibility(View.VISIBLE);
    		footerLayout.setVisibility(View.VISIBLE);
    		noDetailText = (TextView)detailView.findViewById(R.id.noDetailText);
    		noDetailText.setText("No data found");
    		
    		// Close listeners are set again on every call; they dismiss the popupWindow field,
    		// which is assigned a few lines below.
    		closeButtonNo.setOnClickListener(new View.OnClickListener() {		
    			public void onClick(View v) {
    				popupWindow.dismiss();
    			}
    		});
    		
    		popupContainerNumber.setText(selectedContainerNo);
        	popupWindow = new PopupWindow(detailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    		
    	} else{
    		if(containerDetailResult.getErrorMessage() != null && !"".equals(containerDetailResult.getErrorMessage())){
    			detailLayout.setVisibility(View.GONE);
    			noDetailLayout.setVisibility(View.VISIBLE);
    			footerLayout.setVisibility(View.VISIBLE);
    			noDetailText = (TextView)detailView.findViewById(R.id.noDetailText);
    			noDetailText.setText(containerDetailResult.getErrorMessage());
    			
    			closeButtonNo.setOnClickListener(new View.OnClickListener() {		
    				public void onClick(View v) {
    					popupWindow.dismiss();
    				}
    			});
    		
    			popupContainerNumber.setText(selectedContainerNo);
    			popupWindow = new PopupWindow(detailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        		
    		} else if(containerDetailResult.getEventList() != null && !"".equals(containerDetailResult.getEventList())){
    			// The event branch also makes sure the main result area is visible behind the
    			// popup.
    			noResultLayout.setVisibility(View.GONE);	
				resultLayout.setVisibility(View.VISIBLE);
				detailLayout.setVisibility(View.VISIBLE);
				noDetailLayout.setVisibility(View.GONE);
				footerLayout.setVisibility(View.GONE);

				closeButton.setOnClickListener(new View.OnClickListener() {		
					public void onClick(View v) {  
						popupWindow.dismiss();				      
					}
				});

				containerNumberText.setText(selectedContainerNo);

				containerListView = (ListView)detailView.findViewById(R.id.container_list_view);

				// 設定ListView要顯示的資料
				containerInfoAdapter = new ContainerInfoAdapter(WelteNix_BookingActivity.this, containerDetailResult.getEventList());
				containerListView.setAdapter(containerInfoAdapter);
				
				popupWindow = new PopupWindow(detailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
				
    		}else{
    			detailLayout.setVisibility(View.GONE);
        		noDetailLayout.setVisibility(View.VISIBLE);
        		footerLayout.setVisibility(View.VISIBLE);
        		noDetailText = (TextView)detailView.findViewById(R.id.noDetailText);
        		noDetailText.setText("No Found Message!");
        		
				closeButtonNo.setOnClickListener(new View.OnClickListener() {		
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
        		
        		popupContainerNumber.setText(selectedContainerNo);
        		popupWindow = new PopupWindow(detailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    		}	
    	}  	
		
		// Settings common to all four branches are applied here, after the branch has assigned
		// popupWindow, so no branch may leave it unset.
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setAnimationStyle(R.style.AnimationPreview);
		popupWindow.showAtLocation(mainScroll, Gravity.FILL_VERTICAL, 0, 0);    

	}
	
	/**
	 * Fills one booking-summary row per BookingInfo. A recycled view is reused when the list
	 * passes one, so every field is set on each call to overwrite the old values.
	 */
	private class BookingInfoAdapter extends ArrayAdapter<BookingInfo> {

		private ArrayList<BookingInfo> bookingInfoItems;

		public BookingInfoAdapter(Context context, ArrayList<BookingInfo> bookingInfoItems) {
			super(context, R.layout.cargo_tracking_booking_bk_info_item, bookingInfoItems);
			this.bookingInfoItems = bookingInfoItems;
		}

		public View getView(int position, View view, ViewGroup parent) {
			View v = view;

			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (v == null) {
				v = inflater.inflate(R.layout.cargo_tracking_booking_bk_info_item, null);
			}
			
			BookingInfo bookingInfo = bookingInfoItems.get(position);

			TextView receiptTextView = (TextView)v.findViewById(R.id.receipt_value);
			receiptTextView.setText(bookingInfo.getReceipt());

			TextView loadingTextView = (TextView)v.findViewById(R.id.loading_value);
			loadingTextView.setText(bookingInfo.getLoading());

			TextView dischargingTextView = (TextView)v.findViewById(R.id.discharging_value);
			dischargingTextView.setText(bookingInfo.getDischarging());

			TextView deliveryTextView = (TextView)v.findViewById(R.id.delivery_value);
			deliveryTextView.setText(bookingInfo.getDelivery());

			TextView bookingCreatedDateTextView = (TextView)v.findViewById(R.id.bookingCreatedDate_value);
			bookingCreatedDateTextView.setText(bookingInfo.getCreatedDate());

			TextView mainVesselVoyTextView = (TextView)v.findViewById(R.id.Main_Vessel_Voy_value);
			mainVesselVoyTextView.setText(bookingInfo.getMainVesselVoyage());

			TextView packageTextView = (TextView)v.findViewById(R.id.packages_value);
			// Count and unit are joined by a space; for example, packages "120" and unit "CTN"
			// give "120 CTN".
			packageTextView.setText(bookingInfo.getPackages() + " " + bookingInfo.getPackageUnit());

			TextView containersTextView = (TextView)v.findViewById(R.id.containers_value);
			containersTextView.setText(bookingInfo.getContainers());

			TextView grossWeightTextView = (TextView)v.findViewById(R.id.grossWeight_value);
			grossWeightTextView.setText(bookingInfo.getGrossWeight());

			TextView serviceRequirementTextView = (TextView)v.findViewById(R.id.service_requirement_value);
			serviceRequirementTextView.setText(bookingInfo.getServiceRequirement());

			TextView measurementTextView = (TextView)v.findViewById(R.id.measurement_value);
			measurementTextView.setText(bookingInfo.getMeasurement());

			return v;
		}
	}
	
	/**
	 * One row per container event in the popup list, styled by the row's position.
	 */
	private class ContainerInfoAdapter extends ArrayAdapter<ContainerEvent> {

		private ArrayList<ContainerEvent> containerInfoItems;

		public ContainerInfoAdapter(Context context, ArrayList<ContainerEvent> containerInfoItems) {
			super(context, R.layout.cargo_tracking_container_info_item, containerInfoItems);
			this.containerInfoItems = containerInfoItems;
		}

		public View getView(int position, View view, ViewGroup parent) {
			View v = view;

			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (v == null) {
				v = inflater.inflate(R.layout.cargo_tracking_container_info_item, null);
			}
			
			ContainerEvent containerInfo = containerInfoItems.get(position);

			TextView dateTextView = (TextView)v.findViewById(R.id.data_value);
			dateTextView.setText(containerInfo.getDate());
			TextView eventTextView = (TextView)v.findViewById(R.id.event_value);
			eventTextView.setText(containerInfo.getEvent());
			TextView facilityTextView = (TextView)v.findViewById(R.id.facility_value);
			facilityTextView.setText(containerInfo.getFacility());

			// Colour and bottom visibility are set in both cases on every call, because a recycled
			// row may carry the previous row's values. The first row is blue and all others are
			// grey.
			String color = "#737373";

			if(position == 0){
				color = "#015d91";
			}

			dateTextView.setTextColor(Color.parseColor(color));
			eventTextView.setTextColor(Color.parseColor(color));
			facilityTextView.setTextColor(Color.parseColor(color));

			LinearLayout bottom = (LinearLayout)v.findViewById(R.id.lanLayout);

			// Only the last row shows the bottom layout. With 4 events, lastPosition is 3, so rows
			// 0 to 2 hide it and row 3 shows it.
			int lastPosition = containerInfoItems.size() - 1;
			int visibility = (position == lastPosition) ? View.VISIBLE : View.GONE;
			bottom.setVisibility(visibility);		

			return v;
		}
	}
	
	/**
	 * Rows of the container list. Each row's number strip acts as a button that opens that
	 * container's detail popup.
	 */
	private class BookingContainerAdapter extends ArrayAdapter<ContainerInfo> {

		private ArrayList<ContainerInfo> bookingContainerInfoItems;

		public BookingContainerAdapter(Context context, ArrayList<ContainerInfo> bookingContainerInfoItems) {
			super(context, R.layout.cargo_tracking_booking_container_info_item, bookingContainerInfoItems);
			this.bookingContainerInfoItems = bookingContainerInfoItems;
		}

		public View getView(final int position, View view, ViewGroup parent) {
			View v = view;

			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (v == null) {
				v = inflater.inflate(R.layout.cargo_tracking_booking_container_info_item, null);
			}
			
			final ContainerInfo bookingContainerInfo = bookingContainerInfoItems.get(position);

			final TextView ctnrNumTextView = (TextView) v.findViewById(R.id.ctnr_num);
			// The heading is the number followed by size and type in brackets; for example, number
			// "X1", size "40" and type "HC" give "X1 (40'HC)". This text also becomes the popup
			// title.
			ctnrNumTextView.setText(bookingContainerInfo.getContainerNo() + " (" + bookingContainerInfo.getSize() + "'" + bookingContainerInfo.getType() + ")");

			TextView eventTextView = (TextView) v.findViewById(R.id.event_name);
			eventTextView.setText(bookingContainerInfo.getEvent() + " " +bookingContainerInfo.getEventDate());

			TextView placeTextView = (TextView) v.findViewById(R.id.place_name);
			placeTextView.setText(bookingContainerInfo.getPlace());
			
			TextView vgmTextView = (TextView) v.findViewById(R.id.vgm);
			final LinearLayout vgmLayout = (LinearLayout) v.findViewById(R.id.vgmLayout);		
			// The VGM line appears only when a value is present, for example "VGM: 25000 KG" from
			// value 25000 and unit KG. A null or empty value hides it, which also clears a
			// recycled row.
			if(bookingContainerInfo.getVgm() != null && !bookingContainerInfo.getVgm().equals("")){
				vgmLayout.setVisibility(View.VISIBLE);
				vgmTextView.setText("VGM: " + bookingContainerInfo.getVgm() + " " + bookingContainerInfo.getVgmUnit());	
			} else {
				vgmLayout.setVisibility(View.GONE);	
			}

			final LinearLayout ctnrNumLayoutA = (LinearLayout) v.findViewById(R.id.ctnr_num_layout_a);
			final RelativeLayout ctnrNumLayoutB = (RelativeLayout) v.findViewById(R.id.ctnr_num_layout_b);
			final LinearLayout ctnrNumLayoutC = (LinearLayout) v.findViewById(R.id.ctnr_num_layout_c);
			final ImageView ctnrNumLayoutIcon = (ImageView) v.findViewById(R.id.ctnr_num_layout_icon);

			FrameLayout frameLayout = (FrameLayout) v.findViewById(R.id.ctnr_num_layout);
			// DOWN shows the pressed look, and UP restores the normal look and then starts the
			// detail request. MOVE keeps the outer scroll from stealing the touch. Returning true
			// keeps the whole gesture with this listener.
			frameLayout.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						mainScroll.requestDisallowInterceptTouchEvent(true);
                    }
					
					if (event.getAction() == MotionEvent.ACTION_UP) {
						ctnrNumTextView.setShadowLayer(1, 1, 0.7f, Color.parseColor("#000000"));
						ctnrNumLayoutA.setBackgroundResource(R.drawable.form_title04_normal_a);
						ctnrNumLayoutB.setBackgroundResource(R.drawable.form_title04_normal_b);
						ctnrNumLayoutC.setBackgroundResource(R.drawable.form_title04_normal_c);
						ctnrNumLayoutIcon.setImageResource(R.drawable.form_title04_normal_icon);
						ctnrNumTextView.setTextColor(Color.parseColor("#FFFFFF"));
						
						if(NetworkChecker.isConnected(WelteNix_BookingActivity.this)){					    				
							containerDetailTask = new ContainerDetailTask();
							// Passes the container number, the row heading and the tracking key in
							// the order ContainerDetailTask reads them.
							containerDetailTask.execute(bookingContainerInfo.getContainerNo(), ctnrNumTextView.getText() + "", bookingContainerInfo.getTrackingKey());
							
						}else{
							alertDialog = new AlertDialog.Builder(WelteNix_BookingActivity.this).setMessage(R.string.no_network).setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).create();
							
							alertDialog.show();	
						}									
					}

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						ctnrNumTextView.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
						ctnrNumLayoutA.setBackgroundResource(R.drawable.form_title04_touch_a);
						ctnrNumLayoutB.setBackgroundResource(R.drawable.form_title04_touch_b);
						ctnrNumLayoutC.setBackgroundResource(R.drawable.form_title04_touch_c);
						ctnrNumLayoutIcon.setImageResource(R.drawable.form_title04_touch_icon);
						ctnrNumTextView.setTextColor(Color.parseColor("#5f5f5f"));
					}

					return true;
				}
			});
			return v;
		}
	}
	
	/**
	 * One row per route stop: the location type, then the name with its detail in brackets on the
	 * next line. For example, name N and detail D give "N" followed by "(D)" below it.
	 */
	private class RouteInfoAdapter extends ArrayAdapter<RouteInfo> {

		private ArrayList<RouteInfo> items;

		public RouteInfoAdapter(Context context, ArrayList<RouteInfo> items) {
			super(context, R.layout.cargo_tracking_bl_route_info_item, items);
			this.items = items;
		}

		public View getView(int position, View view, ViewGroup parent) {
			View v = view;

			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (v == null) {
				v = inflater.inflate(R.layout.cargo_tracking_bl_route_info_item, null);
			}
			
			RouteInfo routeInfo = items.get(position);

			TextView locationType = (TextView)v.findViewById(R.id.loc);
			locationType.setText(routeInfo.getLocationType());

			TextView locationName = (TextView)v.findViewById(R.id.loc_value);
			locationName.setText(routeInfo.getLocationName() + "\n" + "(" + routeInfo.getLocationDetail() + ")");

			return v;
		}
	}
}
