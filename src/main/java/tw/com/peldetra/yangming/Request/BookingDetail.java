/*
 * Same fields as BookingCancel: token and bktxaid, plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class BookingDetail extends RequestBase {

    public String token;
    public String bktxaid;

}
