/*
 * Shows one service map item: its loop, its descrp text, its map image and one tab per direction.
 * The item arrives in the arguments under BUNDLE_SERVICE_SEARCH_MAP_INFO. initView fills the text,
 * loads img_url with Glide and makes the image open MapPicActivity. It then builds a ViewPager of
 * ServiceSearchDirectionFragment pages. TabWidthUpdater later sets indicatorWidth, which
 * DirectionPageScrollListener uses to slide the indicator.
 */
package servicesearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import app.tracking2.BaseFragment;
import app.ui.list.TabPagerAdapter;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.ServiceSearchMapInfoDO;

public class ServiceSearchMapDetailFragment extends BaseFragment {

    /**
     * Pixel width of one direction tab; it stays 0 until TabWidthUpdater runs after layout.
     */
    public int indicatorWidth;

    @Override
    public final void initView(View view) {
        final Bundle bundle = getArguments();
        final ServiceSearchMapInfoDO.ItemServiceMapInfoDO servicesearchItemsch = (ServiceSearchMapInfoDO.ItemServiceMapInfoDO) bundle.getParcelable("BUNDLE_SERVICE_SEARCH_MAP_INFO");
        final TextView txvLoop = (TextView) view.findViewById(R.id.txvLoop);
        final TextView txvDescription = (TextView) view.findViewById(R.id.txvDescription);
        final ImageView imgMap = (ImageView) view.findViewById(R.id.imgMap);

        txvLoop.setText(servicesearchItemsch.loop);
        txvDescription.setText(servicesearchItemsch.descrp);
        final FragmentActivity activity = this.hostActivity;
        Glide.with(activity).load(servicesearchItemsch.img_url).into(imgMap);

        imgMap.setOnClickListener(new OpenMapPicClickListener(this, servicesearchItemsch));

        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tablayout_direction);
        final View tabView = view.findViewById(R.id.indicator_direction);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager_direction);
        final TabPagerAdapter adapterObj = new TabPagerAdapter(getChildFragmentManager(), 0);

        Bundle auxBundle;
        // Each character of direction becomes its own page and tab title, so "NS" gives pages N
        // and S. An empty string gives no tabs.
        for (int i = 0; i < servicesearchItemsch.direction.length(); i++) {
            // Cloning gives each page its own bundle, so setting the direction for one page does
            // not overwrite it in the others. Every copy keeps the map info entry.
            auxBundle = (Bundle) bundle.clone();
            auxBundle.putString("BUNDLE_SERVICE_SEARCH_DIRECTION", String.valueOf(servicesearchItemsch.direction.charAt(i)));
            ServiceSearchDirectionFragment serviceSearchDirectionFragment = new ServiceSearchDirectionFragment();
            serviceSearchDirectionFragment.setArguments(auxBundle);
            adapterObj.fragments.add(serviceSearchDirectionFragment);
            adapterObj.titles.add(String.valueOf(servicesearchItemsch.direction.charAt(i)));
        }

        viewPager.setAdapter(adapterObj);
        tabLayout.setupWithViewPager(viewPager);

        // Posted so the tab width is measured after the TabLayout has been laid out.
        tabLayout.post(new TabWidthUpdater(this, tabLayout, tabView));
        viewPager.addOnPageChangeListener(new DirectionPageScrollListener(this, tabView));
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_servicesearch_mapdetail, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Service Search");
        return rootView;
    }

}
