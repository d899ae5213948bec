/*
 * Describes one container with its number, size and type, seal, move type, latest event and weight
 * figures, all as Strings. Four fields take two JSON keys through Gson alternates, and each has a
 * second getter and setter pair under the alternate name, so both spellings share one field.
 * Missing keys leave fields null.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One container of a B/L or booking, with its latest event.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ContainerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String containerNo;
    private String size;
    private String type;
    private String sealNo;
    private String moveType;
    /**
     * Read from "eventName" or "event"; if both appear, Gson keeps the one read last and writes
     * back only "eventName".
     */
    @SerializedName(value = "eventName", alternate = {"event"})
    private String eventName;
    /**
     * Text, not a date type, read from "eventTime" or "eventDate", so both getters return the same
     * unparsed string.
     */
    @SerializedName(value = "eventTime", alternate = {"eventDate"})
    private String eventTime;
    @SerializedName(value = "placeName", alternate = {"place"})
    private String placeName;
    /**
     * Read from "detailKey" or "trackingKey"; getTrackingKey and setTrackingKey act on this same
     * field, so setting one replaces the other.
     */
    @SerializedName(value = "detailKey", alternate = {"trackingKey"})
    private String detailKey;
    /**
     * vgm and vgmUnit are separate strings; nothing here converts between units or checks that
     * both are set.
     */
    private String vgm;
    private String vgmUnit;

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSealNo() {
        return sealNo;
    }

    public void setSealNo(String sealNo) {
        this.sealNo = sealNo;
    }

    public String getMoveType() {
        return moveType;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Alias of getEventName; there is no separate event field.
     */
    public String getEvent() {
        return eventName;
    }

    public void setEvent(String event) {
        this.eventName = event;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventDate() {
        return eventTime;
    }

    public void setEventDate(String eventDate) {
        this.eventTime = eventDate;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * Alias of getPlaceName over the one placeName field.
     */
    public String getPlace() {
        return placeName;
    }

    public void setPlace(String place) {
        this.placeName = place;
    }

    public String getDetailKey() {
        return detailKey;
    }

    public void setDetailKey(String detailKey) {
        this.detailKey = detailKey;
    }

    public String getTrackingKey() {
        return detailKey;
    }

    public void setTrackingKey(String trackingKey) {
        this.detailKey = trackingKey;
    }

    public String getVgm() {
        return vgm;
    }

    public void setVgm(String vgm) {
        this.vgm = vgm;
    }

    public String getVgmUnit() {
        return vgmUnit;
    }

    public void setVgmUnit(String vgmUnit) {
        this.vgmUnit = vgmUnit;
    }
}
