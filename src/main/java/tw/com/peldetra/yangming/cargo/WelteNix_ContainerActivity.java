/*
 * Shows tracking results for one container passed in by intent, on two tabs: the container's event
 * history and the B/Ls linked to it. Tab clicks in onClick start background tasks that call
 * VesselApi. Each task's onPostExecute decides which of the container, B/L list, B/L detail or
 * no-result layouts is visible and installs an ArrayAdapter for it. Tapping a B/L row loads that
 * B/L's detail, which slides in over the list and offers a notice subscription through
 * BlNoticeTask; the back button slides it out again. containerTabActive, blTabActive and
 * detailShown record the current view, and progressDialog and dialog are shared by every task.
 */
package tw.com.peldetra.yangming.cargo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.Resources;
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
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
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
import tw.com.peldetra.yangming.util.NetworkChecker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.BlInfo;
import tw.com.peldetra.yangming.model.BlListResult;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.ContainerDetailResult;
import tw.com.peldetra.yangming.model.ContainerEvent;
import tw.com.peldetra.yangming.model.RouteInfo;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Registered as the touch listener for the back, menu and help buttons and as the click listener
 * for both tab headers, so onTouch and onClick tell callers apart by comparing the view reference.
 */
public class WelteNix_ContainerActivity extends NoticeActivity implements OnTouchListener, OnClickListener{
	/**
	 * Read once from the intent extra "containerNumber" in onCreate; it is the query for
	 * ContainerTask and ContainerBlTask and the title of the no-result page for container-level
	 * errors.
	 */
	private String containerNumber;
	
	private LinearLayout blsInfoLayout,topLayout,noResultLayout,trackingBtn1Layout,trackingBtn3Layout,containerLayout,blInfoLayout,containerTitleLayout,blTitleLayout,releaseStatusInfoLayout, basicInfoLayout, routeInfoLayout, hr24InfoLayout, cbpInfoLayout;
	private LinearLayout mainLayout;
	private RelativeLayout myTrackingLayout;
	private RelativeLayout resultLayout;
	private RelativeLayout trackingBtn2Layout;
	private ScrollView helpScrollLayout, scrollLayout;
	private ImageButton menuButton,backButton,helpButton,closeButton;
	private ListView basicInfoListViews,basicInfoListView,cbpInfoListView,hr24InfoListView,routeInfoListView,containerListView,releaseStatusListView;
	/**
	 * Shared by all four tasks: each onPreExecute replaces it with a new dialog, and each
	 * onPostExecute touches the UI only while it is non-null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds whichever alert was built last; every error and notice path assigns it before calling
	 * show().
	 */
	private AlertDialog dialog;
	private TextView titleInfo,errorTitle,errorTitleNo,errorInfo,containerNumberText,containerInfoTitle,blInfoTitle, blNoText, helpText;
	private LayoutInflater layoutInflater;
	private View helpView;
	
	private ContainerTask containerTask;
	private BlNumberTask blNumberTask;
	private ContainerBlTask containerBlTask;
	private BlNoticeTask blNoticeTask;
	private RelativeLayout cargoLayout;
	/**
	 * Written by BlNumberTask on its worker thread before the request, then read on the UI thread
	 * for the no-result title, the detail header and the notice request.
	 */
	private String currentBlNumber = "";
	
	protected ArrayAdapter<BlInfo> basicInfoAdapter,blInfoAdapter,hr24InfoAdapter,cbpInfoAdapter,releaseStatusAdapter;
	protected ArrayAdapter<RouteInfo> routeInfoAdapter;  
	protected ArrayAdapter<ContainerEvent> containerInfoAdapter;  
	/**
	 * 1 when the container event list is the content on screen; failed B/L loads use it to move
	 * the tab highlight back to the container tab.
	 */
	int containerTabActive=0;
	/**
	 * 1 when B/L content (list or detail) is on screen; a failed container load uses it to move
	 * the highlight back to the B/L tab.
	 */
	int  blTabActive=0;
	private PopupWindow  helpPopup=null;
	// 1 while the single B/L detail page is shown instead of the B/L list
	int detailShown=0;		
	/**
	 * Fetches the container's event history for the string in params[0] and renders it through
	 * showContainerResult.
	 */
	private class ContainerTask extends AsyncTask<String,Integer,ContainerDetailResult>{

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(WelteNix_ContainerActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			// Dismissing the dialog cancels the task, and a cancelled AsyncTask runs onCancelled
			// (empty here) instead of onPostExecute, so backing out of the loader leaves the
			// current view as it is.
			progressDialog.setOnDismissListener(new OnDismissListener(){
				public void onDismiss(DialogInterface dialog) {
					containerTask.cancel(true);
				}
			});
			progressDialog.show();
		}
		
		@Override
		protected ContainerDetailResult doInBackground(String... params) {
			// Runs on the worker thread; the activity is passed as the Context the API call needs.
			ContainerDetailResult containerDetailResult = VesselApi.getContainerDetail(params[0],WelteNix_ContainerActivity.this);
			return containerDetailResult;
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(ContainerDetailResult result) {
			// A null dialog means no loader is pending, so the result is ignored.
			if (progressDialog != null) {
				progressDialog.dismiss();
				scrollLayout.scrollTo(0, 0);

				// A null result is treated as a network failure: the tab highlight, already
				// switched to the container tab by onClick, is set back to the B/L tab if B/L
				// content is what is still on screen.
				if (result == null || "".equals(result)) {
					if(blTabActive==1){
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);	
						blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);	
						blInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						blInfoTitle.getPaint().setFakeBoldText(true);
						containerInfoTitle.getPaint().setFakeBoldText(false);
					}
					dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
							.setMessage(R.string.network_error)
							.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								
								}
							}).create();
					dialog.show();					
					return;
				}
				showContainerResult(result);										
				
			}
		}
	}
	
	/**
	 * Renders a container result into the layouts: an API message or an empty event list goes to
	 * the no-result page, anything else to the container event list. Called by onCreate with the
	 * result from the intent and by ContainerTask with a fresh one.
	 */
	private void showContainerResult(ContainerDetailResult result) {
		// Both flags are set before any check, so even a message-only result counts as the
		// container tab being active.
		containerTabActive=1;blTabActive=0;
		// A non-empty message wins over any events and is shown as the error text under the
		// container number.
		if(result.getMessage() != null && !"".equals(result.getMessage())) {
			noResultLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			errorTitleNo.setText(containerNumber);
			errorInfo.setText(result.getMessage());
		} else {
			// Only a non-empty event list reaches the list view below.
			if(result.getEvents() == null || result.getEvents().isEmpty()){
				noResultLayout.setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.GONE);
				errorTitleNo.setText(containerNumber);
				errorInfo.setText("No Found Message!");
				return;
			} 
			// Returning to the container view always leaves the B/L detail, so detailShown is
			// reset and both B/L layouts are hidden; clearAnimation drops any fill-after
			// translation left from slideView.
			detailShown=0;
			noResultLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			blInfoLayout.clearAnimation();
			blInfoLayout.setVisibility(View.GONE);
			blsInfoLayout.clearAnimation();
			blsInfoLayout.setVisibility(View.GONE);
			containerLayout.setVisibility(View.VISIBLE);
			// The header takes size and type from the first event only, e.g. number "C1", size
			// "40" and type "GP" give "C1 (40'GP)".
			containerNumberText.setText(containerNumber + " (" + result.getEvents().get(0).getSize() + "'" + result.getEvents().get(0).getType() + ")");

			// The list view is looked up inside containerLayout rather than the whole activity.
			containerListView = (ListView)containerLayout.findViewById(R.id.container_list_view);

			containerInfoAdapter = new ContainerInfoAdapter( WelteNix_ContainerActivity.this,  result.getEvents());
			containerListView.setAdapter(containerInfoAdapter);
		}
	}
	
	/**
	 * Dismisses any pending loader before leaving; through its dismiss listener this also cancels
	 * the task that owns it.
	 */
	public void onBackPressed(){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		this.finish();
		super.onBackPressed();
	}
	
	
	@Override
	public void onClick(View v) {
		// Highlights the tapped tab at once and starts the matching load; if the load cannot start
		// or fails, the highlight is returned to the tab whose content is still shown.
		Resources res = getResources();
		if (v == containerTitleLayout) {
			containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);	
			blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
			containerInfoTitle.setTextColor(res.getColor(R.color.press_release_btn_check));	
			blInfoTitle.setTextColor(res.getColor(R.color.press_release_btn_no_check));
			containerInfoTitle.getPaint().setFakeBoldText(true);
			blInfoTitle.getPaint().setFakeBoldText(false);
			// With an empty container number no request is made and the prompt message is shown
			// instead.
			if (containerNumber.equals("")) {
				dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
						.setMessage(R.string.prompt_msg)
						.setPositiveButton(R.string.aboutOK,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										
									}
								}).create();
				dialog.show();
			} else {
				// Without a network no task starts, so the highlight is reverted immediately when
				// the B/L tab is the one whose content is on screen.
				boolean isNetWork = NetworkChecker.isNetworkAvailable(this);
				if (isNetWork == true) {
					containerTask = new ContainerTask();
					containerTask.execute( new String[] { containerNumber});
				} else {
					if (blTabActive == 1) {
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);	
						blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);	
						blInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						blInfoTitle.getPaint().setFakeBoldText(true);
						containerInfoTitle.getPaint().setFakeBoldText(false);
					}
					dialog = new AlertDialog.Builder(this)
							.setMessage(R.string.no_network)
							.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									
								}
							}).create();
					dialog.show();
				}

			}
		}
		// The B/L tab responds only while the detail page is hidden; with a detail open, the back
		// button is the way back to the list.
		if (v == blTitleLayout && detailShown == 0) {
			blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);		
			containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
			blInfoTitle.setTextColor(res.getColor(R.color.press_release_btn_check));
			containerInfoTitle.setTextColor(res.getColor(R.color.press_release_btn_no_check));
			blInfoTitle.getPaint().setFakeBoldText(true);
			containerInfoTitle.getPaint().setFakeBoldText(false);
			boolean isNetWork = NetworkChecker.isNetworkAvailable(this);
			if (isNetWork == true) {
				containerBlTask = new ContainerBlTask();
				containerBlTask.execute(new String[] { containerNumber });
			} else {
				// Mirror of the container branch: the highlight goes back to the container tab
				// when the container list is still on screen.
				if (containerTabActive == 1) {
					blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);	
					containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);	
					containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));
					blInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
					containerInfoTitle.getPaint().setFakeBoldText(true);
					blInfoTitle.getPaint().setFakeBoldText(false);
				}
				dialog = new AlertDialog.Builder(this)
						.setMessage(R.string.no_network)
						.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
							}
						}).create();
				dialog.show();
			}
		}
	}
	  /**
	   * Renders one ContainerEvent per row: date, event and facility.
	   */
	  private class ContainerInfoAdapter extends ArrayAdapter<ContainerEvent> {		 
		private ArrayList<ContainerEvent> items;

		public ContainerInfoAdapter(Context context, ArrayList<ContainerEvent> items) {
			super(context, R.layout.cargo_tracking_container_info_item, items);
			this.items = items;
		}
	 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Views may be recycled by the ListView, so every call sets both colour and visibility
			// explicitly rather than only the non-default case.
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (v == null) {
			    v = vi.inflate(R.layout.cargo_tracking_container_info_item, null);
			}
			ContainerEvent e = items.get(position);
			
			TextView data = (TextView)v.findViewById(R.id.data_value);
			data.setText(e.getDate());
			TextView event = (TextView)v.findViewById(R.id.event_value);
			event.setText(e.getEvent());
			TextView facility = (TextView)v.findViewById(R.id.facility_value);
			facility.setText(e.getFacility());
			LinearLayout lane = (LinearLayout) v.findViewById(R.id.lanLayout);
			String  ValueColor="";
			// The first event in the list is drawn in blue and every later one in grey.
			if(position== 0){
				ValueColor="#015d91";
			}else{
				ValueColor="#737373";
			}
			data.setTextColor(Color.parseColor(ValueColor));
			event.setTextColor(Color.parseColor(ValueColor));
			facility.setTextColor(Color.parseColor(ValueColor));
			// The lane element is shown only on the last row; e.g. with 3 events only position 2
			// shows it.
			lane.setVisibility(position == (items.size()-1)?View.VISIBLE:View.GONE);
			return v;
		}
	}
	  
	  
	/**
	 * Release-status section row: carrier status, customs status and last free date of one BlInfo.
	 */
	private class BlReleaseAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public BlReleaseAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_release_info_item, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (v == null) {
				v = vi.inflate(R.layout.cargo_tracking_bl_release_info_item, null);
			}
			BlInfo b = items.get(position);
			TextView carrierStatus = (TextView) v.findViewById(R.id.Carrier_Status_value);
			carrierStatus.setText(b.getCarrierStatus());
			TextView customsStatus = (TextView) v.findViewById(R.id.Customs_Status_value);
			customsStatus.setText(b.getCustomsStatus());
			TextView lastFreeDate = (TextView) v.findViewById(R.id.Last_Free_Date_value);
			lastFreeDate.setText(b.getLastFreeDate());
			return v;
		}
	}
	  
	/**
	 * CBP section row: shows only the ISF status of a BlInfo.
	 */
	private class CbpInfoAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public CbpInfoAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_cbp_info_item, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			if (v == null) {
				v = vi.inflate(R.layout.cargo_tracking_bl_cbp_info_item, null);
			}
			BlInfo b = items.get(position);
			TextView isfStatus = (TextView) v.findViewById(R.id.ISF_Status_value);
			isfStatus.setText(b.getIsfStatus());

			return v;
		}
	}
	
	/**
	 * 24-hour section row: shows only the AMS status of a BlInfo.
	 */
	private class Hr24InfoAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public Hr24InfoAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_hr24_info_item, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			if (v == null) {
				v = vi.inflate(R.layout.cargo_tracking_bl_hr24_info_item, null);
			}
			BlInfo b = items.get(position);
			TextView amsStatus = (TextView) v.findViewById(R.id.AMS_Status_value);
			amsStatus.setText(b.getAmsStatus());
			return v;
		}
	}
	
	/**
	 * One route stop per row: location label, then port name and time on a second line, e.g. port
	 * "P" and time "T" give "P" newline "(T)".
	 */
	private class RouteInfoAdapter extends ArrayAdapter<RouteInfo> {
		private ArrayList<RouteInfo> items;

		public RouteInfoAdapter(Context context, ArrayList<RouteInfo> items) {
			super(context, R.layout.cargo_tracking_bl_route_info_item, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (v == null) {
			    v = vi.inflate(R.layout.cargo_tracking_bl_route_info_item, null);
			}
			RouteInfo r = items.get(position);
			TextView loc = (TextView)v.findViewById(R.id.loc);            
			loc.setText(r.getLocation());
			TextView locValue = (TextView)v.findViewById(R.id.loc_value);
			// The char '\n' joined to a String is appended as a newline character, giving two
			// lines in one TextView.
			locValue.setText(r.getPortName() + '\n' + "(" + r.getTime() + ")");
			return v;
		}
	}
	  
	
	/**
	 * Full B/L basic data for the detail page; packages joins count and unit with a space, and
	 * measurement gets a trailing space.
	 */
	private class BlBasicInfoAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public BlBasicInfoAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_basic_info_item, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (v == null) {
			    v = vi.inflate(R.layout.cargo_tracking_bl_basic_info_item, null);
			}
			BlInfo b = items.get(position);
			TextView receipt = (TextView)v.findViewById(R.id.receipt_value);
			receipt.setText(b.getReceipt());
			TextView loading = (TextView)v.findViewById(R.id.loading_value);
			loading.setText(b.getLoading());
			TextView discharging = (TextView)v.findViewById(R.id.discharging_value);
			discharging.setText(b.getDischarging());
			TextView delivery = (TextView)v.findViewById(R.id.delivery_value);
			delivery.setText(b.getDelivery());
			TextView vessel = (TextView)v.findViewById(R.id.vessel_value);
			vessel.setText(b.getVessel());
			TextView boardDate = (TextView)v.findViewById(R.id.boardDate_value);
			boardDate.setText(b.getBoardDate());
			TextView containers = (TextView)v.findViewById(R.id.containers_value);
			containers.setText(b.getContainers());
			TextView packages = (TextView)v.findViewById(R.id.packages_value);
			packages.setText(b.getPackagesCount() + " " + b.getPackageUnit());
			TextView grossWeight = (TextView)v.findViewById(R.id.grossWeight_value);
			grossWeight.setText(b.getGrossWeight());
			TextView measurement = (TextView)v.findViewById(R.id.measurement_value);
			measurement.setText(b.getMeasurement()+" ");
			TextView requirement = (TextView)v.findViewById(R.id.serviceRequirement_value);
			requirement.setText(b.getServiceRequirement());
			return v;
		}
	}
	
	/**
	 * Row for the B/L list under the container: summary fields plus a touchable B/L number bar
	 * that opens that B/L's detail.
	 */
	private class BlInfoAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public BlInfoAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_container_bl_info_item, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (v == null) {
			    v = vi.inflate(R.layout.cargo_tracking_container_bl_info_item, null);
			}
			final BlInfo b = items.get(position);
			TextView blNumber = (TextView)v.findViewById(R.id.bl_num);
			blNumber.setText(b.getBlNumber());
			TextView receipt = (TextView)v.findViewById(R.id.receipt_value);
			receipt.setText(b.getReceipt());
			TextView loading = (TextView)v.findViewById(R.id.loading_value);
			loading.setText(b.getLoading());
			TextView discharging = (TextView)v.findViewById(R.id.discharging_value);
			discharging.setText(b.getDischarging());
			TextView delivery = (TextView)v.findViewById(R.id.delivery_value);
			delivery.setText(b.getDelivery());
			TextView vessel = (TextView)v.findViewById(R.id.vessel_value);
			vessel.setText(b.getVessel());
			TextView boardDate = (TextView)v.findViewById(R.id.boardDate_value);
			// This list uses the board-date text getter, unlike the detail page, which uses
			// getBoardDate.
			boardDate.setText(b.getBoardDateText());
			
			final ImageView ctnrIcon = (ImageView)v.findViewById(R.id.ctnr_num_layout_icon);
			final LinearLayout ctnrA = (LinearLayout)v.findViewById(R.id.ctnr_num_layout_a);
			final LinearLayout ctnrC = (LinearLayout)v.findViewById(R.id.ctnr_num_layout_c);
			final RelativeLayout ctnrB = (RelativeLayout)v.findViewById(R.id.ctnr_num_layout_b);

			// Binds the help popup's close button each time a row is built; it dismisses whichever
			// popup helpButton opened last, and it can only be tapped while that popup is showing.
			closeButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					helpPopup.dismiss();
				}});
									
			LinearLayout ctnrNumLayout = (LinearLayout) v.findViewById(R.id.bl_num_layout);
			// Returning true consumes the whole gesture, so ACTION_UP reaches this listener after
			// ACTION_DOWN.
			ctnrNumLayout.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent e) {
					
					if(e.getAction() == MotionEvent.ACTION_MOVE){
						// While dragging, the enclosing ScrollView is told not to take over the
						// touch stream, so the gesture stays with this row.
						scrollLayout.requestDisallowInterceptTouchEvent(true);
					}
					
					// Release restores the normal drawables and loads the detail for this row's
					// B/L number; this path starts the task without a network check.
					if (e.getAction() == MotionEvent.ACTION_UP) {
						ctnrA.setBackgroundResource(R.drawable.form_title03_normal_a);
						ctnrB.setBackgroundResource(R.drawable.form_title03_normal_b);
						ctnrC.setBackgroundResource(R.drawable.form_title03_normal_c);
						ctnrIcon.setImageResource(R.drawable.form_title_icon01_normal);
						
						blNumberTask = new BlNumberTask();
						blNumberTask.execute(new String[] { b.getBlNumber()});
					}

					// Press shows the touched drawables on all three pieces of the bar and its
					// icon.
					if (e.getAction() == MotionEvent.ACTION_DOWN) {
						ctnrA.setBackgroundResource(R.drawable.form_title03_touch_a);
						ctnrB.setBackgroundResource(R.drawable.form_title03_touch_b);
						ctnrC.setBackgroundResource(R.drawable.form_title03_touch_c);
						ctnrIcon.setImageResource(R.drawable.form_title_icon01_touch);

					}
					return true;
				}
			});
			return v;
		}
	}
	
	/**
	 * Fetches the B/Ls linked to the container number in params[0] and shows them as a list in
	 * blsInfoLayout.
	 */
	private class ContainerBlTask extends AsyncTask<String,Integer,BlListResult>{

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(WelteNix_ContainerActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new OnDismissListener(){
				public void onDismiss(DialogInterface dialog) {
					containerBlTask.cancel(true);
				}
			});
			progressDialog.show();
		}
		
		@Override
		protected BlListResult doInBackground(String... params) {
			BlListResult blListResult = VesselApi.getBlList(params[0],WelteNix_ContainerActivity.this);
			return blListResult;
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(BlListResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				scrollLayout.scrollTo(0, 0);
				// On failure the highlight returns to the container tab if that is what is still
				// on screen, as onClick set the B/L tab ahead of the load.
				if (result == null || "".equals(result)) {
					if(containerTabActive==1){
						blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);	
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);	
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));	
						blInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						containerInfoTitle.getPaint().setFakeBoldText(true);
						blInfoTitle.getPaint().setFakeBoldText(false);
					}
					dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
							.setMessage(R.string.network_error)
							.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								
								}
							}).create();
					dialog.show();					
					return;
				}
				
				// An API message goes to the no-result page under the container number; the flags
				// keep their old values in that case.
				if(result.getMessage() != null && !"".equals(result.getMessage())) {
					noResultLayout.setVisibility(View.VISIBLE);
					resultLayout.setVisibility(View.GONE);
					errorTitleNo.setText(containerNumber);
					errorInfo.setText(result.getMessage());
				} else {
					// Success replaces the container list with the B/L list and resets detailShown
					// so the B/L tab stays usable.
					blTabActive=1;containerTabActive=0;detailShown=0;
					noResultLayout.setVisibility(View.GONE);
					resultLayout.setVisibility(View.VISIBLE);
					containerLayout.setVisibility(View.GONE);
					blsInfoLayout.setVisibility(View.VISIBLE);
					blInfoAdapter = new BlInfoAdapter(WelteNix_ContainerActivity.this, result.getBlInfos());
					basicInfoListViews.setAdapter(blInfoAdapter);
				}
											
				
			}
		}
	}
	
	/**
	 * Loads the detail for one B/L number and fills the detail page's five sections, then slides
	 * the detail in over the B/L list.
	 */
	private class BlNumberTask extends AsyncTask<String,Integer,BlResult>{
		@Override
		protected BlResult doInBackground(String... params) {
			// Stored before the request so the error title, header and notice subscription all use
			// the number actually queried.
			currentBlNumber = params[0];
			BlResult blResult = VesselApi.getBlResult(params[0],WelteNix_ContainerActivity.this);
			return blResult;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(WelteNix_ContainerActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog) {
						blNumberTask.cancel(true);
				}
				
			});
			progressDialog.show();
		}
		
		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(BlResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Unlike the other tasks, the scroll position is reset only when a result arrived.
				if (result == null || "".equals(result)) {
					if(containerTabActive==1){
						blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);	
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);	
						containerInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_check));	
						blInfoTitle.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						containerInfoTitle.getPaint().setFakeBoldText(true);
						blInfoTitle.getPaint().setFakeBoldText(false);
					}
					dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
							.setMessage(R.string.network_error)
							.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								
								}
							}).create();
					dialog.show();					
					return;
				}else{
					scrollLayout.scrollTo(0, 0);
				}
				
				// An API message switches the error title to "B/L No : " and shows the B/L number
				// under it.
				if(result.getMessage() != null && !"".equals(result.getMessage())) {
					noResultLayout.setVisibility(View.VISIBLE);
					resultLayout.setVisibility(View.GONE);
					errorTitle.setText("B/L No : ");
					errorTitleNo.setText(currentBlNumber);
					errorInfo.setText(result.getMessage());
				} else {
					// detailShown=1 disables the B/L tab click and makes the back button return to
					// the list instead of finishing.
					blTabActive=1;containerTabActive=0;detailShown=1;
					// The list is translated from 0 to -MainActivity.H on the x axis and hidden,
					// while the detail starts MainActivity.H to the right and moves to 0.
					slideView(0.0f,(-MainActivity.H),0.0f,0.0f,350,blsInfoLayout, true);
					blsInfoLayout.clearAnimation();
					blsInfoLayout.setVisibility(View.GONE);
					slideView(MainActivity.H,0.0f,0.0f,0.0f,350,blInfoLayout, true);				
					blInfoLayout.setVisibility(View.VISIBLE);
					noResultLayout.setVisibility(View.GONE);
					// Installed anew on every detail load; a press on the tracking bar is mirrored
					// onto its three pieces through ViewHelper.setTouchState.
					myTrackingLayout.setOnTouchListener(new OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent e) {
							if(v==myTrackingLayout){
								ViewHelper.setTouchState(WelteNix_ContainerActivity.this,trackingBtn1Layout,e,R.drawable.form_title02_touch_a,R.drawable.form_title02_normal_a);
								ViewHelper.setTouchState(WelteNix_ContainerActivity.this,trackingBtn2Layout,e,R.drawable.form_title02_touch_b,R.drawable.form_title02_normal_b);
								ViewHelper.setTouchState(WelteNix_ContainerActivity.this,trackingBtn3Layout,e,R.drawable.form_title02_touch_c,R.drawable.form_title02_normal_c);

								if(e.getAction() == MotionEvent.ACTION_MOVE){
									scrollLayout.requestDisallowInterceptTouchEvent(true);
								}

								// On release one dialog is chosen: regId_no when the registration
								// id is empty, no_network when offline, not_support_fcm when
								// AppConfig.fcmEnabled is false; with an id and a network it
								// instead starts BlNoticeTask and returns before the show.
								if (e.getAction() == MotionEvent.ACTION_UP) { 
									if(AppConfig.fcmEnabled){
										if(ViewHelper.getRegId().equals("")){
											dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
											.setMessage(R.string.regId_no)
											.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												
												}
											}).create();
										}else{
											boolean isNetWork = NetworkChecker.isNetworkAvailable(WelteNix_ContainerActivity.this);
											if (isNetWork == true) {
												blNoticeTask = new BlNoticeTask();
												// The first parameter "BL" is sent as the notice
												// type next to the B/L number.
												blNoticeTask.execute(new String[] { "BL",currentBlNumber});
												return true;
											}else{
												dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
												.setMessage(R.string.no_network)
												.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
													
													}
												}).create();
											}
										}
									}else{
										dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
										.setMessage(R.string.not_support_fcm)
										 .setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												
												}
											}).create();
									}
									
									// Reached only when one of the branches above has just
									// assigned dialog.
									dialog.show();									
								}							
								
							}
							return true;
						}		    		
					});
			    	
			    	blNoText = (TextView)findViewById(R.id.blNoText);
			    	// The B/L number and the first info's container number are joined with no
			    	// separator, when at least one B/L info is present.
			    	if(result.getBlInfos() != null && !result.getBlInfos().isEmpty()) blNoText.setText(currentBlNumber + result.getBlInfos().get(0).getContainerNumber());
			    	
			    	// The basic, 24-hour, CBP and release sections all bind the same BlInfo list,
			    	// each adapter showing different fields of it; a null list hides the section's
			    	// layout and clears its adapter.
			    	basicInfoListView = (ListView)findViewById(R.id.basic_info_list_view);
			    	if(result.getBlInfos() != null &&  !"".equals(result.getBlInfos())){
			    		basicInfoAdapter = new BlBasicInfoAdapter(WelteNix_ContainerActivity.this, result.getBlInfos());
			    		basicInfoListView.setAdapter(basicInfoAdapter);
			    	}else{
			    		basicInfoLayout = (LinearLayout) findViewById(R.id.basicInfoLayout);
			    		basicInfoLayout.setVisibility(View.GONE);
			    		basicInfoAdapter=null;
			    	}
			    	
			    	routeInfoListView = (ListView)findViewById(R.id.route_info_list_view);
			    	// Removes the separators between route rows.
			    	routeInfoListView.setDivider(null);
			    	// Route stops come from their own list; when it is null the route section is
			    	// hidden.
			    	if( result.getRouteInfos() != null &&  !"".equals(result.getRouteInfos())){
			    		routeInfoAdapter = new RouteInfoAdapter(WelteNix_ContainerActivity.this, result.getRouteInfos());
				    	routeInfoListView.setAdapter(routeInfoAdapter);
			    	}else{
			    		routeInfoLayout = (LinearLayout) findViewById(R.id.routeInfoLayout);
			    		routeInfoLayout.setVisibility(View.GONE);
			    		routeInfoAdapter=null;
			    	}
			    	
			    	hr24InfoListView = (ListView)findViewById(R.id.hr24_info_list_view);
			    	if(result.getBlInfos() != null &&  !"".equals(result.getBlInfos())){
			    		hr24InfoAdapter = new Hr24InfoAdapter(WelteNix_ContainerActivity.this, result.getBlInfos());
				    	hr24InfoListView.setAdapter(hr24InfoAdapter);
			    	}else{
			    		hr24InfoLayout = (LinearLayout) findViewById(R.id.hr24InfoLayout);
			    		hr24InfoLayout.setVisibility(View.GONE);
			    		hr24InfoAdapter=null;
			    	}
			    	
			    	cbpInfoListView = (ListView)findViewById(R.id.cbp_info_list_view);
			    	if(result.getBlInfos() != null &&  !"".equals(result.getBlInfos())){
			    		cbpInfoAdapter = new CbpInfoAdapter(WelteNix_ContainerActivity.this, result.getBlInfos());
				    	cbpInfoListView.setAdapter(cbpInfoAdapter);
			    	}else{
			    		cbpInfoLayout = (LinearLayout) findViewById(R.id.cbpInfoLayout);
			    		cbpInfoLayout.setVisibility(View.GONE);
			    		cbpInfoAdapter=null;
			    	}
			    	
			    	releaseStatusListView = (ListView)findViewById(R.id.release_status_info_list_view);
			    	if(result.getBlInfos() != null &&  !"".equals(result.getBlInfos())){
			    		releaseStatusAdapter = new BlReleaseAdapter(WelteNix_ContainerActivity.this, result.getBlInfos());
			    		releaseStatusListView.setAdapter(releaseStatusAdapter);
			    	}else{
			    		releaseStatusInfoLayout = (LinearLayout) findViewById(R.id.releaseStatusInfoLayout);
			    		releaseStatusInfoLayout.setVisibility(View.GONE);
			    		releaseStatusAdapter=null;
			    	}
				}
											
				
			}
			
			
		}
	}
	
	/**
	 * Sends a notice subscription with params[0] as type and params[1] as number, and shows the
	 * server's reply text.
	 */
	private class BlNoticeTask extends AsyncTask<String,Integer,String>{

		@Override
		protected String doInBackground(String... params) {
			String blNoticeResult = VesselApi.sendBlNotice(params[0], params[1],WelteNix_ContainerActivity.this);
			return blNoticeResult;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(WelteNix_ContainerActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new OnDismissListener(){
				public void onDismiss(DialogInterface dialog) {
					blNoticeTask.cancel(true);
				}
			});
			progressDialog.show();
		}
		
		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// A non-empty reply is shown verbatim; null or empty is reported as a network
				// problem.
				if(result!=null && !"".equals(result)){
				 dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
					.setMessage(result)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						
						}
					}).create();
				}else{
					dialog = new AlertDialog.Builder(WelteNix_ContainerActivity.this)
					.setMessage(R.string.no_network)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
					}}).create();
				}
				dialog.show();					
			}	
		}
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cargo_tracking_container);		
		mainLayout=(LinearLayout) findViewById(R.id.mainLayout);
		ViewHelper.applyLayoutStyle( mainLayout);	
		// Paired with the unregister call in onDestroy.
		ActivityTracker.register(this);	
		layoutInflater=LayoutInflater.from(this);
		helpButton = (ImageButton)findViewById(R.id.imageButton);
		helpButton.setOnTouchListener(this);
			
		basicInfoListViews =(ListView)findViewById(R.id.basic_info_list_views);
		blsInfoLayout = (LinearLayout)findViewById(R.id.BLsInfoLayOut);
		blsInfoLayout.setVisibility(View.GONE);
		topLayout=(LinearLayout)findViewById(R.id.topLayout);
		topLayout.bringToFront();
		myTrackingLayout =(RelativeLayout)findViewById(R.id.myTrackingLayout);
		resultLayout = (RelativeLayout)findViewById(R.id.resultLayout);
		noResultLayout = (LinearLayout)findViewById(R.id.noResultLayout);
		errorTitle = (TextView)findViewById(R.id.errorTitle);
		errorTitleNo = (TextView)findViewById(R.id.errorTitleNo);
		errorInfo = (TextView)findViewById(R.id.errorInfo);
		containerNumber=getIntent().getStringExtra("containerNumber");
		
		titleInfo = (TextView)findViewById(R.id.titleInfo);
		ViewHelper.setTextSize(this, titleInfo, 20);
		menuButton=(ImageButton)findViewById(R.id.menu_btn);

				
		backButton=(ImageButton)findViewById(R.id.backToMain);
		containerTitleLayout=(LinearLayout)findViewById(R.id.containerLayOutTitle);
		blTitleLayout=(LinearLayout)findViewById(R.id.blLayOutTitle);	
		containerInfoTitle=(TextView)findViewById(R.id.ContainerInfoTitle);
		blInfoTitle=(TextView)findViewById(R.id.BLInfoTitle);
		// The container tab starts out bold, matching showContainerResult marking it active.
		containerInfoTitle.getPaint().setFakeBoldText(true);
		ViewHelper.setTextSize(this,containerInfoTitle,17);
		ViewHelper.setTextSize(this,blInfoTitle,17);
		containerTitleLayout.setOnClickListener(this);
		blTitleLayout.setOnClickListener(this);		
		menuButton.setOnTouchListener(this);
		backButton.setOnTouchListener(this);		
		Bundle bundle = getIntent().getExtras();
		// The first result arrives already fetched, as a Serializable extra under
		// "containerResult".
		ContainerDetailResult containerResult=(ContainerDetailResult)bundle.getSerializable("containerResult");
		
		blInfoLayout =(LinearLayout)findViewById(R.id.BLInfoLayOut);
		trackingBtn1Layout =(LinearLayout)findViewById(R.id.myTrackingBtn1);
		trackingBtn2Layout = (RelativeLayout)findViewById(R.id.myTrackingBtn2);
		trackingBtn3Layout = (LinearLayout)findViewById(R.id.myTrackingBtn3);
		blInfoLayout.setVisibility(View.GONE);
		
		scrollLayout = (ScrollView)findViewById(R.id.scrollLayout);
		containerLayout = (LinearLayout)findViewById(R.id.containerLayout);
		containerNumberText = (TextView)findViewById(R.id.containerNumber);
		ViewHelper.setTextSize(this,containerNumberText,16);
		showContainerResult(containerResult);
		 
		// The help layout is inflated once and reused; each help tap wraps it in a new
		// PopupWindow.
		helpView = layoutInflater.inflate(R.layout.cargo_tracking_container_bl_info_help, null,false);
		closeButton=(ImageButton)helpView.findViewById(R.id.close_btn);
		helpScrollLayout =(ScrollView)helpView.findViewById(R.id.scrollLayout1);
		helpText = (TextView)helpView.findViewById(R.id.helpText);
		
		cargoLayout = (RelativeLayout)helpView.findViewById(R.id.cargoLayout);
		int statusBarHeight = ViewHelper.getStatusBarHeight(cargoLayout);
		// Pads the help popup's top and bottom by the status bar height so its content sits clear
		// of the status bar.
		cargoLayout.setPadding(0, statusBarHeight, 0, statusBarHeight);
	}
	
	@Override
	protected void onDestroy(){
		// Dismissing here keeps the loader window from outliving the activity, and through its
		// dismiss listener cancels the running task.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if(v==backButton){
			ViewHelper.setTouchState(this, backButton, e,R.drawable.nav_back_btn_touch, R.drawable.nav_back_btn_normal);
			if(e.getAction() == MotionEvent.ACTION_UP){
				// Without a detail open, back closes the activity; with one open, it reverses the
				// slide from BlNumberTask and shows the B/L list again.
				if (detailShown==0){
					this.finish();
				}else{
					blTabActive=1;containerTabActive=0;detailShown=0;
					// Detail moves from 0 to +MainActivity.H and is hidden; the list comes in from
					// -MainActivity.H to 0.
					slideView(0.0f,MainActivity.H,0.0f,0.0f,350,blInfoLayout, true);
					blInfoLayout.clearAnimation();
					blInfoLayout.setVisibility(View.GONE);
					slideView(-MainActivity.H,0.0f,0.0f,0.0f,350,blsInfoLayout, true);				
					blsInfoLayout.setVisibility(View.VISIBLE);
					noResultLayout.setVisibility(View.GONE);
				}				
			}
		}else if(v==menuButton){
			ViewHelper.setTouchState(this, menuButton,e, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
			// Only the release opens MenuActivity; the outer test on DOWN or UP does not add a
			// case of its own.
			if(e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP){

				
				if(e.getAction() == MotionEvent.ACTION_UP){
					Intent showMenu = new Intent(this, MenuActivity.class);
					startActivity(showMenu);
				}
			
			}
		}else if(v==helpButton){
			ViewHelper.setTouchState(this, helpButton,e,R.drawable.form_title_icon02_touch,R.drawable.form_title_icon02_normal);
			if(e.getAction() == MotionEvent.ACTION_UP){
				// Each opening scrolls the help text back to the top and sets its string before
				// showing a full-screen focusable popup anchored to scrollLayout.
				helpScrollLayout =(ScrollView)helpView.findViewById(R.id.scrollLayout1);
				helpScrollLayout.scrollTo(0,0);
				helpText.setText(R.string.title_value);				
				helpPopup = new PopupWindow(helpView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);	
				helpPopup.setOutsideTouchable(true);
				helpPopup.update();
				helpPopup.setAnimationStyle(R.style.AnimationPreview);
				helpPopup.showAtLocation(scrollLayout,Gravity.FILL_VERTICAL, 0, 0);
			}				
		}
		return true;
	}

	/**
	 * Runs a horizontal or vertical translate on the view for durationMillis; with visible true
	 * the view stays at the end offset until clearAnimation is called, which callers do before
	 * hiding a layout.
	 */
	private void slideView(float fromX, float toX, float fromY, float toY,
			long durationMillis, View view, boolean visible) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY,
				toY);
		animation.setDuration(durationMillis);
		animation.setFillAfter(visible);
		view.startAnimation(animation);
	}
}
