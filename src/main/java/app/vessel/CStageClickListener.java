/*
 * Handles a tap on the C stage button of the vessel tracking screen. It builds a schedule request
 * from the fragment's current base voyage and selected vessel code with stage "C", then hands it
 * to the fragment's query method. If the fragment's tracked flag is set, it also highlights the
 * second button, greys the first and third, and clears the flag.
 */
package app.vessel;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;

public final class CStageClickListener implements View.OnClickListener {

    public final Button firstButton;
    public final VesselTrackingFragment fragment;
    public final Button secondButton;
    public final Button thirdButton;
    public final View rootView;

    public CStageClickListener(VesselTrackingFragment f, View view, Button pstageButton, Button cstageButton, Button fstageButton) {
        this.fragment = f;
        this.firstButton = pstageButton;
        this.secondButton = cstageButton;
        this.thirdButton = fstageButton;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        // The query goes out on every click, whatever the tracked flag says.
        VesselSearchSchedule request = new VesselSearchSchedule();
        request.baseVoyage = fragment.vesselNameText;
        request.stage = "C";
        request.vesselCode = fragment.selectedVesselCode;
        fragment.queryVesselSchedule( this.rootView, request,null);

        // Button styles change only while tracked is true. After the flag is cleared here, later
        // stage clicks still query but leave the highlight as it is until a response sets tracked
        // again.
        if (fragment.tracked) {
            firstButton.setBackground(null);
            firstButton.setTextColor(Color.parseColor("#D2D2D2"));
            thirdButton.setBackground(null);
            thirdButton.setTextColor(Color.parseColor("#D2D2D2"));
            secondButton.setBackgroundResource(R.drawable.stage_selected_btn);
            secondButton.setTextColor(Color.parseColor("#6B6C6F"));
            fragment.tracked=false;
        }
    }
}
