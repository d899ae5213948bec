/*
 * Builds the static menu page by inflating its layout and wiring each menu row to a click
 * listener; it loads no data of its own. The rows use three listener types. HomeMenuClickListener
 * takes kinds 0 to 4 for in-app actions, ExternalLinkListener takes kinds 0 to 3 for web pages,
 * and SearchActionListener takes kind 0 plus the fragment to show. initView expects the view
 * returned by createContentView, because every id is looked up in that layout.
 */
package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.notification.NotificationFragment;
import app.office.NearestOfficeFragment;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.R;

/**
 * The menu page opened by the header's menu button (MainClickListener 1): home, VGM,
 * notifications, office contact, quick-link setting, login info, the company's web pages and the
 * privacy policy.
 */
public class HomeFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the returned
        // view is attached by the caller.
        return inflater.inflate(R.layout.fragment_home_menu, container, false);
    }

    @Override
    public final void initView(View view) {
        // The integer selects the action inside HomeMenuClickListener; the rows here use kinds 0
        // to 4.
        view.findViewById(R.id.homeMenuHome).setOnClickListener(new HomeMenuClickListener(this, 0));
        view.findViewById(R.id.homeMenuClose).setOnClickListener(new HomeMenuClickListener(this, 1));
        view.findViewById(R.id.homeMenuPrivacy).setOnClickListener(new HomeMenuClickListener(this, 2));
        view.findViewById(R.id.homeMenuContainerSpec).setOnClickListener(new HomeMenuClickListener(this, 3));
        view.findViewById(R.id.homeMenuLoginInfo).setOnClickListener(new HomeMenuClickListener(this, 4));
        view.findViewById(R.id.homeMenuVgm).setOnClickListener(new ExternalLinkListener(this, 0));
        view.findViewById(R.id.homeMenuContactUs).setOnClickListener(new ExternalLinkListener(this, 1));
        view.findViewById(R.id.homeMenuPressRelease).setOnClickListener(new ExternalLinkListener(this, 2));
        view.findViewById(R.id.homeMenuDemDet).setOnClickListener(new ExternalLinkListener(this, 3));
        // Each target fragment is created once, when the menu is built, so every tap on that row
        // passes the same instance to SearchActionListener.
        view.findViewById(R.id.homeMenuNotification).setOnClickListener(new SearchActionListener(this, new NotificationFragment(), 0));
        view.findViewById(R.id.homeMenuOffice).setOnClickListener(new SearchActionListener(this, new NearestOfficeFragment(), 0));
        view.findViewById(R.id.homeMenuQuickLink).setOnClickListener(new SearchActionListener(this, new QuickLinkFragment(), 0));
    }

    /**
     * Left empty because the menu has nothing to fetch.
     */
    @Override
    public final void loadData() {
    }
}
