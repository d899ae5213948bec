/*
 * Wraps the list of RouteInfo2 entries for one direction of a service; each entry keeps its port
 * calls as JSON text, so the whole list serializes as strings and lists.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Port rotation of a service in one direction.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class RouteResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<RouteInfo2> routes;

    public ArrayList<RouteInfo2> getRoutes() {
        return routes;
    }

    public void setRoutes(ArrayList<RouteInfo2> routes) {
        this.routes = routes;
    }
}
