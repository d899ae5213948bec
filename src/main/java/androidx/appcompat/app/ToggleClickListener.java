/*
 * Flips the weighing method on each click by reading the label's current text. "1" switches to
 * method 2; anything else, including a label with no method chosen, switches to method 1. Both
 * branches change the label, the fragment's emptyText and both layouts' visibility, so these four
 * stay in step.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.task.VgmFragment;

/**
 * Kind 3: the VGM weighing method toggle. Each click switches between method SM1 (the whole
 * container weighed: label "1", weight rows hidden) and SM2 (tare + cargo weight: label "2",
 * weight rows shown); the method goes to VgmFragment.emptyText, which the submit sends. Before the
 * first click no method is chosen.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final VgmFragment fragment;
    public final TextView label;
    /** Shown for SM1. */
    public final LinearLayout methodOneLayout;
    /** Shown for SM2: the tare and cargo weight rows. */
    public final LinearLayout methodTwoLayout;
    public final int kind;

    public ToggleClickListener(VgmFragment fragment, TextView label, LinearLayout methodOneLayout, LinearLayout methodTwoLayout, int kind) {
        this.fragment = fragment;
        this.label = label;
        this.methodOneLayout = methodOneLayout;
        this.methodTwoLayout = methodTwoLayout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The label text is the only record of the current method; for example, a blank or "2"
        // label becomes "1" with SM1 when clicked.
        if (this.label.getText().toString().equals("1")) {
            this.label.setText("2");
            this.fragment.emptyText = "SM2";
            this.methodOneLayout.setVisibility(View.GONE);
            this.methodTwoLayout.setVisibility(View.VISIBLE);
        } else {
            this.label.setText("1");
            this.fragment.emptyText = "SM1";
            this.methodOneLayout.setVisibility(View.VISIBLE);
            this.methodTwoLayout.setVisibility(View.GONE);
        }
    }
}
