package app.dispatch;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;

import tw.com.peldetra.yangming.MainActivity;

/**
 * Back-stack listener of MainActivity; it keeps the activity and button it was built
 * with.
 */
public final class ButtonHolder implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;
    public final ImageButton button;

    public ButtonHolder(MainActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    /**
     * The button (back) shows while a screen is on the back stack. With the last one gone, the
     * header shows the app's title again, the home tiles follow the saved order and the footprint
     * list is reloaded for the selected tab.
     */
    @Override
    public void onBackStackChanged() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.INVISIBLE);
            activity.setHeaderTitle("Harbor Line");
            activity.updateHomeTiles();
            activity.loadDashboard(activity.selectedTabId);
        }
    }
}
