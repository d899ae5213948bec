/*
 * Wraps a key function and casts each key to Comparable. A key that is not Comparable throws
 * ClassCastException when apply runs, not at construction.
 */
package compare;

import java.util.function.Function;

/**
 * Turns a key function into a sort-key function: the key it gives must be Comparable.
 */
public final class FilterAdapter implements Function {
    public final Function keyFunction;

    public FilterAdapter(Function keyFunction) {
        this.keyFunction = keyFunction;
    }

    @Override
    public Object apply(Object item) {
        return (Comparable) keyFunction.apply(item);
    }
}
