/*
 * Handles the reply to a VGM submit. message.obj carries the parsed VgmSubmitDO, and handler.owner
 * is the SearchActionListener whose owner is the VgmSubmitFragment. A result of "1" shows
 * resultDesc in a confirm dialog, and its VgmSubmitConfirmListener chooses where to go next. Any
 * other result shows errorMessage, and a null obj shows the generic null-exception text.
 */
package app.task;

import android.os.Message;

import app.dispatch.SearchActionListener;

import dialog.DialogHelper;

import tw.com.peldetra.yangming.R;
import tw.com.peldetra.yangming.Response.VgmSubmitDO;

public final class VgmSubmitResultHandler implements Runnable {

    public final Message message;
    public final androidx.appcompat.app.CallbackHandler handler;

    public VgmSubmitResultHandler(androidx.appcompat.app.CallbackHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.message.obj != null) {
            VgmSubmitDO response = (VgmSubmitDO) this.message.obj;
            if (response.result.equals("1")) {
                // The listener keeps this handler and the response, so when the dialog is answered
                // it can reach the fragment and check resultStatus.
                DialogHelper.createConfirmDialog(((VgmSubmitFragment) ((SearchActionListener) this.handler.owner).owner).hostActivity, "Notice", response.data.resultDesc, new VgmSubmitConfirmListener(this, response)).show();
            } else {
                DialogHelper.createNoticeDialog(((VgmSubmitFragment) ((SearchActionListener) this.handler.owner).owner).hostActivity, "Notice", response.errorMessage).show();
            }
        } else {
            VgmSubmitFragment submitFragment = (VgmSubmitFragment) ((SearchActionListener) this.handler.owner).owner;
            DialogHelper.createNoticeDialog(submitFragment.hostActivity, "Notice", submitFragment.getString(R.string.h_exception_null)).show();
        }
    }

}
