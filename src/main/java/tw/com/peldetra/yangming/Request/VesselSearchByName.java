/*
 * Standalone request; its constructor copies ViewUtils.deviceId into deviceID.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

public class VesselSearchByName {

    public String vesselName;
    public String deviceID;

    public VesselSearchByName() {
        deviceID = ViewUtils.deviceId;
    }
}
