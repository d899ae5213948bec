/*
 * Request with an action, tracking types and codes, and trackNo, plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class NotificationModify extends RequestBase {

    public String ntAction;
    public String ntTrackType;
    public String trackNo;//追蹤號碼
    public String ntType;
    public String trackTypeCode;

}
