/*
 * Holds one tracked number with its keyNo, from and to names, on-board and create dates, and push
 * status, all as plain strings; TrackListResult keeps a list of these.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * One tracked B/L or booking number.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class TrackItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * trackNo and keyNo are separate fields with no link enforced here, so one can be set without
     * the other.
     */
    private String trackNo;
    private String keyNo;
    private String fromName;
    private String toName;
    /**
     * Both dates stay as the received text; nothing here parses or orders them.
     */
    private String onBoardDate;
    private String createDate;
    /**
     * Any string is accepted; this class does not limit it to known values.
     */
    private String pushStatus;

    public String getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public String getKeyNo() {
        return keyNo;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getOnBoardDate() {
        return onBoardDate;
    }

    public void setOnBoardDate(String onBoardDate) {
        this.onBoardDate = onBoardDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }
}
