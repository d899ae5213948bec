/*
 * Shows a container result as two swipeable tabs titled Container Info and DCSA Info, under a
 * headline of the tracking number and size type, plus a pin button for the dashboard. Both tab
 * fragments get this fragment's own arguments bundle. A page change listener slides a custom
 * indicator view by indicatorWidth per page.
 */
package weltenix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Date;

import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.ui.list.TabPagerAdapter;

import dashboard.DashboardItem;

import json.JsonConverter;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.WelteNixSearch;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public class CargoTabsFragment extends BaseFragment {

    // Distance the tab indicator moves per page while swiping.
    public int indicatorWidth;

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup parent ) {
        return inflater.inflate(R.layout.item_new_cargo_tabs, parent, false);
    }

    @Override
    public final void loadData() {
        MainActivity mainActivity = (MainActivity) hostActivity;
        mainActivity.setHeaderTitle("Cargo Tracking");
    }

    @Override
    public final void bindViews(View view) {
        Bundle bundle = getArguments();
        WelteNixSearchDO result = bundle.getParcelable("BUNDLE_CARGO_TRACKING_RESULT");
        String input = bundle.getString("BUNDLE_CARGO_TRACKING_SEARCH_NO");
        WelteNixSearch request = (WelteNixSearch) bundle.getSerializable("BUNDLE_CARGO_TRACKING_REQUEST");

        // The number and size type are joined with one space, so ABCU1234567 and 40HC give
        // ABCU1234567 40HC.
        String summaryHede = result.data.returnTrackNo + " " + result.data.ctSizeType;
        TextView tv_summary = view.findViewById(R.id.new_tv_container_no);
        tv_summary.setText(summaryHede);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        final View indicator = view.findViewById(R.id.tab_indicator);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 1);
        CargoStatusFragment statusFragment = new CargoStatusFragment();
        // Sharing the same bundle gives each tab the result under the keys it reads.
        statusFragment.setArguments(bundle);
        pagerAdapter.addFragment(statusFragment, "Container Info");
        CargoDcsaFragment dcsaFragment = new CargoDcsaFragment();
        dcsaFragment.setArguments(bundle);
        pagerAdapter.addFragment(dcsaFragment, "DCSA Info");

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager adapter's pages and keeps the selected
        // tab in step with the pager.
        tabLayout.setupWithViewPager(viewPager);

        // post runs TabIndicatorSizer later on the UI thread instead of now, before the tab layout
        // has been laid out.
        tabLayout.post(new androidx.fragment.app.TabIndicatorSizer(this, tabLayout, indicator, 1));
        // Position 0 tells TabPageChangeListener to treat this fragment as a CargoTabsFragment
        // when reading indicatorWidth.
        viewPager.addOnPageChangeListener( new TabPageChangeListener(this, indicator, 0) );

        setupTrackButton(view, request);
    }

    public final void setupTrackButton(View view, WelteNixSearch request) {
        ImageButton ib = view.findViewById(R.id.ib_unpin);
        JsonConverter jc = new JsonConverter();
        DashboardItem dashboardItem = new DashboardItem();
        // Type 4 with the trailing 2 to SearchClickListener belong to this screen, against 2 with
        // 0 for the summary screen and 5 with 1 for routing.
        dashboardItem.type = 4;
        dashboardItem.json = jc.toJson(request);
        dashboardItem.timestamp = new Date().getTime();
        PreferencesStore store = PreferencesStore.getInstance(hostActivity);
        boolean result = store.isOnDashboard(dashboardItem);
        if (result)
            ib.setImageResource(R.drawable.ic_pin_selected);
        else
            ib.setImageResource(R.drawable.ic_pin_dark);
        ib.setOnClickListener(new SearchClickListener(this, result, dashboardItem, request, view, 2));
    }
}
