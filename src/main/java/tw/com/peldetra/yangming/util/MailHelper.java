/*
 * Opens a mail composer for one trimmed address, and does nothing for a null or blank address or
 * when no app can handle the request.
 */
package tw.com.peldetra.yangming.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a mail app with a new mail to the address. */
public final class MailHelper {
    private MailHelper() {
    }

    public static void sendMail(Context context, String address) {
        if (address == null || address.trim().isEmpty()) {
            return;
        }
        // ACTION_SENDTO with a mailto: URI is answered only by apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address.trim()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
