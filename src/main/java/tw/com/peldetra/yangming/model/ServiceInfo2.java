/*
 * Holds one service of the service search: the loop code, description, pfmSeq, direction, port
 * name and an image URL, all strings stored without checks; ServiceInfoResult lists these for each
 * area or country.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * A service (loop) of the service search; direction holds one character per direction.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ServiceInfo2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String loop;
    private String description;
    private String pfmSeq;
    /**
     * One character per direction, so a loop that runs in two directions has a two-character value
     * and the length equals the direction count; nothing checks which characters appear.
     */
    private String direction;
    private String portName;
    /**
     * Stored as text; nothing here loads the address or checks it.
     */
    private String imageUrl;

    public String getLoop() {
        return loop;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPfmSeq() {
        return pfmSeq;
    }

    public void setPfmSeq(String pfmSeq) {
        this.pfmSeq = pfmSeq;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
