/*
 * Static pass-through to ContextCompat.checkSelfPermission. The result is
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package support.core.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The permission check of the older QR screen: ContextCompat's self-permission check. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
