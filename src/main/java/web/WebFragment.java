/*
 * Shows one web page inside the host activity's content area. initView finds the WebView, turns on
 * JavaScript and DOM storage, wires the back button to SearchActionListener kind 4 with this view,
 * and loads the address from the arguments. loadData puts the title argument into MainActivity's
 * header.
 */
package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import app.dispatch.SearchActionListener;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;

/**
 * A web page inside the app: arguments BUNDLE_WEBVIEW_URL (the address) and BUNDLE_WEBVIEW_TITLE
 * (the header). Links open in the same view; Back (the key, see MainActivity.onKeyDown, or the
 * page's back button) steps back through its history before the page is closed.
 */
public class WebFragment extends BaseFragment {
    /**
     * Set in initView, so it stays null until the view is built; the back button listener is
     * handed this instance.
     */
    public WebView webView;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public final void initView(View view) {
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("BUNDLE_WEBVIEW_URL");
        this.webView = (WebView) view.findViewById(R.id.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, followed links load in this WebView instead of being passed to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());
        ((ImageButton) view.findViewById(R.id.webBack)).setOnClickListener(new SearchActionListener(this, this.webView, 4));
        // A missing or empty address leaves the view blank.
        if (url != null && !url.isEmpty()) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public final void loadData() {
        Bundle args = getArguments();
        String title = args == null ? null : args.getString("BUNDLE_WEBVIEW_TITLE");
        // Without a title argument the header keeps what it showed before.
        if (title != null) {
            ((MainActivity) this.hostActivity).setHeaderTitle(title);
        }
    }
}
