/*
 * Shows the services found by a point-to-point route search, each as a card built in code with
 * origin, destination, ocean days and total days. onCreate reads the search parameters and a
 * serialized PointResult from the launching Intent, fills the header, and either binds
 * RouteAdapter to the list or shows the system message. Tapping a card groups that service's legs
 * by option number (findMax, then groupByOption) and starts PointSearchActivity_Three with the
 * groups. onTouch handles the header buttons: back, menu, a plain-text share of every service and
 * option, and a bookmark toggle stored in SharedPreferences. Sharing and adding a bookmark each
 * start a TrackingTask log call, and onResume syncs the bookmark icon and hides share when there
 * are no services.
 */
package tw.com.peldetra.yangming.point;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.model.RouteLeg;
import tw.com.peldetra.yangming.model.ServiceInfo;
import tw.com.peldetra.yangming.model.PointResult;
import tw.com.peldetra.yangming.customview.MyListView;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * Handles the four header image buttons through onTouch rather than click listeners, so each
 * button reacts when its touch gesture ends.
 */
public class PointSearchActivity_Two extends NoticeActivity implements OnClickListener, OnTouchListener {

	private TextView fromLocationView;
	private TextView toLocationView;
	private TextView dateView;

	/**
	 * Holds only the screen width beyond 480 px, not the full width. It stays 0 on screens 480 px
	 * wide or narrower, and buildRouteView adds a share of it to each column width.
	 */
	private int screenWidth = 0;
	
	private ImageView backButton;
	private ImageView menuButton;
	private ImageView shareButton;
	private ImageView bookmarkButton;

	private RelativeLayout rootLayout;
	
	private String fromPort;
	private String fromCode;
	/**
	 * The terminal values are used only to build the bookmark key together with the port codes.
	 */
	private String fromTerm;
	private String toPort;
	private String toCode;
	private String toTerm;
	private String travelDate;
	/**
	 * Shown in infoView, and in the empty-list row, when the search returned no services.
	 */
	private String systemMessage;
	
	private MyListView listView;
	
	private RouteAdapter adapter;
	/**
	 * Opened at the end of onCreate. onResume runs after onCreate, so the bookmark checks there
	 * can rely on it.
	 */
	private SharedPreferences bookmarkPrefs = null;
	
	/**
	 * Null when the Intent carries no "PointInfo" extra. onResume hides the share button when this
	 * is null or holds no services.
	 */
	private PointResult pointResult;
	
	/**
	 * A new TrackingTask is created for each share or bookmark add, because an AsyncTask instance
	 * can be executed only once.
	 */
	private TrackingTask task;
	/**
	 * Set to the total days of the most recently tapped service card.
	 */
	private String selectedTerm;
	private LinearLayout resultLayout;
	/**
	 * Set to 1 when a tapped service has no legs. onBackPressed checks it to show resultLayout
	 * again.
	 */
	private int noOptionsFlag = 0;
	private TextView infoView;
	private TextView fromLeftView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// A missing Intent or a missing "menu_mode" extra counts as 1, so only an explicit 0
		// selects MenuTheme.
		int menuMode = (intent != null) ?
				intent.getIntExtra("menu_mode", 1) : 1;
		int theme = (menuMode == 0) ?
                R.style.MenuTheme : R.style.MyTheme;
		// The theme has to be set before super.onCreate and setContentView, so that the inflated
		// layout uses it.
		setTheme(theme);

		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.point_to_point_search_two_);
		// For example, a MainActivity.screenWidth of 720 gives an offset of 240, which is stored.
		// A width of 480 or less leaves screenWidth at 0.
		int offset = MainActivity.screenWidth - 480;
		if(offset>0){
			// extra width beyond 480 px
			screenWidth = offset;
		}
		this.rootLayout = (RelativeLayout)this.findViewById(R.id.rootLayout);
		ViewHelper.adjustLayout(this.rootLayout);
		
		// Registered here and unregistered in onDestroy.
		ActivityTracker.register(this);
		
		// On KitKat and later, FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the system
		// bars.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
	          Window w = this.getWindow();
	             w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
	                     WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

		EditText editText = (EditText)this.findViewById(R.id.edit);
		this.infoView = (TextView)this.findViewById(R.id.info);
		this.backButton = (ImageView)this.findViewById(R.id.backBtn);
		this.menuButton = (ImageView)this.findViewById(R.id.menu_btn);
		this.shareButton = (ImageView)this.findViewById(R.id.shareBtn);
		this.bookmarkButton = (ImageView)this.findViewById(R.id.bookmarkBtn);
		// onTouch consumes every event for these buttons, so their actions run on ACTION_UP, not
		// through onClick.
		this.backButton.setOnTouchListener(this);
		this.menuButton.setOnTouchListener(this);
		this.shareButton.setOnTouchListener(this);
		this.bookmarkButton.setOnTouchListener(this);
		listView = (MyListView)findViewById(R.id.listview);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footer = inflater.inflate(R.layout.point_to_point_search_two_listfooter, null);
		// The footer is added before setAdapter because, before KitKat, ListView refused footers
		// added after an adapter was set.
		listView.addFooterView(footer);
		this.fromLeftView = (TextView)this.findViewById(R.id.from_left);
		TextView toLeftView = (TextView)this.findViewById(R.id.to_left);
		TextView dateLeftView = (TextView)this.findViewById(R.id.date_left);
		int fromLeftWidth = fromLeftView.getLayoutParams().width;
		
		this.fromLocationView = (TextView)this.findViewById(R.id.from_location);
		this.toLocationView = (TextView)this.findViewById(R.id.to_location);
		this.dateView = (TextView)this.findViewById(R.id.date);
		// This cast and the extras below read the Intent directly, unlike the guarded read of
		// menu_mode above.
		this.pointResult = (PointResult) intent.getSerializableExtra("PointInfo");
		this.fromPort = intent.getStringExtra("from");
		this.fromCode = intent.getStringExtra("fromCode");
		this.fromTerm = intent.getStringExtra("fromTerm");
		this.toPort = intent.getStringExtra("to");
		this.toCode = intent.getStringExtra("toCode");
		this.toTerm = intent.getStringExtra("toTerm");
		this.travelDate = intent.getStringExtra("date");
		this.systemMessage = intent.getStringExtra("systemMessage");
		this.fromLocationView.setText(fromPort);
		this.toLocationView.setText(toPort);
		this.dateView.setText(travelDate);
		
		// The list gets an adapter only when there is at least one service. Otherwise, and also
		// when there is no result, infoView shows systemMessage and the list stays empty apart
		// from its footer.
		if(pointResult!=null){
			Log.d("000", "000");
			if(pointResult.getServices()!=null && pointResult.getServices().size()>0){
				this.adapter = new RouteAdapter(pointResult.getServices());
				listView.setAdapter(adapter);
			}else{

				this.infoView.setVisibility(View.VISIBLE);
				this.infoView.setText(systemMessage);
			}
		}else{
			Log.d("111", "1111");
			this.infoView.setVisibility(View.VISIBLE);
			this.infoView.setText(systemMessage);
		}

		
		// Mode private keeps these port-pair bookmarks readable only by this app.
		bookmarkPrefs = getSharedPreferences("P2PPortPairs", Context.MODE_PRIVATE);
	}

	/**
	 * Produces one card per ServiceInfo. getItem and getItemId return null and 0, so selection is
	 * handled by each card's own click listener, not by list item callbacks.
	 */
	class RouteAdapter extends BaseAdapter{
		private ArrayList<ServiceInfo> services;
		public RouteAdapter(ArrayList<ServiceInfo> services){
			this.services = services;
		}
		@Override
		public int getCount() {
			// A null list yields zero rows, so getView is not asked for any position.
			if(services!=null){
				return services.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int p) {
			return 0;
		}

		@Override
		public View getView(int pos, View current, ViewGroup parent) {
			// Recycled views are not reused: a new card is built on every call. When the service
			// at pos is null, the recycled view passed in is returned unchanged.
			View result = current;
			if(services!=null){
				Log.d("2222", "2222");
				ServiceInfo service = services.get(pos);
				if(service!=null){
					result = buildRouteView(service);
				}
			}else{
				Log.d("333333", "3333");
				//deal with empty list.
				LayoutInflater inflater = LayoutInflater.from(PointSearchActivity_Two.this);
				// Inflates the empty-list row and puts the system message into its info text.
				result = inflater.inflate(R.layout.point_to_point_search_two_emptylist, null);
				TextView info = (TextView)result.findViewById(R.id.info);
				info.setText(systemMessage);
			}


			
			return result;
		}
	}


	
	/**
	 * Builds one card as a vertical stack: a header row with the service name and an icon that
	 * opens the detail screen, a row of column titles, a 1 px divider, a row of values, and a
	 * footer strip. Every view is created fresh, so each call allocates a full view tree.
	 */
	private LinearLayout buildRouteView(final ServiceInfo info){
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			AbsListView.LayoutParams av = new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linearLayout.setLayoutParams(av);
			
				//---- 個別Service 起 ----
			RelativeLayout serviceLayout = new RelativeLayout(this);
			serviceLayout.setPadding(0, 10, 0, 10);
			LinearLayout.LayoutParams serviceAv = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			serviceLayout.setLayoutParams(serviceAv);
			serviceLayout.setBackgroundResource(R.drawable.a1_black_button);
			//left
			LinearLayout serviceLeftLayout = new LinearLayout(this);
			serviceLeftLayout.setBackgroundResource(R.drawable.form_title03_normal_a);
			//mid
			RelativeLayout serviceMidLayout = new RelativeLayout(this);
			serviceMidLayout.setBackgroundResource(R.drawable.form_title03_normal_b);
			//right
			LinearLayout serviceRightLayout = new LinearLayout(this);
			serviceRightLayout.setBackgroundResource(R.drawable.form_title03_normal_c);
				serviceMidLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			
			//service
			TextView serviceView = new TextView(this);
			serviceView.setTextSize(16);
			serviceView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
			serviceView.setTextColor(Color.parseColor("#2d2d2d"));
			serviceView.setPadding(10, 0, 0, 0);
			serviceView.setText("Service: ");
			// The fixed id lets serviceTextView be placed RIGHT_OF this view. Each card repeats
			// the id, but RelativeLayout resolves it only among its own children.
			serviceView.setId(111);
			//label
			TextView serviceTextView = new TextView(this);
			serviceTextView.setTextSize(16);
			serviceTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
			serviceTextView.setTextColor(Color.parseColor("#015d91"));
			serviceTextView.setPadding(0, 0, 50, 0);
			serviceTextView.setText(info.getServiceName());

			//icon
			ImageView commandView = new ImageView(this);
			commandView.setImageResource(R.drawable.form_title_icon01_normal);

			
			RelativeLayout.LayoutParams commandAv = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// In addRule, -1 equals RelativeLayout.TRUE, which pins the icon vertically centered
			// at the right edge.
			commandAv.addRule(RelativeLayout.CENTER_VERTICAL, -1);
	        commandAv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
	        commandAv.rightMargin = 10;
	        commandView.setLayoutParams(commandAv);

 
			serviceLayout.addView(serviceView);
			serviceLayout.addView(serviceTextView);
			serviceLayout.addView(commandView);

			// These params are set after addView, which still takes effect because setLayoutParams
			// requests a new layout.
			RelativeLayout.LayoutParams av4TextView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			av4TextView.addRule(RelativeLayout.RIGHT_OF, serviceView.getId());
			serviceTextView.setLayoutParams(av4TextView);
			
			// The header row does not take focus; the click listener set next still makes it
			// respond to taps.
			serviceLayout.setFocusableInTouchMode(false);
			serviceLayout.setFocusable(false);
			
			serviceLayout.setOnClickListener(new OnClickListener(){
				public void onClick(View view){
					// Each leg's option number must parse as an int, or parseInt throws. For
					// example, legs with options 1, 2 and 2 give a max of 2 and the groups
					// [[leg1], [leg2, leg3]], which are passed on as "newArrayList".
					ArrayList<RouteLeg> result = info.getLegs();
					if((result!=null)&&(result.size()>0)){
						int g[] = new int[result.size()];
						for(int i=0;i<result.size();i++){
							g[i]=Integer.parseInt(result.get(i).getOptionNo());
						}
						int maxGroup = findMax(g);
						ArrayList<ArrayList<RouteLeg>> newArrayList = groupByOption(result, maxGroup);
						selectedTerm = info.getTotalDays();
						Intent intent = new Intent(PointSearchActivity_Two.this, PointSearchActivity_Three.class);
						intent.putExtra("from", fromPort);
						intent.putExtra("to", toPort);
						intent.putExtra("date", travelDate);
						intent.putExtra("service", info.getServiceName());
						intent.putExtra("newArrayList", newArrayList);
						intent.putExtra("loop", info.getLoop());
						intent.putExtra("fromCode", info.getFromCode());
						intent.putExtra("toCode", info.getToCode());
						// The 1-based position of this service in the result list. indexOf matches
						// by equals, so it returns the first equal entry.
						intent.putExtra("selectNo", String.valueOf(pointResult.getServices().indexOf(info)+1));
						startActivity(intent);
						
					}else{
						// A service without legs opens nothing. It sets the flag and hides
						// resultLayout when one exists.
						noOptionsFlag = 1;
						if(resultLayout!=null){
							resultLayout.setVisibility(View.GONE);
						}
					}
				}
			});
			//service
					//---- 個別Service 終 ----
					//----個別Service 起 --------------
			LinearLayout option = new LinearLayout(this);
			option.setBackgroundResource(R.drawable.form_content_04a);
			option.setGravity(Gravity.CENTER);
			option.setPadding(0, 10, 0, 10);
			LinearLayout.LayoutParams optionTextViewAv1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The header column width grows with the extra screen width. For example, a
			// screenWidth of 240 gives 138 + 0.32 × 240 = 214.8, which is truncated to 214. At 160
			// dpi the width is fixed at 92 instead.
			optionTextViewAv1.width=(int)(138+(0.32*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewAv1.width = 92;
			}

			TextView optionTextViewO = new TextView(this);
			optionTextViewO.setTextSize(12);
			optionTextViewO.setTextColor(Color.parseColor("#2D2D2D"));
			optionTextViewO.setPadding(5, 0, 5, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewO.setPadding(3, 0, 3, 0);
			}
			optionTextViewO.setGravity(Gravity.CENTER);
			optionTextViewO.setText("Origin\nPort");
			optionTextViewO.setLayoutParams(optionTextViewAv1);
			
			
			LinearLayout.LayoutParams optionTextViewAv2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// With a screenWidth of 240: 135 + 0.313 × 240 = 210.12, truncated to 210. At 160 dpi
			// the width is 90.
			optionTextViewAv2.width=(int)(135+(0.313*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewAv2.width = 90;
			}
			TextView optionTextViewD = new TextView(this);
			optionTextViewD.setTextSize(12);
			optionTextViewD.setTextColor(Color.parseColor("#2D2D2D"));
			optionTextViewD.setPadding(5, 0, 5, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewD.setPadding(3, 0, 3, 0);
			}
			optionTextViewD.setGravity(Gravity.CENTER);
			optionTextViewD.setText("Destination\nPort");
			optionTextViewD.setLayoutParams(optionTextViewAv2);
			
			
			LinearLayout.LayoutParams optionTextViewAv3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// With a screenWidth of 240: 88 + 0.204 × 240 = 136.96, giving 136. At 160 dpi the
			// width is 58.
			optionTextViewAv3.width=(int)(88+(0.204*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewAv3.width = 58;
			}
			TextView optionTextViewOD = new TextView(this);
			optionTextViewOD.setTextSize(12);
			optionTextViewOD.setTextColor(Color.parseColor("#2D2D2D"));
			optionTextViewOD.setPadding(5, 0, 5, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewOD.setPadding(3, 0, 3, 0);
			}
			optionTextViewOD.setGravity(Gravity.CENTER);
			optionTextViewOD.setText("Ocean\nDays");
			optionTextViewOD.setLayoutParams(optionTextViewAv3);
			
			
			LinearLayout.LayoutParams optionTextViewAv4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// With a screenWidth of 240: 70 + 0.162 × 240 = 108.88, giving 108. At 160 dpi the
			// width is 46.
			optionTextViewAv4.width=(int)(70+(0.162*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewAv4.width = 46;
			}
			TextView optionTextViewT = new TextView(this);
			optionTextViewT.setTextSize(12);			
			optionTextViewT.setTextColor(Color.parseColor("#2D2D2D"));
			optionTextViewT.setPadding(4, 0, 4, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				optionTextViewT.setPadding(2, 0, 2, 0);
			}
			optionTextViewT.setGravity(Gravity.CENTER);
			optionTextViewT.setText("Total\nDays");
			optionTextViewT.setLayoutParams(optionTextViewAv4);
			
			// Children are added left to right, which sets the column order: origin, destination,
			// ocean days, total days.
			option.addView(optionTextViewO);
			option.addView(optionTextViewD);
			option.addView(optionTextViewOD);
			option.addView(optionTextViewT);
			

      	//----個別Service 終 --------------
                  //----個別Service 起 --------------
			LinearLayout eachLeg = new LinearLayout(this);
			eachLeg.setBackgroundResource(R.drawable.form_content_04b);
			eachLeg.setGravity(Gravity.CENTER);
			eachLeg.setPadding(0, 10, 0, 0);
			
			// Wraps a 1 px grey line that fills the card width. The 1 px right padding stops it
			// just short of the right edge.
			final LinearLayout dividerLayout = new LinearLayout(this);
			dividerLayout.setPadding(0, 0, 1, 0);
			View divider = new View(this);
			divider.setBackgroundColor(Color.parseColor("#c4c4c4"));
			dividerLayout.addView(divider);
			LinearLayout.LayoutParams dividerLayoutavE = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 1);

			divider.setLayoutParams(dividerLayoutavE);
			
			// column widths are fixed per screen density
			LinearLayout.LayoutParams eachLeg1e = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			eachLeg1e.width=(int)(138+(0.32*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg1e.width = 92;
			}else if(ViewHelper.getDensityDpi(this)==320){
				eachLeg1e.width = 229;
			}
			else if(ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440){
				eachLeg1e.width = 317;
			}
			else if(ViewHelper.getDensityDpi(this)==480){
				eachLeg1e.width = 321;
			}
			else if(ViewHelper.getDensityDpi(this)==560){
				eachLeg1e.width = (int)(434.7f);
			}
			else if(ViewHelper.getDensityDpi(this)==640){
				eachLeg1e.width = 427;
			}
			TextView eachLeg1 = new TextView(this);
			eachLeg1.setTextSize(12);
			eachLeg1.setTextColor(Color.parseColor("#737373"));
			eachLeg1.setPadding(5, 0, 5, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg1.setPadding(3, 0, 3, 0);
			}
			else if(ViewHelper.getDensityDpi(this)==320 || ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440 || ViewHelper.getDensityDpi(this)==480 || ViewHelper.getDensityDpi(this)==560 || ViewHelper.getDensityDpi(this)==640){
				eachLeg1.setPadding(0, 0, 0, 0);
			}
			eachLeg1.setGravity(Gravity.CENTER);
			eachLeg1.setText(info.getOriginPort());
			eachLeg1.setLayoutParams(eachLeg1e);
			
			
			LinearLayout.LayoutParams eachLeg2e = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// With a screenWidth of 240: 135 + 0.32 × 240 = 211.8, giving 211 when no density
			// override applies.
			eachLeg2e.width=(int)(135+(0.32*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg2e.width = 90;
			}else if(ViewHelper.getDensityDpi(this)==320){
				eachLeg2e.width = 224;
			}
			else if(ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440){
				eachLeg2e.width = 310;
			}
			else if(ViewHelper.getDensityDpi(this)==480){
				eachLeg2e.width = 314;
			}
			else if(ViewHelper.getDensityDpi(this)==560){
				eachLeg2e.width = (int)(425.25f);
			}
			else if(ViewHelper.getDensityDpi(this)==640){
				eachLeg2e.width = 418;
			}
			TextView eachLeg2 = new TextView(this);
			eachLeg2.setTextSize(12);
			eachLeg2.setTextColor(Color.parseColor("#737373"));
			eachLeg2.setPadding(5, 0, 5, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg2.setPadding(3, 0, 3, 0);
			}
			else if(ViewHelper.getDensityDpi(this)==320 || ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440 || ViewHelper.getDensityDpi(this)==480 || ViewHelper.getDensityDpi(this)==560 || ViewHelper.getDensityDpi(this)==640){
				eachLeg2.setPadding(0, 0, 0, 0);
			}
			eachLeg2.setGravity(Gravity.CENTER);
			eachLeg2.setText(info.getDestinationPort());
			eachLeg2.setLayoutParams(eachLeg2e);
			
			
			LinearLayout.LayoutParams eachLeg3e = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// With a screenWidth of 240: 88 + 76.8 = 164.8, giving 164 when no density override
			// applies.
			eachLeg3e.width=(int)(88+(0.32*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg3e.width = 58;
			}else if(ViewHelper.getDensityDpi(this)==320){
				eachLeg3e.width = 146;
			}
			else if(ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440){
				eachLeg3e.width = 202;
			}
			else if(ViewHelper.getDensityDpi(this)==480){
				eachLeg3e.width = 205;
			}
			else if(ViewHelper.getDensityDpi(this)==560){
				eachLeg3e.width = (int)(277.2f);
			}
			else if(ViewHelper.getDensityDpi(this)==640){
				eachLeg3e.width = 272;
			}
			TextView eachLeg3 = new TextView(this);
			eachLeg3.setTextSize(12);
			eachLeg3.setTextColor(Color.parseColor("#737373"));
			eachLeg3.setPadding(5, 0, 5, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg3.setPadding(2, 0, 2, 0);
			}
			else if(ViewHelper.getDensityDpi(this)==320 || ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440 || ViewHelper.getDensityDpi(this)==480 || ViewHelper.getDensityDpi(this)==560 || ViewHelper.getDensityDpi(this)==640){
				eachLeg3.setPadding(0, 0, 0, 0);
			}
			eachLeg3.setGravity(Gravity.CENTER);
			eachLeg3.setText(info.getOceanDays());
			eachLeg3.setLayoutParams(eachLeg3e);
			
			LinearLayout.LayoutParams eachLeg4e = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// With a screenWidth of 240: 70 + 76.8 = 146.8, giving 146 when no density override
			// applies.
			eachLeg4e.width=(int)(70+(0.32*(double)this.screenWidth));
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg4e.width = 46;
			}else if(ViewHelper.getDensityDpi(this)==320){
				eachLeg4e.width = 116;
			}
			else if(ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440){
				eachLeg4e.width = 161;
			}
			else if(ViewHelper.getDensityDpi(this)==480){
				eachLeg4e.width = 163;
			}
			else if(ViewHelper.getDensityDpi(this)==560){
				eachLeg4e.width = (int)(220.5f);
			}
			else if(ViewHelper.getDensityDpi(this)==640){
				eachLeg4e.width = 217;
			}
			TextView eachLeg4 = new TextView(this);
			eachLeg4.setTextSize(12);			
			eachLeg4.setTextColor(Color.parseColor("#737373"));
			eachLeg4.setPadding(4, 0, 4, 0);
			if(ViewHelper.getDensityDpi(this)==160){
				eachLeg4.setPadding(2, 0, 2, 0);
			}
			else if(ViewHelper.getDensityDpi(this)==320 || ViewHelper.getDensityDpi(this)==420 || ViewHelper.getDensityDpi(this)==440 || ViewHelper.getDensityDpi(this)==480 || ViewHelper.getDensityDpi(this)==560 || ViewHelper.getDensityDpi(this)==640){
				eachLeg4.setPadding(0, 0, 0, 0);
			}
			eachLeg4.setGravity(Gravity.CENTER);
			eachLeg4.setText(info.getTotalDays());
			eachLeg4.setLayoutParams(eachLeg4e);
			
			eachLeg.addView(eachLeg1);
			eachLeg.addView(eachLeg2);
			eachLeg.addView(eachLeg3);
			eachLeg.addView(eachLeg4);
			

                  //----個別Service 終 --------------
			
			
			
                  //----個別Service 起 --------------
			
			LinearLayout footer = new LinearLayout(this);
			// An empty layout that only draws the card's bottom edge through its background.
			footer.setBackgroundResource(R.drawable.form02_footer_04);

		      	//----個別Service 終 --------------
			
			
			linearLayout.addView(serviceLayout);
			linearLayout.addView(option);
			linearLayout.addView(dividerLayout);
			linearLayout.addView(eachLeg);
			linearLayout.addView(footer);
			return linearLayout;
		}
	@Override
	public void onClick(View view) {
		
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Buttons are matched by identity. setTouchImage swaps the pressed and normal images as
		// the event changes, and each action runs only on ACTION_UP.
		if(view == this.backButton){
			ViewHelper.setTouchImage(this, this.backButton, event, R.drawable.nav_back_btn_touch, R.drawable.nav_back_btn_normal);


			if(event.getAction()==MotionEvent.ACTION_UP){
				finish();
				if(noOptionsFlag==1){
				}
			}
		}else if(view == this.menuButton){
			ViewHelper.setTouchImage(this, this.menuButton, event, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);

			if(event.getAction()==MotionEvent.ACTION_UP){
				startActivity(new Intent(PointSearchActivity_Two.this, MenuActivity.class));
			}
		}else if(view == this.shareButton){
			ViewHelper.setTouchImage(this, this.shareButton, event, R.drawable.btn_share_touch, R.drawable.btn_share_normal);

			if(event.getAction()==MotionEvent.ACTION_UP){
				// n numbers the services from 1 in the shared text.
				int n = 0;

				//string formatter
				String shareFormat = "Dear Sir,\n\n"
						+ "This information might be helpful for you. For more information, you can check via website："
						+ "https://www.carrier.example/index.aspx\n\n"
						+ "From："+ this.fromCode +"–"+this.fromPort.replace("(Container Yard)", "").replace("(Store Door)", "") + "\n"
						+ "Destination："+ this.toCode + "–"+ this.toPort.replace("(Container Yard)", "").replace("(Store Door)", "") +"\n"
						+ "Searching Period："+( this.travelDate).replace(" - ", " – ")+ "\n";

				String arrayListString = "";

				//start collecting service info.
				ArrayList<ServiceInfo> infos = pointResult.getServices();
				for(int i=0;i<infos.size();i++){
					ServiceInfo info = infos.get(i);



					n++;
					arrayListString += "\n"	+ "<Service "+n+"> " + info.getServiceName() +" ("+info.getLoop()+")\n";
					
					// Null legs become an empty list, which gives a max of 0, no groups, and no
					// option lines for that service.
					ArrayList<RouteLeg> result = (info.getLegs()!=null) ? info.getLegs() : new ArrayList<RouteLeg>();
					int[] g = new int[result.size()];
					int ind = 0;
					for(RouteLeg leg:result) {
						g[ind] = Integer.parseInt(leg.getOptionNo());
						ind++;
					}
					int max = this.findMax(g);
					ArrayList<ArrayList<RouteLeg>> newArrayList;
					newArrayList = this.groupByOption(result, max);
					
					// 針對Options
					for(int no=0;no<newArrayList.size();no++){
					arrayListString += "Option "+(1+no)+"："+newArrayList.get(no).get(0).getFromPort()+" to "+newArrayList.get(no).get(0).getToPort()+" => Ocean Days："+newArrayList.get(no).get(0).getOceanDays()+" / Total Days："+newArrayList.get(no).get(0).getTotalDays()+"\n";
					}
				}

				//concatenate all the strings
				String ending = "\nShould you have any requirement, comment or suggestion about our e-service, please feel free to email us at cs@carrier.example.";

				
				final String emailText = shareFormat + arrayListString + ending;
				
				//string for email title
				String emailSub = "Routing Schedule – " + this.fromPort.replace("(Container Yard)", "").replace("(Store Door)", "")+ " to " + this.toPort.replace("(Container Yard)", "").replace("(Store Door)", "");

				// A plain-text ACTION_SEND opened through a chooser, so the user picks the
				// receiving app.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, emailText);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSub.toString());
				startActivity(Intent.createChooser(sendIntent, "Share this Routing to:"));
				task = new TrackingTask();
				// The share is logged in the background with the category, the action and both
				// port codes.
				task.execute("P2PSearch", "Share", this.fromCode, this.toCode);
			}
		}else if(view == this.bookmarkButton){
			ViewHelper.setTouchImage(this, this.bookmarkButton, event, R.drawable.btn_bookmark_touch, R.drawable.btn_bookmark_normal);

			if(event.getAction()==MotionEvent.ACTION_UP){
				// The key joins both terminals, then "/", then the codes joined by "-". For
				// example, terminals T1 and T2 with codes P1 and P2 give "T1T2/P1-P2". The stored
				// value adds "/fromPort-toPort" to the key.
				if(bookmarkPrefs.contains(this.fromTerm+this.toTerm+"/"+this.fromCode + "-" + this.toCode)){
					// exists Bookmark already, then delete the Bookmark when this button being touched
					bookmarkPrefs.edit().remove(this.fromTerm+this.toTerm+"/"+this.fromCode + "-" + this.toCode).apply();
					bookmarkButton.setImageResource(R.drawable.btn_bookmark_normal);
				}
				else{
					bookmarkButton.setImageResource(R.drawable.btn_bookmark_touch);
					// apply writes the preference asynchronously, but the in-memory value is
					// visible to contains at once.
					bookmarkPrefs.edit().putString(this.fromTerm+this.toTerm+"/"+this.fromCode + "-" + this.toCode, this.fromTerm+this.toTerm+"/"+this.fromCode + "-" + this.toCode+"/"+this.fromPort + "-" + this.toPort).apply();
					task = new TrackingTask();
					task.execute("P2PSearch", "Bookmark", this.fromCode, this.toCode);
				}
			}
		}
		// Returning true consumes every touch on these buttons, so the whole gesture, including
		// ACTION_UP, keeps arriving here.
		return true;
	}
	
	// Returns the largest option number in the array, or 0.
	public int findMax(int[] g){
		   // Starting from 0 means that a null array, an empty array, or one with only
		   // non-positive values all return 0.
		   int maxGroup=0;
		    if(g!=null){
		        for(int i=0;i<g.length;i++){
		            if(g[i]>maxGroup)
		                maxGroup=g[i];
		        }
		    }
		    return maxGroup;
	}

	// Groups the legs into one list per option number 1..max.
	public ArrayList<ArrayList<RouteLeg>> groupByOption(ArrayList<RouteLeg> result, int max){
		// Each leg is scanned once for every option number, giving max × n comparisons. Legs whose
		// number lies outside 1..max are dropped, and an unused number in that range produces an
		// empty list at its index. For example, options 1, 3, 3 with a max of 3 give [[leg1], [],
		// [leg2, leg3]].
		ArrayList<ArrayList<RouteLeg>> newArrayList = new ArrayList<ArrayList<RouteLeg>>();
		for(int l=0;l<max;l++){
			ArrayList<RouteLeg> newArray = new ArrayList<RouteLeg>();
			for(int i=0;i<result.size();i++){
				if(Integer.parseInt(result.get(i).getOptionNo())  == (l+1)) {
					newArray.add(result.get(i));
				}
			}
			newArrayList.add(newArray);
		}
		return newArrayList;
	}
	
	@Override
	protected void onDestroy() {
		// The activity is unregistered from ActivityTracker before the framework tears it down.
		ActivityTracker.unregister(this);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// When the no-options flag is set, resultLayout is shown again after leaving, if one
		// exists.
		finish();
		super.onBackPressed();
		if(noOptionsFlag==1){
			if(resultLayout!=null){
				resultLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		

		// Make sure Bookmark button on information button bar is updated when page resumes
		if(bookmarkPrefs.contains(this.fromTerm+this.toTerm+"/"+this.fromCode + "-" + this.toCode)){
			bookmarkButton.setImageResource(R.drawable.btn_bookmark_touch);
		}
		else{
			bookmarkButton.setImageResource(R.drawable.btn_bookmark_normal);
		}
		
		ArrayList<ServiceInfo> service = (pointResult != null) ? pointResult.getServices() : null;
		// The share button is hidden when there are no services to share. Nothing in this class
		// makes it visible again.
		if(service==null || service.size()==0){
			this.shareButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Calls VesselApi.sendLog off the UI thread with exactly four strings, in order: category,
	 * action, from code, to code. There is no onPostExecute, so the result is ignored.
	 */
	private class TrackingTask extends AsyncTask<String, Void, Void>{

	    @Override
	    protected Void doInBackground(String... act) {
	    	return VesselApi.sendLog(act[0], act[1], act[2], act[3], PointSearchActivity_Two.this);
	    }
	}
}
