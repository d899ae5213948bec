/*
 * Holds one stop of a route as a label, a name and a detail string. Gson maps three label keys,
 * two name keys and two detail keys onto these fields, and the extra getter and setter pairs alias
 * the same fields, so every spelling reads and writes one value.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stop of a B/L or booking route.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class RouteInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Reads "locationLabel", "locationType" or "location"; when more than one is present, the last
     * key read wins, and output always uses "locationLabel".
     */
    @SerializedName(value = "locationLabel", alternate = {"locationType", "location"})
    private String locationLabel;
    @SerializedName(value = "locationName", alternate = {"portName"})
    private String locationName;
    @SerializedName(value = "locationDetail", alternate = {"time"})
    private String locationDetail;

    public String getLocationLabel() {
        return locationLabel;
    }

    public void setLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
    }

    public String getLocationType() {
        return locationLabel;
    }

    public void setLocationType(String locationType) {
        this.locationLabel = locationType;
    }

    public String getLocation() {
        return locationLabel;
    }

    public void setLocation(String location) {
        this.locationLabel = location;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getPortName() {
        return locationName;
    }

    public void setPortName(String portName) {
        this.locationName = portName;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getTime() {
        return locationDetail;
    }

    /**
     * Writes the same field as setLocationDetail, so a time and a detail cannot both be kept; the
     * later call overwrites the earlier one.
     */
    public void setTime(String time) {
        this.locationDetail = time;
    }
}
