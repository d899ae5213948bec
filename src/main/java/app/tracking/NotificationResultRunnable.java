/*
 * Shows the outcome of a notification-change request as a Notice alert on the activity held by the
 * CallbackHandler, taking the text from the message payload.
 */
package app.tracking;

import android.app.Activity;
import android.os.Message;

import androidx.appcompat.app.CallbackHandler;

import dialog.DialogHelper;

import tw.com.peldetra.yangming.Response.NotificationModifyDO;

public final class NotificationResultRunnable implements Runnable {
    public final CallbackHandler owner;
    public final Message message;

    public NotificationResultRunnable(CallbackHandler owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // With no payload there is no parsed response, so a generic text from string resources is
        // shown instead.
        if (this.message.obj == null) {
            Activity activity = (Activity) this.owner.owner;
            DialogHelper.createAlert(activity, "Notice", activity.getString(2131755116)).show();
            return;
        }

        NotificationModifyDO result = (NotificationModifyDO) this.message.obj;
        // A result code of "1" shows the server's processResult text; any other code shows its
        // errorMessage.
        if (result.result.equals("1")) {
            DialogHelper.createAlert((Activity) this.owner.owner, "Notice", result.data.processResult).show();
        } else {
            DialogHelper.createAlert((Activity) this.owner.owner, "Notice", result.errorMessage).show();
        }
    }
}
