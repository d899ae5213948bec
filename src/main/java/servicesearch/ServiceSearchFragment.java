/*
 * Hosts the two-tab service search screen and the recent-search history panel beneath it. initView
 * puts the area and country pages into a ViewPager with tabs titled By Area and Others and sizes
 * the indicator after layout. It also registers a PageScrollListener that, on each page change,
 * writes the tab index to mode and calls populateHistory. populateHistory rebuilds the panel from
 * PreferencesStore entries for the current mode, one clickable row per saved ServiceSearchMapInfo.
 * loadData runs the same rebuild for the fragment's own view.
 */
package servicesearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.TabIndicatorSizer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.tracking2.BaseFragment;
import app.tracking2.PreferencesStore;
import app.ui.list.TabPagerAdapter;

import json.JsonConverter;
import utils.ViewUtils;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.ServiceSearchMapInfo;

public class ServiceSearchFragment extends BaseFragment {

    /**
     * Selected tab index: 0 is By Area and any other value is Others. It starts at 0 to match the
     * first page.
     */
    public int mode = 0;
    /**
     * Pixel width of one tab, read by PageScrollListener in mode 0 to offset the indicator. It is
     * 0 until assigned.
     */
    public int indicatorWidth;

    @Override
    public final void initView(View view) {
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        View indicator = view.findViewById(R.id.indicator);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        // Fragments and titles are added in pairs so that page i matches tab title i. Index 0 is
        // the area page and index 1 the country page, matching mode 0 and 1.
        TabPagerAdapter adapterObj = new TabPagerAdapter(getChildFragmentManager(), 0);
        adapterObj.fragments.add(new ServiceSearchAreaFragment());
        adapterObj.titles.add("By Area");
        adapterObj.fragments.add(new ServiceSearchCountryFragment());
        adapterObj.titles.add("Others");

        viewPager.setAdapter(adapterObj);
        // Called after setAdapter so the TabLayout builds one tab per adapter page title.
        tabLayout.setupWithViewPager(viewPager);

        // Posting defers the sizing until the TabLayout's queue reaches it, after the current
        // layout pass, when the tabs have a measured width.
        tabLayout.post(new TabIndicatorSizer(this, tabLayout, indicator, 3));
        // The root view is passed as content, so the listener rebuilds history in the same view
        // tree that holds pnlList.
        viewPager.addOnPageChangeListener(new PageScrollListener(this, indicator, view, 0));
    }

    @Override
    public final void loadData() {
        // getView is null before the view exists, and populateHistory dereferences it at once, so
        // this must run only after createContentView.
        populateHistory(getView());
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_servicesearch, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Service Search");
        return rootView;
    }

    /**
     * First clears pnlList and hides the clear button, so an empty history leaves an empty panel
     * with no button. If the current mode's key has entries, it adds one row per entry and shows
     * the button, wired to that mode.
     */
    public final void populateHistory(View view) {

        final View pnlList = view.findViewById(R.id.pnlList);
        LinearLayout.LayoutParams params;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        ServiceSearchMapInfo serviceSearchMapInfo;
        ((LinearLayout) pnlList).removeAllViews();
        final View clearButton = view.findViewById(R.id.cdiClearHistory);
        clearButton.setVisibility(View.GONE);

        if (mode == 0){
            PreferencesStore pref = PreferencesStore.getInstance(this.hostActivity);
            pref.getClass();
            // Entries come back as strings that are parsed as ServiceSearchMapInfo JSON below.
            // RecentSearchClickListener stores under this same key.
            ArrayList<String> serviceSearchArea = PreferencesStore.getSortedEntries("SERVICE_RECENT_AREA");
            if (serviceSearchArea.size() > 0) {
                for (String s : serviceSearchArea) {
                    // The row is inflated without a parent, so it takes the
                    // LinearLayout.LayoutParams built below when added.
                    View searchHistory = LayoutInflater.from(this.hostActivity).inflate(R.layout.template_servicesearch_area_history, null, false);
                    textView1 = (TextView) searchHistory.findViewById(R.id.txvFromName);
                    textView2 = (TextView) searchHistory.findViewById(R.id.txvToName);
                    JsonConverter jsonConverterObject = new JsonConverter();
                    serviceSearchMapInfo = (ServiceSearchMapInfo) jsonConverterObject.fromJson(ServiceSearchMapInfo.class, s);
                    textView1.setText(serviceSearchMapInfo.FromName);
                    textView2.setText(serviceSearchMapInfo.ToName);
                    // Tapping a row reopens that search through RecentSearchClickListener in mode
                    // 0, which also stores the entry again under SERVICE_RECENT_AREA.
                    searchHistory.setOnClickListener(new RecentSearchClickListener(this, serviceSearchMapInfo, 0));
                    ViewUtils.scaleView(searchHistory);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The right margin scales with ViewUtils.scale: at 1.5 the 50 becomes 75 px,
                    // and the int cast truncates any fraction.
                    params.setMargins(0, 0, (int)(50.0f * ViewUtils.scale), 0);
                    ((LinearLayout) pnlList).addView(searchHistory, params);
                }
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setOnClickListener(new ClearHistoryClickListener(this, view, 0));
            }
        }else {
            PreferencesStore pref = PreferencesStore.getInstance(this.hostActivity);
            pref.getClass();
            ArrayList<String> serviceSearchOtherHistory = PreferencesStore.getSortedEntries("SERVICE_RECENT_OTHERS");
            if (serviceSearchOtherHistory.size() > 0) {
                for (String s : serviceSearchOtherHistory) {
                    View searchOtherHistory = LayoutInflater.from(this.hostActivity).inflate(R.layout.template_servicesearch_others_history, null, false);
                    textView3 = (TextView) searchOtherHistory.findViewById(R.id.txvOthersName);
                    JsonConverter jsonConverterObject = new JsonConverter();
                    serviceSearchMapInfo = (ServiceSearchMapInfo)jsonConverterObject.fromJson(ServiceSearchMapInfo.class, s);
                    // Rows in the others history show only FromName; this template has no
                    // destination field.
                    textView3.setText(serviceSearchMapInfo.FromName);
                    searchOtherHistory.setOnClickListener(new RecentSearchClickListener(this, serviceSearchMapInfo, 1));
                    ViewUtils.scaleView(searchOtherHistory);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, (int)(50.0f * ViewUtils.scale), 0);
                    // Padding is scaled the same way: at scale 2 it is 84 px left and right and 42
                    // px top and bottom.
                    searchOtherHistory.setPadding((int)(42.0f * ViewUtils.scale), (int)(21.0f * ViewUtils.scale), (int)(42.0f * ViewUtils.scale), (int)(21.0f * ViewUtils.scale));
                    ((LinearLayout) pnlList).addView(searchOtherHistory, params);
                }
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setOnClickListener(new ClearHistoryClickListener(this, view, 1));
            }
        }
    }
}
