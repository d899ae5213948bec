/*
 * Compares two items by the key of each.
 */
package stream;

import java.util.Comparator;
import java.util.function.Function;

/**
 * Orders items by the Comparable key a function gives for each, smallest first.
 */
public final class KeyComparator implements Comparator {
    public final Function keyFunction;

    public KeyComparator(Function keyFunction) {
        this.keyFunction = keyFunction;
    }

    @Override
    public int compare(Object first, Object second) {
        // The first key must be non-null and Comparable, or this throws NullPointerException or
        // ClassCastException. For example, timestamp keys 100 and 200 compare negative, so 100
        // sorts first.
        Comparable firstKey = (Comparable) keyFunction.apply(first);
        return firstKey.compareTo(keyFunction.apply(second));
    }
}
