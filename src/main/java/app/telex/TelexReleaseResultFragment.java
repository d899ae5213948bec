/*
 * Shows the result of one telex release lookup. initView reads the TelexReleaseDO passed as an
 * argument and copies its fields into text views, and loadData sets the header title. Nothing is
 * fetched here; all data comes from the argument.
 */
package app.telex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.TelexReleaseDO;

/**
 * The release of one B/L (argument BUNDLE_TELEX_RELEASE_RESULT, a TelexReleaseDO).
 */
public class TelexReleaseResultFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_telex_release_result, container, false);
    }

    @Override
    public final void initView(View view) {
        Bundle args = getArguments();
        // Neither the argument nor its data field is checked, so both must be present when the
        // fragment is created.
        TelexReleaseDO result = (TelexReleaseDO) args.getParcelable("BUNDLE_TELEX_RELEASE_RESULT");
        TelexReleaseDO.ItemTelexReleaseDO item = result.data;
        ((TextView) view.findViewById(R.id.telexResultBlNo)).setText(item.blNo);
        ((TextView) view.findViewById(R.id.telexResultReleaseNo)).setText(item.releaseNo);
        ((TextView) view.findViewById(R.id.telexResultStatus)).setText(item.statusDescription);
        ((TextView) view.findViewById(R.id.telexResultVessel)).setText(item.vesselName + " " + item.commonVoyage);
        ((TextView) view.findViewById(R.id.telexResultReceipt)).setText(item.placeReceiveName);
        ((TextView) view.findViewById(R.id.telexResultLoading)).setText(item.loadingPortName);
        ((TextView) view.findViewById(R.id.telexResultDischarge)).setText(item.dischargePortName);
        ((TextView) view.findViewById(R.id.telexResultDelivery)).setText(item.placeDeliveryName);
    }

    @Override
    public final void loadData() {
        ((MainActivity) this.hostActivity).setHeaderTitle("Telex Release");
    }
}
