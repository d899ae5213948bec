/*
 * Takes the press release detail reply delivered in a Message and renders it on the UI thread
 * through the owning fragment's activity.
 */
package app.press;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import dialog.DialogHelper;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.PressReleaseDetailDO;

/**
 * Receives the press release detail and shows it on the UI thread: a null reply gives the network
 * error notice, a result other than "1" its errorMessage.
 */
public final class PressReleaseResultHandler extends Handler {
    /**
     * Provides hostActivity for the dialogs, the string lookup and runOnUiThread.
     */
    public final PressReleaseFragment owner;
    /**
     * The root view of the press release screen; the three texts are looked up in it.
     */
    public final View view;

    public PressReleaseResultHandler(PressReleaseFragment owner, Looper looper, View view) {
        super(looper);
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void dispatchMessage(final Message msg) {
        // The default dispatch runs first (handleMessage is not overridden here), then the reply
        // is shown. msg is final so the Runnable can read msg.obj.
        super.dispatchMessage(msg);
        // runOnUiThread runs the Runnable at once when already on the UI thread, and posts it
        // otherwise.
        owner.hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(msg.obj);
            }
        });
    }

    public final void show(Object obj) {
        if (obj == null) {
            DialogHelper.buildMessageDialog(owner.hostActivity, "Notice", owner.hostActivity.getString(R.string.network_error)).show();
            return;
        }
        PressReleaseDetailDO detail = (PressReleaseDetailDO) obj;
        // Any result other than "1" shows the server's errorMessage and leaves the screen
        // unchanged.
        if (!detail.result.equals("1")) {
            DialogHelper.buildMessageDialog(owner.hostActivity, "Notice", detail.errorMessage).show();
            return;
        }
        ((TextView) view.findViewById(R.id.tvPressDate)).setText(detail.data.effDate);
        ((TextView) view.findViewById(R.id.tvPressSubject)).setText(detail.data.subject);
        ((TextView) view.findViewById(R.id.tvPressContent)).setText(detail.data.content);
    }
}
