/*
 * Asks the user to confirm before any search history is removed. The mode captured at construction
 * picks which code the ConfirmDialogListener is built with: 0 gives 3 and every other value gives
 * 4. Both branches show the same message on the owner fragment's host activity.
 */
package servicesearch;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import weltenix.ConfirmDialogListener;

import dialog.DialogHelper;

public final class ClearHistoryClickListener implements View.OnClickListener {

	public final int mode;

	public final ServiceSearchFragment owner;
	public final View view;

	public ClearHistoryClickListener(ServiceSearchFragment serviceSearchFragment, View view, int mode) {
		this.mode = mode;
		owner = serviceSearchFragment;
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		FragmentActivity activity;
		String message;
		ConfirmDialogListener confirmDialogListener;

		// ServiceSearchFragment.populateHistory passes mode 0 for the By Area history and 1 for
		// the Others history.
		switch (mode) {
			case 0:
				activity = this.owner.hostActivity;
				message = "Are you sure to remove";
				confirmDialogListener = new ConfirmDialogListener(this, 3);
				DialogHelper.createConfirmDialog(activity, message + " all search history?", confirmDialogListener).show();
				return;
			default:
				activity = this.owner.hostActivity;
				message = "Are you sure to remove";
				confirmDialogListener = new ConfirmDialogListener(this, 4);
				DialogHelper.createConfirmDialog(activity, message + " all search history?", confirmDialogListener).show();
		}
	}
}
