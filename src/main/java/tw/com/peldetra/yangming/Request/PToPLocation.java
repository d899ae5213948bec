/*
 * Location request; not a RequestBase subclass, so its constructor copies ViewUtils.deviceId
 * itself.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

public class PToPLocation {

    public String locCodeFrom;
    public String locName;
    public String type;
    public String deviceID;

    public PToPLocation() {
        deviceID = ViewUtils.deviceId;
    }
}
