package app.tracking;

import android.app.Activity;
import android.os.Message;

import androidx.appcompat.app.f_2;

import dialog.DialogHelper;

import tw.com.peldetra.yangming.Response.NotificationModifyDO;

public final class NotificationResultRunnable implements Runnable {
    public final f_2 owner;
    public final Message message;

    public NotificationResultRunnable(f_2 owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.message.obj == null) {
            Activity activity = (Activity) this.owner.b;
            DialogHelper.createAlert(activity, "Notice", activity.getString(2131755116)).show();
            return;
        }

        NotificationModifyDO result = (NotificationModifyDO) this.message.obj;
        if (result.result.equals("1")) {
            DialogHelper.createAlert((Activity) this.owner.b, "Notice", result.data.processResult).show();
        } else {
            DialogHelper.createAlert((Activity) this.owner.b, "Notice", result.errorMessage).show();
        }
    }
}
