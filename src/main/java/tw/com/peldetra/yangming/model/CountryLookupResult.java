/*
 * Wraps a single country code as text; it stays null when the reply lacks the key "countryCode",
 * and nothing here checks its form or case.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * VGM origin country of a booking or pre-receipt.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class CountryLookupResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
