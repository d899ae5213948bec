package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import text.StringUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout parameters of a child view of a {@link CoordinatorLayout}, including the child's behavior.
 */
public final class LayoutParams extends ViewGroup.MarginLayoutParams {

    /** Behavior constructors by class name, per thread. */
    private static final ThreadLocal CONSTRUCTORS = new ThreadLocal();

    /** The {@link CoordinatorBehavior} of the child, if any. */
    public CoordinatorBehavior behavior;

    public boolean blocked;

    /** Returned by {@link #isBlocking(int)} for type 0. */
    public boolean blockingTouch;

    /** Returned by {@link #isBlocking(int)} for type 1. */
    public boolean blockingNestedScroll;

    /** True if the layout attributes name a behavior. */
    public boolean hasBehavior = false;

    /** Read from layout_gravity. */
    public int gravity = Gravity.NO_GRAVITY;

    /** Read from layout_anchorGravity. */
    public int anchorGravity = Gravity.NO_GRAVITY;

    /** Read from layout_keyline. */
    public int keyline = -1;

    /** Read from layout_anchor. */
    public int anchorId = -1;

    /** Read from layout_insetEdge. */
    public int insetEdge = Gravity.NO_GRAVITY;

    /** Read from layout_dodgeInsetEdges. */
    public int dodgeInsetEdges = Gravity.NO_GRAVITY;


    public View anchorView;

    public View dodgeView;

    public int insetLeft;
    public int insetTop;

    /** Reusable rectangle. */
    public final Rect tmpRect = new Rect();

    public LayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LayoutParams(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_Layout);

        this.gravity = a.getInteger(
            R.styleable.CoordinatorLayout_Layout_android_layout_gravity,
            Gravity.NO_GRAVITY);
        anchorId = a.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor,
            View.NO_ID);
        anchorGravity = a.getInteger(
            R.styleable.CoordinatorLayout_Layout_layout_anchorGravity,
            Gravity.NO_GRAVITY);
        keyline = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);

        insetEdge = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge,
            Gravity.NO_GRAVITY);
        dodgeInsetEdges = a.getInt(
            R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges,
            Gravity.NO_GRAVITY);
        hasBehavior = a.hasValue(
            R.styleable.CoordinatorLayout_Layout_layout_behavior);
        if (hasBehavior) {
            // A present but empty name leaves behavior null even though hasBehavior is true.
            String name = a.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior);
            CoordinatorBehavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // With package "a.b", ".Foo" becomes "a.b.Foo". "Foo" with no dot gets the widget
                // package prefix when there is one. "x.Foo" is used as written.
                if (name.startsWith(".")) {
                    // Relative to the app package
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    // No package given: use the widget package, if any
                    String widgetPackage = CoordinatorLayout.class.getPackage().getName();
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread by class name
                    ThreadLocal local = CONSTRUCTORS;
                    // The cache is per thread, so no locking is needed. Each thread looks up a
                    // given class only once.
                    Map constructors = (Map) local.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        local.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(name);
                    if (constructor == null) {
                        // The class is loaded without initializing it and must have a public
                        // constructor taking CONSTRUCTOR_PARAMS.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(Context.class, AttributeSet.class);
                        constructor.setAccessible(true);
                        constructors.put(name, constructor);
                    }
                    // Every behavior gets the same context and attrs as these params.
                    parsed = (CoordinatorBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure, including a class that is not a CoordinatorBehavior, is
                    // rethrown with the resolved class name.
                    throw new RuntimeException(StringUtils.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            behavior = parsed;
        }

        // The TypedArray is recycled only after all reads, including the behavior name, and must
        // not be touched afterwards.
        a.recycle();

        // The behavior is notified only once every attribute field has been filled in.
        if (behavior != null) {
            // If we have a Behavior, dispatch that it has been attached
            behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Only the size and margin values are copied. behavior, gravity, anchor and the other fields
     * keep their defaults.
     */
    public LayoutParams(@NonNull LayoutParams p) {
        super(p);
    }

    public LayoutParams(@NonNull ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public LayoutParams(@NonNull ViewGroup.LayoutParams p) {
        super(p);
    }

    /**
     * Check if the child is blocking interaction of the given type.
     *
     * @param type 0 for touch, 1 for non-touch
     * @return true if blocking interactions of the given type
     */
    public boolean isBlocking(int type) {
        // Any type other than 0 or 1 returns false.
        switch (type) {
            case 0: {
                return blockingTouch;
            }
            case 1: {
                return blockingNestedScroll;
            }
        }
        return false;
    }
}
