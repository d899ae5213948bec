/*
 * One OnPreDrawListener type serves two uses, chosen by the constructor. For a CoordinatorLayout
 * it has the layout react to child changes before each draw. For a LayoutTracker it waits until
 * the tracked view has a usable size, reports that size to every pending callback, then
 * unregisters itself. kind fixes which branch onPreDraw takes, and target holds either the layout
 * directly or the tracker through a WeakReference.
 */
package coordinator;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import imagerequest.DimensionListener;
import imagetarget.LayoutTracker;
import imagetarget.SizeCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pre-draw listener serving either a CoordinatorLayout (kind 0) or a tracker waiting for a view's size (kind 1).
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawListener(LayoutTracker tracker) {
        kind = 1;
        // The reference is weak so that a listener registered on a view tree does not keep the
        // tracker alive; once the tracker is collected, each pre-draw just returns true.
        target = new WeakReference<>(tracker);
    }

    public PreDrawListener(CoordinatorLayout layout) {
        kind = 0;
        target = layout;
    }

    @Override
    public boolean onPreDraw() {
        switch (kind) {
            // onChildViewsChanged(0) runs on every pre-draw, and returning true lets the frame
            // draw.
            case 0:
                ((CoordinatorLayout) target).onChildViewsChanged(0);
                return true;
            default: {
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                LayoutTracker tracker = (LayoutTracker) ((WeakReference) target).get();
                if (tracker != null) {
                    ArrayList callbacks = tracker.callbacks;
                    if (!callbacks.isEmpty()) {
                        View view = tracker.view;
                        int horizontalPadding = view.getPaddingRight() + view.getPaddingLeft();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;
                        // getTargetDimension receives the view's current width, the layout-params
                        // width (0 when there are no params) and the summed padding; the width and
                        // height results are both checked before anything is reported.
                        int width = tracker.getTargetDimension(view.getWidth(), layoutWidth, horizontalPadding);
                        int verticalPadding = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
                        int layoutHeight = layoutParams1 != null ? layoutParams1.height : 0;
                        int height = tracker.getTargetDimension(view.getHeight(), layoutHeight, verticalPadding);
                        // Integer.MIN_VALUE counts as a valid size
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // The callbacks run from a copy, so a callback that changes
                            // tracker.callbacks does not disturb the loop.
                            for (Iterator iterator = new ArrayList<>(callbacks).iterator(); iterator.hasNext();) {
                                SizeCallback callback = (SizeCallback) iterator.next();
                                ((DimensionListener) callback).onSizeReady(width, height);
                            }
                            // Removing the listener, nulling tracker.preDrawListener and clearing
                            // the callbacks makes the report one-shot: later pre-draws find no
                            // callbacks and do nothing. The listener is removed only from a live
                            // observer.
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(tracker.preDrawListener);
                            }
                            tracker.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                // This branch always returns true, so waiting for a size never cancels a frame.
                return true;
            }
        }
    }
}
