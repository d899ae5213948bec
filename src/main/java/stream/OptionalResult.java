/*
 * EMPTY is shared, and a found null item also gives value null, so callers cannot tell a null item
 * from no item.
 */
package stream;

/**
 * A value that may be absent (null), as ListStream.findFirst gives it.
 */
public final class OptionalResult {
    public static final OptionalResult EMPTY = new OptionalResult(null);

    public final Object value;

    public OptionalResult(Object value) {
        this.value = value;
    }
}
