/*
 * Forwards each message to a ResponseTask run on the host activity's UI thread, after normal
 * Handler dispatch has run. NearestOfficeFragment creates it on the main looper with mode 0 for
 * the region list and mode 1 for the nearest offices.
 */
package app.office;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.dispatch.ResponseTask;

/**
 * Handler to receive the results from Message dispatcher.
 */

public final class UiHandler extends Handler
{
    /** The view obtained from the caller */
    public final View view;
    /** Creator of the handler. */
    public final NearestOfficeFragment owner;

    public UiHandler(NearestOfficeFragment owner, Looper looper, View view, int mode)
    {
        super(looper);
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    public final int mode;

    @Override
    public final void dispatchMessage(Message msg)
    {
        // Mode 0 passes code 15 to ResponseTask, and every other mode passes 16.
        switch (mode)
            {
                case 0:
                    super.dispatchMessage(msg);
                    owner.hostActivity.runOnUiThread(new ResponseTask(this, msg, 15));
                    break;

                default:
                    super.dispatchMessage(msg);
                    owner.hostActivity.runOnUiThread(new ResponseTask(this, msg, 16));
                    break;
            }
    }
}
