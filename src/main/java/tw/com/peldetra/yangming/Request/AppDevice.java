/*
 * Holds device details for a request body; callers fill every field except osType.
 */
package tw.com.peldetra.yangming.Request;

import app.tracking.RequestHelper;

public class AppDevice {

    public String deviceID;
    public String pushToken;
    public String country;
    public String appVersion;
    public String osType;

    public AppDevice(){
        // osType holds what RequestHelper.encryptWithDailyKey returns for the literal Android, not
        // the literal itself.
        osType = RequestHelper.encryptWithDailyKey("Android");
    }
}
