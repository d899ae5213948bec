/*
 * Shows the app's slide-down feature menu and moves the user from it to one of thirteen feature
 * screens. onCreate looks up the views, scales their text, sets the logout item's visibility from
 * the "Login" preferences and plays the opening slide and fade; onTouch then handles every tap. A
 * tap shows the item's touch icon while pressed. On release the menu plays the reverse animation,
 * starts the chosen screen after 300 ms, and at 600 ms finishes the other screens registered in
 * ActivityTracker. The canNavigate flag and the shared animation helpers tie these steps together,
 * and the tracker holds the list of live screens that the cleanup walks.
 */
package tw.com.peldetra.yangming.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.cargo.WelteNixActivity;
import tw.com.peldetra.yangming.contactus.ContactUsActivity;
import tw.com.peldetra.yangming.containerspec.ContainerSpecActivity;
import tw.com.peldetra.yangming.global.GlobalAgencyActivity;
import tw.com.peldetra.yangming.member.MemberLoginActivity;
import tw.com.peldetra.yangming.mytrack.MyTrackAcitivity;
import tw.com.peldetra.yangming.point.PointSearchActivity;
import tw.com.peldetra.yangming.press.PressReleaseActivity;
import tw.com.peldetra.yangming.qr.QRCodeScannerActivity;
import tw.com.peldetra.yangming.service.ServiceSearch;
import tw.com.peldetra.yangming.telex.TelexReleaseActivity;
import tw.com.peldetra.yangming.vessel.VesselTackingActviity;
import tw.com.peldetra.yangming.vgm.VGMActivity;

/**
 * Registers itself in ActivityTracker while it is alive and acts as the touch listener for every
 * button and menu item, so all of its input runs through one onTouch method.
 */
public class MenuActivity extends NoticeActivity implements View.OnTouchListener {
	/**
	 * Menu item rows, found as layout01 to layout13 in this order; the order matters because
	 * onTouch uses the same position to pick from normalIcons and touchIcons.
	 */
	private LinearLayout vesselLayout, cargoLayout, myTrackLayout,
			pointLayout, vgmLayout, telexLayout, agencyLayout, pressLayout,
			containerSpecLayout, qrLayout, contactLayout, logoutLayout,
			serviceLayout;
	private RelativeLayout headerLayout, rootLayout;
	private ImageButton backButton, closeButton;
	private LinearLayout contentLayout;
	/**
	 * Holds only the most recent slide; each slideView call replaces it.
	 */
	private TranslateAnimation slideAnimation;
	/**
	 * Width read from the content layout's layout params in onCreate; it is the horizontal end
	 * offset of both the opening and the closing slide.
	 */
	private int contentWidth;
	/**
	 * Two parallel tables of icon resources: index i belongs to row layout(i+1), so index 0 is the
	 * vessel row and index 12 is the service row; onTouch shows the touch icon while an item is
	 * pressed and the normal icon once it is released.
	 */
	private int[] normalIcons = {R.drawable.i0_01_normal,
			R.drawable.i0_02_normal, R.drawable.i0_03_normal,
			R.drawable.i0_04_normal, R.drawable.i0_05_normal,
			R.drawable.i0_06_normal, R.drawable.i0_07_normal,
			R.drawable.i0_08_normal, R.drawable.i0_09_normal,
			R.drawable.i0_10_normal, R.drawable.i0_11_normal,
			R.drawable.i0_12_normal, R.drawable.i0_13_normal},
			touchIcons = {
					R.drawable.i0_01_touch, R.drawable.i0_02_touch,
					R.drawable.i0_03_touch, R.drawable.i0_04_touch,
					R.drawable.i0_05_touch, R.drawable.i0_06_touch,
					R.drawable.i0_07_touch, R.drawable.i0_08_touch,
					R.drawable.i0_09_touch, R.drawable.i0_10_touch,
					R.drawable.i0_11_touch, R.drawable.i0_12_touch,
					R.drawable.i0_13_touch };
	private TextView titleView, vesselText, cargoText, myTrackText,
			pointText, vgmText, telexText, agencyText, pressText,
			containerSpecText, qrText, contactText, logoutText, serviceText;
	/**
	 * Blocks a second navigation while one is under way; it is cleared in each item's ACTION_UP
	 * branch and set back to true by that item's 300 ms runnable, just before the next screen
	 * starts.
	 */
	private boolean canNavigate = true;

	/**
	 * Translates a view by the given X and Y deltas over duration milliseconds, and fillAfter
	 * keeps the view at the end offset once the slide finishes; for example (0, contentWidth,
	 * -800, 0) brings the content down from 800 px above its place.
	 */
	private void slideView(final float from, final float to,
			final float fromY, final float toY, final long duration,
			final View layout) {
		slideAnimation = new TranslateAnimation(from, to, fromY, toY);
		slideAnimation.setDuration(duration);
		slideAnimation.setFillAfter(true);
		layout.startAnimation(slideAnimation);
	}

	/**
	 * Fades a view linearly between two alpha values; fillAfter keeps the final alpha, so a fade
	 * to 0.0 leaves the view invisible but still laid out.
	 */
	private void fadeView(float from, float to, long duration, View view) {
		AlphaAnimation show = new AlphaAnimation(from, to);
		show.setDuration(duration);
		show.setFillAfter(true);
		show.setInterpolator(new LinearInterpolator());
		view.startAnimation(show);
	}
	/**
	 * Builds the menu once per launch; its steps run in order because the animations and listeners
	 * below need the views and sizes gathered first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		ActivityTracker.add(this);
		// 頂部文字
		titleView = (TextView) findViewById(R.id.titleInfo);
		ViewHelper.scaleTextSize(this, titleView, (int) titleView.getTextSize());
		// 回主選單
		backButton = (ImageButton) findViewById(R.id.backToMain);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		ViewHelper.adjustLayout(rootLayout);
		// The launching intent decides whether the menu is pinned to the top of the screen.
		Intent beginIntent = getIntent();
		// 從全球選單開啟時，選單靠上並使用主畫面的高度
		if (beginIntent.getIntExtra("blobal_meun", 0) == 1) {
			FrameLayout.LayoutParams tmpParams = (FrameLayout.LayoutParams) rootLayout
					.getLayoutParams();
			tmpParams.gravity = Gravity.TOP;
			rootLayout.getLayoutParams().height = MainActivity.layoutHeight;
		}
		headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		closeButton = (ImageButton) findViewById(R.id.close_btn);
		// 選單圖示
		vesselLayout = (LinearLayout) findViewById(R.id.layout01);
		cargoLayout = (LinearLayout) findViewById(R.id.layout02);
		myTrackLayout = (LinearLayout) findViewById(R.id.layout03);
		pointLayout = (LinearLayout) findViewById(R.id.layout04);
		vgmLayout = (LinearLayout) findViewById(R.id.layout05);
		telexLayout = (LinearLayout) findViewById(R.id.layout06);
		agencyLayout = (LinearLayout) findViewById(R.id.layout07);
		pressLayout = (LinearLayout) findViewById(R.id.layout08);
		containerSpecLayout = (LinearLayout) findViewById(R.id.layout09);
		qrLayout = (LinearLayout) findViewById(R.id.layout10);
		contactLayout = (LinearLayout) findViewById(R.id.layout11);
		logoutLayout = (LinearLayout) findViewById(R.id.layout12);
		serviceLayout = (LinearLayout) findViewById(R.id.layout13);
		// The logout row is shown only when the stored LoginStatus is exactly "Y"; a missing key
		// reads as "" and hides it, and so do "N" or any other value.
		SharedPreferences pref = getSharedPreferences("Login", Context.MODE_PRIVATE);
		if(pref.getString("LoginStatus", "").equals("Y")){
			logoutLayout.setVisibility(View.VISIBLE);
		}else{
			logoutLayout.setVisibility(View.GONE);
		}
		// 選單文字
		vesselText = (TextView) findViewById(R.id.text01);
		cargoText = (TextView) findViewById(R.id.text02);
		myTrackText = (TextView) findViewById(R.id.text03);
		pointText = (TextView) findViewById(R.id.text04);
		vgmText = (TextView) findViewById(R.id.text05);
		telexText = (TextView) findViewById(R.id.text06);
		agencyText = (TextView) findViewById(R.id.text07);
		pressText = (TextView) findViewById(R.id.text08);
		containerSpecText = (TextView) findViewById(R.id.text09);
		qrText = (TextView) findViewById(R.id.text10);
		contactText = (TextView) findViewById(R.id.text11);
		logoutText = (TextView) findViewById(R.id.text12);
		serviceText = (TextView) findViewById(R.id.text13);
		ViewHelper.scaleTextSize(this, vesselText, (int) vesselText.getTextSize());
		ViewHelper.scaleTextSize(this, cargoText, (int) cargoText.getTextSize());
		ViewHelper.scaleTextSize(this, myTrackText, (int) myTrackText.getTextSize());
		ViewHelper.scaleTextSize(this, pointText, (int) pointText.getTextSize());
		ViewHelper.scaleTextSize(this, vgmText, (int) vgmText.getTextSize());
		ViewHelper.scaleTextSize(this, telexText, (int) telexText.getTextSize());
		ViewHelper.scaleTextSize(this, agencyText, (int) agencyText.getTextSize());
		ViewHelper.scaleTextSize(this, pressText, (int) pressText.getTextSize());
		ViewHelper.scaleTextSize(this, containerSpecText, (int) containerSpecText.getTextSize());
		ViewHelper.scaleTextSize(this, qrText, (int) qrText.getTextSize());
		ViewHelper.scaleTextSize(this, contactText, (int) contactText.getTextSize());
		ViewHelper.scaleTextSize(this, logoutText, (int) logoutText.getTextSize());
		ViewHelper.scaleTextSize(this, serviceText, (int) serviceText.getTextSize());

		// Both sizes come from the layout params rather than from a measured size, since nothing
		// has been measured yet during onCreate.
		contentWidth = contentLayout.getLayoutParams().width;
		int contentHeight = contentLayout.getLayoutParams().height;

		// Raises the header above the content so the sliding content passes under it instead of
		// over it.
		headerLayout.bringToFront();
		// 主選單動畫
		slideView(0, contentWidth, -800, 0, 300, contentLayout);
		fadeView(0.0f, 1.0f, 300, rootLayout);
		// 對按鈕做設定
		closeButton.setOnTouchListener(this);
		backButton.setOnTouchListener(this);
		vesselLayout.setOnTouchListener(this);
		cargoLayout.setOnTouchListener(this);
		myTrackLayout.setOnTouchListener(this);
		pointLayout.setOnTouchListener(this);
		vgmLayout.setOnTouchListener(this);
		telexLayout.setOnTouchListener(this);
		agencyLayout.setOnTouchListener(this);
		pressLayout.setOnTouchListener(this);
		containerSpecLayout.setOnTouchListener(this);
		qrLayout.setOnTouchListener(this);
		contactLayout.setOnTouchListener(this);
		logoutLayout.setOnTouchListener(this);
		serviceLayout.setOnTouchListener(this);
	}

	/**
	 * Removes this screen from the tracker before the framework teardown, so later cleanup loops
	 * in other screens no longer see it.
	 */
	@Override
	protected void onDestroy() {
		ActivityTracker.remove(this);
		super.onDestroy();
	}

	/**
	 * Handles every gesture on the registered views, and each ACTION_UP starts a delayed sequence:
	 * the close animation at 0 ms, the next screen at 300 ms and the cleanup of other screens at
	 * 600 ms. Because every path returns true, every view receives the whole gesture, including
	 * the ACTION_UP that triggers navigation.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The back button swaps its image and leaves the menu on release.
		if (v == backButton) {
			ViewHelper.updateImage(backButton, event, R.drawable.nav_home_btn_touch,
					R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		}

		// The close button is not guarded by canNavigate; it animates the menu out and finishes
		// only this activity, without starting another screen.
		if (v == closeButton) {
			ViewHelper.updateBackground(this, closeButton, event,
					R.drawable.nav_menu_x_btn_touch,
					R.drawable.nav_menu_x_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);

				// The delay matches the 300 ms animations, so finish runs after the slide and fade
				// have played; finishing at once would cut them off.
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					};
				}, 300);
			}
		}

		// Only one of these item branches runs per event. In every branch the icon update runs for
		// each action, while navigation waits for ACTION_UP with canNavigate still true.
		if (v == vesselLayout) {
			ViewHelper.updateBackground(this, vesselLayout, event, touchIcons[0],
					normalIcons[0]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				// Cleared before the delayed work, so a second release within the next 300 ms, on
				// this item or another, starts nothing.
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				// Runs once the 300 ms close animation is over: it allows navigation again, hides
				// the header, then opens the vessel screen with menu_mode 0 under request code 10.
				// The other items use codes 11 to 22 in row order, with the VGM row using 14 or
				// 15.
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);

						Intent vesselIntent = new Intent(MenuActivity.this,
								VesselTackingActviity.class);
						vesselIntent.putExtra("menu_mode", 0);
						startActivityForResult(vesselIntent, 10);
					};
				}, 300);
				// 300 ms after the new screen starts, this finishes every tracked activity that is
				// neither the target nor a MainActivity, giving each RESULT_OK first. The sweep
				// covers this menu itself unless it counts as a MainActivity, so the user ends up
				// on the new screen over the main screen.
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof VesselTackingActviity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == cargoLayout) {
			// Same sequence as the vessel item, targeting WelteNixActivity with request code 11.
			ViewHelper.updateBackground(this, cargoLayout, event, touchIcons[1],
					normalIcons[1]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent cargoIntent = new Intent(MenuActivity.this,
								WelteNixActivity.class);
						cargoIntent.putExtra("menu_mode", 0);
						startActivityForResult(cargoIntent, 11);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof WelteNixActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == myTrackLayout) {
			// Same sequence, targeting MyTrackAcitivity with request code 12.
			ViewHelper.updateBackground(this, myTrackLayout, event, touchIcons[2],
					normalIcons[2]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent myTrackIntent = new Intent(MenuActivity.this,
								MyTrackAcitivity.class);
						myTrackIntent.putExtra("menu_mode", 0);
						startActivityForResult(myTrackIntent, 12);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof MyTrackAcitivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == pointLayout) {
			// Same sequence, targeting PointSearchActivity with request code 13.
			ViewHelper.updateBackground(this, pointLayout, event, touchIcons[3],
					normalIcons[3]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent pointIntent = new Intent(MenuActivity.this,
								PointSearchActivity.class);
						pointIntent.putExtra("menu_mode", 0);
						startActivityForResult(pointIntent, 13);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof PointSearchActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == vgmLayout) {
			// The VGM item follows the usual sequence, but at 300 ms it picks its target from the
			// login state.
			ViewHelper.updateBackground(this, vgmLayout, event, touchIcons[4],
					normalIcons[4]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						
						
						// The login state is read again here instead of reusing the value from
						// onCreate, because it may have changed since the menu opened.
						SharedPreferences pref = getSharedPreferences("Login", Context.MODE_PRIVATE);
						if(pref.getString("LoginStatus", "").equals("Y")){
							Intent vgmIntent = new Intent(MenuActivity.this,
									VGMActivity.class);
							vgmIntent.putExtra("menu_mode", 0);
							startActivityForResult(vgmIntent, 14);
						}else{
							// A logged-out state ("N" or an empty or missing value) opens the
							// member login screen with request code 15. Any other stored value
							// starts nothing, even though the menu has already faded out.
							if(pref.getString("LoginStatus", "").equals("N") || pref.getString("LoginStatus", "").equals("")){
								Intent vgmIntent = new Intent(MenuActivity.this,
										MemberLoginActivity.class);
								vgmIntent.putExtra("menu_mode", 0);
								startActivityForResult(vgmIntent, 15);
							}
						}
						
					};
				}, 300);
				// Cleanup for the VGM item. Activities other than VGMActivity and MainActivity are
				// given RESULT_OK, but a MemberLoginActivity is left running, because it may be
				// the screen just opened in place of VGM.
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof VGMActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								
								if((tmpActivity instanceof MemberLoginActivity) == false){
									tmpActivity.finish();
								}
							}
						}
					};
				}, 600);
			}
		} else if (v == telexLayout) {
			// Same sequence, targeting TelexReleaseActivity with request code 16.
			ViewHelper.updateBackground(this, telexLayout, event, touchIcons[5],
					normalIcons[5]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent telexintent = new Intent(MenuActivity.this,
								TelexReleaseActivity.class);
						telexintent.putExtra("menu_mode", 0);
						startActivityForResult(telexintent, 16);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof TelexReleaseActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == agencyLayout) {
			// Same sequence, targeting GlobalAgencyActivity with request code 17.
			ViewHelper.updateBackground(this, agencyLayout, event, touchIcons[6],
					normalIcons[6]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent agencyIntent = new Intent(MenuActivity.this,
								GlobalAgencyActivity.class);
						agencyIntent.putExtra("menu_mode", 0);
						startActivityForResult(agencyIntent, 17);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof GlobalAgencyActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == pressLayout) {
			// Same sequence, targeting PressReleaseActivity with request code 18.
			ViewHelper.updateBackground(this, pressLayout, event, touchIcons[7],
					normalIcons[7]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent pressIntent = new Intent(MenuActivity.this,
								PressReleaseActivity.class);
						pressIntent.putExtra("menu_mode", 0);
						startActivityForResult(pressIntent, 18);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof PressReleaseActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == containerSpecLayout) {
			// Same sequence, targeting ContainerSpecActivity with request code 19.
			ViewHelper.updateBackground(this, containerSpecLayout, event, touchIcons[8],
					normalIcons[8]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent containerSpecIntent = new Intent(
								MenuActivity.this, ContainerSpecActivity.class);
						containerSpecIntent.putExtra("menu_mode", 0);
						startActivityForResult(containerSpecIntent, 19);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof ContainerSpecActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == qrLayout) {
			// Same sequence, targeting QRCodeScannerActivity with request code 20.
			ViewHelper.updateBackground(this, qrLayout, event, touchIcons[9],
					normalIcons[9]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						Intent qrIntent = new Intent(
								MenuActivity.this, QRCodeScannerActivity.class);
						qrIntent.putExtra("menu_mode", 0);
						startActivityForResult(qrIntent, 20);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof QRCodeScannerActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == contactLayout) {
			// Same sequence, targeting ContactUsActivity with request code 21.
			ViewHelper.updateBackground(this, contactLayout, event, touchIcons[10],
					normalIcons[10]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						
						Intent contactIntent = new Intent(
								MenuActivity.this, ContactUsActivity.class);
						contactIntent.putExtra("menu_mode", 0);
						startActivityForResult(contactIntent, 21);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof ContactUsActivity) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		} else if (v == logoutLayout) {
			// The logout item does not clear canNavigate, and it opens no new screen; it clears
			// the login state, closes the menu and finishes any open VGM screen.
			ViewHelper.updateBackground(this, logoutLayout, event, touchIcons[11],
					normalIcons[11]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				
				// Storing "" makes later checks treat the user as logged out: onCreate will hide
				// this row, and the VGM item will route to the login screen.
				SharedPreferences settings = getSharedPreferences("Login", Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor = settings.edit();
		        editor.putString("LoginStatus", "");

				// apply queues an asynchronous write and commit then writes synchronously, so the
				// cleared status is on disk before the toast and teardown below.
				editor.apply();
				editor.commit();
				Toast toast =Toast.makeText(MenuActivity.this, "You have been logged out.", Toast.LENGTH_LONG); 

				toast.show();
				
				// Shows the close button's touch image using the logout row's event. Since that
				// event is ACTION_UP here, this sets the close button's normal background.
				ViewHelper.updateBackground(this, closeButton, event,
						R.drawable.nav_menu_x_btn_touch,
						R.drawable.nav_menu_x_btn_normal);
				// This repeats the outer ACTION_UP check, so it always passes here; the menu
				// slides and fades out and finishes after the 300 ms animation.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					slideView(0, contentWidth, 0, -800, 300, contentLayout);
					fadeView(1.0f, 0.0f, 300, rootLayout);

					closeButton.postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						};
					}, 300);
				}
				
				// Runs at once, not after a delay: every tracked VGMActivity gets RESULT_OK and is
				// finished, so the VGM screen, which needs a login, does not stay open after
				// logout.
				for (Activity tmpActivity : ActivityTracker.activities) {
					if ((tmpActivity instanceof VGMActivity) == true) {
						tmpActivity.setResult(RESULT_OK, null);
						tmpActivity.finish();
					}
				}
				

			}
		} else if (v == serviceLayout) {
			// Same sequence as the other items, targeting ServiceSearch with request code 22.
			ViewHelper.updateBackground(this, serviceLayout, event, touchIcons[12],
					normalIcons[12]);
			if (event.getAction() == MotionEvent.ACTION_UP && canNavigate) {
				canNavigate = false;
				slideView(0, contentWidth, 0, -800, 300, contentLayout);
				fadeView(1.0f, 0.0f, 300, rootLayout);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						canNavigate = true;
						headerLayout.setVisibility(View.GONE);
						
						Intent serviceIntent = new Intent(
								MenuActivity.this, ServiceSearch.class);
						serviceIntent.putExtra("menu_mode", 0);
						startActivityForResult(serviceIntent, 22);
					};
				}, 300);
				closeButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Activity tmpActivity : ActivityTracker.activities) {
							if ((tmpActivity instanceof ServiceSearch) == false && (tmpActivity instanceof MainActivity) == false) {
								tmpActivity.setResult(RESULT_OK, null);
								tmpActivity.finish();
							}
						}
					};
				}, 600);
			}
		}

		// Consuming every event keeps the following move and up events coming to this listener,
		// which the ACTION_UP handling above depends on.
		return true;
	}

}
