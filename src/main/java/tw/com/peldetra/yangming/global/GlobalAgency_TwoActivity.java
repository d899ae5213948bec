/*
 * Shows shipping-agency contact data in one of two modes, chosen by the "mode" intent extra. In
 * mode 0 it fills a single detail panel from a serialized AgencyInfo. In mode 1 it lists cities
 * from a serialized AgencyCity list; tapping a city runs LoadAgenciesTask, which fetches
 * AgencyGroup data through VesselApi off the UI thread, animates the background, and builds one
 * card per group with createAgencyCard. Tapping a card fills the shared detail panel and its
 * CardAdapter list. The back key and back button unwind detail, then agency list, then city list,
 * and the shared clickEnabled flag blocks city taps while a load or its animation is running.
 */
package tw.com.peldetra.yangming.global;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ContactHelper;
import tw.com.peldetra.yangming.util.MailHelper;
import tw.com.peldetra.yangming.util.VesselApi;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.model.AgencyCard;
import tw.com.peldetra.yangming.model.AgencyCity;
import tw.com.peldetra.yangming.model.AgencyGroup;
import tw.com.peldetra.yangming.model.AgencyInfo;
import tw.com.peldetra.yangming.menu.MenuActivity;

/**
 * 代理商城市列表與明細頁
 */
public class GlobalAgency_TwoActivity extends NoticeActivity  implements OnItemClickListener, OnTouchListener, OnClickListener {
	
	//元件
	private RelativeLayout rootLayout;
	/**
	 * 地區 Bar
	 * */
	private TextView areaText;
	/**
	 * Rebuilt whenever the area bar changes: only the area name while the city list shows, or area
	 * name, arrow image and city name once a city is chosen.
	 */
	private SpannableString titleText;
	private LinearLayout areaLayout;
	/**
	 * 地區 Bar End
	 * */
	/**
	 * 主內容
	 * */
	private RelativeLayout headerLayout;//header Bar
	private LinearLayout backgroundLayout;//背景圖片
	/**
	 * 列表層
	 * */
	private ListView cityListView;
	/**
	 * 代理商列表層
	 * */
	private ScrollView agencyScroll;
	private ListView cardList;
	/**
	 * 代理商卡片層
	 * */
	private ScrollView detailScroll;
	/**
	 * Nav 上 Menu 的 Button
	 * */
	private ImageView backButton, menuButton;
	/**
	 * 摺疊區塊
	 * */
	private LinearLayout accordionContent;
	private ImageView accordionButton;
	/**
	 * 代理商資訊
	 * */
	private TextView cityLocation;
	private TextView agentName;
	private TextView address;
	private TextView telText;
	private TextView faxText;
	private TextView emailText;
	
	//資料
	private Intent intent;//啟動此頁的意圖
	/**
	 * Set once in onCreate from the "mode" extra, which defaults to 1 when absent; every
	 * back-navigation branch checks it.
	 */
	private int mode;//Mode 0:從周遭資料點選, Mode 1:從國別點選
	/**
	 * In mode 1 this is replaced by the list from the intent; onItemClick indexes it by list
	 * position, and the back handlers read element 0 for the area title.
	 */
	private ArrayList<AgencyCity> cityItems = new ArrayList<AgencyCity>();
	/**
	 * Written on the background thread in doInBackground and read on the UI thread when cards are
	 * built and clicked; a card's index is its position in this list.
	 */
	private ArrayList<AgencyGroup> agencyGroups;
	/**
	 * Replaced with the tapped group's card list on each card click.
	 */
	private ArrayList<AgencyCard> agencyCards = new ArrayList<AgencyCard>();
	private AlertDialog.Builder alertBuilder;
	private AlertDialog alertDialog;
	
	/**
	 * The most recently started load; the progress dialog's dismiss listener only acts when this
	 * is non-null.
	 */
	private LoadAgenciesTask loadTask;
	private ProgressDialog loadingDialog;
	//電話
	private ContactHelper contactHelper;
	/**
	 * 卡片 Item
	 */
	private LinearLayout cityContainer;
	
	//是否可點擊
	private boolean clickEnabled = true;
	
	/**
	 * 取代理商資料
	 */
	private class LoadAgenciesTask extends AsyncTask<String, Integer, ArrayList<AgencyGroup>> {

		/**
		 * The tapped city's list position as a string (third execute argument), parsed back in
		 * onPostExecute to pick the city for the title.
		 */
		String itemIndex;

		// 執行之前
		@Override
		protected void onPreExecute() {
			//download time limit, we need to control the click
			clickEnabled = false;
			
			// 執行時圈圈圈圈
			loadingDialog = new ProgressDialog(GlobalAgency_TwoActivity.this);
			loadingDialog.setMessage("Loading");
			// Runs on every dismissal, including the one at the start of onPostExecute, so
			// clickEnabled turns true there as well; when the user dismisses the dialog mid-load,
			// cancel(true) stops delivery of onPostExecute, so the screen stays on the city list.
			loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		        @Override
		        public void onDismiss(DialogInterface dialog) {
		        	if(loadTask != null) {
		        		clickEnabled = true;
		        		loadTask.cancel(true);
		        	}
		        }
		    });
			if(loadingDialog != null) 	loadingDialog.show();
		}

		
		@Override
		protected ArrayList<AgencyGroup> doInBackground(String... params) {
			// Argument order is fixed by onItemClick: area code, city code, then list position.
			itemIndex = params[2];
			//拿資料
			agencyGroups = VesselApi.getAgencyGroups(params[0], params[1], GlobalAgency_TwoActivity.this);
			return agencyGroups;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			
		}
		
		// 執行之後
		@Override
		protected void onPostExecute(final ArrayList<AgencyGroup> result) {
			loadingDialog.dismiss();//結束圈圈
			
			// A null result is treated as a network failure: the city list is restored, the other
			// two layers hidden, and an alert shown.
			if( result == null)//Check internet
			{
				cityListView.setVisibility(View.VISIBLE);
				agencyScroll.setVisibility(View.GONE);
				detailScroll.setVisibility(View.GONE);
				// Reuses the single builder created in onCreate; the OK button re-enables city
				// taps.
				alertDialog = alertBuilder.setMessage( getResources().getString(R.string.no_network) )
						.setPositiveButton("OK", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which)
							{
								clickEnabled = true;
				        	}
				        }).create();
				
				if(alertDialog != null) 	alertDialog.show();
			}
			else{//執行 Animation
				//<滑動 背景>開始
				slideView( 0, 0, 0, MainActivity.I - 160, 500, backgroundLayout, true);
				// Duration 0 with fill-after makes the agency list jump straight to offset 0.
				slideView( MainActivity.H, 0, 0, 0, 0, agencyScroll, true);
				//同時 Alpha 淡出 <地區標題>
				fadeView( 1, 0, 500, areaText, true);
				
				// Waits the same 500 ms as the slide and fade, so the title and content change
				// while the background is fully moved away.
				backgroundLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						
						//準備填入標題
						AgencyCity cItem = cityItems.get( Integer.parseInt(itemIndex));
						// For an area name of length 6 the string holds the area name, the four
						// placeholder characters, and the city name starting at index 10.
						titleText = new SpannableString( cItem.getAreaName() + "/bot" + cItem.getCityName() );
					    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; only the area name,
					    // characters 0 to length, turns gray.
					    titleText.setSpan(new ForegroundColorSpan( Color.parseColor("#737373")), 0, (cItem.getAreaName().length()) , 33);
					    // Draws the arrow resource at its intrinsic size, aligned to the text
					    // baseline.
					    DynamicDrawableSpan name2 = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
					        public Drawable getDrawable() {
					        	Drawable d = GlobalAgency_TwoActivity.this.getResources().getDrawable(R.drawable.arrow);
					        	d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					            return d;
					        }
					    };
					    // Covers the four characters right after the area name, so with an area
					    // name of length 6 the arrow replaces characters 6 to 10 and those
					    // characters are never shown as text.
					    titleText.setSpan(name2, (cItem.getAreaName().length()), (cItem.getAreaName().length()+4) , 33);

						
						//同時 Alpha 淡入 <地區標題>
						areaText.setText(titleText);
						fadeView( 0, 1, 1000, areaText, true);
						
						//將 City 列表關起來
						cityListView.setVisibility(View.GONE);
						//<滑動 背景>回來
						slideView( 0, 0, MainActivity.I - 160, 0, 500, backgroundLayout, true);
						// 代理商列表顯示
						agencyScroll.setVisibility(View.VISIBLE);
						
						
						LinearLayout ll;
						
						// Clears the cards of any earlier city so choosing a second city does not
						// append to the first one's cards.
						cityContainer.removeAllViews();
						
						// 依代理商數顯示, 呼叫 createAgencyCard() 產生卡片
						for (int i = 0; i < agencyGroups.size(); i++)
						{
							AgencyGroup group = (AgencyGroup) agencyGroups.get(i);
							ll =  createAgencyCard(group.getLocation(), group.getTel(), group.getFax(), i);

							cityContainer.addView(ll);
						}
					}
				}, 500);
				
				// 1000 ms covers both 500 ms slides, so taps are re-enabled only after the
				// background is back in place.
				backgroundLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						clickEnabled = true;
					}
				}, 1000);
			}
		}
	}

	/**
	 * 建立代理商卡片
	 * @param title
	 * @param telNumber
	 * @param faxNumber
	 * @return
	 */
	private LinearLayout createAgencyCard(String title, final String telNumber, final String faxNumber, final int index ) {
		
		// Builds one card: a three-slice clickable title bar with the group location and an icon,
		// then a tel row and a fax row; blank rows are hidden, and a click on the title opens the
		// detail panel for agencyGroups at index.
		LinearLayout.LayoutParams params;
		
		// The outer card; the 15 px bottom margin separates it from the next card in
		// cityContainer.
		LinearLayout ll = new LinearLayout(this);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.bottomMargin = 15;
		ll.setLayoutParams(params);
		ll.setBackgroundResource(0);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		// title
		LinearLayout title_all = new LinearLayout(this);
		title_all.setOrientation(LinearLayout.VERTICAL);
		title_all.setClickable(true);
		title_all.setFocusable(true);
		
		final LinearLayout title_top = new LinearLayout(this);
		title_top.setBackgroundResource(R.drawable.form_title03_normal_a);
		
		final RelativeLayout title_middle = new RelativeLayout(this);
		title_middle.setBackgroundResource(R.drawable.form_title03_normal_b);
		
		final LinearLayout title_bottom = new LinearLayout(this);
		title_bottom.setBackgroundResource(R.drawable.form_title03_normal_c);
		
		title_all.addView(title_top);
		title_all.addView(title_middle);
		title_all.addView(title_bottom);
		
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		title_middle.setLayoutParams(params);
		
		final TextView title_text = new TextView(this);
		title_text.setTextColor( Color.parseColor("#015d91"));
		title_text.setTextSize(18);
		title_text.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
		// The 70 px right padding keeps long titles clear of the icon pinned to the right edge of
		// title_middle.
		title_text.setPadding(20, 0, 70, 0);
		title_text.setText(title);
		
		final ImageView bbb = new ImageView(this);
		bbb.setImageResource(R.drawable.form_title_icon01_normal);
		// Centered vertically and pinned right, 10 px from the edge.
		RelativeLayout.LayoutParams bbb_p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bbb_p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		bbb_p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		bbb_p.rightMargin = 10;
		bbb.setLayoutParams(bbb_p);
		
		
		title_middle.addView(title_text);
		title_middle.addView(bbb);
		
		// Swaps each slice and the icon to their touch drawables and darkens the text while
		// pressed; returning false lets the click listener below still receive the event.
		title_all.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, title_top, event, R.drawable.form_title03_touch_a, R.drawable.form_title03_normal_a);
				ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, title_middle, event, R.drawable.form_title03_touch_b, R.drawable.form_title03_normal_b);
				ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, title_bottom, event, R.drawable.form_title03_touch_c, R.drawable.form_title03_normal_c);
				ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, bbb, event, R.drawable.form_title_icon01_touch, R.drawable.form_title_icon01_normal);
				
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					title_text.setTextColor( Color.parseColor("#5f5f5f"));
					break;
					
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					title_text.setTextColor( Color.parseColor("#015d91"));
					break;
				}
				return false;
			}
		});
		// Hides the agency list, fills the shared detail panel from the tapped group, hides blank
		// fields, attaches its contact cards, and slides the detail panel in.
		title_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//將代理商列表移出
				agencyScroll.setVisibility(View.GONE);
				// Slides the agency list by -MainActivity.H over 350 ms, keeping the end position.
				slideView( 0, -MainActivity.H, 0, 0, 350, agencyScroll, true);
								

				AgencyGroup group = (AgencyGroup)agencyGroups.get(index);

				final ArrayList<AgencyCard> cards = group.getCards();
				cityLocation.setText(group.getLocation());
				agentName.setText(group.getAgentName());
				address.setText(group.getAddress());
				
				telText.setText(group.getTel());
				faxText.setText(group.getFax());
				emailText.setText(group.getEmail());
				// A field counts as blank when it is null or only whitespace; the same rule
				// applies to address, tel, fax and email below.
				if((group.getAgentName()==null) || ("".equals(group.getAgentName().trim())))
				{
					agentName.setVisibility( View.GONE);
				}
				else
				{
					agentName.setVisibility( View.VISIBLE);
				}
				
				if((group.getAddress()==null) || ("".equals(group.getAddress().trim())))
				{
					address.setVisibility( View.GONE);
				}
				else
				{
					address.setVisibility( View.VISIBLE);
				}
				
				// Tel, fax and email hide the parent of their text view, so the whole row
				// disappears rather than only the text.
				if((group.getTel()==null) || ("".equals(group.getTel().trim())))
				{
					((View) telText.getParent()).setVisibility( View.GONE);
				}
				else
				{
					((View) telText.getParent()).setVisibility( View.VISIBLE);
				}
				
				if((group.getFax()==null) || ("".equals(group.getFax().trim())))
				{
					((View) faxText.getParent()).setVisibility( View.GONE);
				}
				else
				{
					((View) faxText.getParent()).setVisibility( View.VISIBLE);
				}
				
				if((group.getEmail()==null) || ("".equals(group.getEmail().trim())))
				{
					((View) emailText.getParent()).setVisibility( View.GONE);
				}
				else
				{
					((View) emailText.getParent()).setVisibility( View.VISIBLE);
				}
				// Only a non-empty card list replaces the adapter; otherwise cardList keeps
				// whatever adapter it already has.
				agencyCards = cards;
				
				if( agencyCards != null && agencyCards.size()>0)
				{
					cardList.setAdapter( new CardAdapter(GlobalAgency_TwoActivity.this, agencyCards));
				    
					// 依所有項目的高度設定列表高度
					cardList.post(
							new Runnable() {
								
								@Override
								public void run() {
								    ListAdapter mAdapter = cardList.getAdapter(); 
								    int _totalHeight = 0;
								    for (int j = 0; j < mAdapter.getCount(); j++) {
								        // Each row is built fresh and measured with spec 0, which
								        // is MeasureSpec.UNSPECIFIED, giving its natural height.
								        View mView = mAdapter.getView(j, null, cardList); 
								        mView.measure(
								        		0, 
								        		0);
								        _totalHeight += mView.getMeasuredHeight();
								         
								    }
								    
								    ViewGroup.LayoutParams params = cardList.getLayoutParams();
								    // Adds 40 px per row; for example three rows of 120 px give
								    // 360 + 3 * 40 = 480 px.
								    params.height = _totalHeight + (mAdapter.getCount() * 40);
								    cardList.setLayoutParams(params);
								    cardList.requestLayout();
							        Log.d("==[carListView getLayout]==>", "height: "+cardList.getHeight()); 
								}
							}
						);
				}
				
				// Brought to front and scrolled to the top, so every newly opened agency starts at
				// its first line.
				detailScroll.setVisibility(View.VISIBLE);
				detailScroll.bringToFront();
				detailScroll.scrollTo(0, 0);
				detailScroll.scrollBy(0, 0);
				
				//轉場
				slideView( MainActivity.H, 0, 0, 0, 350, detailScroll, true);
			}
		});
		
		//下部
		LinearLayout tel = new LinearLayout(this);
		// Lower part of the card holding the tel and fax rows, padded 15 px on every side.
		tel.setOrientation(LinearLayout.VERTICAL);
		tel.setGravity(Gravity.CENTER_VERTICAL);
		tel.setBackgroundResource(R.drawable.form_content_01_normal);
		tel.setPadding(15, 15, 15, 15);
		
		
		LinearLayout rone_content = new LinearLayout(this);
		rone_content.setOrientation(LinearLayout.HORIZONTAL);
		rone_content.setLayoutParams( new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		ImageView rone_icon = new ImageView(this);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The icon's top margin depends on MainActivity.L: 18 for 320, 15 for 240, otherwise 12.
		if(MainActivity.L == 320)	params.topMargin = 18;
		else	if(MainActivity.L == 240)	params.topMargin = 15;
		else	params.topMargin = 12;
		rone_icon.setLayoutParams(params);
		rone_icon.setImageResource(R.drawable.tel);
		
		final TextView tel_text = new TextView(this);
		tel_text.setLayoutParams( new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tel_text.setBackgroundColor(Color.TRANSPARENT);
		tel_text.setTextColor( Color.parseColor("#737373"));
		tel_text.setTextSize(20);
		tel_text.setPadding(20, 5, 20, 5);
		tel_text.setText(telNumber);
		
		rone_content.addView( rone_icon);
		rone_content.addView( tel_text);
		
		
		// Dials whatever text the row shows at click time.
		rone_content.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				contactHelper.dial( ContactHelper.TEL, tel_text.getText().toString());
				
			}
		});
		// Highlights the number while pressed and clears it on up or cancel; returning false lets
		// the click through.
		rone_content.setOnTouchListener( new OnTouchListener(){

			public boolean onTouch(
					View view,
					MotionEvent event)
			{
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					tel_text.setBackgroundColor( Color.parseColor("#FFFDC2"));
					tel_text.setTextColor( Color.parseColor("#5F5F5F"));
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					tel_text.setBackgroundColor(Color.TRANSPARENT);
					tel_text.setTextColor( Color.parseColor("#737373"));
					break;
				}
				
				return false;
			}
			
		});

		
		LinearLayout rtwo_content = new LinearLayout(this);
		rtwo_content.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView rtwo_icon = new ImageView(this);
		// Shares the tel icon's params object, so both icons have the same top margin.
		rtwo_icon.setLayoutParams(params);
		rtwo_icon.setImageResource(R.drawable.fax);
		
		// The fax row has no click listener; it only displays the number.
		TextView rtwo_text = new TextView(this);
		rtwo_text.setTextColor( Color.parseColor("#737373"));
		rtwo_text.setTextSize(20);
		rtwo_text.setPadding(20, 5, 20, 5);
		rtwo_text.setText(faxNumber);
		
		rtwo_content.addView( rtwo_icon);
		rtwo_content.addView( rtwo_text);
		
		
		//接著
		tel.addView(rone_content);
		tel.addView(rtwo_content);
		
		ll.addView(title_all);
		ll.addView(tel);
		
		//跳過
		int count = 2;
		if((telNumber==null) || ("".equals(telNumber.trim())))
		{
			rone_content.setVisibility( View.GONE);
			count -= 1;
		}
		
		if((faxNumber==null) || ("".equals(faxNumber.trim())))
		{
			rtwo_content.setVisibility( View.GONE);
			count -= 1;
		}
		
		if(count == 1)
		{
			tel.setGravity(Gravity.TOP);
		}
		
		return ll;
	}
	
	
	/**
	 * 代理商聯絡人卡片
	 */
	class CardAdapter extends ArrayAdapter
	{
		/** The context. */
		private Context context;
		
		/** The cardItems. */
		private ArrayList<AgencyCard> cardItems;
		
		/** 是否有 cta_subject. */
		boolean showTitle = true;
		/** 是否有 contact. */
		boolean showContact = true;
		/** 是否有電話或行動電話. */
		boolean showDetails =  true;
		
		/** 在頁尾是否有 email. */
		boolean showFooter =  true;	
		
		public CardAdapter(Context con, ArrayList<AgencyCard> items)
		{
			// The layout id given to ArrayAdapter is not used for rows, because getView inflates
			// R.layout.card itself.
			super(con, R.layout.card, items);
			this.cardItems = items;
			this.context = con;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent){ 
			showTitle = true;
			showContact = true;
			showDetails =  true;
			showFooter =  true;	

	    	LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	// A new view is inflated for every call and convertView is ignored, so no row carries
	    	// state or listeners from another row.
	    	View vi = inflater.inflate(R.layout.card, null);
	    	
	    	final AgencyCard cardItem = cardItems.get(position);
	        
	    	//***** bars *****
	    	//title
	    	final LinearLayout titleLayout = (LinearLayout)vi.findViewById(R.id.titleLayout);
	    	//content
	    	final LinearLayout contentLayout = (LinearLayout)vi.findViewById(R.id.contentLayout);
	    	//email footer
	    	final LinearLayout footerLayout = (LinearLayout)vi.findViewById(R.id.footerLayout);
	    	
	    	//***** contacts *****
	    	//tel
	    	final LinearLayout telLayout = (LinearLayout)vi.findViewById(R.id.telLayout);
	    	//mobile	    	
	    	final LinearLayout mobileLayout = (LinearLayout)vi.findViewById(R.id.mobileLayout);
	    	//email outer layout
	    	final LinearLayout footerOuterLayout = (LinearLayout)vi.findViewById(R.id.footerOuterLayout);
	    	
	    	//***** contact info *****
	    	//email icon
	    	final ImageView emailImg = (ImageView)vi.findViewById(R.id.emailImg);
	    	
	    	
	    	//contact info
	    	//title (或card name)
	    	final TextView cardName = (TextView)vi.findViewById(R.id.cta_subject);
	    	// Adjusts the title's text size, starting from its current size.
	    	ViewHelper.fitTextSize( GlobalAgency_TwoActivity.this, cardName, (int) cardName.getTextSize());
	    	//contact (or person name)
	    	final TextView contactName = (TextView)vi.findViewById(R.id.contact);
	    	//tel
	    	final TextView tel = (TextView)vi.findViewById(R.id.tel);
	    	//mobile
	    	final TextView mobile = (TextView)vi.findViewById(R.id.mobile);
	    	//email text view
	    	final TextView emailText = (TextView)vi.findViewById(R.id.email);
	    	
	    	//show data
	        if (cardItem != null) {
	        	//***** data init *****
	        	String title = cardItem.getSubject();
	        	// All texts are set first; blank ones are hidden afterwards.
	        	String contact = cardItem.getContact();
	        	String tel0 = cardItem.getTel();
	        	String mobile0 = cardItem.getMobile();
	        	String email0 = cardItem.getEmail();
	        	
	        	cardName.setText(title);
	        	contactName.setText(contact);
		        tel.setText(tel0);    	
		        mobile.setText(mobile0);
		        emailText.setText(email0);
	        	
	        	/*
	        	 * ************ 動態設定卡片 ************
	        	 */
	        	
	        	//***** card name *****
	        	if ((title == null) || ("".equals(title.trim()))) {
	        		// A title that is null or whitespace only is hidden and recorded as absent.
	        		showTitle = false;
	        		cardName.setVisibility(View.GONE);
	        	}
		        
		        //***** contact name *****
		        if ((contact == null) || ("".equals(contact.trim()))) {
	    			showContact = false;
	    			contactName.setVisibility(View.GONE);
	    		}
	        	
	        	//***** title background *****
	        	//若都無 title 跟 contact，則不顯示 title
	        	if (((title == null) || ("".equals(title.trim()))) && 
	        			((contact == null) || ("".equals(contact.trim())))) {
	        		
	        		//title background				    	
			    	final Bitmap bb = BitmapFactory.decodeResource(getResources(), R.drawable.card_title);
			    	
		    		Bitmap.createBitmap( bb, 0, 0, bb.getWidth(), bb.getHeight() / 5);
			    	// When both title and contact are blank, the title bar gets the card_title
			    	// bitmap as background and both text views are hidden.
			    	BitmapDrawable dwbb = new BitmapDrawable( bb);                    
	            	titleLayout.setBackgroundDrawable(dwbb);
			    	
			    	cardName.setVisibility(View.GONE);
			    	contactName.setVisibility(View.GONE);
		    	}
	        	
	        	
	        	//電話
	        	if ((tel0 == null) || ("".equals(tel0.trim()))) {
	        		// Tel and mobile rows are hidden one by one, and the whole content block only
	        		// when both are blank.
	        		telLayout.setVisibility(View.GONE);
	        	}
	        	//行動
	        	if ((mobile0 == null) || ("".equals(mobile0.trim()))) {
	        		mobileLayout.setVisibility(View.GONE);
	        	}
	        	
	        	//若 tel 與 mobile 都無，不顯示 contacts(含分隔線)
	        	if (((tel0 == null) || ("".equals(tel0.trim()))) && 
	      			  ((mobile0 == null) || ("".equals(mobile0.trim())))) {
	      		  
	      		  contentLayout.setVisibility(View.GONE);
	      		  
	      		  showDetails = false;
	      	  }
	      	
	        	//***** email background *****
	        	//若無 email, 則 email 佈局全部不顯示

	      	  if ((email0 == null) || ("".equals(email0.trim()))) {
	      		  
	      		  //email background				    	
			    	final Bitmap ff = BitmapFactory.decodeResource(getResources(), R.drawable.card_footer);
			    	
			    	Bitmap.createBitmap( ff, 0, ff.getHeight() * 4 / 5, ff.getWidth(), ff.getHeight() - ff.getHeight() * 4 / 5);
			    	final BitmapDrawable dwff = new BitmapDrawable( ff);                    
	            	// With no email the footer gets the card_footer bitmap as background and its
	            	// clickable outer layout is hidden.
	            	footerLayout.setBackgroundDrawable(dwff);
	      		  
	      		  footerOuterLayout.setVisibility(View.GONE);
	      		  showFooter = false;
	      	  }
	      	  
	        	/*
	        	 * ************ 顯示必要的 Layout ************
	        	 */
	        	
	        	//狀況: 隱藏所有就要隱藏 title
	        	if(!showTitle && !showContact && !showDetails && !showFooter) {
	        		// When title, contact, numbers and email are all blank, all three bars are
	        		// hidden and the row shows nothing.
	        		titleLayout.setVisibility(View.GONE);
	        		contentLayout.setVisibility(View.GONE);
	        		footerLayout.setVisibility(View.GONE);
	        	}
	        	
	        	
	        	/*
	        	 * ************ event ************
	        	 */
	        	
	    		//電話
	    		telLayout.setOnClickListener(new OnClickListener() {		
	    			@Override
	    			public void onClick(View v) {
	    				
	    				// Reads the number shown at click time and dials it as TEL.
	    				contactHelper.dial( ContactHelper.TEL, tel.getText().toString());
	    			}
	    		});
	    		
	    		//行動
	    		mobileLayout.setOnClickListener(new OnClickListener() {		
	    			@Override
	    			public void onClick(View v) {
	    				
	    				// Same as the tel row but passes MOBILE to the dialer helper.
	    				contactHelper.dial( ContactHelper.MOBILE, mobile.getText().toString());
	    				
	    			}
	    		});
	    		
	    		//email
	    		footerOuterLayout.setOnClickListener(new OnClickListener() {		
	    			@Override
	    			public void onClick(View v) {
	    				
	    				// Opens a mail to the address shown in the footer.
	    				MailHelper.sendMail( CardAdapter.this.context, emailText.getText().toString());
	    			}
	    		});

	    		//電話	    		
	    		telLayout.setOnTouchListener(new View.OnTouchListener() 
				{
					// The tel, mobile and email handlers below each highlight their text while
					// pressed and return false, so the click listeners still fire.
					@Override
					public boolean onTouch(View view,
							MotionEvent event) {
						switch (event.getAction())
						{
						case MotionEvent.ACTION_DOWN: 
							tel.setBackgroundColor( Color.parseColor("#FFFDC2"));
							tel.setTextColor( Color.parseColor("#5F5F5F"));
							break;
						case MotionEvent.ACTION_CANCEL: 
						case MotionEvent.ACTION_UP:
							tel.setBackgroundColor(Color.TRANSPARENT);
							tel.setTextColor( Color.parseColor("#737373"));
						}
						return false;
					} 
				});
	    		//行動	    		
	    		mobileLayout.setOnTouchListener(new View.OnTouchListener() 
				{
					@Override
					public boolean onTouch(View view,
							MotionEvent event) {
						switch (event.getAction())
						{
						case MotionEvent.ACTION_DOWN: 
							mobile.setBackgroundColor( Color.parseColor("#FFFDC2"));
							mobile.setTextColor( Color.parseColor("#5F5F5F"));
							break;
						case MotionEvent.ACTION_CANCEL: 
						case MotionEvent.ACTION_UP:
							mobile.setBackgroundColor(Color.TRANSPARENT);
							mobile.setTextColor( Color.parseColor("#737373"));
						}
						return false;
					} 
				});
	    		//email
	    		footerOuterLayout.setOnTouchListener(new View.OnTouchListener() 
				{
					@Override
					public boolean onTouch(View view,
							MotionEvent event) {
						switch (event.getAction())
						{
						case MotionEvent.ACTION_DOWN: 
							emailText.setBackgroundColor( Color.parseColor("#FFFDC2"));
							emailText.setTextColor( Color.parseColor("#5F5F5F"));
							break;
						case MotionEvent.ACTION_CANCEL: 
						case MotionEvent.ACTION_UP:
							emailText.setBackgroundColor(Color.TRANSPARENT);
							emailText.setTextColor( Color.parseColor("#737373"));
						}
						return false;
					} 
				});
	        }
	    	
	        return vi;
	    }
	}
	
	/**
	 * listView 上 City 的資料
	 */
	class CityAdapter extends BaseAdapter {
		
		/**
		 * A separate reference from the activity's field; it is the list passed to the
		 * constructor.
		 */
		private ArrayList<AgencyCity> cityItems;
		
		public CityAdapter( ArrayList<AgencyCity> items)
		{
			this.cityItems = items;
		}
		
		@Override
		public int getCount() {
			return cityItems.size();
		}

		@Override
		public Object getItem(int position) {
			// onItemClick indexes the activity's cityItems by position, so item and id are not
			// read there.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public int getViewTypeCount() {
			// Two row layouts alternate: even positions use item01 and odd ones item02, so
			// position 3 gives type 1.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if(position % 2 == 0) return 0;
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			CityViewHolder holder0 = null;
			CityViewHolder holder1 = null;		
			
			LayoutInflater inflater = LayoutInflater.from( GlobalAgency_TwoActivity.this );
			int type = getItemViewType(position);
			
			final AgencyCity data = cityItems.get(position);
			
			// The ListView recycles views per type, so a non-null convertView came from a row of
			// the same type and its tag holds the matching holder.
			if(convertView == null ) {
				switch(type) {
							
				case 0:
					view = inflater.inflate(R.layout.global_agency_two_item01, parent, false);
					holder0 = new CityViewHolder();
					holder0.cityName = (TextView) view.findViewById(R.id.city);
					view.setTag(holder0);
					break;
				case 1:
					view = inflater.inflate(R.layout.global_agency_two_item02, parent, false);
					holder1 = new CityViewHolder();
					holder1.cityName = (TextView) view.findViewById(R.id.city);
					view.setTag(holder1);
					break;
				default:
					break;
				}
			}
			else {
				switch(type) {
				case 0:
					holder0 = (CityViewHolder) view.getTag();
					break;
				case 1:
					holder1 = (CityViewHolder) view.getTag();
					break;
				default:
					break;
				}
			}
			
			

			// Only the holder for this row's type is non-null, so the text is set through that
			// one.
			switch(type) {
			case 0:
				holder0.cityName.setText(data.getCityName());
				break;
			case 1:
				holder1.cityName.setText(data.getCityName());
				break;
			default:
				break;
			}

			
			return view;
		}
		
		
	}

	//城市列表項目的 ViewHolder
	static class CityViewHolder {
		TextView cityName;
	}
	
	
	/**
	 * slideView
	 * 
	 * 程式取代XML中的動畫, 滑動某 View 作用
	 * */
	private void slideView(float fromXDelta, float toXDelta, 
			float fromYDelta,
			float toYDelta,
			long duration,
			View view,
			boolean goToTop)
	{
		// Deltas are absolute pixels, and only drawing moves; the view's layout position stays
		// unchanged.
		final TranslateAnimation animation = new TranslateAnimation( 
				fromXDelta,
				toXDelta,
				fromYDelta,
				toYDelta);
		//* @param fromXDelta 動畫起始的 X 座標
        //* @param toXDelta 動畫結束的 X 座標
        //* @param fromYDelta 動畫起始的 Y 座標
        //* @param toYDelta 動畫結束的 Y 座標
		animation.setDuration(duration);			
		// goToTop is used as fill-after: true keeps the view drawn at its end offset after the
		// animation.
		animation.setFillAfter( goToTop);
		view.startAnimation(animation);
	}
	
	private void fadeView( float fromAlpha,
					float toAlpha,
					long duration,
					View view,
					boolean goToTop)
	{
		// Fades between the two alpha values at a constant rate; fill-after keeps the final alpha.
		final AlphaAnimation animation = new AlphaAnimation(
				fromAlpha, 
				toAlpha);
		animation.setDuration(duration);
		animation.setFillAfter(goToTop);
	    //動畫過程中，以線性變化
	    animation.setInterpolator(new LinearInterpolator());
		view.startAnimation(animation);
	}
	
	/**
	 * adjustMarginForScreen method
	 * 
	 * 在 320x480 螢幕上調整某 View 的上邊距
	 * */
	public void adjustMarginForScreen( Context con,
			View view, 
			int vMargin,
			int mainWid,
			int mainHei)
	{
		// Acts only when the given size is exactly 320 by 480 and the view is a LinearLayout; the
		// view must sit in a RelativeLayout, because its params are cast to
		// RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams lpForView = null;

		if(mainWid == 320 && mainHei == 480 && view instanceof LinearLayout)
		{
			lpForView = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Changes the params object the view already holds, setting the top margin to vMargin
			// and the other three to 0; it applies at the next layout pass.
			lpForView.setMargins(
				0,
				(vMargin),  
				0,
				0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 11 with RESULT_OK slides the background back into place, over 1000 ms.
		if (requestCode == 11 && resultCode == RESULT_OK) {
			//<滑動 背景>回來
			slideView( 0, 0, MainActivity.I - 160, 0, 1000, backgroundLayout, true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Mode 0 has only the detail panel, so back finishes at once; mode 1 unwinds one layer per
		// press.
		if (mode != 0) {
			// From the detail panel: slide it out, hide it, and bring the agency list back in
			// front.
			if (detailScroll.getVisibility() == View.VISIBLE) {
				//將 Agency 明細移出
				slideView( 0, MainActivity.H, 0, 0, 350, detailScroll, true);
				detailScroll.setVisibility(View.GONE);

				//代理商列表移入
				slideView( -MainActivity.H, 0, 0, 0, 350, agencyScroll, true);
				agencyScroll.setVisibility(View.VISIBLE);
				agencyScroll.bringToFront();
				return;
			}
			// From the agency list: the same two-stage background animation as onPostExecute, in
			// reverse, ending on the city list.
			if (agencyScroll.getVisibility() == View.VISIBLE) {
				//<滑動 背景>開始
				slideView( 0, 0, 0, MainActivity.I - 160, 500, backgroundLayout, true);
				//同時 Alpha 淡出 <地區標題>
				fadeView( 1, 0, 500, areaText, true);
				backgroundLayout.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						//準備填入標題
						titleText = new SpannableString( cityItems.get(0).getAreaName() );
					    // The plain area title uses blue, unlike the gray prefix used while a city
					    // is shown, and it is taken from the first city in the list.
					    titleText.setSpan(new ForegroundColorSpan( Color.parseColor("#015d91")), 0, (cityItems.get(0).getAreaName().length()) , 33);
					    areaText.setText(titleText);
						//同時 Alpha 淡入 <地區標題>
						fadeView( 0, 1, 1000, areaText, true);

						//將代理商列表移出
						slideView( 0, MainActivity.H, 0, 0, 0, agencyScroll, true);
						agencyScroll.setVisibility(View.GONE);
						
						//<滑動 背景>回來
						slideView( 0, 0, MainActivity.I - 160, 0, 500, backgroundLayout, true);
						// City 列表顯示
						cityListView.setVisibility(View.VISIBLE);
						cityListView.bringToFront();
					}
				}, 500);
				return;
			}
			// If none of the three layers is visible the press is ignored.
			if (cityListView.getVisibility() != View.VISIBLE) {
				return;
			}
			// Returns the launching intent as the result before finishing.
			setResult(RESULT_OK, getIntent());
		}
		finish();
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_agency_two);
		// Registered here and removed in onDestroy.
		ActivityTracker.add(this);
		
		//輔助物件
		RelativeLayout.LayoutParams lp;
		LinearLayout.LayoutParams llp;
		
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);
		ViewHelper.setupRootLayout(rootLayout);
		
		
		contactHelper = new ContactHelper(this);
		
		//意圖
		if( intent == null)	intent = getIntent();
		// Missing extras fall back to mode 1, the city list.
		this.mode = intent.getIntExtra("mode", 1);
		
		/** City 列表用*/
		//可移動的一塊
		cityContainer = (LinearLayout) findViewById(R.id.cityLayout);
		
		backgroundLayout = (LinearLayout)findViewById(R.id.bgLayout);
		lp = (RelativeLayout.LayoutParams) this.backgroundLayout.getLayoutParams();
		// Scales the layout's top margin by 1.34 with truncation; for example 75 becomes 100 and
		// 100 becomes 134.
		lp.setMargins(
				0,
				(int)(lp.topMargin * 1.34F),  
				0,
				0);
		// On an exact 320 by 480 size the scaled margin is replaced by -323.
		adjustMarginForScreen( this, backgroundLayout, -323, MainActivity.H, MainActivity.I);
		// Keeps the background in front at start; onItemClick repeats this ordering before each
		// load.
		backgroundLayout.bringToFront();
		
		
		
		/** Agency 列表用*/
		agencyScroll = (ScrollView)findViewById(R.id.thirdLayout);
		//ScrollView 的 layoutparams
		llp = (LinearLayout.LayoutParams) agencyScroll.getLayoutParams();
		
		detailScroll = (ScrollView)findViewById(R.id.fourLayout);

		// Rows of the shared detail panel; their listeners read the current text at click time, so
		// they serve mode 0 and each card click that refills the panel.
		final LinearLayout telLayout = (LinearLayout) findViewById(R.id.telLayout);
		final LinearLayout faxLayout = (LinearLayout) findViewById(R.id.faxLayout);
		final LinearLayout emailLayout = (LinearLayout) findViewById(R.id.emailLayout);
		
		telLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TextView tel = (TextView)telLayout.findViewById(R.id.telTv);
				String number = tel.getText().toString();
				
				contactHelper.dial( ContactHelper.TEL, number);
			}
		});

		emailLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TextView email0 = (TextView)emailLayout.findViewById(R.id.emailTv);
				
				MailHelper.sendMail( GlobalAgency_TwoActivity.this, email0.getText().toString());
			}
		});

		// Highlights the tel number while pressed; returning false lets the click listener still
		// fire.
		telLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View view,
					MotionEvent event) {
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN: 
					TextView tel = (TextView)telLayout.findViewById(R.id.telTv);
					tel.setBackgroundColor( Color.parseColor("#FFFDC2"));
					tel.setTextColor( Color.parseColor("#5F5F5F"));
					break;
				case MotionEvent.ACTION_CANCEL: 
				case MotionEvent.ACTION_UP:
					tel = (TextView)telLayout.findViewById(R.id.telTv);
					tel.setBackgroundColor(Color.TRANSPARENT);
					tel.setTextColor( Color.parseColor("#737373"));
				}
				return false;
			} 
		});

		// Same highlight for the email row.
		emailLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View view,
					MotionEvent event) {
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN: 
					TextView email0 = (TextView)emailLayout.findViewById(R.id.emailTv);
					email0.setBackgroundColor( Color.parseColor("#FFFDC2"));
					email0.setTextColor( Color.parseColor("#5F5F5F"));
					break;
				case MotionEvent.ACTION_CANCEL: 
				case MotionEvent.ACTION_UP:
					email0 = (TextView)emailLayout.findViewById(R.id.emailTv);
					email0.setBackgroundColor(Color.TRANSPARENT);
					email0.setTextColor( Color.parseColor("#737373"));
				}
				return false;
			} 
		});
		
		cityLocation = (TextView) findViewById(R.id.city_base_loc);
		agentName = (TextView) findViewById(R.id.agt_name);
		
		address = (TextView) findViewById(R.id.address);
		
		telText = (TextView) findViewById(R.id.telTv);
		faxText = (TextView) findViewById(R.id.faxTv);
		emailText = (TextView) findViewById(R.id.emailTv);
		
		// Area bar and header are brought to front so they draw over the sliding background.
		areaLayout = (LinearLayout) findViewById(R.id.areaLayout);
		areaLayout.bringToFront();
		areaText = (TextView) findViewById(R.id.areaTv);
		areaText.bringToFront();
		

		headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		headerLayout.bringToFront();
		backButton = (ImageView)findViewById(R.id.backBtn);
		menuButton = (ImageView) findViewById(R.id.menu_btn);
		
		cityListView = (ListView) findViewById(R.id.listView);
		// A transparent cache hint keeps the list background from showing a solid color while
		// scrolling.
		cityListView.setCacheColorHint(Color.parseColor("#00000000"));
		
		cardList = (ListView) findViewById(R.id.cardListView);
		cardList.setCacheColorHint(Color.parseColor("#00000000"));
		// Touches on cardList go to onTouch below, which matches none of its branches and returns
		// true.
		cardList.setOnTouchListener(this);
		
		//Mode 0:周遭資料, Mode 1:國別資料
		if(mode == 0) {
			cityListView.setVisibility(View.GONE);
			agencyScroll.setVisibility(View.GONE);
			detailScroll.setVisibility(View.VISIBLE);
			
			AgencyInfo oneAgency = (AgencyInfo) intent.getSerializableExtra("gloNearAgency");
			if( oneAgency != null ) {
				//準備填入標題
				titleText = new SpannableString( oneAgency.getAreaName() + "/bot" + oneAgency.getCityName() );
			    titleText.setSpan(new ForegroundColorSpan( Color.parseColor("#737373")), 0, (oneAgency.getAreaName().length()) , 33);
			    DynamicDrawableSpan name2 = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
			        public Drawable getDrawable() {
			        	Drawable d = GlobalAgency_TwoActivity.this.getResources().getDrawable(R.drawable.arrow);
			        	d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			            return d;
			        }
			    };
			    titleText.setSpan(name2, (oneAgency.getAreaName().length()), (oneAgency.getAreaName().length()+4) , 33);

				areaText.setText(titleText);
				cityLocation.setText(oneAgency.getLocation());
				agentName.setText(oneAgency.getAgentName());
				address.setText(oneAgency.getAddress());
				
				// An empty tel hides the whole row; otherwise the number is shown, and the same
				// applies to fax and email below.
				if((oneAgency.getTel() == "") || (oneAgency.getTel().length() <= 0)) {
					telLayout.setVisibility(View.GONE);	
				} else {
					telText.setText(oneAgency.getTel());
				}
				
				if((oneAgency.getFax() == "") || (oneAgency.getFax().length() <= 0)) {
					faxLayout.setVisibility(View.GONE);
					
				} else {
					faxText.setText(oneAgency.getFax());
				}
				
				if((oneAgency.getEmail() == "") || (oneAgency.getEmail().length() <= 0)) {
					emailLayout.setVisibility(View.GONE);
					
				} else {
					emailText.setText(oneAgency.getEmail());
				}
				
				// This local list shadows the agencyCards field, which keeps its initial empty
				// list.
				ArrayList<AgencyCard> agencyCards = oneAgency.getCards();
				if(agencyCards != null && agencyCards.size() > 0) {
					cardList.setAdapter( new CardAdapter(GlobalAgency_TwoActivity.this, agencyCards));
					
					cardList.post(
							new Runnable() {
								
								@Override
								public void run() {
									Log.d("==[carListView onCreate]==>", "height: "+cardList.getHeight()); 
								}
							}
						);
				
				}
	            
			}
		} else if(mode == 1) {
			// Mode 1: only the city list is visible at start.
			agencyScroll.setVisibility(View.GONE);
			detailScroll.setVisibility(View.GONE);
			
			
			//Data
			@SuppressWarnings("unchecked")
			ArrayList<AgencyCity> cityObjs = (ArrayList<AgencyCity>) intent.getSerializableExtra("GloAgeCityList");
			// The list must be non-null and non-empty, because element 0 supplies the area title.
			cityItems = cityObjs;
			//準備填入標題
			titleText = new SpannableString( cityItems.get(0).getAreaName() );
			areaText.setText(titleText);
						
			cityListView.setAdapter(new CityAdapter( cityItems));
		}
		
		// Back and menu buttons are handled in onTouch rather than by click listeners.
		backButton.setOnTouchListener(this);
		menuButton.setOnTouchListener(this);
		
		cityListView.setOnItemClickListener(this);
		

		//摺疊區塊
		accordionContent = (LinearLayout)findViewById(R.id.accordionContent);
		accordionButton = (ImageView)findViewById(R.id.accordionBtn);
		accordionButton.setOnTouchListener(this);
		
		// One builder serves every no-network alert.
		alertBuilder = new AlertDialog.Builder(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// Dismissed here so the progress dialog does not outlive the activity window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		ActivityTracker.remove(this);
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cleared at once so a second tap before the task starts cannot launch another load.
		if(clickEnabled){
			clickEnabled = false;
			
			//將列表關起來之前, 重新安排放在最上層, 否則會被擋住
			backgroundLayout.bringToFront();
			headerLayout.bringToFront();
			areaLayout.bringToFront();
			areaText.bringToFront();
			
			AgencyCity item = cityItems.get(position);
			item.getAreaName();
			item.getCityName();
			
			//執行緒, 取代理商資料
			loadTask = new LoadAgenciesTask();
			// Area code, city code and position, in the order doInBackground reads them.
			loadTask.execute( new String[]{item.getAreaCode(), item.getCityCode(), String.valueOf(position)});

		}
	}
	
	/* OnTouch 事件 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Back button: the image follows the touch state, and on release it navigates just like
		// onBackPressed.
		if (v == backButton)
		{
			ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, backButton, event, R.drawable.nav_back_btn_touch, R.drawable.nav_back_btn_normal);
			
			//Touch Up
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if (mode == 0) {
					// Mode 0 finishes with RESULT_OK and no data intent.
					setResult(RESULT_OK);	
				} else {
					//轉場狀況
					if (detailScroll.getVisibility() == View.VISIBLE) {
				    	//將 Agency 明細移出
				    	slideView( 0, MainActivity.H, 0, 0, 350, detailScroll, true);
				    	detailScroll.setVisibility(View.GONE);

				    	//代理商列表移入
				    	slideView( -MainActivity.H, 0, 0, 0, 350, agencyScroll, true);
						agencyScroll.setVisibility(View.VISIBLE);
						agencyScroll.bringToFront();
						// Returning early keeps the activity open while a layer is unwound.
						return true;
					}
					else if (agencyScroll.getVisibility() == View.VISIBLE) {
						//<滑動 背景>開始
						slideView( 0, 0, 0, MainActivity.I - 160, 500, backgroundLayout, true);
						//同時 Alpha 淡出 <地區標題>
						fadeView( 1, 0, 500, areaText, true);
						backgroundLayout.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								//準備填入標題
								titleText = new SpannableString( cityItems.get(0).getAreaName() );
							    titleText.setSpan(new ForegroundColorSpan( Color.parseColor("#015d91")), 0, (cityItems.get(0).getAreaName().length()) , 33);
							    areaText.setText(titleText);
								//同時 Alpha 淡入 <地區標題>
								fadeView( 0, 1, 1000, areaText, true);

								//將代理商列表移出
								slideView( 0, MainActivity.H, 0, 0, 0, agencyScroll, true);
								agencyScroll.setVisibility(View.GONE);
								
								//<滑動 背景>回來
								slideView( 0, 0, MainActivity.I - 160, 0, 500, backgroundLayout, true);
								// City 列表顯示
								cityListView.setVisibility(View.VISIBLE);
								cityListView.bringToFront();
							}
						}, 500);
						return true;
						
					} else if (cityListView.getVisibility() == View.VISIBLE) {
						setResult(RESULT_OK, getIntent());	
					} else {
						// When no layer is visible the release is consumed and nothing else
						// happens.
						return true;
					}
				}
				this.finish();
			}
		}
		else if (v == menuButton)
		{
			ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, menuButton, event, R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
			
			//Touch Up
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				//跳去主選單
				final Intent intent = new Intent(GlobalAgency_TwoActivity.this, MenuActivity.class);
				// Opens the main menu on release without finishing this activity.
				startActivity(intent);
			}
		} else if (v == accordionButton)
		{
			
			// While dragging on the accordion button, detailScroll is asked not to take the
			// gesture, so the drag does not scroll the panel.
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				detailScroll.requestDisallowInterceptTouchEvent(true);
			}
			
			// The content toggles only on release; the button image switches between close and
			// open to match the new state.
			if (accordionContent.getVisibility() == View.VISIBLE)
			{
				ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, accordionButton, event, R.drawable.accordion_close_touch, R.drawable.accordion_close_normal);
				
				//Touch Up
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					accordionContent.setVisibility(View.GONE);
				}
				
				if (accordionContent.getVisibility() == View.GONE)
				{
					accordionButton.setImageResource(R.drawable.accordion_open_normal);
				}
			}
			else if (accordionContent.getVisibility() == View.GONE)
			{
				ViewHelper.applyTouchState(GlobalAgency_TwoActivity.this, accordionButton, event, R.drawable.accordion_open_touch, R.drawable.accordion_open_normal);
				
				//Touch Up
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					//Animation
					Animation anim = AnimationUtils.loadAnimation(GlobalAgency_TwoActivity.this, R.anim.m_fade_in);
					// Opening fades the content in; closing hides it without animation.
					accordionContent.startAnimation(anim);
					
					accordionContent.setVisibility(View.VISIBLE);
				}
				
				if (accordionContent.getVisibility() == View.VISIBLE)
				{
					accordionButton.setImageResource(R.drawable.accordion_close_normal);
				}
			}
		}
		
		// Every touch is consumed, so each handled view receives the whole gesture from down to
		// up; touches from cardList also end here.
		return true;
	}
	
}
