package app.dispatch;

import android.widget.ImageButton;

import androidx.fragment.app.j0_2;

import tw.com.peldetra.yangming.MainActivity;

/**
 * Implements j0_2 but declares no methods here; it only keeps the activity and button it was built
 * with.
 */
public final class ButtonHolder implements j0_2 {
    public final MainActivity activity;
    public final ImageButton button;

    public ButtonHolder(MainActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }
}
