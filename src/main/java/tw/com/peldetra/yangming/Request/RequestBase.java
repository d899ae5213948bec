/*
 * Shared base: each subclass's deviceID is set from ViewUtils.deviceId when the object is
 * constructed.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

public class RequestBase {

    public String deviceID;

    public RequestBase() {
        deviceID = ViewUtils.deviceId;
    }
}
