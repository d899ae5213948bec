/*
 * Holds a vessel schedule reply: an error message, the VoyageSummary list and the PortCall list.
 * The two lists are set separately and are not matched up here, so their sizes and order need not
 * agree.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A vessel's voyage schedule: summary and port calls.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class VesselDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorMessage;
    private ArrayList<VoyageSummary> summaries;
    /**
     * Kept in the order of the list given to the setter; no sorting by arrival time happens here.
     */
    private ArrayList<PortCall> portCalls;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<VoyageSummary> getSummaries() {
        return summaries;
    }

    public void setSummaries(ArrayList<VoyageSummary> summaries) {
        this.summaries = summaries;
    }

    public ArrayList<PortCall> getPortCalls() {
        return portCalls;
    }

    public void setPortCalls(ArrayList<PortCall> portCalls) {
        this.portCalls = portCalls;
    }
}
