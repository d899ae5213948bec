/*
 * Routes the home menu's debounced clicks by index. Indexes 0 and 1 only clear the fragment stack,
 * and 2 clears it and shows the privacy policy in an in-app web page. Index 3 opens a container
 * specification page in an external viewer, and any other index pops one entry and opens the login
 * info page.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.tracking.RequestHelper;
import app.tracking2.DebouncedClickListener;
import app.ui.login.LoginInfoFragment;
import filters.ConfigItemFilter;
import streams.ListStream;
import web.WebFragment;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.ConfigDO;

public final class HomeMenuClickListener extends DebouncedClickListener {
    public final int index;
    public final HomeFragment fragment;

    public HomeMenuClickListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        switch (this.index) {
            case 0:
                ((MainActivity) this.fragment.hostActivity).popAllFragments();
                return;
            case 1:
                ((MainActivity) this.fragment.hostActivity).popAllFragments();
                return;
            case 2:
                HomeFragment outer1 = this.fragment;
                ((MainActivity) outer1.hostActivity).popAllFragments();
                Bundle args1 = new Bundle();
                ConfigDO config = ConfigHolder.config;
                String url;
                // Without a loaded config the web page gets an empty URL. Otherwise it uses the
                // value of the first config entry that ConfigItemFilter(10) accepts.
                if (config == null) {
                    url = "";
                } else {
                    url = ((ConfigDO.ItemConfigDO) ListStream.of(config.data.configList).filter(new ConfigItemFilter(10)).first()).value;
                }
                args1.putString("BUNDLE_WEBVIEW_URL", url);
                args1.putString("BUNDLE_WEBVIEW_TITLE", "Privacy Policy");
                WebFragment fragment2 = new WebFragment();
                fragment2.setArguments(args1);
                // The URL and title reach WebFragment through its arguments bundle, which is set
                // before the fragment is shown.
                outer1.showChildFragment(fragment2);
                return;
            case 3:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.harborline.example/en/service/service_overview/container_specification"));
                this.fragment.hostActivity.startActivity(intent);
                return;
            default:
                HomeFragment outer2 = this.fragment;
                // Unlike the other branches, this pops only one back-stack entry before the login
                // info page is pushed.
                outer2.popBackStack();
                RequestHelper.showPage((MainActivity) outer2.hostActivity, new LoginInfoFragment());
                return;
        }
    }
}
