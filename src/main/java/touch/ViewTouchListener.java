/*
 * A touch listener whose behavior depends on kind alone.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 1 (a fragment's root view) lets the view handle the touch itself (a scrolling root still
 * scrolls) and then takes it, so touches do not fall through to the screen below the fragment.
 * Other kinds pass touches on.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind != 1) {
            // Returning false leaves the touch to the view's normal handling.
            return false;
        }
        // The view's own onTouchEvent result is ignored, and returning true marks the event
        // consumed either way.
        view.onTouchEvent(event);
        return true;
    }
}
