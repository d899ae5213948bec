/*
 * Keeps one process-wide static list of live screens: every registering alias goes through add,
 * every leaving alias through remove, and every finishing alias through finishAll, so the aliases
 * differ only in name. finishAll finishes whatever is still running and empties the list at once,
 * without waiting for each screen's onDestroy. isAppInForeground is separate and asks the system
 * which process is in the foreground.
 */
package tw.com.peldetra.yangming.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open screens of the older version. Each screen registers itself in onCreate and leaves in
 * onDestroy (several names for each, as the screens call them); the menu finishes the tracked
 * screens it leaves behind, and a top-level screen's back key finishes them all.
 */
public final class ActivityTracker {

    /** The tracked screens, oldest first; safe to iterate while screens finish. */
    public static final List<Activity> activities = new CopyOnWriteArrayList<Activity>();

    private ActivityTracker() {
    }

    public static void add(Activity activity) {
        // ViewHelper.attach runs on every add, even for a screen already listed.
        ViewHelper.attach(activity);
        // The contains check keeps a screen from being listed twice when more than one registering
        // alias is called for it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void addActivity(Activity activity) {
        add(activity);
    }

    public static void register(Activity activity) {
        add(activity);
    }

    public static void startTracking(Activity activity) {
        add(activity);
    }

    public static void remove(Activity activity) {
        // Removing a screen that is not listed does nothing.
        activities.remove(activity);
    }

    public static void removeActivity(Activity activity) {
        remove(activity);
    }

    public static void unregister(Activity activity) {
        remove(activity);
    }

    public static void stopTracking(Activity activity) {
        remove(activity);
    }

    /** Finishes every tracked screen and empties the list (a top-level screen's back key). */
    public static void finishAll() {
        for (Activity activity : activities) {
            // Screens already finishing are skipped, so finish is not called on them a second
            // time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied right away; screens that remove themselves later in onDestroy find
        // nothing left to remove.
        activities.clear();
    }

    public static void clear() {
        finishAll();
    }

    public static void reset() {
        finishAll();
    }

    public static void pop() {
        finishAll();
    }

    public static void onBack() {
        finishAll();
    }

    public static void handleBackPressed() {
        finishAll();
    }

    /** True when this app's process is the one in the foreground. */
    public static boolean isAppInForeground(Context context) {
        // A missing ActivityManager or a null process list counts as not being in the foreground.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a foreground process named exactly like the package is matched, that is the
            // app's main process.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
