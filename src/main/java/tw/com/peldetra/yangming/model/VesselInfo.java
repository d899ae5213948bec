/*
 * Holds one vessel call at a port: the vessel name, service, voyage and comnVoyage, arrival and
 * departure dates with their statuses, and the terminal; PortSearchResult keeps a list of these.
 * All values are strings set and read unchanged.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * One vessel call at a port.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class VesselInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String vesselName;
    private String service;
    /**
     * Dates are not parsed, so whatever format the reply uses passes through unchanged.
     */
    private String arrivalDate;
    /**
     * comnVoyage and voyage are two separate fields; nothing here derives one from the other or
     * requires both.
     */
    private String comnVoyage;
    private String voyage;
    /**
     * This status is paired with arrivalDate, but the class keeps the two independent, so a status
     * can be set with no date.
     */
    private String arrivalStatus;
    private String departureDate;
    private String departureStatus;
    private String terminal;

    public String getVesselName() {
        return vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getComnVoyage() {
        return comnVoyage;
    }

    public void setComnVoyage(String comnVoyage) {
        this.comnVoyage = comnVoyage;
    }

    public String getVoyage() {
        return voyage;
    }

    public void setVoyage(String voyage) {
        this.voyage = voyage;
    }

    public String getArrivalStatus() {
        return arrivalStatus;
    }

    public void setArrivalStatus(String arrivalStatus) {
        this.arrivalStatus = arrivalStatus;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureStatus() {
        return departureStatus;
    }

    public void setDepartureStatus(String departureStatus) {
        this.departureStatus = departureStatus;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}
