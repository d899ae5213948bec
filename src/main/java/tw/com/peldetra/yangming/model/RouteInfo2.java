/*
 * Keeps the port calls as a String, which serializes as a plain field, and rebuilds a JSONArray
 * from it on every getPortCalls call.
 */
package tw.com.peldetra.yangming.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;

/**
 * Port rotation of a service from one loading port: the port calls are kept as JSON text
 * (objects with keys dport, sailDays, eta) and handed out as a JSONArray.
 */
public class RouteInfo2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String loadingPort;
    private String portCalls;

    public String getLoadingPort() {
        return loadingPort;
    }

    public void setLoadingPort(String loadingPort) {
        this.loadingPort = loadingPort;
    }

    /**
     * A null text yields an empty array. Malformed text throws JSONException here on every read,
     * not when it is set. Edits to the returned array never reach the stored text.
     */
    public JSONArray getPortCalls() throws JSONException {
        return new JSONArray(portCalls == null ? "[]" : portCalls);
    }

    /** The port calls as JSON array text. */
    public void setPortCalls(String portCalls) {
        this.portCalls = portCalls;
    }
}
