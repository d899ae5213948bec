/*
 * Holds one leg of a point-to-point schedule: option and schedule numbers, from and to ports and
 * locations with etd and eta, ocean and total durations both as days and as time text, the
 * transport mode, the vessel and the voyage. Every value is a string set and read unchanged, with
 * no parsing or cross-checks, so the days and time fields of a leg are never reconciled here and
 * may disagree.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * One leg of a point-to-point schedule; optionNo groups the legs of one schedule.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class RouteLeg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Legs that share one optionNo form one schedule option; this class does not keep them
     * together or in order, so the order of the containing list is all that sequences them.
     */
    private String optionNo;
    private String fromPort;
    private String toPort;
    /**
     * Day counts are text; nothing here ensures a value is numeric, so a caller that sums them
     * across legs must parse each one.
     */
    private String oceanDays;
    private String totalDays;
    private String scheduleNo;
    private String oceanTime;
    private String totalTime;
    /**
     * Free text; nothing here limits it to known values.
     */
    private String transportMode;
    private String vesselName;
    private String voyage;
    private String fromLocation;
    /**
     * Kept as text; nothing checks that it falls before eta.
     */
    private String etd;
    private String toLocation;
    private String eta;

    public String getOptionNo() {
        return optionNo;
    }

    public void setOptionNo(String optionNo) {
        this.optionNo = optionNo;
    }

    public String getFromPort() {
        return fromPort;
    }

    public void setFromPort(String fromPort) {
        this.fromPort = fromPort;
    }

    public String getToPort() {
        return toPort;
    }

    public void setToPort(String toPort) {
        this.toPort = toPort;
    }

    public String getOceanDays() {
        return oceanDays;
    }

    public void setOceanDays(String oceanDays) {
        this.oceanDays = oceanDays;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public String getScheduleNo() {
        return scheduleNo;
    }

    public void setScheduleNo(String scheduleNo) {
        this.scheduleNo = scheduleNo;
    }

    public String getOceanTime() {
        return oceanTime;
    }

    public void setOceanTime(String oceanTime) {
        this.oceanTime = oceanTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public String getVesselName() {
        return vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getVoyage() {
        return voyage;
    }

    public void setVoyage(String voyage) {
        this.voyage = voyage;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getToLocation() {
        return toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }
}
