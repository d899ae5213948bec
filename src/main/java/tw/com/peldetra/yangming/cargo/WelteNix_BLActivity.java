/*
 * Shows tracking details for one bill of lading (B/L) on two tabs. The B/L tab renders the
 * BlResult passed in the launching Intent and can be fetched again on demand; the container tab
 * lists the B/L's containers, and each one can open a full-screen popup with its event history.
 * onCreate binds the views and calls showBlInfo, and tab clicks start BlInfoTask or
 * ContainerListTask, whose onPostExecute updates the layouts on the UI thread. All four AsyncTask
 * subclasses share the single progressDialog and alertDialog fields, and dismissing the progress
 * dialog cancels the task that opened it.
 */
package tw.com.peldetra.yangming.cargo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import tw.com.peldetra.yangming.model.BlInfo;
import tw.com.peldetra.yangming.model.BlResult;
import tw.com.peldetra.yangming.model.ContainerDetailResult;
import tw.com.peldetra.yangming.model.ContainerEvent;
import tw.com.peldetra.yangming.model.ContainerInfo;
import tw.com.peldetra.yangming.model.ContainerListResult;
import tw.com.peldetra.yangming.model.RouteInfo;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Inflating with a null parent happens in onCreate and in every adapter's getView, so the lint
 * check is silenced for the whole class.
 */
@SuppressLint("InflateParams")
public class WelteNix_BLActivity extends NoticeActivity implements
		OnClickListener, OnTouchListener {
	
	/**
	 * Shared by all four tasks. Each onPreExecute replaces it, so onBackPressed and onDestroy can
	 * only dismiss the dialog of the most recently started task.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds whichever alert was built last; every error, prompt and server-message path overwrites
	 * it before calling show.
	 */
	private AlertDialog alertDialog;
	/**
	 * Adapters are rebuilt for every response. In showBlInfo a section whose data is missing or
	 * out of scope gets a null adapter and a hidden layout.
	 */
	protected ArrayAdapter<ContainerEvent> containerEventAdapter;
	protected ArrayAdapter<ContainerInfo> containerListAdapter;
	protected ArrayAdapter<BlInfo> basicInfoAdapter;
	protected ArrayAdapter<RouteInfo> routeInfoAdapter;
	protected ArrayAdapter<BlInfo> hr24InfoAdapter;
	protected ArrayAdapter<BlInfo> cbpInfoAdapter;
	protected ArrayAdapter<BlInfo> releaseStatusAdapter;
	protected ArrayAdapter<BlInfo> indiaClearanceAdapter;
	protected ArrayAdapter<BlInfo> japanAfrAdapter;
	/**
	 * The tasks are kept in fields because each progress dialog's dismiss listener reads the field
	 * when it fires and cancels that task. The field is reassigned just before execute, so the
	 * listener always targets the newest task of that kind.
	 */
	private BlInfoTask blInfoTask;
	private ContainerListTask containerListTask;
	private ContainerDetailTask containerDetailTask;
	private MessageTask messageTask;

	private LinearLayout topLayout,containerTitleLayout,blTitleLayout;
	private LinearLayout blContainerLayout,noDetailLayout,
	detailLayout,footerLayout,blInfoLayout,basicInfoLayout,routeInfoLayout,
	hr24InfoLayout,cbpInfoLayout,releaseStatusInfoLayout,
	indiaClearanceInfoLayout,japanAfrStatusInfoLayout;
	private RelativeLayout resultLayout,containerDetailLayout;
	private LinearLayout noResultLayout,trackingBtn1Layout,trackingBtn3Layout;
	private RelativeLayout trackingLayout,trackingBtn2Layout;
	private ImageButton backButton,menuButton,closeButton,closeBtnNo;
	private TextView errorTitleText,errorTitleNoText,errorInfoText,blNoText,titleInfoText,
	containerInfoTitleText,blInfoTitleText,containersText,blNumText,
	noDetailText,containerNumberText,containerNumberNoText;
	private ScrollView scrollLayout,containerScrollLayout;
	private ListView containerListView,blContainerListView,basicInfoListView,
	 routeInfoListView, hr24InfoListView,cbpInfoListView,
	 releaseStatusInfoListView,indiaClearanceInfoListView,japanAfrStatusInfoListView;
	
	/**
	 * A new window is created for each container detail response. The close buttons dismiss
	 * whatever window this field holds at the time of the click.
	 */
	private PopupWindow popupWindow = null;
	private LayoutInflater inflater;
	
	/**
	 * blNumber comes from the "BLnumber" Intent extra. firstItemNo is the suffix of the first
	 * BlInfo, set in showBlInfo and appended to blNumber in both tab headers. selectedContainerNo
	 * carries the popup label from ContainerDetailTask's background step to its onPostExecute.
	 */
	private String blNumber,firstItemNo,selectedContainerNo;
	
	/**
	 * Set to 1 when the B/L info tab was the last to render successfully. The two flags are always
	 * written as a pair (showBlInfo sets 0/1 and ContainerListTask sets 1/0), so at most one of
	 * them is 1, and the failure paths read them to restore the matching tab highlight.
	 */
	int blTabFlag = 0;
	int containerTabFlag = 0;
	/**
	 * Inflated once in onCreate and reused as the content of every popup. Views inside it keep
	 * their visibility and text between popups, so each branch of showContainerDetail sets all
	 * three panel visibilities again.
	 */
	private View containerDetailView;
	

    @Override
	public void onBackPressed() {
		// Dismissing also fires the dialog's dismiss listener, which cancels whichever task
		// created it.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		finish();
		super.onBackPressed();
	}

	// business layer
    private class ContainerListTask extends AsyncTask<String, Integer, ContainerListResult> {
    	@Override
    	protected void onPreExecute() {
    		// The dismiss listener cancels this task when the user dismisses the dialog. It also
    		// fires from the dismiss in onPostExecute, after the background call has already
    		// returned.
    		progressDialog = new ProgressDialog(WelteNix_BLActivity.this);
	        progressDialog.setMessage(getString(R.string.loading_data));
	        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					containerListTask.cancel(true);
				}
			});
	        progressDialog.show();
    	}

    	@Override
    	protected ContainerListResult doInBackground(String... params) {
    		// Runs off the UI thread. A null return is treated by onPostExecute as a network
    		// failure.
    		return VesselApi.getContainerList(params[0], WelteNix_BLActivity.this);
    	}
    	
    	@Override
    	protected void onProgressUpdate(Integer... progress) {
    		
    	}

    	@Override
    	protected void onPostExecute(ContainerListResult result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Scrolls back to the top so the newly shown content starts at its first row.
				scrollLayout.scrollTo(0, 0);
				// A non-null result has three outcomes. A server error message shows the no-result
				// panel, labelled "Container No :" but filled with the B/L number. A non-null list
				// shows the container tab, and anything else shows the no-result panel with a
				// fixed message.
				if (result != null && !"".equals(result)) {
					if (result.getErrorMessage() != null && !"".equals(result.getErrorMessage())) {
						noResultLayout.setVisibility(LinearLayout.VISIBLE);
						resultLayout.setVisibility(LinearLayout.GONE);
						errorTitleText.setText("Container No :");
						errorTitleNoText.setText(blNumber);
						errorInfoText.setText(result.getErrorMessage());
					} else if (result.getContainerList() != null && !"".equals(result.getContainerList())) {
						// Marks the container tab as the one last loaded, so later failures on the
						// B/L tab restore this highlight.
						containerTabFlag = 1;
						blTabFlag = 0;
						noResultLayout.setVisibility(LinearLayout.GONE);
						blInfoLayout.setVisibility(LinearLayout.GONE);
						blContainerLayout.setVisibility(LinearLayout.VISIBLE);
						// firstItemNo is whatever showBlInfo last set from the first BlInfo entry,
						// so both tabs show the same full number.
						blNumText.setText(blNumber + firstItemNo);
						// The header count is the list size; for example, a list of 3 containers
						// shows "3".
						containersText.setText("" + result.getContainerList().size());
						containerListAdapter = new ContainerListAdapter(
								WelteNix_BLActivity.this, result.getContainerList());
						// Rows come from ContainerListAdapter, and each row's tracking button can
						// start ContainerDetailTask.
						blContainerListView.setAdapter(containerListAdapter);
					} else{
						noResultLayout.setVisibility(LinearLayout.VISIBLE);
						resultLayout.setVisibility(LinearLayout.GONE);
						errorTitleText.setText("B/L No :");
						errorTitleNoText.setText(blNumber);
						errorInfoText.setText("No Found Message!");
					}
				} else {
					// onClick already highlighted the container tab before starting this task. If
					// the B/L tab was the last one loaded, the highlight is moved back so the
					// header matches the content still on screen.
					if (blTabFlag == 1) {
						blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
						blInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						containerInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						blInfoTitleText.getPaint().setFakeBoldText(true);
						containerInfoTitleText.getPaint().setFakeBoldText(false);
					}
					// The button listener is empty; pressing OK just closes the alert.
					alertDialog = new AlertDialog.Builder(WelteNix_BLActivity.this)
							.setMessage(R.string.network_error)
							.setPositiveButton(R.string.aboutOK,new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int whichButton) {
										}
									}).create();
					alertDialog.show();
				}
			}
    	}
    	
    	/**
    	 * When the task is cancelled, this method runs instead of onPostExecute, so no layout
    	 * changes and the tab header keeps the highlight onClick gave it.
    	 */
    	@Override
    	protected void onCancelled() {
    		
    	}
    }
    
    /**
     * Fetches the B/L details again for params[0] and renders them with the same showBlInfo used
     * for the Intent's initial result.
     */
    private class BlInfoTask extends AsyncTask<String, Integer, BlResult> {
    	@Override
    	protected void onPreExecute() {
    		// Same dialog-and-cancel setup as ContainerListTask; the listener targets blInfoTask.
    		progressDialog = new ProgressDialog(WelteNix_BLActivity.this);
	        progressDialog.setMessage(getString(R.string.loading_data));
	        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					blInfoTask.cancel(true);
				}
			});
	        progressDialog.show();
    	}
    	
    	@Override
    	protected BlResult doInBackground(String... params) {
    		return VesselApi.getBlInfo(params[0], WelteNix_BLActivity.this);
    	}
    	
    	@Override
    	protected void onProgressUpdate(Integer... progress) {
    		
    	}

    	@Override
    	protected void onPostExecute(BlResult result) {
    		if (progressDialog != null) {
    			progressDialog.dismiss();
    			scrollLayout.scrollTo(0, 0);
    			if (result != null && !"".equals(result)) {
    				// showBlInfo decides between the details and the error panel, using the
    				// result's error message.
    				showBlInfo(result);
    			} else {
        			// Mirror of ContainerListTask's failure path: if the container tab was last
        			// loaded, its highlight is restored before the network error alert.
        			if (containerTabFlag == 1) {
        				containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
        				blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
        				containerInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_check));
    					blInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
        				containerInfoTitleText.getPaint().setFakeBoldText(true);
        				blInfoTitleText.getPaint().setFakeBoldText(false);
        			}
    				alertDialog = new AlertDialog.Builder(WelteNix_BLActivity.this)
    				.setMessage(R.string.network_error)
    				.setPositiveButton(R.string.aboutOK,new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog,int whichButton) {
    							}
    						}).create();
    				alertDialog.show();
    			}
    		}
    	}
    	
    	@Override
    	protected void onCancelled() {
    		
    	}
    }

    /**
     * Loads one container's event history and shows it in the popup. params[0] is the container
     * number, params[1] is the label for the popup header, and params[2] is the detail key passed
     * to the API.
     */
    private class ContainerDetailTask extends AsyncTask<String, Integer, ContainerDetailResult> {
    	@Override
    	protected void onPreExecute() {
    		progressDialog = new ProgressDialog(WelteNix_BLActivity.this);
	        progressDialog.setMessage(getString(R.string.loading_data));
	        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					containerDetailTask.cancel(true);
				}
			});
	        progressDialog.show();
    	}

    	@Override
    	protected ContainerDetailResult doInBackground(String... params) {
    		// The label is stored in a field rather than in the result so onPostExecute can hand
    		// it to showContainerDetail.
    		selectedContainerNo = params[1];
    		// Only the container number and the detail key go to the API; the label in params[1]
    		// is used only for display.
    		return VesselApi.getContainerDetail(params[0],params[2], WelteNix_BLActivity.this);
    	}

    	@Override
    	protected void onProgressUpdate(Integer... progress) {
    		
    	}

    	@Override
    	protected void onPostExecute(ContainerDetailResult result) {
    		if (progressDialog != null) {
    			progressDialog.dismiss();
    			// The result is passed even when null; showContainerDetail turns null into a "No
    			// data found" popup.
    			showContainerDetail(result,selectedContainerNo);
    		}
    	}
    	
    	@Override
    	protected void onCancelled() {
    		
    	}
    }
    
    /**
     * Registers tracking for this B/L through VesselApi.addTracking with the type "BL" and the
     * number. It shows the returned string as the message, or a no-network alert when the string
     * is null or empty.
     */
    private class MessageTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(WelteNix_BLActivity.this);
			progressDialog.setMessage(getString(R.string.loading_data));
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							messageTask.cancel(true);
						}
					});
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {        	
			// params[0] is the tracking type and params[1] is the number, in the order used by
			// execute("BL", blNumber).
			return VesselApi.addTracking(params[0],params[1],WelteNix_BLActivity.this);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				if (result != null && !"".equals(result)) {
					alertDialog = new AlertDialog.Builder(
							WelteNix_BLActivity.this).setMessage(result)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									}).create();
				} else {
					alertDialog = new AlertDialog.Builder(
							WelteNix_BLActivity.this)
							.setMessage(R.string.no_network)
							.setPositiveButton(R.string.aboutOK,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									}).create();
				}
				// Shows whichever of the two alerts the branches above built.
				alertDialog.show();
			}
		}

		@Override
		protected void onCancelled() {

		}
    }
    
    // UI layer
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    // The content view must be set before any findViewById call below.
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.cargo_tracking_bl);
	    // Registered here and removed in onDestroy, so the tracker holds the activity only while
	    // it exists.
	    ActivityTracker.add(this);
	    
	    LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
	    ViewHelper.adjustLayout(mainLayout);
	    
	    topLayout = (LinearLayout)findViewById(R.id.topLayout);
	    // Moves the top bar to the end of its parent's child order so it draws above sibling
	    // views.
	    topLayout.bringToFront();
	    resultLayout = (RelativeLayout)findViewById(R.id.resultLayout);
		noResultLayout = (LinearLayout)findViewById(R.id.noResultLayout);
		errorTitleText = (TextView)findViewById(R.id.errorTitle);
		errorTitleNoText = (TextView)findViewById(R.id.errorTitleNo);
		errorInfoText = (TextView)findViewById(R.id.errorInfo);
		
		
		titleInfoText = (TextView)findViewById(R.id.titleInfo);
		ViewHelper.setTextSize(this, titleInfoText, 20);
		containerInfoTitleText = (TextView)findViewById(R.id.ContainerInfoTitle);
		blInfoTitleText = (TextView)findViewById(R.id.BLInfoTitle);
		// The screen opens on the B/L tab, so its title starts bold to match the initial content.
		blInfoTitleText.getPaint().setFakeBoldText(true);
		ViewHelper.setTextSize(this, containerInfoTitleText, 17);
		ViewHelper.setTextSize(this, blInfoTitleText, 17);
		
		// The launching Intent must carry extras, with a serialized BlResult under "blResult". A
		// null BlResult is rendered by showBlInfo as the network-error panel.
		Bundle myBundle = this.getIntent().getExtras();
		BlResult myBlResult = (BlResult) myBundle.getSerializable("blResult");
		
		menuButton = (ImageButton)findViewById(R.id.menu_btn);
	    // Touch listeners rather than click listeners let ViewHelper swap the pressed and normal
	    // drawables on each event.
	    menuButton.setOnTouchListener(this);
	    backButton = (ImageButton)findViewById(R.id.backToMain);
	    backButton.setOnTouchListener(this);		
	    
	    containerTitleLayout = (LinearLayout)findViewById(R.id.containerLayOutTitle);
	    blTitleLayout = (LinearLayout)findViewById(R.id.blLayOutTitle);
	    containerTitleLayout.setOnClickListener(this);
	    blTitleLayout.setOnClickListener(this);
	    // onClick calls equals on this value, so the "BLnumber" extra needs to be present. An
	    // empty string makes both tabs show a prompt instead of loading.
	    blNumber = getIntent().getStringExtra("BLnumber");
		inflater = LayoutInflater.from(this);
		scrollLayout = (ScrollView)findViewById(R.id.scrollLayout);
		
		blInfoLayout = (LinearLayout)findViewById(R.id.BLInfoLayOut);
		// The tracking button is drawn in three pieces that change background together when the
		// tracking layout is touched.
		trackingBtn1Layout = (LinearLayout)blInfoLayout.findViewById(R.id.myTrackingBtn1);
		trackingBtn2Layout = (RelativeLayout)blInfoLayout.findViewById(R.id.myTrackingBtn2);
		trackingBtn3Layout = (LinearLayout)blInfoLayout.findViewById(R.id.myTrackingBtn3);
		
		blContainerLayout = (LinearLayout)findViewById(R.id.blContainerLayout);
		blContainerListView = (ListView)findViewById(R.id.bl_container_list_view);
		blNumText = (TextView)findViewById(R.id.BLNum);
		containersText = (TextView)findViewById(R.id.containers);
		
		// Inflated without a parent because it becomes the content view of a PopupWindow rather
		// than part of this layout.
		containerDetailView = inflater.inflate(R.layout.cargo_tracking_container_detail_info, null, false);
		detailLayout = (LinearLayout)containerDetailView.findViewById(R.id.detailLayout);
		noDetailLayout = (LinearLayout)containerDetailView.findViewById(R.id.noDetailLayout);
		containerNumberText  = (TextView)containerDetailView.findViewById(R.id.containerNumber);
		containerNumberNoText  = (TextView)containerDetailView.findViewById(R.id.containerNumberNo);
		closeBtnNo = (ImageButton)containerDetailView.findViewById(R.id.close_btn_no);
		closeButton = (ImageButton)containerDetailView.findViewById(R.id.close_btn);
		footerLayout = (LinearLayout)containerDetailView.findViewById(R.id.footerLayout);
		containerDetailLayout = (RelativeLayout)containerDetailView.findViewById(R.id.containerDetailLayout);
		// The helper's vertical padding is applied equally at the top and bottom of the popup
		// body.
		int pd = ViewHelper.getVerticalPadding(containerDetailLayout);
		containerDetailLayout.setPadding(0, pd, 0, pd);
		
		// Renders the Intent's result without a network call. It must run after all the lookups
		// above, since showBlInfo uses those fields.
		showBlInfo(myBlResult);
	  
	};
	
	@Override
	protected void onDestroy() {
		// Dismissing here avoids leaving the dialog attached to a destroyed window; its listener
		// also cancels the running task.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityTracker.remove(this);
		super.onDestroy();
	}
	
	// onClick
	@Override
	public void onClick(View v) {
		// The tapped tab is highlighted at once, before any data loads. The failure paths below,
		// and in the tasks, switch it back when needed.
		if (v == containerTitleLayout) {
			containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
			blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
			containerInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			blInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
			containerInfoTitleText.getPaint().setFakeBoldText(true);
			blInfoTitleText.getPaint().setFakeBoldText(false);
			
			// An empty B/L number shows a prompt and sends no request.
			if (blNumber.equals("")) {
				alertDialog = new AlertDialog.Builder(this)
						.setMessage(R.string.prompt_msg)
						.setPositiveButton(R.string.aboutOK,new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).create();
				alertDialog.show();
			} else {
				// Connectivity is checked before a task starts. Offline, the highlight returns to
				// the B/L tab if that tab was the last loaded.
				if (NetworkChecker.isConnected(this)) {
					containerListTask = new ContainerListTask();
					containerListTask.execute(blNumber);
				} else {
					if (blTabFlag == 1) {
						blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
						blInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						containerInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						blInfoTitleText.getPaint().setFakeBoldText(true);
						containerInfoTitleText.getPaint().setFakeBoldText(false);
					}
					alertDialog = new AlertDialog.Builder(this)
							.setMessage(R.string.no_network)
							.setPositiveButton(R.string.aboutOK,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int whichButton) {
										}
							}).create();
					alertDialog.show();
				}
			}
			
		}
		// Same sequence for the B/L tab: highlight first, then either the prompt, BlInfoTask, or
		// the offline alert with the container tab highlight restored.
		if (v == blTitleLayout) {
			blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
			containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
			blInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_check));
			containerInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
			blInfoTitleText.getPaint().setFakeBoldText(true);
			containerInfoTitleText.getPaint().setFakeBoldText(false);
			
			if (blNumber.equals("")) {
				alertDialog = new AlertDialog.Builder(this)
						.setMessage(R.string.prompt_msg)
						.setPositiveButton(R.string.aboutOK,new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).create();
				alertDialog.show();
			} else {
				if (NetworkChecker.isConnected(this)) {
					blInfoTask = new BlInfoTask();
					blInfoTask.execute(blNumber);
				} else {
					if (containerTabFlag == 1) {
						containerTitleLayout.setBackgroundResource(R.drawable.btn_title_02_touch);
						blTitleLayout.setBackgroundResource(R.drawable.btn_title_02_normal);
						containerInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_check));
						blInfoTitleText.setTextColor(getResources().getColor(R.color.press_release_btn_no_check));
						containerInfoTitleText.getPaint().setFakeBoldText(true);
						blInfoTitleText.getPaint().setFakeBoldText(false);
					}
					alertDialog = new AlertDialog.Builder(this)
							.setMessage(R.string.no_network)
							.setPositiveButton(R.string.aboutOK,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int whichButton) {
										}
							}).create();
					alertDialog.show();
				}
			}
		}
	}
	
	/**
	 * Returning true consumes every event, so each button gets the full DOWN to UP sequence. The
	 * action runs on ACTION_UP.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == backButton) {
			ViewHelper.applyTouchBackground(this, backButton, event,R.drawable.nav_back_btn_touch,R.drawable.nav_back_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Back closes this screen.
				this.finish();
			}
		} else if (v == menuButton) {
			ViewHelper.applyTouchBackground(this, menuButton, event,R.drawable.nav_menu_btn_touch,R.drawable.nav_menu_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Menu opens MenuActivity on top without closing this screen.
				startActivity(new Intent(WelteNix_BLActivity.this, MenuActivity.class));
			}
		}
		return true;
	}
	
	/**
	 * Success means a non-null result with a null or empty error message. Anything else shows the
	 * no-result panel with the error text or the network-error string.
	 */
	private void showBlInfo(BlResult result){
		if (result != null && (result.getErrorMessage() == null || "".equals(result.getErrorMessage()))) {
			/***** Set Container/BL tracking information *****/
			containerTabFlag = 0;
			blTabFlag = 1;
			noResultLayout.setVisibility(LinearLayout.GONE);
			blContainerLayout.setVisibility(LinearLayout.GONE);
			blInfoLayout.setVisibility(LinearLayout.VISIBLE);
			// A new listener replaces the previous one on each call, so only one is active however
			// many times the B/L tab reloads.
			trackingLayout = (RelativeLayout)findViewById(R.id.myTrackingLayout);
			trackingLayout.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(v == trackingLayout){
						
						// All three pieces of the tracking button get the pressed or normal
						// drawable for the same event, so they look like one control.
						ViewHelper.applyTouchBackground(WelteNix_BLActivity.this, trackingBtn1Layout, event , R.drawable.form_title02_touch_a, R.drawable.form_title02_normal_a);
						ViewHelper.applyTouchBackground(WelteNix_BLActivity.this, trackingBtn2Layout, event , R.drawable.form_title02_touch_b, R.drawable.form_title02_normal_b);
						ViewHelper.applyTouchBackground(WelteNix_BLActivity.this, trackingBtn3Layout, event , R.drawable.form_title02_touch_c, R.drawable.form_title02_normal_c);
						if(event.getAction() == MotionEvent.ACTION_MOVE)
						{
						   // On ACTION_MOVE the ScrollView is told not to intercept, so a finger
						   // drifting on the button is not taken over as a scroll.
						   scrollLayout.requestDisallowInterceptTouchEvent(true);
						}
						
						if(event.getAction()==MotionEvent.ACTION_UP){
							// On release, three checks run in order: FCM support, a non-empty
							// registration id, then connectivity. Only when all three pass does
							// MessageTask start.
							if(AppConfig.fcmSupported){
								if (ViewHelper.getRegistrationId().equals("")) {
									alertDialog = new AlertDialog.Builder(WelteNix_BLActivity.this)
							        .setMessage(R.string.regId_no)
							        .setPositiveButton(R.string.aboutOK,
							        		new DialogInterface.OnClickListener() {
							            public void onClick(
							            		DialogInterface dialog,
							                    int whichButton) {
							            }
							        }).create();
									alertDialog.show();
								}else{
									if(NetworkChecker.isConnected(WelteNix_BLActivity.this)) {
										messageTask = new MessageTask();
										// "BL" is the tracking type MessageTask passes as
										// params[0] to addTracking.
										messageTask.execute("BL",blNumber);
									
									}else{
										alertDialog = new AlertDialog.Builder(WelteNix_BLActivity.this)
								        .setMessage(R.string.no_network)
								        .setPositiveButton(R.string.aboutOK,
								        		new DialogInterface.OnClickListener() {
								            public void onClick(
								            		DialogInterface dialog,
								                    int whichButton) {
								            }
								        }).create();
										alertDialog.show();
									}
								}
								
							}else{
								alertDialog = new AlertDialog.Builder(WelteNix_BLActivity.this)
						        .setMessage(R.string.not_support_fcm)
						        .setPositiveButton(R.string.aboutOK,
						        		new DialogInterface.OnClickListener() {
						            public void onClick(
						            		DialogInterface dialog,
						                    int whichButton) {
						            }
						        }).create();
								alertDialog.show();
							}
						}
						
						
						
					}
					return true;
				}
			});
			blNoText = (TextView)findViewById(R.id.blNoText);
			// The suffix comes from the first BlInfo only; a null list gives an empty suffix.
			firstItemNo = result.getBlInfoList() != null ? result.getBlInfoList().get(0).getBlNoSuffix() : "";
			blNoText.setText(blNumber + firstItemNo);
			
			basicInfoListView = (ListView)findViewById(R.id.basic_info_list_view);
			// Each section follows the same pattern: data present gives an adapter and a visible
			// list, otherwise the section's layout is hidden and its adapter set to null.
			if (result.getBlInfoList() != null && !"".equals(result.getBlInfoList())) {
				basicInfoAdapter = new BasicInfoAdapter(WelteNix_BLActivity.this, result.getBlInfoList());
				basicInfoListView.setAdapter(basicInfoAdapter);
			} else {
				basicInfoLayout = (LinearLayout) findViewById(R.id.basicInfoLayout);
				basicInfoLayout.setVisibility(LinearLayout.GONE);
				basicInfoAdapter = null;
			}
			
			routeInfoListView = (ListView)blInfoLayout.findViewById(R.id.route_info_list_view);
			// Removing the divider lets route rows stack without separators.
			routeInfoListView.setDivider(null);
			if (result.getRouteInfoList() != null && !"".equals(result.getRouteInfoList())) {
				routeInfoAdapter = new RouteInfoAdapter(WelteNix_BLActivity.this, result.getRouteInfoList());
				routeInfoListView.setAdapter(routeInfoAdapter);
			} else {
				routeInfoLayout = (LinearLayout) findViewById(R.id.routeInfoLayout);
				routeInfoLayout.setVisibility(LinearLayout.GONE);
				routeInfoAdapter = null;
			}
			
			hr24InfoListView = (ListView)blInfoLayout.findViewById(R.id.hr24_info_list_view);
			// The 24-hour section appears only when the first BlInfo's location code starts with
			// "US"; for example, a code "USxxx" gives the prefix "US".
			if(result.getBlInfoList() != null && !"".equals(result.getBlInfoList()) && result.getBlInfoList().get(0).getLocationCode().substring(0, 2).equals("US")){
				hr24InfoAdapter = new Hr24InfoAdapter(WelteNix_BLActivity.this, result.getBlInfoList());
				hr24InfoListView.setAdapter(hr24InfoAdapter);
			} else {
				hr24InfoLayout = (LinearLayout)findViewById(R.id.hr24InfoLayout);
				hr24InfoLayout.setVisibility(LinearLayout.GONE);
				hr24InfoAdapter = null;
			}
			
			cbpInfoListView = (ListView)blInfoLayout.findViewById(R.id.cbp_info_list_view);
			// Uses the same location-code test as the 24-hour section, so the two sections are
			// shown or hidden together.
			if(result.getBlInfoList() != null && !"".equals(result.getBlInfoList()) && result.getBlInfoList().get(0).getLocationCode().substring(0, 2).equals("US")){
				cbpInfoAdapter = new CbpInfoAdapter(WelteNix_BLActivity.this, result.getBlInfoList());
				cbpInfoListView.setAdapter(cbpInfoAdapter);
			} else {
				cbpInfoLayout = (LinearLayout)findViewById(R.id.cbpInfoLayout);
				cbpInfoLayout.setVisibility(LinearLayout.GONE);
				cbpInfoAdapter = null;
			}
			
			releaseStatusInfoListView = (ListView)blInfoLayout.findViewById(R.id.release_status_info_list_view);
			// Release status, India clearance and Japan AFR use the country code, not the
			// location-code prefix. An exact match of "US", "IN" or "JP" chooses the section.
			if(result.getBlInfoList() != null && !"".equals(result.getBlInfoList()) && result.getBlInfoList().get(0).getCountryCode().equals("US")){
				releaseStatusAdapter = new ReleaseStatusAdapter(WelteNix_BLActivity.this, result.getBlInfoList());
				releaseStatusInfoListView.setAdapter(releaseStatusAdapter);
			} else {
				releaseStatusInfoLayout = (LinearLayout)findViewById(R.id.releaseStatusInfoLayout);
				releaseStatusInfoLayout.setVisibility(LinearLayout.GONE);
				releaseStatusAdapter = null;
			}
			
			indiaClearanceInfoListView = (ListView)blInfoLayout.findViewById(R.id.india_clearance_info_list_view);
			if(result.getBlInfoList() != null && !"".equals(result.getBlInfoList()) && result.getBlInfoList().get(0).getCountryCode().equals("IN")){
				indiaClearanceAdapter = new IndiaClearanceAdapter(WelteNix_BLActivity.this, result.getBlInfoList());
				indiaClearanceInfoListView.setAdapter(indiaClearanceAdapter);
			} else {
				indiaClearanceInfoLayout = (LinearLayout)findViewById(R.id.indiaClearanceInfoLayout);
				indiaClearanceInfoLayout.setVisibility(LinearLayout.GONE);
				indiaClearanceAdapter = null;
			}
			
			japanAfrStatusInfoListView = (ListView)blInfoLayout.findViewById(R.id.japan_AFR_status_info_list_view);
			if(result.getBlInfoList() != null && !"".equals(result.getBlInfoList()) && result.getBlInfoList().get(0).getCountryCode().equals("JP")){
				japanAfrAdapter = new JapanAfrAdapter(WelteNix_BLActivity.this, result.getBlInfoList());
				japanAfrStatusInfoListView.setAdapter(japanAfrAdapter);
			} else {
				japanAfrStatusInfoLayout = (LinearLayout)findViewById(R.id.japanAFRStatusInfoLayout);
				japanAfrStatusInfoLayout.setVisibility(LinearLayout.GONE);
				japanAfrAdapter = null;
			}
		} else{
			// The no-result panel replaces the whole result layout and shows the B/L number with
			// the error text.
			noResultLayout.setVisibility(LinearLayout.VISIBLE);
			resultLayout.setVisibility(LinearLayout.GONE);
			errorTitleText.setText("B/L No :");
			errorTitleNoText.setText(blNumber);
			// A null result has no message of its own, so the network-error string is used.
			errorInfoText.setText(result != null ? result.getErrorMessage() : getString(R.string.network_error));
		}
	}
	
	/**
	 * Fills the shared detail view for one of four cases, then builds a new full-screen
	 * PopupWindow around it: null result, server error message, event list present, or none of
	 * these. cNO is the label built by the container row, shown in the header of whichever panel
	 * is visible.
	 */
	private void showContainerDetail(ContainerDetailResult result,String cNO){
		// Scrolls the reused detail view back to the top, since it may still hold the offset from
		// an earlier popup.
		containerScrollLayout = (ScrollView)containerDetailView.findViewById(R.id.scrollLayout1);
		containerScrollLayout.scrollTo(0, 0);
		if (result == null){
			detailLayout.setVisibility(LinearLayout.GONE);
			noDetailLayout.setVisibility(LinearLayout.VISIBLE);
			footerLayout.setVisibility(LinearLayout.VISIBLE);
			noDetailText  = (TextView)containerDetailView.findViewById(R.id.noDetailText);
			noDetailText.setText("No data found");
			// The no-detail panel has its own close button, separate from the one in the detail
			// panel.
			closeBtnNo.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			
			containerNumberNoText.setText(cNO);
			// The last argument makes the window focusable, so it takes key input and the back key
			// closes it.
			popupWindow = new PopupWindow(containerDetailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		} else if (result.getErrorMessage() != null && !"".equals(result.getErrorMessage())){
			detailLayout.setVisibility(LinearLayout.GONE);
			noDetailLayout.setVisibility(LinearLayout.VISIBLE);
			footerLayout.setVisibility(LinearLayout.VISIBLE);
			noDetailText  = (TextView)containerDetailView.findViewById(R.id.noDetailText);
			noDetailText.setText(result.getErrorMessage());
			closeBtnNo.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			containerNumberNoText.setText(cNO);
			popupWindow = new PopupWindow(containerDetailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		} else if (result.getEventList() != null && !"".equals(result.getEventList())) {
			detailLayout.setVisibility(LinearLayout.VISIBLE);
			noDetailLayout.setVisibility(LinearLayout.GONE);
			footerLayout.setVisibility(LinearLayout.GONE);
			closeButton.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			containerNumberText.setText(cNO);
			containerListView = (ListView)containerDetailView.findViewById(R.id.container_list_view);
			containerEventAdapter = new ContainerEventAdapter(WelteNix_BLActivity.this, result.getEventList());
			containerListView.setAdapter(containerEventAdapter);
			popupWindow = new PopupWindow(containerDetailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		} else {
			detailLayout.setVisibility(LinearLayout.GONE);
			noDetailLayout.setVisibility(LinearLayout.VISIBLE);
			footerLayout.setVisibility(LinearLayout.VISIBLE);
			noDetailText  = (TextView)containerDetailView.findViewById(R.id.noDetailText);
			noDetailText.setText("No Found Message!");
			closeBtnNo.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			containerNumberNoText.setText(cNO);
			popupWindow = new PopupWindow(containerDetailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		}
		
		// Lets touches outside the window reach it; update applies the changed setting to the
		// window.
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setAnimationStyle(R.style.AnimationPreview);
		// scrollLayout is used only as the anchor that supplies the window token; FILL_VERTICAL
		// with zero offsets places the popup over the screen.
		popupWindow.showAtLocation(scrollLayout, Gravity.FILL_VERTICAL, 0, 0);
	}
	
	/**
	 * One row per BlInfo entry showing the basic B/L fields. getView reuses convertView when given
	 * one and inflates the row layout otherwise.
	 */
	private class BasicInfoAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public BasicInfoAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_basic_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_basic_info_item, null);
			}
			final BlInfo o = items.get(position);
			TextView tv15 = (TextView) view.findViewById(R.id.receipt_value);
			tv15.setText(o.getReceipt());
			TextView tv16 = (TextView) view.findViewById(R.id.loading_value);
			tv16.setText(o.getLoading());
			TextView tv17 = (TextView) view.findViewById(R.id.discharging_value);
			tv17.setText(o.getDischarging());
			TextView tv18 = (TextView) view.findViewById(R.id.delivery_value);
			tv18.setText(o.getDelivery());
			TextView tv19 = (TextView) view.findViewById(R.id.vessel_value);
			tv19.setText(o.getVessel());
			TextView tv20 = (TextView) view.findViewById(R.id.boardDate_value);
			tv20.setText(o.getBoardDate());
			TextView tv21 = (TextView) view.findViewById(R.id.containers_value);
			tv21.setText(o.getContainers());
			TextView tv22 = (TextView) view.findViewById(R.id.packages_value);
			// Count and unit share one cell separated by a space; for example, 12 packages and a
			// unit string U show "12 U".
			tv22.setText(o.getPackages() + " " + o.getPackageUnit());
			TextView tv23 = (TextView) view.findViewById(R.id.grossWeight_value);
			tv23.setText(o.getGrossWeight());
			TextView tv24 = (TextView) view.findViewById(R.id.measurement_value);
			tv24.setText(o.getMeasurement());
			TextView tv25 = (TextView) view.findViewById(R.id.serviceRequirement_value);
			tv25.setText(o.getServiceRequirement());
			return view;
		}
	}
	
	/**
	 * One row per route stop, with a label on the left and a name-plus-detail value on the right.
	 */
	private class RouteInfoAdapter extends ArrayAdapter<RouteInfo> {
		private ArrayList<RouteInfo> items;

		public RouteInfoAdapter(Context context, ArrayList<RouteInfo> items) {
			super(context, R.layout.cargo_tracking_bl_route_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_route_info_item, null);
			}
			final RouteInfo o = items.get(position);

			TextView tv11 = (TextView) view.findViewById(R.id.loc);
			tv11.setText(o.getLocationLabel());
			TextView tv12 = (TextView) view.findViewById(R.id.loc_value);
			// The name sits on the first line and the detail in parentheses on the second; for
			// example, name N and detail D show "N", newline, "(D)".
			tv12.setText(o.getLocationName() + "\n(" + o.getLocationDetail() + ")");
			return view;
		}
	}
	
	/**
	 * Renders only the AMS status of each BlInfo, for the section shown when the location code
	 * starts with "US".
	 */
	private class Hr24InfoAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public Hr24InfoAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_hr24_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_hr24_info_item, null);
			}
			final BlInfo o = items.get(position);

			TextView tv111 = (TextView) view.findViewById(R.id.AMS_Status_value);
			tv111.setText(o.getAmsStatus());
			return view;
		}
	}
	
	/**
	 * Renders only the ISF status of each BlInfo, for the section shown under the same "US"
	 * location-code test.
	 */
	private class CbpInfoAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public CbpInfoAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_cbp_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_cbp_info_item, null);
			}
			final BlInfo o = items.get(position);

			TextView tv111 = (TextView) view.findViewById(R.id.ISF_Status_value);
			tv111.setText(o.getIsfStatus());
			return view;
		}
	}
	
	/**
	 * Shows carrier status, customs status and last free date for the section chosen by country
	 * code "US".
	 */
	private class ReleaseStatusAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public ReleaseStatusAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_release_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_release_info_item, null);
			}
			final BlInfo o = items.get(position);

			TextView tv11 = (TextView) view.findViewById(R.id.Carrier_Status_value);
			tv11.setText(o.getCarrierStatus());
			TextView tv22 = (TextView) view.findViewById(R.id.Customs_Status_value);
			tv22.setText(o.getCustomsStatus());
			TextView tv33 = (TextView) view.findViewById(R.id.Last_Free_Date_value);
			tv33.setText(o.getLastFreeDate());
			return view;
		}
	}
	
	/**
	 * Shows the IGM number and date, item number and CFS name for the section chosen by country
	 * code "IN".
	 */
	private class IndiaClearanceAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public IndiaClearanceAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_india_clearance_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_india_clearance_info_item, null);
			}
			final BlInfo o = items.get(position);

			TextView tv11 = (TextView) view.findViewById(R.id.igm_no_value);
			tv11.setText(o.getIgmNo());
			TextView tv22 = (TextView) view.findViewById(R.id.igm_date_value);
			tv22.setText(o.getIgmDate());
			TextView tv33 = (TextView) view.findViewById(R.id.item_no_value);
			tv33.setText(o.getItemNo());
			TextView tv44 = (TextView) view.findViewById(R.id.cfs_name_value);
			tv44.setText(o.getCfsName());
			return view;
		}
	}
	
	/**
	 * Shows AFR and ATD registration, vessel and voyage fields, load port and time fields for the
	 * section chosen by country code "JP".
	 */
	private class JapanAfrAdapter extends ArrayAdapter<BlInfo> {
		private ArrayList<BlInfo> items;

		public JapanAfrAdapter(Context context, ArrayList<BlInfo> items) {
			super(context, R.layout.cargo_tracking_bl_japan_afr_status_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_japan_afr_status_info_item, null);
			}
			BlInfo o = items.get(position);

			TextView tv_amr = (TextView) view.findViewById(R.id.amr_reg);
			// The literal prefix is joined to the value, so the label and value share one
			// TextView.
			tv_amr.setText("AFR Registration: "+o.getAfrRegistration());
			
			TextView tv111 = (TextView) view.findViewById(R.id.dsc_detail_value);
			tv111.setText(o.getDscDetail());
			TextView tv222 = (TextView) view.findViewById(R.id.risk_detail_value);
			tv222.setText(o.getRiskDetail());
			
			TextView tv_atd = (TextView) view.findViewById(R.id.atd_reg);
			tv_atd.setText("ATD Registration: "+o.getAtdRegistration());

			TextView tv11 = (TextView) view.findViewById(R.id.carrier_code_value);
			tv11.setText(o.getCarrierCode());
			TextView tv22 = (TextView) view.findViewById(R.id.vsl_name_value);
			tv22.setText(o.getVesselName());
			TextView tv33 = (TextView) view.findViewById(R.id.vsl_call_sign_value);
			tv33.setText(o.getVesselCallSign());
			TextView tv44 = (TextView) view.findViewById(R.id.vsl_nation_value);
			tv44.setText(o.getVesselNation());
			TextView tv55 = (TextView) view.findViewById(R.id.comn_voy_value);
			tv55.setText(o.getCommonVoyage());
			
			TextView tv66 = (TextView) view.findViewById(R.id.load_port_value);
			tv66.setText(o.getLoadPort());
			TextView tv77 = (TextView) view.findViewById(R.id.load_port_full_name_value);
			tv77.setText(o.getLoadPortFullName());
			TextView tv88 = (TextView) view.findViewById(R.id.load_port_suffix_value);
			tv88.setText(o.getLoadPortSuffix());
			TextView tv99 = (TextView) view.findViewById(R.id.etd_value);
			tv99.setText(o.getEtd());
			TextView tv991 = (TextView) view.findViewById(R.id.atd_value);
			tv991.setText(o.getAtd());
			
			TextView tv_first_eta = (TextView) view.findViewById(R.id.first_eta);
			// fromHtml renders the sup tag, so "1st" appears with a superscript suffix.
			tv_first_eta.setText(Html.fromHtml("Estimated Time of Arrival at JP 1<sup>st</sup> Port"));
			TextView tv_first_eta_v = (TextView) view.findViewById(R.id.first_eta_value);
			tv_first_eta_v.setText(o.getFirstEta());
			return view;
		}
	}
	
	/**
	 * One row per container event in the popup. The first row is highlighted and a bottom layout
	 * appears only under the last row.
	 */
	private class ContainerEventAdapter extends ArrayAdapter<ContainerEvent> {
		private ArrayList<ContainerEvent> items;

		public ContainerEventAdapter(Context context, ArrayList<ContainerEvent> items) {
			super(context, R.layout.cargo_tracking_container_info_item, items);
			this.items = items;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_container_info_item, null);
			}
			final ContainerEvent o = items.get(position);
			// Grey is the default; position 0, the first event in the list as supplied, gets the
			// highlight color. All three text fields of the row use the chosen color.
			String color = "#737373";
			if(position == 0){
				color = "#015d91";
			}
			
			TextView tv11 = (TextView) view.findViewById(R.id.data_value);
			tv11.setText(o.getDate());
			TextView tv22 = (TextView) view.findViewById(R.id.event_value);
			tv22.setText(o.getEvent());
			TextView tv33 = (TextView) view.findViewById(R.id.facility_value);
			tv33.setText(o.getFacility());
			tv11.setTextColor(Color.parseColor(color));
			tv22.setTextColor(Color.parseColor(color));
			tv33.setTextColor(Color.parseColor(color));
			LinearLayout lanLayout = (LinearLayout)view.findViewById(R.id.lanLayout);
			// Set on every row because recycled views keep their old visibility; with 5 events,
			// only position 4 shows the layout.
			lanLayout.setVisibility((position == items.size() - 1)?LinearLayout.VISIBLE:LinearLayout.GONE);
			return view;
		}
	}
	
	/**
	 * One row per container with its number, seal, move type and latest event. Each row's tracking
	 * button opens that container's detail popup.
	 */
	private class ContainerListAdapter extends ArrayAdapter<ContainerInfo> {
		private ArrayList<ContainerInfo> items;

		public ContainerListAdapter(Context context, ArrayList<ContainerInfo> items) {
			super(context, R.layout.cargo_tracking_bl_container_info_item, items);
			this.items = items;
		}
		@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				@SuppressWarnings("static-access")
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.cargo_tracking_bl_container_info_item, null);
			}
			final ContainerInfo o = items.get(position);
			final LinearLayout trackingBtnLa = (LinearLayout)view.findViewById(R.id.ctnr_num_layout_a);
			final RelativeLayout trackingBtnLb = (RelativeLayout)view.findViewById(R.id.ctnr_num_layout_b);
			final LinearLayout trackingBtnLc = (LinearLayout)view.findViewById(R.id.ctnr_num_layout_c);
			final ImageView trackingBtnLi = (ImageView)view.findViewById(R.id.ctnr_num_layout_icon);
			final TextView tv11 = (TextView) view.findViewById(R.id.ctnr_num);
			// Joins number, size and type; for example, number N, size 40 and type T show "N
			// (40'T)". This same text later becomes the popup label.
			tv11.setText(o.getContainerNo()+ " ("+o.getSize()+"\'"+o.getType()+")");
			
			TextView tv22 = (TextView) view.findViewById(R.id.seal_no_value);
			tv22.setText(o.getSealNo());
			TextView tv33 = (TextView) view.findViewById(R.id.move_type_value);
			tv33.setText(o.getMoveType());
			TextView tv44 = (TextView) view.findViewById(R.id.event_name);
			tv44.setText(o.getEventName()+" "+o.getEventTime());
			TextView tv55 = (TextView) view.findViewById(R.id.place_name);
			tv55.setText(o.getPlaceName());
			
			LinearLayout lanLayout = (LinearLayout)view.findViewById(R.id.lanLayout);
			// Same last-row rule as in ContainerEventAdapter, set for every row because views are
			// recycled.
			lanLayout.setVisibility((position == items.size() - 1) ? LinearLayout.VISIBLE:LinearLayout.GONE);
			
			FrameLayout trackingBtn = (FrameLayout)view.findViewById(R.id.ctnr_num_layout);
			// A new listener is attached each time a row is bound. Its captured finals refer to
			// this row's views and item, so a recycled view never acts for its earlier container.
			trackingBtn.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if(event.getAction() == MotionEvent.ACTION_MOVE)
					{
					   // As with the B/L tracking button, the ScrollView is kept from intercepting
					   // a drag that starts on this button.
					   scrollLayout.requestDisallowInterceptTouchEvent(true);
					}
					// On release the normal drawables and white text come back before the request
					// starts, so the button does not stay in its pressed look.
					if(event.getAction() == MotionEvent.ACTION_UP){
						tv11.setShadowLayer(1, 1f, 0.7f, Color.parseColor("#000000"));
						trackingBtnLa.setBackgroundResource(R.drawable.form_title04_normal_a);
						trackingBtnLb.setBackgroundResource(R.drawable.form_title04_normal_b);
						trackingBtnLc.setBackgroundResource(R.drawable.form_title04_normal_c);
						trackingBtnLi.setImageResource(R.drawable.form_title04_normal_icon);
						tv11.setTextColor(Color.parseColor("#FFFFFF"));
						
						if (NetworkChecker.isConnected(WelteNix_BLActivity.this)) {
							containerDetailTask = new ContainerDetailTask();
							// The row's displayed text, including size and type, is passed as the
							// popup label; the number and the detail key go to the API.
							containerDetailTask.execute(o.getContainerNo(),tv11.getText()+"",o.getDetailKey());
						} else {
							alertDialog = new AlertDialog.Builder(
									WelteNix_BLActivity.this)
									.setMessage(R.string.no_network)
									.setPositiveButton(
											R.string.aboutOK,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).create();
							alertDialog.show();
						}
					}
					// On press, the shadow is removed and the pressed drawables and grey text are
					// shown until ACTION_UP restores them.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						tv11.setShadowLayer(0, 0f, 0f, Color.parseColor("#000000"));
						trackingBtnLa.setBackgroundResource(R.drawable.form_title04_touch_a);
						trackingBtnLb.setBackgroundResource(R.drawable.form_title04_touch_b);
						trackingBtnLc.setBackgroundResource(R.drawable.form_title04_touch_c);
						trackingBtnLi.setImageResource(R.drawable.form_title04_touch_icon);
						tv11.setTextColor(Color.parseColor("#5f5f5f"));
					}
					return true;
				}
			});
			return view;
		}
	}
}
