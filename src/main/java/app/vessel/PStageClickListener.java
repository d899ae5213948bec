/*
 * Handles a tap on the control wired to the P stage by sending a stage "P" schedule request built
 * from the fragment's base voyage and vessel code. While the fragment's tracked flag is set, it
 * highlights the first button, greys the second and third, and clears the flag so the next click
 * leaves the styles alone.
 */
package app.vessel;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;

public final class PStageClickListener implements View.OnClickListener {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final View rootView;
    public final VesselTrackingFragment fragment;

    /**
     * With the argument order used in ScheduleResponseRunnable, firstButton is the one found as
     * f_stage_btn, which this click highlights.
     */
    public PStageClickListener(VesselTrackingFragment f, View view, Button fButton, Button cButton, Button pButton) {

        this.fragment = f;
        this.firstButton = fButton;
        this.secondButton = cButton;
        this.thirdButton = pButton;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {

        VesselSearchSchedule request = new VesselSearchSchedule();
        request.baseVoyage = fragment.vesselNameText;
        request.stage = "P";
        request.vesselCode = fragment.selectedVesselCode;
        fragment.queryVesselSchedule( this.rootView, request,null);

        // The stage request was already sent above, so clearing tracked here affects only later
        // highlight changes, not the query.
        if (fragment.tracked) {
            firstButton.setBackgroundResource(R.drawable.stage_selected_btn);
            firstButton.setTextColor(Color.parseColor("#6B6C6F"));
            secondButton.setBackground(null);
            secondButton.setTextColor(Color.parseColor("#D2D2D2"));
            thirdButton.setBackground(null);
            thirdButton.setTextColor(Color.parseColor("#D2D2D2"));
            fragment.tracked=false;
        }
    }
}
