/*
 * Holds one booking's display fields as plain Strings, so dates, counts, weights and vessel text
 * keep the form the source sent; nothing is parsed, checked or derived. There are no
 * SerializedName annotations, so Gson maps each field only from a JSON key spelled exactly like
 * the field name, and missing keys leave fields null.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * Display fields of one booking.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class BookingInfo implements Serializable {

    /**
     * Held at 1, so a stream written before a field was added still reads, with the new field left
     * null.
     */
    private static final long serialVersionUID = 1L;

    private String receipt;
    private String loading;
    private String discharging;
    private String delivery;
    /**
     * Text, not a date type; any comparison or reformatting needs the caller to parse it first.
     */
    private String createdDate;
    /**
     * A single string; nothing here splits it into parts.
     */
    private String mainVesselVoyage;
    /**
     * A count kept as text, apart from packageUnit; any arithmetic needs parsing first.
     */
    private String packages;
    private String packageUnit;
    private String containers;
    /**
     * grossWeight and measurement carry no unit field, so any unit must travel in the text itself.
     */
    private String grossWeight;
    private String serviceRequirement;
    private String measurement;

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getDischarging() {
        return discharging;
    }

    public void setDischarging(String discharging) {
        this.discharging = discharging;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getMainVesselVoyage() {
        return mainVesselVoyage;
    }

    public void setMainVesselVoyage(String mainVesselVoyage) {
        this.mainVesselVoyage = mainVesselVoyage;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getPackageUnit() {
        return packageUnit;
    }

    public void setPackageUnit(String packageUnit) {
        this.packageUnit = packageUnit;
    }

    public String getContainers() {
        return containers;
    }

    public void setContainers(String containers) {
        this.containers = containers;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getServiceRequirement() {
        return serviceRequirement;
    }

    public void setServiceRequirement(String serviceRequirement) {
        this.serviceRequirement = serviceRequirement;
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }
}
