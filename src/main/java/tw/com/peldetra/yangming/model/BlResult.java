/*
 * Carries the reply of a B/L query: an error message, the matching BlInfo records and the
 * RouteInfo legs. Each field accepts two JSON keys and has a second getter and setter pair under
 * the alternate name, so readers of either naming share one field.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of a B/L query: the B/L's display fields and its route.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class BlResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read from "errorMessage" or "message"; getMessage returns this same value, so a null from
     * either getter means the reply carried neither key.
     */
    @SerializedName(value = "errorMessage", alternate = {"message"})
    private String errorMessage;
    @SerializedName(value = "blInfoList", alternate = {"blInfos"})
    private ArrayList<BlInfo> blInfoList;
    /**
     * Writing this object serializes every RouteInfo in the list, so each must be Serializable or
     * writing fails with NotSerializableException.
     */
    @SerializedName(value = "routeInfoList", alternate = {"routeInfos"})
    private ArrayList<RouteInfo> routeInfoList;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    public void setMessage(String message) {
        this.errorMessage = message;
    }

    public ArrayList<BlInfo> getBlInfoList() {
        return blInfoList;
    }

    public void setBlInfoList(ArrayList<BlInfo> blInfoList) {
        this.blInfoList = blInfoList;
    }

    public ArrayList<BlInfo> getBlInfos() {
        return blInfoList;
    }

    public void setBlInfos(ArrayList<BlInfo> blInfos) {
        this.blInfoList = blInfos;
    }

    public ArrayList<RouteInfo> getRouteInfoList() {
        return routeInfoList;
    }

    public void setRouteInfoList(ArrayList<RouteInfo> routeInfoList) {
        this.routeInfoList = routeInfoList;
    }

    public ArrayList<RouteInfo> getRouteInfos() {
        return routeInfoList;
    }

    public void setRouteInfos(ArrayList<RouteInfo> routeInfos) {
        this.routeInfoList = routeInfos;
    }
}
