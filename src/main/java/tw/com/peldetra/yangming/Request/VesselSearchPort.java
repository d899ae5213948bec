/*
 * Adds a deviceId field beside the inherited deviceID; construction sets only deviceID, leaving
 * deviceId null.
 */
package tw.com.peldetra.yangming.Request;

public class VesselSearchPort extends RequestBase {

    public String deviceId;

}
