/*
 * concat(String, String) uses plain +, so a null part becomes "null". The builder forms append to
 * the builder passed in and return its whole content, so earlier text comes first: a builder
 * holding "a" with "b" and "c" gives "abc" and keeps it.
 */
package text;

/**
 * String building helpers: each appends its parts in order and returns the text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String join(StringBuilder builder, String first, String second) {
        // join and buildIndent give the same result as the builder form of concat.
        return concat(builder, first, second);
    }

    public static String buildIndent(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }
}
