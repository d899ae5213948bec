/*
 * Reacts to a button press on an announcement alert: mode 0 starts the OAuth token request on the
 * owning activity, and any other mode closes that activity.
 */
package app.dispatch;

import android.content.DialogInterface;

import tw.com.peldetra.yangming.MainActivity;

public final class AnnounceDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AnnounceRunnable owner;

    public AnnounceDialogClickListener(AnnounceRunnable announce, int mode) {
        this.mode = mode;
        owner = announce;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // AnnounceRunnable passes mode 0, 1 or 2 from the announcement status; modes 1, 2 and any
        // other value all finish the activity.
        switch (mode) {
            case 0:
                // The task's owner must be a MainActivity, or the cast throws ClassCastException.
                MainActivity.requestOAuthToken((MainActivity)owner.task.owner);
                break;
            case 1:
                ((MainActivity) owner.task.owner).finish();
                break;
            default:
                ((MainActivity) owner.task.owner).finish();
                break;
        }
    }
}
