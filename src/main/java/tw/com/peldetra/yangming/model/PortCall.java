/*
 * Holds one port call of a voyage as six strings: the port name, arrival and departure times each
 * with a note, and a highlight flag; VesselDetail keeps a list of these. Times are plain text, so
 * nothing here parses them or handles time zones.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * One port call of a voyage; highlightFlag "Y" marks the vessel's current port.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class PortCall implements Serializable {

    private static final long serialVersionUID = 1L;

    private String portName;
    private String arrivalTime;
    private String arrivalNote;
    private String departureTime;
    private String departureNote;
    /**
     * Stored exactly as set; this class neither checks for "Y" nor clears it on other calls, so
     * nothing here ensures that only one call in a list is marked.
     */
    private String highlightFlag;

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalNote() {
        return arrivalNote;
    }

    public void setArrivalNote(String arrivalNote) {
        this.arrivalNote = arrivalNote;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDepartureNote() {
        return departureNote;
    }

    public void setDepartureNote(String departureNote) {
        this.departureNote = departureNote;
    }

    public String getHighlightFlag() {
        return highlightFlag;
    }

    public void setHighlightFlag(String highlightFlag) {
        this.highlightFlag = highlightFlag;
    }
}
