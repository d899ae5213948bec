/*
 * Shows the detail of one point-to-point route. setupViews reads the search rule and the tapped
 * route from the arguments, fills the header fields, then inflates one row per leg into a
 * LinearLayout. createContentView sets the header title, so loadData is left empty. Neither
 * argument read is null-checked, so both arguments must be present.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking2.BaseFragment;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import tw.com.peldetra.yangming.Response.PtoPSearchResult;
import utils.ViewUtils;

/**
 * One route of a point-to-point result: its service loop, transit days and end times, then one row
 * per leg (places, transport mode, vessel and voyage, departure and arrival).
 * Arguments are the result screen's own: BUNDLE_PTOP_SEARCH_RULE and the tapped
 * BUNDLE_PTOP_SEARCH_MASTER_INFO.
 */
public class SearchDetailFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_detail, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Point to Point");
        return view;
    }

    @Override
    public final void setupViews(View rootView) {
        Bundle bundle = getArguments();
        // The keys are literal strings and must match the ones the result screen puts into the
        // bundle.
        PtoPSearchResult.ItemP2pMasterInfo info = bundle.getParcelable("BUNDLE_PTOP_SEARCH_MASTER_INFO");
        PtoPSearch searchRule = (PtoPSearch) bundle.getSerializable("BUNDLE_PTOP_SEARCH_RULE");

        ((TextView) rootView.findViewById(R.id.tv_detailFrom)).setText(searchRule.fromLocName);
        ((TextView) rootView.findViewById(R.id.tv_detailTo)).setText(searchRule.toLocName);
        ((TextView) rootView.findViewById(R.id.tv_serviceLoop)).setText(info.serviceLoop);
        ((TextView) rootView.findViewById(R.id.tv_transitDays)).setText(info.transitDays);
        ((TextView) rootView.findViewById(R.id.tv_etd)).setText(info.etd);
        ((TextView) rootView.findViewById(R.id.tv_eta)).setText(info.eta);

        LinearLayout legs = rootView.findViewById(R.id.linearDetailLegs);
        // The layout is cleared first, so running setupViews again on the same root view does not
        // append a second set of legs.
        legs.removeAllViews();
        // A route with no leg list keeps the header fields and shows no rows.
        if (info.p2pDetailInfo == null) {
            return;
        }
        for (PtoPSearchResult.ItemP2pDetailInfo leg : info.p2pDetailInfo) {
            // The row is inflated with legs as the parent for layout params but not attached;
            // addView below attaches it after scaling.
            View row = LayoutInflater.from(this.hostActivity).inflate(R.layout.search_detail_leg_view, legs, false);
            ((TextView) row.findViewById(R.id.tv_legFrom)).setText(leg.fromPlaceName);
            ((TextView) row.findViewById(R.id.tv_legTo)).setText(leg.toPlaceName);
            ((TextView) row.findViewById(R.id.tv_legMode)).setText(leg.transitMode);
            ((TextView) row.findViewById(R.id.tv_legVessel)).setText(leg.vesselVoyage);
            ((TextView) row.findViewById(R.id.tv_legEtd)).setText(leg.etd);
            ((TextView) row.findViewById(R.id.tv_legEta)).setText(leg.eta);
            // Each row goes through ViewUtils.scaleView before it is added, as the other
            // code-built rows in these screens do.
            ViewUtils.scaleView(row);
            legs.addView(row);
        }
    }

    @Override
    public final void loadData() {
    }
}
