/*
 * Shows one press release. setupViews reads the tapped list item from the arguments and sends its
 * uid to the detail endpoint. PressReleaseResultHandler then fills the date, subject and content
 * into this fragment's root view when the reply arrives. loadData only sets the header title.
 */
package app.press;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ApiRequestTask;

import app.tracking2.BaseFragment;
import app.tracking2.RequestParams;

import json.JsonConverter;

import tw.com.peldetra.yangming.GlobalParams;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.PressReleaseDetail;
import tw.com.peldetra.yangming.Response.PressReleaseListDO;

/**
 * One press release. The argument BUNDLE_PRESS_RELEASE_LIST is a list item of which only the uid
 * is read; the date, subject and content come from URL_PRESS_RELEASE_DETAIL.
 */
public class PressReleaseFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_press_release, container, false);
    }

    @Override
    public final void setupViews(View rootView) {
        // getArguments() is read without a null check, so the fragment must be given the
        // BUNDLE_PRESS_RELEASE_LIST argument before it is shown.
        PressReleaseListDO.ItemPressReleaseListDO item = getArguments().getParcelable(GlobalParams.BUNDLE_PRESS_RELEASE_LIST);
        PressReleaseDetail request = new PressReleaseDetail();
        request.uid = item.uid;
        // The reply is shown on the main looper by PressReleaseResultHandler.
        PressReleaseResultHandler handler = new PressReleaseResultHandler(this, Looper.getMainLooper(), rootView);
        ApiRequestTask requestClient = new ApiRequestTask(hostActivity, handler, true);
        RequestParams params = new RequestParams();
        params.funcName = "PressReleaseDetail";
        params.method = 1;
        // requestType, method, async and funcName are fixed values passed to ApiRequestTask for
        // this endpoint.
        params.requestType = 32;
        params.url = GlobalParams.URL_PRESS_RELEASE_DETAIL;
        params.async = true;
        params.requestData = new JsonConverter().toJson(request);
        requestClient.execute(params);
    }

    @Override
    public final void loadData() {
        ((MainActivity) hostActivity).setHeaderTitle("Press Release");
    }
}
