/*
 * Pairs a code with a display name for one search country; both start null and change only through
 * the setters or deserialization.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * A service search country.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
