/*
 * Click handler for one footprint-list row. It keeps the adapter, a saved search request and a row
 * kind. On a tap it passes the adapter's activity and the search to WelteNixNavigator.startSearch.
 */
package app.ui.list;

import android.view.View;

import app.tracking.WelteNixNavigator;
import tw.com.peldetra.yangming.Request.WelteNixSearch;

/**
 * Tap on a cargo row of the footprint list: runs the saved search again, and the reply opens the
 * result screen its track type calls for (MessageDispatchHandler 1 → ResponseTask 7). The kind
 * tells the row types apart (0 footprint type 5, 1 type 3, 2 type 4, 3 type 2); all run the same
 * search.
 */
public final class WelteNixClickListener implements View.OnClickListener {
    public final TrackingListAdapter adapter;
    public final WelteNixSearch search;
    /**
     * Set per row type; onClick does not branch on it.
     */
    public final int kind;

    public WelteNixClickListener(TrackingListAdapter adapter, WelteNixSearch search, int kind) {
        this.adapter = adapter;
        this.search = search;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Reads adapter.activity when the tap happens, not at construction, so the adapter must
        // have its activity set by then.
        WelteNixNavigator.startSearch(adapter.activity, search);
    }
}
