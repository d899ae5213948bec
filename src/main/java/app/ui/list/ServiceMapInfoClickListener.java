/*
 * Opens the map detail for one loop. On click it looks up the loop by position in the adapter's
 * list, passes it as an argument, and asks the adapter's fragment to show the new child fragment.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import servicesearch.ServiceSearchMapDetailFragment;

/**
 * Opens the map detail of one service loop, with the loop under BUNDLE_SERVICE_SEARCH_MAP_INFO.
 */
public final class ServiceMapInfoClickListener implements View.OnClickListener {
    public final ServiceMapInfoAdapter adapter;
    public final int position;

    public ServiceMapInfoClickListener(ServiceMapInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // The loop is looked up at click time, so it reflects the adapter's data at that moment.
        args.putParcelable("BUNDLE_SERVICE_SEARCH_MAP_INFO", adapter.data.data.mapInfoList.get(position));
        ServiceSearchMapDetailFragment fragment = new ServiceSearchMapDetailFragment();
        fragment.setArguments(args);
        adapter.fragment.showChildFragment(fragment);
    }
}
