/*
 * Static factory for three AlertDialog shapes: a message with an OK that closes it, a Notice
 * question with Confirm and Cancel, and a blocking alert whose OK listener is the one way out.
 * Every other method is an alias that delegates to one of these three builders, so editing a
 * builder changes all of its aliases at once. Each method only creates the dialog; the caller must
 * call show().
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's three dialog shapes, each under the names its callers use, and the functions the
 * logged-in member may use (set at login, e.g. "VGM,...").
 */
public final class DialogHelper {
    /**
     * Mutable static shared app-wide. It starts empty and nothing here writes it, so it keeps
     * whatever value other code last stored.
     */
    public static String allowedFunctions = "";

    /**
     * Private constructor, so the class only offers static methods.
     */
    private DialogHelper() {
    }

    /** A titled message with an OK button that only closes it. */
    public static AlertDialog buildMessageDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
    }

    /**
     * buildDialog, createAlert, createDialog and createNoticeDialog return exactly the dialog
     * built by buildMessageDialog.
     */
    public static AlertDialog buildDialog(Context context, String title, String message) {
        return buildMessageDialog(context, title, message);
    }

    public static AlertDialog createAlert(Context context, String title, String message) {
        return buildMessageDialog(context, title, message);
    }

    public static AlertDialog createDialog(Context context, String title, String message) {
        return buildMessageDialog(context, title, message);
    }

    public static AlertDialog createNoticeDialog(Context context, String title, String message) {
        return buildMessageDialog(context, title, message);
    }

    /** A question: Confirm runs the listener, Cancel only closes the dialog. */
    public static AlertDialog confirmDialog(Context context, String message,
            DialogInterface.OnClickListener listener) {
        // The title is always Notice. The listener gets the positive-button callback with which
        // equal to DialogInterface.BUTTON_POSITIVE, and Cancel passes no listener.
        return new AlertDialog.Builder(context)
                .setTitle("Notice")
                .setMessage(message)
                .setPositiveButton("Confirm", listener)
                .setNegativeButton("Cancel", null)
                .create();
    }

    /**
     * createConfirmDialog(context, message, listener) and showConfirmDialog both return
     * confirmDialog's question. showConfirmDialog only creates the dialog and does not display it.
     */
    public static AlertDialog createConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener listener) {
        return confirmDialog(context, message, listener);
    }

    public static AlertDialog showConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener listener) {
        return confirmDialog(context, message, listener);
    }

    /**
     * A titled message whose only button, OK, runs the listener. It cannot be closed any other
     * way, so what follows always goes through the listener.
     */
    public static AlertDialog buildAlert(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setCancelable(false)
                .create();
        // setCancelable(false) stops the back button from closing it, and this call stops taps
        // outside the window, which leaves OK as the only exit.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * buildConfirmDialog and the four-argument createConfirmDialog return the blocking OK-only
     * alert, not a Confirm/Cancel question. Choose by argument list, not by name.
     */
    public static AlertDialog buildConfirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        return buildAlert(context, title, message, listener);
    }

    public static AlertDialog createConfirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        return buildAlert(context, title, message, listener);
    }
}
