/*
 * Pager adapter that shows one ImageView per URL in imageUrls, loading each with Glide through the
 * context field; both fields must be set before the pager asks for pages.
 */
package app.tracking2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public final class ImagePagerAdapter extends PagerAdapter
{
    public ArrayList imageUrls;
    public Context context;

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return (view == object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        Glide.with(context)
                .load((String) imageUrls.get(position))
                .into(iv);

        // Both -1 values are MATCH_PARENT, so each image fills the page.
        container.addView(iv, -1, -1);

        return iv;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
