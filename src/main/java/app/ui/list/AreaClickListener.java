/*
 * Turns a tap on one destination row into a by-area service search. The click builds a
 * ServiceSearchMapInfo from two things: the adapter's shared from-area and the to-entry at this
 * position. It passes that object in a Bundle to a new map-info fragment, which the adapter's host
 * then shows, and records the same object as a recent area.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import app.tracking2.PreferencesStore;
import servicesearch.ServiceSearchMapInfoFragment;
import tw.com.peldetra.yangming.Request.ServiceSearchMapInfo;

/**
 * Click listener for a destination area in the list view.
 */
public final class AreaClickListener implements View.OnClickListener {
    /**
     * The host adapter.
     */
    public final AreaListAdapter adapter;
    /**
     * The position.
     */
    public final int position;

    /**
     * Constructs the AreaClickListener.
     */
    public AreaClickListener(AreaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Ran when this button is clicked.
     */
    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        ServiceSearchMapInfo fromTo = new ServiceSearchMapInfo();
        fromTo.FromName = adapter.fromArea.fromText;
        fromTo.ToName = adapter.fromArea.toList.get(position).toText;
        // The value joins both area codes with a hyphen, so a from value A and a to value B give
        // "A-B".
        fromTo.value = adapter.fromArea.fromValue + "-" + adapter.fromArea.toList.get(position).toValue;
        fromTo.SearchType = "ByArea";
        args.putSerializable("BUNDLE_SERVICE_SEARCH_FROM_TO", fromTo);
        ServiceSearchMapInfoFragment fragment = new ServiceSearchMapInfoFragment();
        fragment.setArguments(args);
        adapter.host.showChildFragment(fragment);
        // The same fromTo object placed in the Bundle is saved, so the recent entry and the shown
        // search describe one pair.
        PreferencesStore.getInstance(adapter.context).putUniqueEntry(fromTo, "SERVICE_RECENT_AREA");
    }
}
