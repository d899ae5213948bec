/*
 * Supplies a ViewPager's pages from two parallel lists. getItem, getCount and getPageTitle read
 * them by the same index, so every fragment needs a title at the same position.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a tab screen: fragments and their tab titles, kept in two lists of the same order.
 * Callers fill the lists directly or through addFragment.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    /**
     * The second argument (0, 1 or 2 at the call sites) does not change how pages behave: only the
     * page on screen is resumed, so each page's loadData runs when it is shown.
     */
    public TabPagerAdapter(FragmentManager fragmentManager, int kind) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public final void addFragment(Fragment fragment, String title) {
        // Adding to both lists in one call keeps them the same length; a fragment added alone
        // would have no title at its index.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments only.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
