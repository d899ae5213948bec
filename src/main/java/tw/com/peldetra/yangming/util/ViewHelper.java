/*
 * Routes the many public static names the screens call into three package-private workers,
 * fitRoot, scaleText and touch, so each behaviour lives in one place, and adds getters for device
 * values. State is held in three statics: appContext, set once by attach, and registrationId with
 * tokenRequested, which together cache the messaging token. getDeviceId needs attach to have run
 * first. getRegistrationId returns "" until the asynchronous token request it starts has succeeded
 * or setRegistrationId has been called. Everything is static and the class cannot be instantiated.
 */
package tw.com.peldetra.yangming.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * View and device helpers of the older screens. The screens call each operation under several
 * names; they come in five shapes:
 * <ul>
 * <li>(View root): fits a screen's root layout to the window width;</li>
 * <li>(Context, TextView, int size): sets a text size scaled to the screen width (size in sp of
 * a 360 dp wide design; a size equal to the view's own pixel size is taken as pixels);</li>
 * <li>(ImageView, MotionEvent, touchRes, normalRes) and (Context, View, MotionEvent, touchRes,
 * normalRes): shows the touch drawable while pressed and the normal one on release or cancel,
 * as the image of an ImageView (ImageButton included) or the background of any other view;</li>
 * <li>device values: status bar height, FCM registration token, device id, density.</li>
 * </ul>
 */
public final class ViewHelper {

    /** Width in dp of the screens' design. */
    static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Null until attach receives a non-null context, and read only by getDeviceId.
     */
    private static Context appContext;
    /**
     * Written from the token success listener or from setRegistrationId and read by any caller, so
     * volatile makes the newest value visible to other threads; it is never null because
     * setRegistrationId maps null to "".
     */
    private static volatile String registrationId = "";
    /**
     * Turns true on the first getRegistrationId call and is never reset, whether or not the
     * request succeeds.
     */
    private static volatile boolean tokenRequested;

    private ViewHelper() {
    }

    /** Keeps the application context (for the device id); called when a screen registers. */
    static void attach(Context context) {
        // The first non-null context wins and later calls are ignored; keeping the application
        // context rather than the given one means no screen is held by this static.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    // ---- shared work -------------------------------------------------------------------------

    static void fitRoot(View root) {
        // Only the width becomes MATCH_PARENT and the height stays as the layout set it; a root
        // that has no layout params yet, such as one not added to a parent, is left unchanged.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Setting the params again is what makes the view request a new layout with the
            // changed width.
            root.setLayoutParams(params);
        }
    }

    static void scaleText(Context context, TextView view, int size) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // In the pixel case, with getTextSize at 45 px and scaledDensity 3, size 45 becomes 15 sp;
        // any other size is used as sp directly. The int cast truncates, so a 44.6 px text size
        // matches only size 44.
        float sp = size == (int) view.getTextSize() ? size / dm.scaledDensity : size;
        // This is the screen width in dp over 360. A 1080 px screen at density 3 is 360 dp, giving
        // scale 1.0, so 15 sp stays 15 sp; a 1440 px screen at density 3 is 480 dp, giving scale
        // about 1.33, so 15 sp becomes 20 sp.
        float scale = (dm.widthPixels / dm.density) / DESIGN_WIDTH_DP;
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp * scale);
    }

    static void touch(View view, MotionEvent event, int touchRes, int normalRes) {
        int res;
        // Other actions, such as MOVE and the pointer actions of multi-touch gestures, return
        // without change, so the drawable stays as the last DOWN, UP or CANCEL set it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                res = touchRes;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                res = normalRes;
                break;
            default:
                return;
        }
        // The view's class, not the alias called, chooses between image and background; an
        // ImageButton is an ImageView, so its image is replaced.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        } else {
            view.setBackgroundResource(res);
        }
    }

    // ---- device values -----------------------------------------------------------------------

    /** Height of the status bar in pixels (used as top and bottom padding of full popups). */
    public static int getStatusBarHeight(View view) {
        // getIdentifier returns 0 when the platform has no such dimen, and the next line turns
        // that into a height of 0.
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getVerticalPadding(View view) {
        // Alias of getStatusBarHeight, so the two always return the same value.
        return getStatusBarHeight(view);
    }

    /**
     * The FCM registration token, "" while there is none (it is asked for on the first call and
     * kept when it arrives, or when the messaging service receives a new one).
     */
    public static String getRegistrationId() {
        if (!tokenRequested) {
            // The flag is set before the request is made, so a request that throws here or fails
            // later is not repeated, and the token can then arrive only through setRegistrationId.
            tokenRequested = true;
            try {
                // getToken completes asynchronously, so the first call returns "" and a later call
                // returns the token once the listener has stored it; no failure listener is added,
                // so a failed task leaves the value unchanged.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> setRegistrationId(token));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return registrationId;
    }

    public static String getRegId() {
        return getRegistrationId();
    }

    public static void setRegistrationId(String token) {
        // Null becomes "", so getRegistrationId and getRegId never return null.
        registrationId = token == null ? "" : token;
    }

    /** The device's ANDROID_ID, "" when unknown. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Before attach has run there is no context to reach the content resolver, so the id is
        // "".
        if (appContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getDensityDpi(Context context) {
        // This is the raw dots per inch, related to density by density = densityDpi / 160, so 480
        // here goes with a density of 3.0.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static float dpToPx(int dp, Context context) {
        // The result is not rounded: 16 dp at density 2.625 gives 42.0, and 15 dp gives 39.375, so
        // callers that need whole pixels must round.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Delegates entirely to NetworkChecker, with no check of its own.
        return NetworkChecker.isNetworkAvailable(context);
    }

    // ---- the names the screens call ----------------------------------------------------------

    public static void adjustLayout(View root) {
        // The seven (View root) names from here to setupContainer all call fitRoot, so changing it
        // changes every screen that uses any of them.
        fitRoot(root);
    }

    public static void setupLayout(View root) {
        fitRoot(root);
    }

    public static void scaleLayout(View root) {
        fitRoot(root);
    }

    public static void applyLayoutStyle(View root) {
        fitRoot(root);
    }

    public static void setupRootLayout(View root) {
        fitRoot(root);
    }

    public static void adjustRootLayout(View root) {
        fitRoot(root);
    }

    public static void setupContainer(View root) {
        fitRoot(root);
    }

    public static void setTextSize(Context context, TextView view, int size) {
        // The seven (Context, TextView, int) names all pass their arguments unchanged to
        // scaleText, so size follows its sp-or-pixels rule.
        scaleText(context, view, size);
    }

    public static void setupTitle(Context context, TextView view, int size) {
        scaleText(context, view, size);
    }

    public static void scaleTextSize(Context context, TextView view, int size) {
        scaleText(context, view, size);
    }

    public static void adjustTextSize(Context context, TextView view, int size) {
        scaleText(context, view, size);
    }

    public static void adjustTitleSize(Context context, TextView view, int size) {
        scaleText(context, view, size);
    }

    public static void fitTextSize(Context context, TextView view, int size) {
        scaleText(context, view, size);
    }

    public static void applyTextSize(Context context, TextView view, int size) {
        scaleText(context, view, size);
    }

    public static void updateImage(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        // The nine (ImageView, ...) names all call touch, and because the view is an ImageView,
        // even setTouchBackground replaces the image rather than the background.
        touch(view, event, touchRes, normalRes);
    }

    public static void switchTouchImage(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setTouchBackground(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setTouchImage(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setButtonTouchImage(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void handleHomeButtonTouch(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void handleSearchButtonTouch(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setTouchDrawable(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void applyTouchImage(ImageView view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void updateBackground(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        // The (Context, View, ...) names ignore the Context; touch sets the background here only
        // when the view is not an ImageView.
        touch(view, event, touchRes, normalRes);
    }

    public static void switchButtonImage(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void applyTouchBackground(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void changeButtonImage(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void handleButtonTouch(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setPressedBackground(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setTouchBackground(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setTouchImage(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void setTouchState(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void updateTouchImage(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void applyTouchEffect(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void applyTouchImageWithContext(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }

    public static void applyTouchState(Context context, View view, MotionEvent event, int touchRes, int normalRes) {
        touch(view, event, touchRes, normalRes);
    }
}
