/*
 * Plain request fields; not a RequestBase subclass, so it reads ViewUtils.deviceId once, at
 * construction.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

public class BookingRoute {

    public String porCode;
    public String podCode;
    public String ctnrSizeType;
    public String cargoReadyDate;
    public String deviceID;

    public BookingRoute() {
        deviceID = ViewUtils.deviceId;
    }
}
