/*
 * Holds one service found by a point-to-point search: the service name and loop, from and to
 * codes, origin and destination port names, ocean and total day counts, and the RouteLeg list that
 * makes up its options. PointResult keeps a list of these, so a whole search reply serializes as
 * one tree when it is handed between screens.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One service (routing option set) of a point-to-point search.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ServiceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serviceName;
    private String loop;
    private String fromCode;
    private String toCode;
    private String originPort;
    private String destinationPort;
    /**
     * Service-level day counts are stored beside each leg's own counts; nothing here derives one
     * from the other, so they can differ.
     */
    private String oceanDays;
    private String totalDays;
    /**
     * The legs of all options share one list; RouteLeg.optionNo is what groups them, so whoever
     * reads this list must split it into options.
     */
    private ArrayList<RouteLeg> legs;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getLoop() {
        return loop;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getOriginPort() {
        return originPort;
    }

    public void setOriginPort(String originPort) {
        this.originPort = originPort;
    }

    public String getDestinationPort() {
        return destinationPort;
    }

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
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

    public ArrayList<RouteLeg> getLegs() {
        return legs;
    }

    public void setLegs(ArrayList<RouteLeg> legs) {
        this.legs = legs;
    }
}
