package coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Interaction behavior plugin for child views of {@link CoordinatorLayout}.
 * <p>
 * Every method has a default that does nothing and reports that the event was not handled.
 */
public abstract class CoordinatorBehavior {

    /**
     * @param child the child view to test
     * @return false by default
     */
    public boolean blocksInteraction(View child) {
        // False means the child never blocks touch or nested-scroll interaction.
        return false;
    }

    /**
     * @param child      the child view to test
     * @param dependency the proposed dependency of child
     * @return false by default
     */
    public boolean layoutDependsOn(View child, View dependency) {
        // False means the child declares no dependency on the given view.
        return false;
    }

    /**
     * Called when this behavior is read from the attributes of a {@link LayoutParams}.
     *
     * @param params the {@link LayoutParams} this behavior belongs to.
     */
    public void onAttachedToLayoutParams(@NonNull LayoutParams params) {
    }

    /**
     * @param parent     the parent view of the given child
     * @param child      the child view to manipulate
     * @param dependency the dependent view that changed
     * @return false by default
     */
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // False reports that the child's size and position were not changed.
        return false;
    }

    /**
     * @param parent     the parent view
     * @param dependency the dependent view that has been removed
     */
    public void onDependentViewRemoved(CoordinatorLayout parent, View dependency) {
    }

    /**
     * Does nothing by default.
     */
    public void onDetachedFromLayoutParams() {
    }

    /**
     * @param parent the parent view currently receiving this touch event
     * @param child  the child view associated with this behavior
     * @param ev     The MotionEvent describing the touch event being processed
     * @return false by default
     */
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // False leaves the touch event to normal dispatch instead of taking it over.
        return false;
    }

    /**
     * @param parent          the parent view of the given child
     * @param child           the child view to lay out
     * @param layoutDirection the layout direction
     * @return true if this behavior performed a layout of the child view
     */
    public abstract boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection);

    /**
     * @return false by default
     */
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child,
                                  int widthMeasureSpec, int widthUsed, int heightMeasureSpec) {
        // False leaves the child's measuring to the parent.
        return false;
    }

    /**
     * @param child the child view to test
     * @return false by default
     */
    public boolean isDirty(View child) {
        // False reports the child as not dirty.
        return false;
    }

    /**
     * Does nothing by default.
     */
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int nestedType) {
    }

    /**
     * Adds the unconsumed distances to {@code consumed} by default.
     *
     * @param consumed a two element array holding the horizontal and vertical consumed distances
     */
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, @NonNull int[] consumed) {
        // By default all leftover distance is claimed. For example, consumed {5, 10} with
        // dxUnconsumed 0 and dyUnconsumed 30 becomes {5, 40}. dyConsumed is not used.
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
    }

    /**
     * @return false by default
     */
    public boolean onRequestChildRectangleOnScreen(@NonNull CoordinatorLayout coordinatorLayout,
                                                   @NonNull View child, @NonNull Rect rectangle, boolean immediate) {
        // False reports that nothing was scrolled to bring the rectangle on screen.
        return false;
    }

    /**
     * Does nothing by default.
     */
    public void onRestoreInstanceState(@NonNull View child, @Nullable Parcelable parcelable) {
    }

    /**
     * @return an empty state by default
     */
    @Nullable
    public Parcelable onSaveInstanceState(@NonNull View child) {
        // Returns the shared empty state rather than null. The default onRestoreInstanceState
        // ignores whatever it is given.
        return android.view.View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * @return false by default
     */
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child, @NonNull View directTargetChild, @NonNull View target,
                                       int axes, int type) {
        // False declines the nested scroll for this child.
        return false;
    }

    /**
     * Does nothing by default.
     */
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                   @NonNull View child, @NonNull View target, int type) {
    }

    /**
     * @param parent the parent view currently receiving this touch event
     * @param child  the child view associated with this behavior
     * @param ev     The MotionEvent describing the touch event being processed
     * @return false by default
     */
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // False reports that the touch event was not handled.
        return false;
    }
}
