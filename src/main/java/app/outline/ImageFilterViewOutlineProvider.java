/*
 * Gives an ImageFilterView a rounded-rectangle outline covering its whole width and height. Kind 0
 * derives the corner radius from the round percent, and any other kind uses the view's absolute
 * round value.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterViewOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final ImageFilterView view;

    public ImageFilterViewOutlineProvider(ImageFilterView view, int kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                ImageFilterView view1 = this.view;
                int width = view1.getWidth();
                int height = view1.getHeight();
                // Radius is the shorter side times the round percent, halved: 80 by 40 with
                // percent 0.25 gives 40 * 0.25 / 2 = 5.
                outline.setRoundRect(
                        0, 0,
                        width, height,
                        (Math.min(width, height) * view1.getRoundPercent()) / 2.0f
                );
                return;
            default:
                ImageFilterView view2 = this.view;
                outline.setRoundRect(0, 0, view2.getWidth(), view2.getHeight(), view2.getRound());
                return;
        }
    }
}
