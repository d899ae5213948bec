/*
 * Holds mutable process-wide settings of the older screens in static fields with fixed starting
 * values, read and written directly by callers.
 */
package tw.com.peldetra.yangming.util;

/** Settings of the older screens. */
public final class AppConfig {
    /** Push (FCM) can be used on this build: tracking pushes are offered (checked by cargo screens). */
    public static boolean fcmSupported = true;
    /** Push is enabled: My Tracking lets the push switch be changed. */
    public static boolean fcmEnabled = true;
    /** Id of the next notification; each notification takes one (post-increment). */
    public static int notificationId = 1;

    /**
     * Not instantiable; every member is static.
     */
    private AppConfig() {
    }
}
