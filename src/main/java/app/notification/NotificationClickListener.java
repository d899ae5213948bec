/*
 * Handles three debounced buttons, and kind picks both the action and the type that target must
 * have. Kind 0 opens a ContactFragment inside a NotificationFragment. Kind 1 asks that fragment's
 * host activity for confirmation before removing all notifications. Any other kind opens the
 * configured "ChatBot_Link" address from a MainActivity.
 */
package app.notification;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dispatch.ConfigHolder;
import app.tracking2.DebouncedClickListener;

import weltenix.ConfirmDialogListener;

import dialog.DialogHelper;

import tw.com.peldetra.yangming.MainActivity;

public final class NotificationClickListener extends DebouncedClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks target against kind here, so a mismatch (for example kind 2 with a fragment)
     * only fails with a ClassCastException at click time.
     */
    public NotificationClickListener(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDebouncedClick(View view) {
        switch (kind) {
            case 0:
                NotificationFragment fragment = (NotificationFragment) this.target;
                fragment.showChildFragment(new ContactFragment());
                return;
            case 1:
                NotificationFragment notificationFragment = (NotificationFragment) this.target;
                // The ConfirmDialogListener gets this listener and kind 1, and the dialog
                // builder's result must be shown explicitly.
                DialogHelper.showConfirmDialog(notificationFragment.hostActivity, "Are you sure to remove all notifications?", new ConfirmDialogListener(this, 1)).show();
                return;
            default:
                MainActivity activity = (MainActivity) this.target;
                // The configured text goes through Uri.parse into an ACTION_VIEW intent, so
                // whichever installed app handles that URI opens it.
                String value = ConfigHolder.getConfigValue("ChatBot_Link");
                Intent web = new Intent();
                web.setAction("android.intent.action.VIEW");
                web.setData(Uri.parse(value));

                activity.startActivity(web);
                return;
        }
    }
}
