/*
 * Holds a message and a list of vessels for the vessel list screen; VesselApi.getVesselList fills
 * only the list, and Gson can read the list from JSON under either of two keys.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The whole vessel list.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class VesselSearchResult implements Serializable {

    /**
     * Kept fixed so instances already serialized into extras stay readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String message;
    /**
     * Gson reads the list from "items" or, when that key is absent, from "vessels"; it always
     * writes it as "items".
     */
    @SerializedName(value = "items", alternate = {"vessels"})
    private ArrayList<VesselItem> items;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<VesselItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VesselItem> items) {
        this.items = items;
    }

    public ArrayList<VesselItem> getVessels() {
        return items;
    }

    public void setVessels(ArrayList<VesselItem> vessels) {
        this.items = vessels;
    }
}
