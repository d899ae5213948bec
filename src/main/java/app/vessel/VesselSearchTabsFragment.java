/*
 * Hosts the vessel search screen, with two pager tabs (by vessel and by port) above a list of
 * recent searches. onViewReady wires the tabs, the indicator sizing and the page listener, then
 * fills the recent list, and loadData refills it and sets the header title. refreshRecentList
 * rebuilds the list from JSON strings in PreferencesStore. Which list it shows depends on
 * selectedTab, and each row and the clear button get listeners that call back into this fragment.
 */
package app.vessel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.dispatch.SearchActionListener;
import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.ui.list.TabPagerAdapter;
import utils.ViewUtils;
import json.JsonConverter;
import servicesearch.PageScrollListener;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchPortSchedule;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public class VesselSearchTabsFragment extends BaseFragment {

    /**
     * 0 selects the vessel history, and any other value selects the port history.
     */
    public int selectedTab = 0;
    public int savedTab;
    /** One tab's width, set by the indicator runnable and read by PageScrollListener. */
    public int indicatorWidth;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.vessel_search_tabs_fragment, container, false);
        return view;
    }

    @Override
    public final void loadData() {
        // getView() must already exist here; refreshRecentList dereferences the view without a
        // check.
        refreshRecentList(getView());
        ((MainActivity)activity).setHeaderTitle("Vessel Tracking");
    }

    @Override
    public final void onViewReady(View view) {
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        final View headerBar = view.findViewById(R.id.vessel_header_bar);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Both tabs share one adapter, and tab titles come from the names given to addFragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), 1);
        adapter.addFragment(new VesselSearchFragment(), "By Vessel");
        adapter.addFragment(new VesselPortSearchFragment(), "By Port");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so it runs after layout, when the tab bar has real sizes to measure.
        tabLayout.post(new androidx.fragment.app.TabIndicatorSizer(this, tabLayout, headerBar, 4));
        // Receives both the header bar and the root view so scrolling can update the indicator and
        // this fragment.
        viewPager.addOnPageChangeListener(new PageScrollListener(this, headerBar, view, 1));
        refreshRecentList(view);
    }

    public final void refreshRecentList(View view) {
        LinearLayout linlay = (LinearLayout) view.findViewById(R.id.recentlist_scrollview);
        // Cleared first so repeated refreshes replace rows instead of appending duplicates.
        linlay.removeAllViews();
        ImageButton clear = (ImageButton) view.findViewById(R.id.btn_clear);
        // Hidden by default and shown only when the chosen history has at least one entry.
        clear.setVisibility(View.GONE);
        if(this.selectedTab == 0) {
            ArrayList<String> entries = PreferencesStore.getInstance(activity).getSortedEntries("VESSEL_RECENT");
            int count = entries.size();
            if(count > 0) {
                for(String item: entries) {
                    View itemview = LayoutInflater.from(activity).inflate(R.layout.vessel_search_recent_by_vessel_item,null,false);
                    TextView name = (TextView) itemview.findViewById(R.id.service_item_name);
                    // Each stored entry is a JSON string turned back into a vessel item. That item
                    // both labels the row and is handed to the click listener.
                    VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO vesselItem = (VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO) new JsonConverter().fromJson(VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO.class, item);
                    name.setText(vesselItem.vesselName);
                    itemview.setOnClickListener(new VesselHistoryClickListener(this, vesselItem));
                    ViewUtils.applyTouchFeedback(itemview);
                    LinearLayout.LayoutParams linlay_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 50 dp right margin in pixels: at density 2.0 this is 100 px.
                    linlay_param.setMargins(0, 0, (int) (50.0f * ViewUtils.density), 0);
                    linlay.addView(itemview, linlay_param);
                }
                clear.setVisibility(View.VISIBLE);
                clear.setOnClickListener(new ClearHistoryClickListener(this, view, 0));
            }
        }
        else {
            ArrayList<String> entries = PreferencesStore.getInstance(activity).getSortedEntries("PORT_RECENT");
            int count = entries.size();
            if(count > 0) {
                for(String item: entries) {
                    View itemview = LayoutInflater.from(activity).inflate(R.layout.vessel_search_recent_by_port_item, null, false);
                    TextView portName = (TextView) itemview.findViewById(R.id.tx_port_name);
                    TextView date = (TextView) itemview.findViewById(R.id.tx_date);
                    VesselSearchPortSchedule portItem = (VesselSearchPortSchedule) new JsonConverter().fromJson(VesselSearchPortSchedule.class, item);
                    portName.setText(portItem.portName);
                    // The date column shows the stored range as "from~to".
                    date.setText(portItem.dtFromFormat + "~" + portItem.dtToFormat);
                    // Code 14 selects the port-history action in SearchActionListener.
                    itemview.setOnClickListener(new SearchActionListener(this, portItem, 14));
                    ViewUtils.applyTouchFeedback(itemview);
                    LinearLayout.LayoutParams linlay_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linlay_param.setMargins(0, 0, (int)(50.0f * ViewUtils.density), 0);
                    // Adds 42 dp horizontal and 21 dp vertical padding, for example 84 px and 42
                    // px at density 2.0.
                    itemview.setPadding((int)(42.0f * ViewUtils.density), (int)(21.0f * ViewUtils.density), (int)(42.0f * ViewUtils.density), (int)(21.0f * ViewUtils.density));
                    linlay.addView(itemview, linlay_param);
                }

                clear.setVisibility(View.VISIBLE);
                // Mode 1 makes the confirmation use the port-history code.
                clear.setOnClickListener(new ClearHistoryClickListener(this, view, 1));
            }
        }
    }
}
