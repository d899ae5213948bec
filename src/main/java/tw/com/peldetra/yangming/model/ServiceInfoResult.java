/*
 * Wraps the ServiceInfo2 list of one area or country; the list is held by reference and stays null
 * until set, since nothing creates it here.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Services of an area or country.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ServiceInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<ServiceInfo2> services;

    public ArrayList<ServiceInfo2> getServices() {
        return services;
    }

    public void setServices(ArrayList<ServiceInfo2> services) {
        this.services = services;
    }
}
