/*
 * Toggles between the round-trip and one-way tabs of the vessel search screen. Index 0 sets the
 * fragment's roundTrip flag and any other index clears it. Each case swaps which button gets the
 * left and right drawables and the white text colour.
 */
package app.vessel;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import tw.com.peldetra.yangming.R;

public final class TabToggleListener implements View.OnClickListener {

    public final Button firstButton;
    public final Button secondButton;
    public final int index;

    public final VesselSearchFragment fragment;

    public TabToggleListener(VesselSearchFragment f, Button btn1, Button btn2, int i) {

        // Both listeners share the same two buttons and differ only by index, so either tap
        // restyles both.
        this.index = i;
        this.fragment = f;
        this.firstButton = btn1;
        this.secondButton = btn2;
    }

    @Override
    public final void onClick(View view) {

        switch (index){
            case 0:
                // Round trip puts the left drawable and white text on the first button, and the
                // right drawable and grey text on the second.
                fragment.roundTrip=true;
                this.firstButton.setBackgroundResource(R.drawable.small_long_left_btn);
                this.secondButton.setBackgroundResource(R.drawable.small_long_right_btn);
                this.firstButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.secondButton.setTextColor(Color.parseColor("#6B6C6F"));
                break;
            default:
                // One way mirrors the styling: the first button takes the right drawable and grey
                // text, and the second takes the left drawable and white text.
                fragment.roundTrip=false;
                this.firstButton.setBackgroundResource(R.drawable.small_long_right_btn);
                this.secondButton.setBackgroundResource(R.drawable.small_long_left_btn);
                this.firstButton.setTextColor(Color.parseColor("#6B6C6F"));
                this.secondButton.setTextColor(Color.parseColor("#FFFFFF"));
                break;

        }
    }
}
