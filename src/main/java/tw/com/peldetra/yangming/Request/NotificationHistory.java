/*
 * Request carrying one action string alongside RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class NotificationHistory extends RequestBase {

    public String action;

}
