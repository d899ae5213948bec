/*
 * Captures a generic type argument at runtime for JSON parsing. Only the constructor does work,
 * once per instance.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson-style type token under the name the app uses: a subclass {@code extends JsonBase<T>} gives
 * T in {@code type}, for JsonConverter.fromJson(String, Type).
 */
public abstract class JsonBase<T> {
    public final Type type;

    protected JsonBase() {
        // Must be subclassed directly with a concrete type argument, usually anonymously as new
        // JsonBase<List<X>>() {}. A raw subclass makes the ParameterizedType cast throw
        // ClassCastException.
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
