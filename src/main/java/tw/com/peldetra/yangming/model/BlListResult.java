/*
 * Pairs an optional message with the list of BlInfo records found for a container; both start
 * null, and the getter returns the stored list itself, so callers share it.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The B/Ls a container travels under.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class BlListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These fields have no SerializedName alternates, so Gson fills them only from the keys
     * "message" and "blInfos".
     */
    private String message;
    private ArrayList<BlInfo> blInfos;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<BlInfo> getBlInfos() {
        return blInfos;
    }

    public void setBlInfos(ArrayList<BlInfo> blInfos) {
        this.blInfos = blInfos;
    }
}
