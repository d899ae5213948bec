/*
 * Holds the port list reply as a message string and the PortInfo list; either may be null until
 * set, since nothing here supplies an empty list.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ports of the port schedule search.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class PortListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;
    /**
     * The getter returns the same list object the setter received, not a copy.
     */
    private ArrayList<PortInfo> ports;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<PortInfo> getPorts() {
        return ports;
    }

    public void setPorts(ArrayList<PortInfo> ports) {
        this.ports = ports;
    }
}
