/*
 * Wraps the list of countries so it travels as one Serializable object; it is null until set, and
 * the getter returns the stored list itself, not a copy.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Service search countries.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class CountryResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<Country> countries;

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }
}
