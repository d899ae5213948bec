/*
 * Pairs an error message with a list of ContainerInfo records. With no alternate keys, Gson fills
 * these only from "errorMessage" and "containerList", and getContainerList returns the stored
 * list, so the caller's edits change this result.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The containers of a B/L or booking.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ContainerListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorMessage;
    private ArrayList<ContainerInfo> containerList;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<ContainerInfo> getContainerList() {
        return containerList;
    }

    public void setContainerList(ArrayList<ContainerInfo> containerList) {
        this.containerList = containerList;
    }
}
