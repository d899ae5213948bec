/*
 * Shows a contact form web page inside a WebView, below a header with a back button and a menu
 * button. onCreate picks the theme from the launch intent, seeds cookies for the site, configures
 * the WebView and installs two clients before loading the page. The WebViewClient drives one
 * shared loading dialog and replaces failed pages with a blank one, while the WebChromeClient
 * turns page alerts into native dialogs. An alert containing the thank-you text closes the
 * activity once the user presses OK. onTouch routes header touches, and onDestroy stops the
 * activity tracking begun in onCreate.
 */
package tw.com.peldetra.yangming.contactus;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class ContactUsActivity extends NoticeActivity implements View.OnTouchListener {
	
	private RelativeLayout rootLayout;
	// set button for "Go back to main" and "Menu" button
	private ImageButton backButton;
	private ImageButton menuButton;
	private WebView webView;
	private ProgressDialog progressDialog;
	/**
	 * Set to 1 right after the first loadUrl in onCreate, and onPageStarted re-shows the loading
	 * dialog only while it is 1.
	 */
	private int pageLoadCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent startIntent = getIntent();
		// Defaults to 1 when there is no intent or no menu_mode extra, so only an explicit 0
		// selects MenuTheme and every other value gives MyTheme.
		int menuMode = 1;
		if(startIntent != null) {
			menuMode = startIntent.getIntExtra("menu_mode", 1);
		}
		if(menuMode == 0) {
			setTheme(R.style.MenuTheme);
		} else {
			setTheme(R.style.MyTheme);
		}
		// The theme is set before super.onCreate and setContentView so that the window and the
		// inflated views are built with it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);
		ViewHelper.adjustLayout(rootLayout);
				
		// start tracking the activity
		ActivityTracker.startTracking(this);
				
		// find button view
		backButton = (ImageButton)findViewById(R.id.backToMain);
		menuButton = (ImageButton)findViewById(R.id.menu_btn);
		
		// set view listener
		backButton.setOnTouchListener(this);
		menuButton.setOnTouchListener(this);
				
		// find elements
		webView = (WebView)findViewById(R.id.webView);
		String snCookieStr = ViewHelper.getDeviceId();
		// Builds a site-wide cookie from the device id, e.g. an id abc gives YM_DeviceID=abc;
		// path=/.
		String cookieValue = "YM_DeviceID="+snCookieStr+"; path=/";
		
        CookieSyncManager.createInstance(webView.getContext());  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // Let the WebView accept cookies
        // Two setCookie calls add two cookies for the same host, APP=Y and the device id. Both are
        // set before the first loadUrl so that the first request can carry them.
        cookieManager.setCookie("www.carrier.example", "APP=Y; path=/");
        cookieManager.setCookie("www.carrier.example", cookieValue);
        // createInstance returns the already created singleton here, and sync writes the cookies
        // just set to storage.
        CookieSyncManager.createInstance(webView.getContext()).sync();
		
		WebSettings webSetting = webView.getSettings();
	    webSetting.setSupportZoom(true);
	    webSetting.setBuiltInZoomControls(true);
	    // JavaScript must be enabled for the page to run scripts at all, including the alerts
	    // handled by onJsAlert below.
	    webSetting.setJavaScriptEnabled(true);
	    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
	    webSetting.setSupportMultipleWindows(true);
	    
		// Shown at once, before loading starts. Both WebViewClient callbacks capture this final
		// local, so the same dialog is dismissed on every page finish and shown again on every
		// later page start.
		final ProgressDialog loadingDialog = ProgressDialog.show(ContactUsActivity.this, "", "Loading...");

	    webView.setWebViewClient(new WebViewClient() {
	    	public void onPageFinished(WebView view, String url) {
	    		if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
		    }
	    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    		if(pageLoadCount == 1) {
	    			loadingDialog.show();
	    		}
			}
	    	// The error description is shown as a toast, then the WebView loads about:blank so the
	    	// failed page is replaced by an empty one.
	    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    		Toast.makeText(ContactUsActivity.this, description, Toast.LENGTH_SHORT).show();
	    		super.onReceivedError(view, errorCode, description, failingUrl);
	    		view.loadUrl("about:blank");
	    	}
	    });
	    
	    webView.setWebChromeClient(new WebChromeClient() {
	    	// Returning true tells the WebView the alert is handled here, so its own alert is not
	    	// shown. The page's script waits until result.confirm is called, which each OK button
	    	// does.
	    	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
	    	    Log.e("TAG", message);
	    	    
	    	    AlertDialog.Builder alert;
				// Only a message containing the thank-you text gets the styled title, HTML
				// formatting and closing of the activity. Any other alert becomes a plain message
				// dialog.
				if(message.contains("Thank you for your message.")) {
					
					TextView customTitle = new TextView(ContactUsActivity.this);
					customTitle.setText("Information");
					customTitle.setTextColor(getResources().getColor(R.color.white));
					customTitle.setTextSize(22);
					customTitle.setPadding(10, 50, 10, 10);
					customTitle.setGravity(Gravity.CENTER);
					customTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

					// Add new lines
					String newMessage = message.replace("Customer Service Team", "<u>Customer Service Team</u>")
					.replace("Best Regards, <u>Customer Service Team</u>", "<br><br><br>Best Regards, <br><u>Customer Service Team</u>");

					alert = new AlertDialog.Builder(ContactUsActivity.this)
			    	.setCustomTitle(customTitle)
			        .setMessage(Html.fromHtml(newMessage))
			        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			        	public void onClick(DialogInterface dialog, int which) {
			        		result.confirm();
			        		// finish this activity after the js alert has been shown
			        		ContactUsActivity.this.finish();
			        	}
			        })
			        .setCancelable(false);
				}else {
			    	alert = new AlertDialog.Builder(ContactUsActivity.this)
			        .setMessage(message)
			        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			        	public void onClick(DialogInterface dialog, int which) {
			        		result.confirm();
			        	}
			        })
			        .setCancelable(false);
				}
        		alert.create().show();
	    		return true;
	    	}
	    });
	    
	    // load the web page when this activity is first started
	    if(pageLoadCount == 0) {
	    	webView.loadUrl("https://www.carrier.example/e-service/contact_us/contactus.aspx?localSite=Y");
			pageLoadCount++;
	    }else {
	    	// stop the loading process
	    	loadingDialog.dismiss();
	    }
	}

	@Override
	protected void onDestroy() {	
		// This is the field, not the loading dialog created in onCreate, and it is dismissed only
		// when non-null.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// stop tracking the activity
		ActivityTracker.stopTracking(this);
		
		super.onDestroy();
	}

	/**
	 * Returns true for every event, so each button consumes its whole touch sequence. Navigation
	 * happens only on ACTION_UP, when the finger lifts.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == backButton) {
			// stop the loading process
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
			
			// The helper gets the pressed and normal drawables with each event, so it runs for
			// every action, not only on release.
			ViewHelper.handleHomeButtonTouch(backButton, event, 
					R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				onBackPressed();
			}
		} else if (v == menuButton) {
			// The menu activity is started on ACTION_UP before the helper handles that same event
			// for the button's drawable.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Intent menuIntent = new Intent(this, MenuActivity.class);
				startActivity(menuIntent);
			}
			ViewHelper.handleButtonTouch(ContactUsActivity.this, menuButton, event, 
					R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
		}
		return true;
	}
}
