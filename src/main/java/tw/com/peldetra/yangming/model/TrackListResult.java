/*
 * Holds the tracking list reply as an error message and the TrackItem list. Nothing stops both
 * from being set, so an error text does not by itself mean the list is null or empty.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The numbers this device tracks.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class TrackListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorMessage;
    private ArrayList<TrackItem> items;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<TrackItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<TrackItem> items) {
        this.items = items;
    }
}
