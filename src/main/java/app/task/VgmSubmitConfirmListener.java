/*
 * Handles the button of the dialog that shows a VGM submit reply. On resultStatus "Y" it clears
 * every fragment and opens a fresh VgmTabsFragment. Otherwise it only pops the VgmSubmitFragment,
 * returning to the form. The fragment is reached as the owner of the SearchActionListener held by
 * handler.handler.
 */
package app.task;

import android.content.DialogInterface;

import app.dispatch.SearchActionListener;
import app.tracking.RequestHelper;

import tw.com.peldetra.yangming.MainActivity;
import tw.com.peldetra.yangming.Response.VgmSubmitDO;

public final class VgmSubmitConfirmListener implements DialogInterface.OnClickListener {

    public final VgmSubmitResultHandler handler;
    public final VgmSubmitDO response;

    public VgmSubmitConfirmListener(VgmSubmitResultHandler handler, VgmSubmitDO response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every dialog button takes this same path, since which is ignored. Only an exact "Y"
        // counts as success.
        if (this.response.data.resultStatus.equals("Y")) {
            ((MainActivity) ((VgmSubmitFragment) ((SearchActionListener) this.handler.handler.owner).owner).hostActivity).popAllFragments();
            RequestHelper.showPage((MainActivity) ((VgmSubmitFragment) ((SearchActionListener) this.handler.handler.owner).owner).hostActivity, new VgmTabsFragment());
            return;
        }
        ((VgmSubmitFragment) ((SearchActionListener) this.handler.handler.owner).owner).popBackStack();
    }

}
