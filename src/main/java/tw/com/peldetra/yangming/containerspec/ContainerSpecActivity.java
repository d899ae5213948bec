/*
 * Shows a container equipment page in a WebView, below a header with back and menu buttons.
 * onCreate sets the theme from the launch intent, seeds the site cookies, and configures zoom and
 * JavaScript. It then installs a WebViewClient that shows a shared loading dialog on page start,
 * dismisses it on finish and blanks the view on errors. Every link followed in the page is
 * reloaded in the same WebView with localSite=Y added. The hardware back key walks back through
 * WebView history before leaving the activity.
 */
package tw.com.peldetra.yangming.containerspec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import tw.com.peldetra.yangming.NoticeActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.util.ActivityTracker;
import tw.com.peldetra.yangming.util.ViewHelper;
import tw.com.peldetra.yangming.menu.MenuActivity;

public class ContainerSpecActivity extends NoticeActivity implements View.OnTouchListener {
	
	private RelativeLayout rootLayout;
	// set button for "Go back to main" and "Menu" button
	private ImageButton backButton;
	private ImageButton menuButton;
	private WebView webView;
	private ProgressDialog progressDialog;
	/**
	 * Becomes 1 right after the first loadUrl in onCreate, and onPageStarted shows the loading
	 * dialog again only while it is 1.
	 */
	private int pageLoadCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent startIntent = getIntent();
		int menuMode = 1;
		if(startIntent != null) {
			menuMode = startIntent.getIntExtra("menu_mode", 1);
		}
		// With no intent or no menu_mode extra the value stays 1, so only an explicit 0 selects
		// MenuTheme.
		if(menuMode == 0) {
			setTheme(R.style.MenuTheme);
		} else {
			setTheme(R.style.MyTheme);
		}
		// The theme must be applied before super.onCreate and setContentView for the window and
		// views to use it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_spec);
		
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
		String cookieValue = "YM_DeviceID="+snCookieStr+"; path=/";
		
        CookieSyncManager.createInstance(webView.getContext());  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // Let the WebView accept cookies
        // Two cookies, APP=Y and the device id, are added for the same host before the first
        // loadUrl so that the first request can carry them.
        cookieManager.setCookie("www.carrier.example", "APP=Y; path=/");
        cookieManager.setCookie("www.carrier.example", cookieValue);
        // getInstance returns the manager created above, and sync writes the new cookies to
        // storage.
        CookieSyncManager.getInstance().sync();		

	    WebSettings webSetting = webView.getSettings();
	    webSetting.setSupportZoom(true);
	    webSetting.setBuiltInZoomControls(true);
	    webSetting.setJavaScriptEnabled(true);
	    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
	    webSetting.setSupportMultipleWindows(true);
	    // FAR zoom density opens pages zoomed out.
	    webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
	    	    
		// Shown immediately and captured by the client callbacks below: dismissed on every page
		// finish and shown again on each later page start.
		final ProgressDialog loadingDialog = ProgressDialog.show(ContainerSpecActivity.this, "", "Loading...");
	     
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
	    	// The description is shown as a toast, then about:blank replaces the failed page with
	    	// an empty one.
	    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    		Toast.makeText(ContainerSpecActivity.this, description, Toast.LENGTH_SHORT).show();
	    		super.onReceivedError(view, errorCode, description, failingUrl);
	    		view.loadUrl("about:blank");
	    	}
	    	// Loading the rewritten URL here and returning true keeps every followed link inside
	    	// this WebView.
	    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    		
    	    	// load url with localSite parameter and allow the page to be in English version
    	    	if(!url.contains("localSite=Y")) {
    	    		// Appends with & when a query string exists, otherwise with ?: a.aspx?x=1
    	    		// becomes a.aspx?x=1&localSite=Y, and a.aspx becomes a.aspx?localSite=Y. The
    	    		// test is a plain substring check, so a URL containing localSite=Y anywhere is
    	    		// left unchanged.
    	    		url = url + (url.contains("?") ? "&" : "?") + "localSite=Y";
    	    	}
    			view.loadUrl(url);
	    		return true;
	    	}
	    });

	    // load the web page when this activity is first started
	    if(pageLoadCount == 0) {
	    	webView.loadUrl("https://www.carrier.example/service/service_network/containerequipment.aspx?localSite=Y");
			pageLoadCount++;
	    }else {
	    	// stop the loading process
	    	loadingDialog.dismiss();
	    }
	}

	@Override
	public void onDestroy() {	
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// stop tracking the activity
		ActivityTracker.stopTracking(this);
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page while history exists. With no history, as on the
		// start page, the key falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == backButton) {
			// stop the loading process
			if(progressDialog != null) {
				progressDialog.dismiss();
			}
			
			ViewHelper.handleHomeButtonTouch(backButton, event, 
					R.drawable.nav_home_btn_touch, R.drawable.nav_home_btn_normal);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// onBackPressed is called directly, so the WebView history step in onKeyDown does
				// not apply to this button.
				onBackPressed();
			}
		} else if (v == menuButton) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Intent menuIntent = new Intent(this, MenuActivity.class);
				startActivity(menuIntent);
			}
			ViewHelper.handleButtonTouch(ContainerSpecActivity.this, menuButton, event, 
					R.drawable.nav_menu_btn_touch, R.drawable.nav_menu_btn_normal);
		}
		// Every touch on either button is consumed, and each action runs only on ACTION_UP.
		return true;
	}
}
