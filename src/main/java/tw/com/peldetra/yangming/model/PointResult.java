/*
 * Holds a point-to-point search reply: a system message and a list of ServiceInfo entries, each
 * carrying its own RouteLeg list, so the whole tree serializes together.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Point-to-point search reply.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class PointResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String systemMessage;
    /**
     * Declared as ArrayList, a Serializable type; the setter keeps the caller's list itself rather
     * than a copy, so later changes to that list show here.
     */
    private ArrayList<ServiceInfo> services;

    public String getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }

    public ArrayList<ServiceInfo> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceInfo> services) {
        this.services = services;
    }
}
