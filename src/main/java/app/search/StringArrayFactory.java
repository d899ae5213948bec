/*
 * IntFunction that allocates a String array of the requested length with null elements; for
 * example, apply(3) returns a String[3]. kind changes nothing, because both branches do the same.
 */
package app.search;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
    public final int kind;

    public StringArrayFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final int size) {
        switch (kind) {
            case 0:
                return new String[size];
            default:
                return new String[size];
        }
    }
}
