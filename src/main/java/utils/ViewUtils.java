/*
 * Scales a view tree in place for the 1284 px design by multiplying layout sizes, margins,
 * paddings and text sizes by the static scale. Each scaled view is marked with a tag so that a
 * repeated pass skips it. The aliases all reach scaleView, and toMediaType only passes its string
 * to HttpClient.get.
 */
package utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import http.HttpClient;
import tw.com.peldetra.yangming.R;

/**
 * Screen-wide view helpers. The layouts are drawn for a 1284 px wide screen: sizes, margins,
 * paddings and text sizes given in px are multiplied by scale (screen width / 1284), which
 * MainActivity sets at start. density is the same factor under the name some callers use.
 */
public final class ViewUtils {
    public static float scale = 1.0f;
    public static float density = 1.0f;
    public static String deviceId = "";

    private ViewUtils() {
    }

    /**
     * Scales the view and every view under it once; a view already scaled is left alone, so a
     * row scaled by its adapter is not scaled again with its parent.
     */
    public static void scaleView(View view) {
        if (view == null) {
            return;
        }
        // A tagged view keeps its sizes, but its children are still visited below, so children
        // added after an earlier pass are scaled on the next one.
        if (view.getTag(R.id.view_scaled) == null) {
            view.setTag(R.id.view_scaled, Boolean.TRUE);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
                // stay as they are; with scale 1080/1284, about 0.841, a 200 px width becomes 168.
                if (params.width > 0) {
                    params.width = scaled(params.width);
                }
                if (params.height > 0) {
                    params.height = scaled(params.height);
                }
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                    margins.setMargins(scaled(margins.leftMargin), scaled(margins.topMargin),
                            scaled(margins.rightMargin), scaled(margins.bottomMargin));
                }
                view.setLayoutParams(params);
            }
            // Padding is scaled even when the view has no layout params.
            view.setPadding(scaled(view.getPaddingLeft()), scaled(view.getPaddingTop()),
                    scaled(view.getPaddingRight()), scaled(view.getPaddingBottom()));
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // getTextSize is in pixels, so the new size is set in px as well: 48 px at scale
                // 0.841 becomes about 40.4 px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }

    public static void scaleViewTree(View view) {
        // This and the five names below all call scaleView unchanged.
        scaleView(view);
    }

    public static void applyStyle(View view) {
        scaleView(view);
    }

    public static void initView(View view) {
        scaleView(view);
    }

    public static void setupRootView(View view) {
        scaleView(view);
    }

    public static void setRegistered(View view) {
        scaleView(view);
    }

    public static void applyTouchFeedback(View view) {
        scaleView(view);
    }

    /**
     * Parses a media type such as "application/json; charset=utf-8"; an unparsable one throws
     * IllegalArgumentException.
     */
    public static HttpClient toMediaType(String mediaType) {
        return HttpClient.get(mediaType);
    }

    private static int scaled(int px) {
        // The cast truncates toward zero: 1 px at scale 0.841 gives 0, and a -10 margin gives -8.
        return (int) (px * scale);
    }
}
