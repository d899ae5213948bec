/*
 * Closes the dialog it is attached to when its button is pressed; the stored index does not change
 * the outcome.
 */
package app.dispatch;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogDismissListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every index, 0 to 3 or any other, takes the same step: the dialog is dismissed and
        // nothing else happens.
        switch (this.index) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
