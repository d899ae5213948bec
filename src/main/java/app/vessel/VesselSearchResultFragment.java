/*
 * Shows the results of a vessel name search. After inflating the layout and setting the header
 * title, initView reads the parcelled result from the fragment arguments under
 * BUNDLE_BY_VESSEL_SEARCH_RESULT. It then hands that result to a VesselSearchNameAdapter on the
 * result list.
 */
package app.vessel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.tracking2.BaseFragment;
import app.ui.list.VesselSearchNameAdapter;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.VesselSearchNameDO;

public class VesselSearchResultFragment extends BaseFragment {

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {

        View fragmentRootView = inflater.inflate(R.layout.fragment_vessel_search_result, container, false);
        ((MainActivity) this.hostActivity).setHeaderTitle("Vessel Tracking");
        return fragmentRootView;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initView(final View rootView) {

        Bundle bundle = getArguments();

        VesselSearchNameDO vesselSearchNameDO = (VesselSearchNameDO) bundle.getParcelable("BUNDLE_BY_VESSEL_SEARCH_RESULT");

        ListView listView = (ListView) rootView.findViewById(R.id.vessel_search_result_listView);

        // The adapter is given the whole result, this fragment as its host and the current context
        // before it is attached to the list.
        VesselSearchNameAdapter vesselSearchNameAdapter = new VesselSearchNameAdapter();
        vesselSearchNameAdapter.result = vesselSearchNameDO;
        vesselSearchNameAdapter.host=this;
        vesselSearchNameAdapter.context = getContext();
        listView.setAdapter(vesselSearchNameAdapter);
    }
}
