/*
 * Immutable pair of two strings; the constructor checks neither value, so either is null if a
 * caller passes null.
 */
package tw.com.peldetra.yangming.a;

/** A country of the VGM form: ISO code and name; code "" stands for "no such country". */
public class CountryInfo {
    private final String code;
    private final String name;

    public CountryInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
