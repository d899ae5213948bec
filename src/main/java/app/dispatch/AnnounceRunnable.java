/*
 * Turns an announcement JSON string into an action on the owning MainActivity. It parses the
 * Android section, then either requests an OAuth token at once or shows an alert. The alert's
 * button, through AnnounceDialogClickListener, later requests the token or closes the activity. A
 * null message shows a generic notice instead.
 */
package app.dispatch;

import dialog.DialogHelper;
import json.JsonConverterBuilder;
import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.AnnounceDO;

/**
 * Handles the announcement status received for the app
 */
public final class AnnounceRunnable implements Runnable {
    public final androidx.activity.AnnounceOrScrollTask task;
    public final String message;

    public AnnounceRunnable(androidx.activity.AnnounceOrScrollTask task, String msg) {
        this.task = task;
        message = msg;
    }

    @Override
    public final void run() {
        if (message != null) {
            AnnounceDO self = (AnnounceDO) new JsonConverterBuilder()
                    .build()
                    .fromJson(AnnounceDO.class, message);
            // Status "0" goes straight on, "1" shows the text and continues with mode 0, and "2"
            // shows the text and finishes the activity when pressed. Any other status does
            // nothing, and a missing Android section or status code throws NullPointerException
            // here.
            if (self.Android.statusCode.equals("0")) {
                MainActivity.requestOAuthToken((MainActivity)task.owner);
            } else if (self.Android.statusCode.equals("1")) {
                DialogHelper.buildAlert((MainActivity)task.owner,
                        self.Android.title,
                        self.Android.message,
                        new AnnounceDialogClickListener(this, 0)).show();
            } else if (self.Android.statusCode.equals("2")) {
                DialogHelper.buildAlert((MainActivity)task.owner,
                        self.Android.title,
                        self.Android.message,
                        new AnnounceDialogClickListener(this, 1)).show();
            }
        } else {
            DialogHelper.buildAlert((MainActivity)task.owner,
                    "Notice",
                    ((MainActivity)task.owner).getString(2131755116),
                    new AnnounceDialogClickListener(this, 2)).show();
        }
    }
}
