/*
 * Each build() creates a new Gson from the builder's current settings. Settings changed after a
 * build affect only later builds.
 */
package json;

import com.google.gson.GsonBuilder;

/**
 * Builds a JsonConverter; it holds the GsonBuilder so callers can set it up before build().
 */
public final class JsonConverterBuilder {
    public final GsonBuilder builder = new GsonBuilder();

    public JsonConverter build() {
        return new JsonConverter(builder.create());
    }
}
