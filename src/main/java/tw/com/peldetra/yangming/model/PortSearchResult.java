/*
 * Holds a port search reply as a message plus a list of VesselInfo calls; the getter hands back
 * the stored list itself, so a screen that sorts or filters it changes this object too.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The vessels calling at a port within a date range.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class PortSearchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;
    private ArrayList<VesselInfo> vessels;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<VesselInfo> getVessels() {
        return vessels;
    }

    public void setVessels(ArrayList<VesselInfo> vessels) {
        this.vessels = vessels;
    }
}
