/*
 * Each default calls the other. An implementation that overrides neither method recurses until
 * StackOverflowError on its first call.
 */
package filters;

/**
 * A test on one list item, used by ListStream.filter. Callers implement it under either name,
 * matches or test; each default hands on to the other, so an implementation overrides one.
 */
public interface ItemPredicate {
    default boolean matches(Object item) {
        return test(item);
    }

    default boolean test(Object item) {
        return matches(item);
    }
}
