/*
 * Shows the container status tab of a tracking result. bindViews lists every blno of the result as
 * a labelled, tappable row, then builds one timeline row per ctStatusInfo entry. It mirrors
 * CargoDcsaFragment on the same layout but fills the blno section before the status list, has a
 * DESTINATION icon, and shows move dates without a label. Both read the arguments bundle that
 * CargoTabsFragment passes to each tab.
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

public class CargoStatusFragment extends BaseFragment {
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
        // The result must be in the arguments under this key; inside the tabs screen this is the
        // same bundle the tabs fragment itself received.
        WelteNixSearchDO result = bundle.getParcelable("BUNDLE_CARGO_TRACKING_RESULT");
        String input = bundle.getString("BUNDLE_CARGO_TRACKING_SEARCH_NO");

        LinearLayout fl_blno = view.findViewById(R.id.ll_blno);
        // With no blno entries the section is hidden with GONE, so it takes no space in the
        // layout.
        if (result.data.blnoList.size() == 0) {
            fl_blno.setVisibility(View.GONE);
        } else {
            fl_blno.setVisibility(View.VISIBLE);
            for (WelteNixSearchDO.SubWelteNixSearchDO.BlnoDO searchDO : result.data.blnoList) {
                LayoutInflater inflater = LayoutInflater.from(hostActivity);
                // The row is inflated without a parent, so its margins come only from the params
                // built below.
                final View vessel = inflater.inflate(R.layout.item_new_list_blno_row, null, false);

                final TextView t1 = vessel.findViewById(R.id.new_tv_blno);
                t1.setText("B/L No: " + searchDO.blno);
                // A tap starts a new search for this blno through BlnoClickListener, which reads
                // the host activity from this fragment.
                t1.setOnClickListener( new BlnoClickListener(this, searchDO) );

                ViewUtils.scaleView(vessel);

                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // 20 dp becomes pixels through the density and is truncated to int, e.g. density
                // 1.5 gives 30 px.
                layoutParams.bottomMargin = (int) (20 * ViewUtils.density);
                fl_blno.addView(vessel, layoutParams);
            }
        }

        LinearLayout layout = view.findViewById(R.id.ll_status);
        // index starts at 1 and is raised after each addView, so it equals the list size only on
        // the final row.
        int index = 1;
        for (WelteNixSearchDO.SubWelteNixSearchDO.CtStatusInfoDO searchDO : result.data.ctStatusInfo) {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            final View vessel = inflater.inflate(R.layout.item_new_list_status_row, null, false);

            final TextView t1 = vessel.findViewById(R.id.new_tv_date);
            t1.setText(searchDO.moveDate);
            final TextView t2 = vessel.findViewById(R.id.new_tv_status_status);
            t2.setText(searchDO.status);
            final TextView t3 = vessel.findViewById(R.id.new_tv_status_service);
            t3.setText(searchDO.place);
            final TextView t4 = vessel.findViewById(R.id.new_tv_status_vessel_voyage);
            final ImageView ic_status_vessel = vessel.findViewById(R.id.ic_status_vessel);
            // A null vessel voyage blanks the text and makes the icon INVISIBLE, which keeps its
            // space in the row, unlike GONE.
            if (searchDO.vesselVoyage == null) {
                t4.setText("");
                ic_status_vessel.setVisibility(View.INVISIBLE);
            } else {
                t4.setText(searchDO.vesselVoyage);
                ic_status_vessel.setVisibility(View.VISIBLE);
            }

            final ImageView iv_ts_mode = vessel.findViewById(R.id.iv_ts_mode);
            // tsMode must be non-null because switching on a null String throws
            // NullPointerException; any unlisted value leaves the icon as inflated.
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
                case "DESTINATION":
                    iv_ts_mode.setImageResource(R.drawable.ic_destination_marker);
                    break;
                case "RAIL":
                    iv_ts_mode.setImageResource(R.drawable.ic_train);
                    break;
            }
            // With four entries, only the fourth row hides the dotted connector below it.
            if (index == result.data.ctStatusInfo.size()) {
                final RelativeLayout rl_dotted = vessel.findViewById(R.id.new_rl_dotted);
                rl_dotted.setVisibility(View.INVISIBLE);
            }

            ViewUtils.scaleView(vessel);

            layout.addView(vessel);
            index++;
        }
    }
}
