/*
 * Thin wrapper over one Gson instance. The Class overloads suit plain types, and the Type overload
 * suits generic targets such as lists described by a JsonBase token.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON reader and writer, over Gson. Note the argument order of fromJson(Class, String).
 */
public final class JsonConverter {
    public final Gson gson;

    public JsonConverter() {
        this(new Gson());
    }

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /**
     * Reads json as an instance of type; null or empty json gives null, malformed json throws
     * com.google.gson.JsonSyntaxException.
     */
    public Object fromJson(Class type, String json) {
        return gson.fromJson(json, type);
    }

    /**
     * json comes first here, unlike the Class overload. Pass a JsonBase type for generic targets
     * such as ArrayList<String>.
     */
    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Same result as fromJson(Class, String).
     */
    public Object parse(Class type, String json) {
        return fromJson(type, json);
    }
}
