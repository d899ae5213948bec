/*
 * Pairs a vessel code with its name. Gson reads either vesselCode or code, and either vesselName
 * or name, into the same two fields, and the short getters and setters alias them.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A vessel: code and name.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class VesselItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName(value = "vesselCode", alternate = {"code"})
    private String vesselCode;
    @SerializedName(value = "vesselName", alternate = {"name"})
    private String vesselName;

    public String getVesselCode() {
        return vesselCode;
    }

    public void setVesselCode(String vesselCode) {
        this.vesselCode = vesselCode;
    }

    public String getCode() {
        return vesselCode;
    }

    /**
     * Writes the same field as setVesselCode, so the later of the two calls wins; Gson
     * serialization still writes the key vesselCode.
     */
    public void setCode(String code) {
        this.vesselCode = code;
    }

    public String getVesselName() {
        return vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getName() {
        return vesselName;
    }

    public void setName(String name) {
        this.vesselName = name;
    }
}
