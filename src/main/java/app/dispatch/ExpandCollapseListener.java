/*
 * Toggles a collapsible section between shown and hidden on a debounced click and keeps an arrow
 * image in step with the state. For two specific header rows it also queues a follow-up task on
 * the surrounding scroll view.
 */
package app.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.tracking2.DebouncedClickListener;
import tw.com.peldetra.yangming.R;

public final class ExpandCollapseListener extends DebouncedClickListener {
    public final LinearLayout container;
    public final ImageView icon;
    public final NestedScrollView scrollView;

    public ExpandCollapseListener(LinearLayout container, ImageView icon, NestedScrollView scrollView) {
        this.container = container;
        this.icon = icon;
        this.scrollView = scrollView;
    }

    // Shows or hides the section and swaps the arrow icon to match.
    @Override
    public final void onDebouncedClick(View v) {
        // Only GONE counts as collapsed, so a container that is INVISIBLE is treated as open and
        // gets hidden.
        if (this.container.getVisibility() == View.GONE) {
            this.container.setVisibility(View.VISIBLE);
            this.icon.setImageResource(2131165336);
        } else {
            this.container.setVisibility(View.GONE);
            this.icon.setImageResource(2131165335);
        }
        // Only the region and Asia-states rows post the task, and posting queues it so it runs
        // after this click handler returns.
        if (v.getId() == R.id.linearLayoutRegion || v.getId() == R.id.linearLayoutAsiaStates) {
            androidx.activity.AnnounceOrScrollTask scrollTask = new androidx.activity.AnnounceOrScrollTask(10, this);
            this.scrollView.post(scrollTask);
        }
    }
}
