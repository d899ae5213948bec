/*
 * Hosts two VGM tabs, the submit form and the submit history, in a ViewPager linked to a
 * TabLayout, plus a separate select bar view. createContentView first checks that "VGM" is among
 * the allowed functions. If it is not, a notice is shown and all fragments are popped, but the
 * inflated view is still returned. bindViews fills the adapter's fragment and title lists in
 * matching order, so page 0 is VgmFragment and page 1 is VgmDateFragment.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.tracking2.BaseFragment;
import app.ui.list.TabPagerAdapter;

import weltenix.TabPageChangeListener;

import dialog.DialogHelper;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;

public class VgmTabsFragment extends BaseFragment {

    public int indicatorWidth;

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_vgm_tabs, viewGroup, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("VGM");
        // The check is an exact, case-sensitive match against DialogHelper.allowedFunctions.
        if (!DialogHelper.allowedFunctions.contains("VGM")) {
            DialogHelper.createNoticeDialog(this.hostActivity, "Notice", "You are not allowed to use this function, please check.").show();
            ((MainActivity) this.hostActivity).popAllFragments();
        }
        return view;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void bindViews(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        View selectBar = view.findViewById(R.id.select_bar);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The pages are built with the child fragment manager, so they are managed as children of
        // this fragment.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 2);
        VgmFragment vgmFragment = new VgmFragment();
        ArrayList fragments = tabPagerAdapter.fragments;
        // Each fragment is added alongside its title so the two lists stay aligned by index.
        // Adding one without the other would put labels on the wrong tabs.
        fragments.add(vgmFragment);
        ArrayList titles = tabPagerAdapter.titles;
        titles.add("VGM Submit");
        fragments.add(new VgmDateFragment());
        titles.add("VGM Submit History");
        viewPager.setAdapter(tabPagerAdapter);
        // Links the tabs to the pager, creating one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);
        // Posting defers the sizer until the tab layout has been laid out. It receives the same
        // select bar that the page-change listener moves.
        tabLayout.post(new androidx.fragment.app.TabIndicatorSizer(this, tabLayout, selectBar, 5));
        // The page-change listener is given this fragment and the same select bar as the posted
        // sizer.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this, selectBar, 1));
    }

}
