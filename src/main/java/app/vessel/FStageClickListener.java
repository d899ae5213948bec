/*
 * Handles a tap on the control wired to the F stage by building a stage "F" schedule request from
 * the fragment's base voyage and vessel code and querying it. If the fragment's tracked flag is
 * set, it moves the highlight to the third button, greys the other two and clears the flag.
 */
package app.vessel;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Request.VesselSearchSchedule;

public final class FStageClickListener implements View.OnClickListener {

    public final VesselTrackingFragment fragment;
    public final View rootView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    /**
     * ScheduleResponseRunnable passes the buttons found as f, c and p stage in that order, so
     * thirdButton is the one found as p_stage_btn.
     */
    public FStageClickListener(VesselTrackingFragment f, View view, Button fButton, Button cButton, Button pButton) {

        this.fragment = f;
        this.rootView = view;
        this.firstButton = fButton;
        this.secondButton = cButton;
        this.thirdButton = pButton;
    }

    @Override
    public final void onClick(View view) {

        VesselSearchSchedule request = new VesselSearchSchedule();
        request.baseVoyage = fragment.vesselNameText;
        request.stage = "F";
        request.vesselCode = fragment.selectedVesselCode;
        fragment.queryVesselSchedule( this.rootView, request,null);
        // The restyle runs once per tracked response, because the flag is cleared right after; the
        // query above runs regardless.
        if (fragment.tracked) {
            firstButton.setBackground(null);
            firstButton.setTextColor(Color.parseColor("#D2D2D2"));
            secondButton.setBackground(null);
            secondButton.setTextColor(Color.parseColor("#D2D2D2"));
            thirdButton.setBackgroundResource(R.drawable.stage_selected_btn);
            thirdButton.setTextColor(Color.parseColor("#6B6C6F"));
            fragment.tracked =false;
        }
    }
}
