/*
 * Request body with token and bktxaid, plus the deviceID that RequestBase sets.
 */
package tw.com.peldetra.yangming.Request;

public class BookingCancel extends RequestBase {

    public String token;
    public String bktxaid;
}
