/*
 * Supplies rounded or chip-shaped outlines for button-like views, with the stored kind choosing
 * how the shape is computed. The view is fixed at construction and the view passed to getOutline
 * is ignored, so kind must match the stored view's real class or the cast fails.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

import com.google.android.material.chip.Chip;

import android.graphics.drawable.Drawable;

public final class ButtonOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final View view;

    public ButtonOutlineProvider(View view,int kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Kinds 0 and 1 cast the stored view to ImageFilterButton; any other value casts it to
        // Chip.
        switch (this.kind) {
            case 0:
                ImageFilterButton imageFilterButton = (ImageFilterButton)this.view;
                int width = imageFilterButton.getWidth();
                int height = imageFilterButton.getHeight();
                // Radius is half the shorter side scaled by the round percent: 100 by 60 with
                // percent 0.5 gives 60 * 0.5 / 2 = 15, and percent 1 gives 30, a pill shape.
                outline.setRoundRect(
                        0,
                        0,
                        width,
                        height,
                        (Math.min(width, height) * imageFilterButton.getRoundPercent()) / 2.0f
                );
                return;

            case 1:

                ImageFilterButton imageFilterButton2 = (ImageFilterButton)this.view;
                // Kind 1 takes the radius directly from getRound() instead of deriving it from the
                // view's size.
                outline.setRoundRect(
                        0,0,
                        imageFilterButton2.getWidth(),
                        imageFilterButton2.getHeight(),
                        imageFilterButton2.getRound()
                );
                break;

            default:

                Drawable chipDrawable = ((Chip)this.view).getChipDrawable();
                // With no chip drawable, the outline is made fully transparent rather than given a
                // shape.
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                } else {
                    outline.setAlpha(0.0f);
                }
                return;
        }
        return;
    }
}
