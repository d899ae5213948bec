/*
 * Shows a read-only confirmation of the VgmSubmitData built from the VGM form, received in the
 * arguments. bindViews fills the text views and hides rows that do not apply to the chosen
 * size-type and method path. It adds a KGS or LBS suffix to weights. The confirm button is wired
 * to a SearchActionListener carrying the same data, and the back button to a ScreenActionListener.
 * VgmSubmitResultHandler and VgmSubmitConfirmListener later expect this fragment to be the owner
 * of that SearchActionListener.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.SearchActionListener;
import app.tracking2.BaseFragment;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VgmSubmitData;

public class VgmSubmitFragment extends BaseFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_vgm_submit, container, false);
        ((MainActivity) hostActivity).setHeaderTitle("VGM");
        return view;
    }

    @Override
    public final void bindViews(View contentView) {
        // The object comes from VgmPayloadCheckHandler under the same key. If no arguments are
        // set, getArguments() returns null and this throws.
        VgmSubmitData data = (VgmSubmitData) getArguments().getSerializable("BUNDLE_VGM_SUBMIT_DATA");

        LinearLayout sizeTypeRow     = contentView.findViewById(R.id.sizeTypeRow);
        LinearLayout socRow          = contentView.findViewById(R.id.socRow);
        LinearLayout cargoWeightRow  = contentView.findViewById(R.id.cargoWeightRow);
        LinearLayout tareWeightRow   = contentView.findViewById(R.id.tareWeightRow);

        TextView textContainerNo  = contentView.findViewById(R.id.textContainerNo);
        TextView textBookingNo    = contentView.findViewById(R.id.textBookingNo);
        TextView textCountry      = contentView.findViewById(R.id.textCountry);
        TextView textSizeType     = contentView.findViewById(R.id.textSizeType);
        TextView textSoc          = contentView.findViewById(R.id.textSoc);
        TextView textShipperName  = contentView.findViewById(R.id.textShipperName);
        TextView textShipperAddr  = contentView.findViewById(R.id.textShipperAddr);
        TextView textVerifySign   = contentView.findViewById(R.id.textVerifySign);
        TextView textMethod       = contentView.findViewById(R.id.textMethod);
        TextView textTareWeight   = contentView.findViewById(R.id.textTareWeight);
        TextView textCargoWeight  = contentView.findViewById(R.id.textCargoWeight);
        TextView textVgm          = contentView.findViewById(R.id.textVgm);
        TextView textVerifyDate   = contentView.findViewById(R.id.textVerifyDate);

        Button btnSubmitConfirm = contentView.findViewById(R.id.btnSubmitConfirm);
        Button btnBack          = contentView.findViewById(R.id.btnBack);

        // ── Static fields (same for both paths) ─────────────────────────────
        textContainerNo.setText(data.ctnrNo);
        textBookingNo.setText(data.bkprNo);
        textCountry.setText(data.FullCountry);

        // ── Auto-filled size type: hide Size/Type and SOC rows ──────────────
        if (data.AutoFillSizeType) {
            // AutoFillSizeType is the form's agreed flag. When it is true, both rows are removed
            // from layout and their text views are never written.
            sizeTypeRow.setVisibility(View.GONE);
            socRow.setVisibility(View.GONE);
        } else {
            // The size type and SOC flag are written only when their rows stay visible.
            textSizeType.setText(data.sizeType);
            textSoc.setText(data.soc);
        }

        // ── Fields shown in both paths ───────────────────────────────────────
        textShipperName.setText(data.shipperName);
        textShipperAddr.setText(data.shipperAddr);
        textVerifySign.setText(data.verifySign);
        textMethod.setText(data.method);

        // ── SM1 hides the weight rows, other methods show them ──────────────
        if (data.method.equals("SM1")) {
            // The method check is exact and case-sensitive, so only "SM1" hides the tare and cargo
            // rows. Every other method shows both weights with a unit suffix.
            tareWeightRow.setVisibility(View.GONE);
            cargoWeightRow.setVisibility(View.GONE);
        } else {
            // Any unit other than "K" is labelled LBS; for example, unit "L" with tareWT "2200"
            // shows "2200 LBS".
            if (data.unit.equals("K")) {
                textTareWeight.setText(data.tareWT  + " KGS");
                textCargoWeight.setText(data.cargoWT + " KGS");
            } else {
                textTareWeight.setText(data.tareWT  + " LBS");
                textCargoWeight.setText(data.cargoWT + " LBS");
            }
        }

        // ── VGM weight with unit ─────────────────────────────────────────────
        if (data.unit.equals("K")) {
            // The VGM value is shown on every path, using the same unit rule as the weight rows.
            textVgm.setText(data.vgm + " KGS");
        } else {
            textVgm.setText(data.vgm + " LBS");
        }

        // verifyDate is shown exactly as the text it was built from, without reformatting.
        textVerifyDate.setText(data.verifyDate);

        // Confirming passes this fragment and the same VgmSubmitData object to the
        // SearchActionListener. The result handler later reads this fragment back from it as its
        // owner.
        btnSubmitConfirm.setOnClickListener(new SearchActionListener(this, data, 15));
        btnBack.setOnClickListener(new androidx.appcompat.app.ScreenActionListener(10, this));
    }

    /**
     * Nothing is fetched here; the screen depends only on the argument bundle.
     */
    @Override
    public final void loadData() {
    }
}
