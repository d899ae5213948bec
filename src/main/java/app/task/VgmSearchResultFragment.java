/*
 * Shows VGM history passed in through the fragment arguments as a list. bindViews reads the
 * VgmSearchHistoryDO parcelable and hands it, with the host activity as context, to a
 * VgmHistoryAdapter set on the list view. loadData does nothing, so the screen shows only what the
 * caller supplied.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.tracking2.BaseFragment;
import app.ui.list.VgmHistoryAdapter;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.VgmSearchHistoryDO;

public class VgmSearchResultFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_vgm_search_result, container, false);
        ((MainActivity) hostActivity).setHeaderTitle("VGM");
        return view;
    }


    @Override
    public final void bindViews(View contentView) {
        // The caller must set arguments under this key. Without a bundle, getArguments() returns
        // null and this line throws.
        VgmSearchHistoryDO history = (VgmSearchHistoryDO) getArguments().getParcelable("BUNDLE_VGM_VGM_SEARCH_RESULT");
        FragmentActivity hostActivity = this.hostActivity;
        VgmHistoryAdapter vgmHistoryAdapter = new VgmHistoryAdapter();
        vgmHistoryAdapter.history = history;
        vgmHistoryAdapter.context = hostActivity;
        ((ListView) contentView.findViewById(R.id.vgm_history_list)).setAdapter(vgmHistoryAdapter);
    }

    @Override
    public final void loadData() {
    }

}
