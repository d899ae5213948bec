/*
 * Plain serializable bean for one voyage's header, filled by VesselApi.summary from a schedule
 * reply; its page token is sent back as the base voyage when the screen asks for the previous or
 * next voyage.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * Header of a voyage schedule; pageToken names the voyage for previous/next.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class VoyageSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set by VesselApi.summary to "[Current Data]", "[Previous Data]", "[Next Data]" or "", and a
     * voyage the server marks as current is always "[Current Data]".
     */
    private String dataLabel;
    private String vesselName;
    private String commonVoyage;
    private String ymlVesselVoyage;
    /**
     * Holds the service code; laneNote holds the service name.
     */
    private String lane;
    private String laneNote;
    /**
     * Message and notice are always "" when the summary comes from VesselApi.
     */
    private String message;
    private String notice;
    /**
     * The voyage's base voyage from the schedule reply; getAdjacentVoyage sends it back unchanged
     * as the base of the step.
     */
    private String pageToken;

    public String getDataLabel() {
        return dataLabel;
    }

    public void setDataLabel(String dataLabel) {
        this.dataLabel = dataLabel;
    }

    public String getVesselName() {
        return vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getCommonVoyage() {
        return commonVoyage;
    }

    public void setCommonVoyage(String commonVoyage) {
        this.commonVoyage = commonVoyage;
    }

    public String getYmlVesselVoyage() {
        return ymlVesselVoyage;
    }

    public void setYmlVesselVoyage(String ymlVesselVoyage) {
        this.ymlVesselVoyage = ymlVesselVoyage;
    }

    public String getLane() {
        return lane;
    }

    public void setLane(String lane) {
        this.lane = lane;
    }

    public String getLaneNote() {
        return laneNote;
    }

    public void setLaneNote(String laneNote) {
        this.laneNote = laneNote;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
