/*
 * Opens MapPicActivity for a tapped map image, passing the item's img_url under the BUNDLE_MAP_URL
 * extra. ServiceSearchMapDetailFragment attaches it to imgMap. The launch goes through the
 * fragment's startActivity, so the fragment must still be attached when the click arrives.
 */
package servicesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tw.com.peldetra.yangming.MapPicActivity;
import tw.com.peldetra.yangming.Response.ServiceSearchMapInfoDO;

public final class OpenMapPicClickListener implements View.OnClickListener {

	public final ServiceSearchMapDetailFragment fragment;
	public final ServiceSearchMapInfoDO.ItemServiceMapInfoDO serviceSearchMapInfoItem;

	public OpenMapPicClickListener(
			ServiceSearchMapDetailFragment serviceSearchMapDetailFragment,
			ServiceSearchMapInfoDO.ItemServiceMapInfoDO serviceSearchMapInfoItem) {
		fragment = serviceSearchMapDetailFragment;
		this.serviceSearchMapInfoItem = serviceSearchMapInfoItem;
	}

	@Override
	public final void onClick(View view) {
		ServiceSearchMapDetailFragment servicesearchMapDetailFragment = fragment;
		Intent intent = new Intent();
		// hostActivity serves as the Context for the explicit MapPicActivity component.
		intent.setClass(servicesearchMapDetailFragment.hostActivity, MapPicActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("BUNDLE_MAP_URL", serviceSearchMapInfoItem.img_url);
		intent.putExtras(bundle);
		servicesearchMapDetailFragment.startActivity(intent);
	}
}
