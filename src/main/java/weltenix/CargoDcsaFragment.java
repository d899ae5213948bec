/*
 * Renders the DCSA tab of a cargo tracking result, reading the parcelled result from its
 * arguments. It builds one timeline row per DCSAStatusInfo entry into the status list, then lists
 * each blno as a tappable row. createContentView inflates the same layout CargoStatusFragment
 * uses, and loadData only sets the header title. bindViews does all the filling from the arguments
 * bundle, which CargoTabsFragment hands to both tabs.
 */
package weltenix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking2.BaseFragment;

import utils.ViewUtils;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.WelteNixSearchDO;

public class CargoDcsaFragment extends BaseFragment {
    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup parent ) {
        return inflater.inflate(R.layout.item_new_cargo_status, parent, false);
    }

    @Override
    public final void loadData() {
        // The cast requires this fragment to be hosted by MainActivity.
        MainActivity mainActivity = (MainActivity) hostActivity;
        mainActivity.setHeaderTitle("Cargo Tracking");
    }

    @Override
    public final void bindViews(View view) {
        Bundle bundle = getArguments();
        // The arguments must carry the parcelled result under this key; a missing bundle or result
        // makes the later field reads throw NullPointerException.
        WelteNixSearchDO result = bundle.getParcelable("BUNDLE_CARGO_TRACKING_RESULT");
        String input = bundle.getString("BUNDLE_CARGO_TRACKING_SEARCH_NO");

        LinearLayout layout = view.findViewById(R.id.ll_status);
        // index counts rows from 1 so that it equals the list size on the last row, where the
        // dotted connector is hidden; with three entries only the third row loses it.
        int index = 1;
        for (WelteNixSearchDO.SubWelteNixSearchDO.DCSAStatusInfoDO searchDO : result.data.DCSAStatusInfo) {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            // Inflating with a null parent means the row's root XML layout params are not applied,
            // so addView gives it the list's default params.
            final View vessel = inflater.inflate(R.layout.item_new_list_status_row, null, false);

            final TextView t1 = vessel.findViewById(R.id.new_tv_date);
            // The move date gets a fixed label on a second line of the same text view.
            t1.setText(searchDO.moveDate + "\n(Acture)");
            final TextView t2 = vessel.findViewById(R.id.new_tv_status_status);
            t2.setText(searchDO.status);
            final TextView t3 = vessel.findViewById(R.id.new_tv_status_service);
            t3.setText(searchDO.place);
            final TextView t4 = vessel.findViewById(R.id.new_tv_status_vessel_voyage);
            final ImageView ic_status_vessel = vessel.findViewById(R.id.ic_status_vessel);
            // Rows without a vessel voyage blank the text and hide the vessel icon with INVISIBLE,
            // which still reserves the icon's space in the row.
            if (searchDO.vesselVoyage == null) {
                t4.setText("");
                ic_status_vessel.setVisibility(View.INVISIBLE);
            } else {
                t4.setText(searchDO.vesselVoyage);
                ic_status_vessel.setVisibility(View.VISIBLE);
            }

            final ImageView iv_ts_mode = vessel.findViewById(R.id.iv_ts_mode);
            // tsMode must not be null, since a switch on a null String throws
            // NullPointerException; a value other than the four listed leaves the image view as
            // inflated.
            switch (searchDO.tsMode) {
                case "TRUCK":
                    iv_ts_mode.setImageResource(R.drawable.ic_truck);
                    break;
                case "VESSEL":
                    iv_ts_mode.setImageResource(R.drawable.ic_vessel);
                    break;
                case "UNKNOWN":
                    iv_ts_mode.setImageResource(R.drawable.ic_question_mark);
                    break;
                case "RAIL":
                    iv_ts_mode.setImageResource(R.drawable.ic_train);
                    break;
            }
            if (index == result.data.DCSAStatusInfo.size()) {
                final RelativeLayout rl_dotted = vessel.findViewById(R.id.new_rl_dotted);
                rl_dotted.setVisibility(View.INVISIBLE);
            }
            index++;

            ViewUtils.scaleView(vessel);

            layout.addView(vessel);
        }

        LinearLayout fl_blno = view.findViewById(R.id.ll_blno);
        // An empty list collapses the whole blno section with GONE so it takes no space.
        if (result.data.blnoList.size() == 0) {
            fl_blno.setVisibility(View.GONE);
        } else {
            fl_blno.setVisibility(View.VISIBLE);
            for (WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO searchDO : result.data.blnoList) {
                LayoutInflater inflater = LayoutInflater.from(hostActivity);
                final View vessel = inflater.inflate(R.layout.item_new_list_blno_row, null, false);

                final TextView t1 = vessel.findViewById(R.id.new_tv_blno);
                t1.setText(searchDO.blno);
                // Tapping a number starts a fresh search for it through DcsaBlnoClickListener;
                // unlike the status tab, the number is shown without a label prefix.
                t1.setOnClickListener( new DcsaBlnoClickListener(this, searchDO) );

                ViewUtils.scaleView(vessel);

                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The 20 dp gap is converted to pixels with the screen density and truncated to
                // int, e.g. density 2.75 gives 55 px.
                layoutParams.bottomMargin = (int) (20 * ViewUtils.density);
                fl_blno.addView(vessel, layoutParams);
            }
        }
    }
}
