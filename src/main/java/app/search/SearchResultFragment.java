/*
 * Results screen for a point-to-point search. initViews reads the result and the search rule from
 * the fragment's arguments and shows the rule's dates, locations and terms in a header. It then
 * adds one clickable row per master info item, each opening the detail screen through
 * ResultItemClickListener. A button hands the same rule to SearchActionListener with mode 8.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.SearchActionListener;
import app.tracking.RequestHelper;
import app.tracking2.BaseFragment;

import utils.ViewUtils;

import java.util.Iterator;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.PtoPSearch;
import tw.com.peldetra.yangming.Response.PtoPSearchResult;

public class SearchResultFragment extends BaseFragment {
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131492941, container, false);
        ((MainActivity)this.hostActivity).setHeaderTitle("Point to Point");
        return view;
    }

    @Override
    public final void initViews(View rootView) {

        // The arguments must carry both keys. The result is read as a Parcelable and the rule as a
        // Serializable, and a missing one leaves null, which fails on its first use below.
        Bundle bundle = getArguments();

        PtoPSearchResult result = bundle.getParcelable("BUNDLE_PTOP_SEARCH_RESULT");
        PtoPSearch searchRule = (PtoPSearch) bundle.getSerializable("BUNDLE_PTOP_SEARCH_RULE");

        TextView tv_fromYear = rootView.findViewById(R.id.tv_fromYear);
        TextView tv_fromMonth = rootView.findViewById(R.id.tv_fromMonth);
        TextView tv_fromDate = rootView.findViewById(R.id.tv_fromDate);
        TextView tv_fromLocation = rootView.findViewById(R.id.tv_fromLocation);
        TextView tv_fromTerm = rootView.findViewById(R.id.tv_fromTerm);

        // The rule's dates are yyyyMMdd strings split by position: characters 0–3 are the year,
        // 4–5 the month name from RequestHelper.monthName, and 6 onward the day.
        tv_fromYear.setText(searchRule.startDate.substring(0, 4));
        tv_fromMonth.setText(RequestHelper.monthName(searchRule.startDate.substring(4, 6)));
        tv_fromDate.setText(searchRule.startDate.substring(6));
        tv_fromLocation.setText(searchRule.fromLocName);
        // "Y" shows as Container Yard and any other term as Store Door.
        tv_fromTerm.setText((searchRule.fromTerm.equals("Y") ? "Container Yard" : "Store Door"));

        TextView tv_toYear = rootView.findViewById(R.id.tv_toYear);
        TextView tv_toMonth = rootView.findViewById(R.id.tv_toMonth);
        TextView tv_toDate = rootView.findViewById(R.id.tv_toDate);
        TextView tv_toLocation = rootView.findViewById(R.id.tv_toLocation);
        TextView tv_toTerm = rootView.findViewById(R.id.tv_toTerm);

        tv_toYear.setText(searchRule.endDate.substring(0, 4));
        tv_toMonth.setText(RequestHelper.monthName(searchRule.endDate.substring(4, 6)));
        tv_toDate.setText(searchRule.endDate.substring(6));
        tv_toLocation.setText(searchRule.toLocName);
        tv_toTerm.setText((searchRule.toTerm.equals("Y") ? "Container Yard" : "Store Door"));

        LinearLayout detailLayout = rootView.findViewById(R.id.linearSearchDetail);

        // Rows follow the order of p2pMasterInfo; an empty list leaves the detail layout with no
        // rows.
        for (Iterator<PtoPSearchResult.ItemP2pMasterInfo> it = result.data.p2pMasterInfo.iterator(); it.hasNext(); ) {
            PtoPSearchResult.ItemP2pMasterInfo info = it.next();
            // Each row shows info.etd, eta, serviceLoop and transitDays exactly as received, with
            // no formatting.
            View v = View.inflate(this.hostActivity, R.layout.search_detail_view, null);
            TextView serviceLoop = v.findViewById(R.id.tv_serviceLoop);
            TextView transitDays = v.findViewById(R.id.tv_transitDays);
            TextView etd = v.findViewById(R.id.tv_etd);
            TextView eta = v.findViewById(R.id.tv_eta);
            etd.setText(info.etd);
            eta.setText(info.eta);
            serviceLoop.setText(info.serviceLoop);
            transitDays.setText(info.transitDays);
            ViewUtils.scaleView(v);
            LinearLayout.LayoutParams lcp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The vertical margin is 25 times density, truncated; density 3.0 gives 75 px above
            // and below each row.
            int size = (int) (ViewUtils.density * 25.0F);
            lcp.setMargins(0, size, 0, size);
            // Each row's listener keeps its own info, so a click opens the detail for that item
            // only.
            v.setOnClickListener(new ResultItemClickListener(this, info));
            detailLayout.addView(v, lcp);

        }

        Button resultButton = rootView.findViewById(2131296390);
        // The button passes the rule, not the result, to SearchActionListener with mode 8.
        resultButton.setOnClickListener(new SearchActionListener(this, searchRule, 8));
    }

    /**
     * Nothing to load here, because the screen is built entirely from its arguments in initViews.
     */
    @Override
    public final void loadData() {
    }
}
