/*
 * Plain mutable bean pairing a city's code and name with its area's code and name; all four start
 * null and are set one by one.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * A city that has an agency, with its area.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class AgencyCity implements Serializable {

    /**
     * Keeping the UID at 1 lets a serialized instance still read after a field is added, and the
     * new field reads as null; a different UID makes it throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String areaCode;
    private String areaName;
    private String cityCode;
    private String cityName;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
