/*
 * Starts a drag from a quick-link slot on long click. It records the slot as the fragment's
 * dragSource and puts the slot's tag text in the clip for QuickLinkDragListener to read on drop.
 * It hides the slot while it is dragged.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Handles long-click on quick-link icons and initiates drag
 */
public final class QuickLinkLongClickListener implements View.OnLongClickListener {
    public final RelativeLayout layout;
    public final QuickLinkFragment owner;

    public QuickLinkLongClickListener(QuickLinkFragment fragment, RelativeLayout layout) {
        owner = fragment;
        this.layout = layout;
    }

    @Override
    public final boolean onLongClick(final View v) {
        owner.dragSource = layout;
        ClipData.Item clipItem = new ClipData.Item(v.getTag().toString());
        ClipData clipData = new ClipData(v.getTag().toString(),
                new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN }, clipItem);
        v.startDragAndDrop(clipData, new View.DragShadowBuilder(v), layout, 0);
        // The slot becomes visible again when refreshSlots runs on drop or on drag end.
        layout.setVisibility(View.INVISIBLE);
        return true;
    }
}
