/*
 * Holds a VGM submission reply as status and description strings with no defaults or checks. It
 * has the same shape as PayloadCheckResult but is a separate type, so one cannot stand in for the
 * other.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * VGM submission reply; status "Y" = accepted.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class SubmitResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private String description;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
