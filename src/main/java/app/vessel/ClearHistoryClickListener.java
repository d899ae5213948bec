/*
 * Handles the clear-history button by showing a confirmation dialog. Its ConfirmDialogListener
 * receives this listener plus a code that depends on the mode.
 */
package app.vessel;

import android.view.View;

import weltenix.ConfirmDialogListener;
import dialog.DialogHelper;

public final class ClearHistoryClickListener implements View.OnClickListener {

    public final VesselSearchTabsFragment owner;

    public final View anchorView;

    public final int mode;

    public ClearHistoryClickListener(VesselSearchTabsFragment owner, View anchorView, int mode) {

        this.mode = mode;
        this.owner = owner;

        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View v) {

        // Mode 0 comes from the vessel history list and yields code 5. Any other mode, which the
        // port list sets to 1, yields code 6. The prompt is the same in both cases.
        switch (this.mode) {
            case 0:
                DialogHelper.createConfirmDialog(owner.activity, "Are you sure to remove all search history?", new ConfirmDialogListener(this, 5)).show();
                break;
            default:
                DialogHelper.createConfirmDialog(owner.activity, "Are you sure to remove all search history?", new ConfirmDialogListener(this, 6)).show();
                break;
        }
    }
}
