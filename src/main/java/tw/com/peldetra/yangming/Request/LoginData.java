/*
 * Extends ApiRequest, not RequestBase, so its own constructor copies ViewUtils.deviceId into
 * deviceID.
 */
package tw.com.peldetra.yangming.Request;

import utils.ViewUtils;

import app.tracking2.ApiRequest;

public class LoginData extends ApiRequest {

    public String deviceID;
    public String data;

    public LoginData(){
        deviceID = ViewUtils.deviceId;
    }
}
