/*
 * Holds the fields of a delay push message: the text, tracked number and type, port, receipt,
 * delivery, and the original and updated ETA. Gson fills it from either the long or the short key
 * names. Each short-named getter and setter pair reads and writes the same field as its long-named
 * twin, so both spellings always stay in step.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delay push message (FCM data), shown by My Tracking.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class PushInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * When deserializing, Gson accepts "message" or "msg"; if both keys appear, the one read last
     * wins, and serialization always writes "message".
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    @SerializedName(value = "trackNo", alternate = {"no"})
    private String trackNo;
    @SerializedName(value = "trackType", alternate = {"type"})
    private String trackType;
    /**
     * These three have no alternate names, so they bind only to keys spelled exactly port, receipt
     * and delivery.
     */
    private String port;
    private String receipt;
    private String delivery;
    /**
     * Both ETAs are kept as the received text; nothing here compares or parses them.
     */
    @SerializedName(value = "originalEta", alternate = {"oeta"})
    private String originalEta;
    @SerializedName(value = "updatedEta", alternate = {"ueta"})
    private String updatedEta;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return message;
    }

    /**
     * Writes the same field as setMessage, so whichever of the two runs last decides the value.
     */
    public void setMsg(String msg) {
        this.message = msg;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public String getNo() {
        return trackNo;
    }

    public void setNo(String no) {
        this.trackNo = no;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public String getType() {
        return trackType;
    }

    public void setType(String type) {
        this.trackType = type;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getOriginalEta() {
        return originalEta;
    }

    public void setOriginalEta(String originalEta) {
        this.originalEta = originalEta;
    }

    public String getOeta() {
        return originalEta;
    }

    public void setOeta(String oeta) {
        this.originalEta = oeta;
    }

    public String getUpdatedEta() {
        return updatedEta;
    }

    public void setUpdatedEta(String updatedEta) {
        this.updatedEta = updatedEta;
    }

    public String getUeta() {
        return updatedEta;
    }

    public void setUeta(String ueta) {
        this.updatedEta = ueta;
    }
}
