/*
 * Turns an agency number into a dialer intent: the number is trimmed, a telephone field is cut to
 * its first number, and an empty result opens nothing.
 */
package tw.com.peldetra.yangming.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialer for an agency's telephone or mobile number. */
public class ContactHelper {
    public static final int TEL = 1;
    public static final int MOBILE = 2;

    /**
     * Context used to start the dialer; it is held for as long as the helper lives.
     */
    private final Context context;

    public ContactHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens the dialer with the number. A telephone field may hold several numbers separated by
     * "/": the first is dialled.
     */
    public void dial(int kind, String number) {
        if (number == null) {
            return;
        }
        String n = number.trim();
        if (kind == TEL && n.indexOf('/') >= 0) {
            // Only TEL values are cut, so "123 / 456" reaches the dialer as "123"; MOBILE numbers
            // go through whole.
            n = n.substring(0, n.indexOf('/')).trim();
        }
        // A blank value, or one that starts with "/" so its first part is empty, opens nothing.
        if (n.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + n));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can dial, the failure is only printed.
            e.printStackTrace();
        }
    }
}
