/*
 * Shows or hides a layout on click: index 0 makes it visible, and any other index sets it GONE so
 * it also gives up its space.
 */
package app.dispatch;

import android.view.View;
import android.widget.RelativeLayout;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final int index;
    public final RelativeLayout layout;

    public VisibilityToggleListener(RelativeLayout layout, int index) {
        this.index = index;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                this.layout.setVisibility(View.VISIBLE);
                return;
            default:
                this.layout.setVisibility(View.GONE);
                return;
        }
    }
}
