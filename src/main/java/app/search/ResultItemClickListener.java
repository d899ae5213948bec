/*
 * On a click, adds this row's master info to the result fragment's own argument Bundle. It then
 * shows a new SearchDetailFragment built with that same Bundle, so the detail screen receives the
 * search result, the search rule and the selected item together.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import tw.com.peldetra.yangming.Response.PtoPSearchResult;

public final class ResultItemClickListener implements View.OnClickListener {
    public final SearchResultFragment fragment;
    public final PtoPSearchResult.ItemP2pMasterInfo info;

    public ResultItemClickListener(SearchResultFragment fragment, PtoPSearchResult.ItemP2pMasterInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        SearchResultFragment fragment = this.fragment;
        // getArguments returns the fragment's Bundle itself, so the info key is added to this
        // fragment's arguments as well, and each later click overwrites it.
        Bundle bundle = fragment.getArguments();
        bundle.putParcelable("BUNDLE_PTOP_SEARCH_MASTER_INFO", this.info);

        SearchDetailFragment detailFragment = new SearchDetailFragment();
        detailFragment.setArguments(bundle);
        fragment.showChildFragment(detailFragment);
    }
}
