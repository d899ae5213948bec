/*
 * Contract for a scanner viewfinder overlay: getFramingRect reports the scanning frame, and the
 * setters configure the laser, the border stroke, corners and colour, the mask colour, the alpha,
 * and whether the frame is square.
 */
package app.scanner;

import android.graphics.Rect;

public interface ViewFinderView2 {
    public Rect getFramingRect();

    public void setLaserEnabled(boolean enabled);

    public void setBorderStrokeWidth(int width);

    public void setLaserColor(int laserColor);

    public void setBorderLineLength(int length);

    public void setBorderCornerRadius(int radius);

    public void setMaskColor(int maskColor);

    public void setBorderAlpha(float alpha);

    public void setBorderColor(int borderColor);

    public void setBorderCornerRounded(boolean isBorderCornersRounded);

    public void setSquareViewFinder(boolean isSquareViewFinder);
}
