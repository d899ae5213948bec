/*
 * Holds the telex release status of one B/L: the B/L and release numbers, the current status with
 * its date and place, the loading, discharging and delivery ports, the ship and a system message.
 * Every field is an independent string with no validation. A not-found reply is told apart only by
 * blNumber, and nothing here forces the other fields to be empty in that case.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * Telex release status of a B/L; blNumber null = not found (systemMessage says why).
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ReleaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An empty string is not null, so by the class rule it would count as found.
     */
    private String blNumber;
    private String releaseNumber;
    private String currentStatus;
    /**
     * Kept as text and never parsed here.
     */
    private String currentDate;
    private String place;
    private String loadingPort;
    private String dischargingPort;
    private String deliveryPlace;
    private String ship;
    /**
     * Carries the reason text when no B/L is found; the class does not tie this field to blNumber,
     * so both can be set at once.
     */
    private String systemMessage;

    public String getBlNumber() {
        return blNumber;
    }

    public void setBlNumber(String blNumber) {
        this.blNumber = blNumber;
    }

    public String getReleaseNumber() {
        return releaseNumber;
    }

    public void setReleaseNumber(String releaseNumber) {
        this.releaseNumber = releaseNumber;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getLoadingPort() {
        return loadingPort;
    }

    public void setLoadingPort(String loadingPort) {
        this.loadingPort = loadingPort;
    }

    public String getDischargingPort() {
        return dischargingPort;
    }

    public void setDischargingPort(String dischargingPort) {
        this.dischargingPort = dischargingPort;
    }

    public String getDeliveryPlace() {
        return deliveryPlace;
    }

    public void setDeliveryPlace(String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    public String getShip() {
        return ship;
    }

    public void setShip(String ship) {
        this.ship = ship;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }
}
