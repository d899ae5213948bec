/*
 * Holds one container event as five Strings for when, what and where, plus the container's size
 * and type; nothing is parsed or checked, and Gson maps each field only from the key of the same
 * name.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * One event of a container.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ContainerEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so sorting events by it compares strings, not dates, unless the caller parses
     * it.
     */
    private String date;
    private String event;
    private String facility;
    private String size;
    private String type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
