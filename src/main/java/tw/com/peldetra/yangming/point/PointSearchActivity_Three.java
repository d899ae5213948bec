/*
 * Shows the legs of one chosen point-to-point search result. onCreate reads the schedule options
 * and header labels from the launching Intent, fills the header views, and hands the options to
 * ScheduleAdapter, which builds a nested list per option backed by LegAdapter, one row per leg.
 * Touches on the header images close the screen, open the menu, or build a plain-text summary of
 * every option and leg for a share chooser, after which RouteShareTask logs the share in the
 * background. The schedules, codes, loop and selectNo fields are filled once in onCreate and read
 * again when sharing.
 */
package tw.com.peldetra.yangming.point;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.RouteLeg;
import tw.com.peldetra.yangming.customview.MyListView;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 *       <p>
 *       顯示查詢路徑
 *       </p>
 */

public class PointSearchActivity_Three extends NoticeActivity implements View.OnClickListener, View.OnTouchListener {

    //顯示各航段資料的listView
    private MyListView scheduleListView;
    
    //顯示from、to、date、service資訊的view
    private TextView fromLocationView;
    private TextView toLocationView;
    private TextView dateView;
    private TextView serviceView;

    //分享button
    private ImageView shareButton;
    //返回button
    private ImageView backButton;
    //設定功能的button
    private ImageView menuButton;
    //所有View的背景View
    private RelativeLayout rootLayout;

    //各航段資料集合
    private ArrayList<ArrayList<RouteLeg>> schedules;
    /**
     * Filled from Intent extras in onCreate and used only when building the share text and the log
     * call, not for display.
     */
    private String loop;
    private String selectNo;
    private String fromCode;
    private String toCode;
    private RouteShareTask shareTask;

    /**
     * Runs VesselApi.sendLog off the main thread; the share handler passes four strings in order:
     * a category, an action, then the from and to codes.
     */
    private class RouteShareTask extends AsyncTask<String, Void, Void>{
        @Override
        protected Void doInBackground(String... params) {
            return VesselApi.sendLog(params[0], params[1], params[2], params[3], PointSearchActivity_Three.this);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The theme must be chosen before super.onCreate and setContentView so the inflated views
    	// use it; a menu_mode of 0 picks MenuTheme, while a missing extra or any other value falls
    	// back to 1 and picks MyTheme.
    	Intent intent_get = getIntent();
        int intent_get_mode = 1;
        if(intent_get != null)
        	intent_get_mode = intent_get.getIntExtra("menu_mode", 1);
        if(intent_get_mode ==0)
        	setTheme(R.style.MenuTheme);
        else
        	setTheme(R.style.MyTheme);
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_to_point_search_three);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        ViewHelper.scaleLayout(rootLayout);
		// Registers this screen with the tracker; onDestroy removes it again, so the two calls
		// stay paired.
		ActivityTracker.add(this);
        ScrollView rootScrollView = (ScrollView) findViewById(R.id.scrollView);
        backButton = (ImageView) findViewById(R.id.backBtn);
        menuButton = (ImageView) findViewById(R.id.menu_btn);
        shareButton = (ImageView) findViewById(R.id.shareBtn);
        backButton.setOnTouchListener(this);
        menuButton.setOnTouchListener(this);
        shareButton.setOnTouchListener(this);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        scheduleListView = (MyListView) findViewById(R.id.scheduleListView);
        // onTouch returns true for every view it receives, so touch events on this list are
        // consumed there.
        scheduleListView.setOnTouchListener(this);
        //初始化航段View
        fromLocationView = (TextView) findViewById(R.id.from_location);
        toLocationView = (TextView) findViewById(R.id.to_location);
        dateView = (TextView) findViewById(R.id.date);
        serviceView = (TextView) findViewById(R.id.serviceLabel);

        Intent intent = getIntent();
        // Unchecked cast: the outer list holds one entry per schedule option, and each inner list
        // holds that option's legs in travel order.
        schedules = (ArrayList<ArrayList<RouteLeg>>) intent.getSerializableExtra("newArrayList");
        String from = intent.getStringExtra("from");
        String to = intent.getStringExtra("to");
        String date = intent.getStringExtra("date");
        String service = intent.getStringExtra("service");
        fromCode = intent.getStringExtra("fromCode");
        toCode = intent.getStringExtra("toCode");
        loop = intent.getStringExtra("loop");
        selectNo = intent.getStringExtra("selectNo");

        fromLocationView.setText(from);
        toLocationView.setText(to);
        dateView.setText(date);
        serviceView.setText(service);
        //設置listView的adapter
        scheduleListView.setAdapter(new ScheduleAdapter(this, schedules));
    }

    @Override
    protected void onDestroy() {
		ActivityTracker.remove(this);
		super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        //按下返回鍵的時候
    	finish();
        super.onBackPressed();
    }

    /**
     *       <p>航段listView的adapter</p>
     */
    class ScheduleAdapter extends ArrayAdapter {
        /**
         * Same list as the activity's schedules field, so row positions here match the option
         * numbers in the share text.
         */
        private ArrayList<ArrayList<RouteLeg>> schedules;

        public ScheduleAdapter(Context context, ArrayList<ArrayList<RouteLeg>> schedules) {
            super(context, R.layout.point_to_point_search_two_listview_item, schedules);
            this.schedules = schedules;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	// A new row is inflated on every call; convertView is not reused, so each row always
        	// starts from the layout's defaults.
        	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	View viewItem = inflater.inflate(R.layout.point_to_point_search_two_listview_item, null);

            ArrayList<RouteLeg> legs = schedules.get(position);
            // A null or empty option keeps the inflated row with its layout defaults and no nested
            // leg list.
            if(legs != null && legs.size() > 0) {
                TextView scheduleIndexTextView = (TextView) viewItem.findViewById(R.id.scheduleIndex);
                // Schedule number, ocean time and total time are read from the first leg only,
                // e.g. "Schedule 2" over "Ocean-x, Total-y".
                scheduleIndexTextView.setText("Schedule " + legs.get(0).getScheduleNo());

                TextView titleData = (TextView) viewItem.findViewById(R.id.titleData);
                titleData.setText("Ocean-" + legs.get(0).getOceanTime() + ", Total-" + legs.get(0).getTotalTime());

                MyListView scheduleAnyItemListView = (MyListView) viewItem.findViewById(R.id.scheduleAnyItemListView);
                scheduleAnyItemListView.setAdapter(new LegAdapter(PointSearchActivity_Three.this, legs));
            }
            return viewItem;
        }
    }

    /**
     *       <p>每個航段的listView的adapter</p>
     */
    class LegAdapter extends ArrayAdapter {
        private ArrayList<RouteLeg> legs;
        public LegAdapter(Context context, ArrayList<RouteLeg> legs) {
            super(context, R.layout.point_to_point_search_two_listview_anyitem_item, legs);
            this.legs = legs;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewItem = inflater.inflate(R.layout.point_to_point_search_two_listview_anyitem_item, null);

            RouteLeg leg = legs.get(position);
            TextView tsModeTextView = (TextView) viewItem.findViewById(R.id.ts_mode);
            //顯示航段的基本資訊
            String tsModeString="";
            // The mode is trimmed only for the comparison and shown untrimmed. VESSEL shows vessel
            // name and voyage, FEEDER shows only the vessel name, and any other mode shows just
            // the mode text.
            if("VESSEL".equals(leg.getTransportMode().trim())) {
                tsModeString=leg.getTransportMode()+" : "+leg.getVesselName()+" - "+leg.getVoyage();
            }else if("FEEDER".equals(leg.getTransportMode().trim())) {
                tsModeString=leg.getTransportMode()+" : "+leg.getVesselName();
            }else {
                tsModeString=leg.getTransportMode();
            }
            tsModeTextView.setText(tsModeString);
            TextView fromTextView = (TextView) viewItem.findViewById(R.id.from);

            // Location and time are stacked on two lines: departure time under the origin, arrival
            // time under the destination.
            fromTextView.setText(leg.getFromLocation() + "\n" + leg.getEtd());

            TextView toTextView = (TextView) viewItem.findViewById(R.id.to);
            toTextView.setText(leg.getToLocation() + "\n" + leg.getEta());
            LinearLayout footerLayout = (LinearLayout) viewItem.findViewById(R.id.footerLayout);
            // True only for the final leg; for 3 legs that is position 2, which shows the footer
            // and drops the destination's bottom padding.
            if(getCount() == (position +1)) {
                footerLayout.setVisibility(View.VISIBLE);
                toTextView.setPadding(toTextView.getPaddingLeft(), toTextView.getPaddingTop(), toTextView.getPaddingRight(), 0);
            }
            return viewItem;
        }
    }

    
	/**
	 * Every event on a button swaps its pressed and normal images, but each action fires only on
	 * ACTION_UP, so one tap acts once.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if(v == backButton) {
			ViewHelper.setTouchImage(this, backButton, event ,
					R.drawable.nav_back_btn_touch, R.drawable.nav_back_btn_normal);
			if(event.getAction() == MotionEvent.ACTION_UP) {
				PointSearchActivity_Three.this.finish();
			}
		}else if(v == menuButton) {
			ViewHelper.setTouchImage(this, menuButton, event ,
					R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
			if(event.getAction() == MotionEvent.ACTION_UP) {
				Intent intent_menu = new Intent(this, MenuActivity.class);
				startActivity(intent_menu);
			}
		}else if(v == shareButton) {
			ViewHelper.setTouchImage(this, shareButton, event,
					R.drawable.btn_share_touch, R.drawable.btn_share_normal);
			if(event.getAction() == MotionEvent.ACTION_UP){
				String newline = "\n\n";
				String source_url = "https://www.shipping-line.example/index.aspx";
				// Suffixes such as "(Container Yard)" and "(Store Door)" are stripped from the
				// location labels, and the date's " - " becomes an en dash.
				String sendMail=
					"Dear Sir,"+newline
					+"This information might be helpful for you. For more information, you can check via website："+source_url+newline
					+"From："+fromCode+" – "+fromLocationView.getText().toString().replace("(Container Yard)", "").replace("(Store Door)", "")+"\n"
					+"Destination："+toCode+" – "+toLocationView.getText().toString().replace("(Container Yard)", "").replace("(Store Door)", "")+"\n"
					+"Searching Period："+dateView.getText().toString().replace(" - ", " – ")+newline;
				String contentList ="<Service "+selectNo+"> "+serviceView.getText().toString()+" ("+loop+")"+newline;
					
				// Options are numbered from 1, so the first inner list is written as "=> Option
				// 1".
				for(int i=0; i<schedules.size(); i++){
					contentList += "=> Option "+(i+1)+"\n";
				
					for(int j=0; j<schedules.get(i).size(); j++){
						int k=j+1;
						String leg="";
						// Ordinal suffix for the leg number: 1 gives "1st", 2 "2nd", 3 "3rd", and
						// 4 or more take "th", e.g. "[2nd leg - VESSEL] A – B => ETD：x – ETA：y".
						if(k==1){
							leg="st";
						}else if(k==2){
							leg="nd";
						}else if(k==3){
							leg="rd";
						}else{
							leg="th";
						}
						contentList += "["+k+leg+" leg"+" - "+schedules.get(i).get(j).getTransportMode()+"] "+schedules.get(i).get(j).getFromLocation()+" – "+schedules.get(i).get(j).getToLocation()
						+" => ETD："+schedules.get(i).get(j).getEtd()+" – ETA："+schedules.get(i).get(j).getEta()+"\n";
					}
					contentList +="\n";
				}
				String mailService;
				mailService = "Should you have any requirement, comment or suggestion about our e-service, please feel free to email us at cs@shipping-line.example.";
				sendMail += contentList+mailService;
				
				Intent intent_sendmail = new Intent();
				intent_sendmail.setAction(Intent.ACTION_SEND);
				intent_sendmail.setType("text/plain");
				intent_sendmail.putExtra(Intent.EXTRA_TEXT, sendMail);
				intent_sendmail.putExtra(Intent.EXTRA_SUBJECT, "Detail Routing – "+fromLocationView.getText().toString().replace("(Container Yard)", "").replace("(Store Door)", "")+" to "+toLocationView.getText().toString().replace("(Container Yard)", "").replace("(Store Door)(" + loop + ")", ""));
				// The chooser lets the user pick which app receives the text and subject.
				startActivity(Intent.createChooser(intent_sendmail,"Share this Routing Detail to:"));
				
				// A new task is needed for each share because an AsyncTask instance can run only
				// once; the log is sent as soon as the chooser opens, whatever the user picks.
				shareTask = new RouteShareTask();
				shareTask.execute("P2PSearch", "Share", fromCode,toCode);
			}
		}
		return true;
	}

	public void onClick(View v) {
	}
}
