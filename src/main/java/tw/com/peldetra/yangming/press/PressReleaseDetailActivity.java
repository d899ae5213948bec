/*
 * Shows one press release taken from the launching intent: onCreate reads the "date", "title" and
 * "content" string extras, trims title and content, sizes the texts through ViewHelper and fills
 * three text views. Both navigation image buttons send their touches to onTouch, which swaps the
 * pressed and normal drawables and acts only on ACTION_UP: back closes this screen, and menu opens
 * MenuActivity on top of it.
 */
package tw.com.peldetra.yangming.press;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class PressReleaseDetailActivity extends NoticeActivity implements View.OnTouchListener{
	private RelativeLayout mainLayout;
	private TextView titleInfo;
	private TextView titleText,detailText,dateText;
	private ImageButton backButton,menuButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.press_release_detail);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
	        
		ViewHelper.scaleLayout(mainLayout);
		ActivityTracker.register(this);
		titleInfo = (TextView) findViewById(R.id.titleInfo);
	    ViewHelper.setTextSize(this,titleInfo,20);
		Intent intent = getIntent();
		String date = intent.getStringExtra("date");
		String title = intent.getStringExtra("title");
		// Title and content must be present: getStringExtra returns null for a missing extra, and
		// trim on null throws, so a launch without either fails here.
		title = title.trim();
		String content = intent.getStringExtra("content");
		content = content.trim();
		
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		menuButton.setOnTouchListener(this);
		
		backButton = (ImageButton) findViewById(R.id.backToMain);
		backButton.setOnTouchListener(this);
		
		titleText = (TextView)findViewById(R.id.titleText);
		detailText = (TextView)findViewById(R.id.detailText);
		dateText = (TextView)findViewById(R.id.dateText);
		ViewHelper.setTextSize(this,titleText,16);
		ViewHelper.setTextSize(this,detailText,16);
		ViewHelper.setTextSize(this,dateText,12);
		// A ScrollingMovementMethod lets the detail view scroll long content inside its own bounds
		// instead of growing the layout.
		detailText.setMovementMethod(ScrollingMovementMethod.getInstance());
		dateText.setText(date);
		titleText.setText(title);
		detailText.setText(content);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(view == backButton){
			ViewHelper.setTouchBackground(this,backButton,event,R.drawable.nav_back_btn_touch,R.drawable.nav_back_btn_normal);
			// The press drawable follows every touch phase, but the screen closes only when the
			// finger lifts.
			if (event.getAction() == MotionEvent.ACTION_UP) finish();
		}else if(view == menuButton){
			ViewHelper.setTouchBackground(this,menuButton,event,R.drawable.nav_menu_btn_touch,R.drawable.nav_menu_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP){
				Intent intent = new Intent();
				intent.setClass(PressReleaseDetailActivity.this, MenuActivity.class);
				startActivity(intent);
			}
		}
		// Returning true consumes every event, so DOWN and MOVE keep arriving and the later
		// ACTION_UP reaches this method.
		return true;
	}

}
