/*
 * Builds ten pixel regions once in the constructor, scaled to the screen width, and keeps them
 * both for hit-testing and for onDraw. Each region starts as a box, whose corners are converted
 * from degrees to pixels by x and y; minus then cuts a sea out of a region in place. The scale is
 * fixed when the view is created, so a later change to MainActivity.contentWidth does not move the
 * regions.
 */
package tw.com.peldetra.yangming.global;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import tw.com.peldetra.yangming.MainActivity;

/**
 * The tappable regions of the global agency world map. GlobalAgencyActivity lays it over the map
 * picture (whose width is {@link MainActivity#contentWidth} and height width * 390 / 480) and
 * hit-tests the touches against {@link #getRegion()}: the first region containing the point wins,
 * in this order: 0 Mediterranean, 1 Europe, 2 Middle East, 3 Asia, 4 Oceania, 5 North America,
 * 6 Central America, 7 South America, 8 Black Sea, 9 Caribbean Sea.
 * <p>
 * The map is a plain longitude/latitude picture (180°W at the left edge, 90°N at the top), so a
 * region is a set of longitude/latitude boxes. The two seas come after the land they lie in, so
 * they are cut out of the Mediterranean, Europe and the Americas. The view draws the outlines of
 * the regions.
 */
public class RegionMapView extends View {
    /**
     * At scale 1, the 480 pixels of width span 360 degrees and the 390 pixels of height span 180,
     * so one degree is 4/3 pixel across and about 2.17 pixels down.
     */
    private static final int MAP_WIDTH = 480;
    private static final int MAP_HEIGHT = 390;

    private final Region[] regions;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float scale;

    public RegionMapView(Context context) {
        super(context);
        // A contentWidth of 0 or less falls back to 480, giving scale 1; a contentWidth of 1080
        // gives scale 2.25.
        int width = MainActivity.contentWidth > 0 ? MainActivity.contentWidth : MAP_WIDTH;
        scale = width / (float) MAP_WIDTH;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1.5f);
        outlinePaint.setColor(Color.argb(160, 255, 255, 255));

        // The seas are built first because the land regions are cut with them. minus changes only
        // the region it is given, not the cut, so the same sea objects stay whole for entries 8
        // and 9.
        Region blackSea = box(27, 47, 42, 40);
        Region caribbean = box(-88, 22, -60, 10);
        regions = new Region[]{
                minus(box(-6, 45, 36, 30), blackSea),                 // Mediterranean
                minus(box(-25, 72, 45, 36), blackSea),                // Europe
                box(35, 42, 63, 12),                                  // Middle East
                box(63, 75, 150, -10),                                // Asia
                box(110, -10, 180, -50),                              // Oceania
                box(-170, 75, -52, 25),                               // North America
                minus(box(-118, 25, -77, 7), caribbean),              // Central America
                minus(box(-82, 12, -34, -56), caribbean),             // South America
                blackSea,                                             // Black Sea
                caribbean                                             // Caribbean Sea
        };
    }

    /** The ten regions, in map pixels (the map's top left is 0,0). */
    public Region[] getRegion() {
        return regions;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Region region : regions) {
            // The boundary path of a region with a hole also traces the hole, so each sea outline
            // is drawn again inside the land region it was cut from.
            Path outline = region.getBoundaryPath();
            canvas.drawPath(outline, outlinePaint);
        }
    }

    /** The region of the box from west/north to east/south, in degrees. */
    private Region box(double west, double north, double east, double south) {
        // Rect takes left, top, right, bottom; x grows east and y grows south. Black Sea at scale
        // 1: x(27)=276, y(47)=93, x(42)=296, y(40)=108.
        Rect rect = new Rect(x(west), y(north), x(east), y(south));
        return new Region(rect);
    }

    private static Region minus(Region region, Region cut) {
        region.op(cut, Region.Op.DIFFERENCE);
        return region;
    }

    private int x(double longitude) {
        // The scale multiplies the float result and rounding happens once, at the end; -180 maps
        // to 0 and 180 to the full width, 480 × scale.
        return Math.round((float) ((longitude + 180) * MAP_WIDTH / 360) * scale);
    }

    private int y(double latitude) {
        // 90°N maps to 0 and 90°S to 390 × scale; for example, latitude 47 gives 43 × 390 / 180 ≈
        // 93.17, which rounds to 93.
        return Math.round((float) ((90 - latitude) * MAP_HEIGHT / 180) * scale);
    }
}
