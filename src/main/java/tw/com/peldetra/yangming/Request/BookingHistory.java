/*
 * Request with token, bkgDateFrom and bkgDateTo, plus deviceID from RequestBase's constructor.
 */
package tw.com.peldetra.yangming.Request;

public class BookingHistory extends RequestBase {

    public String token;
    public String bkgDateFrom;
    public String bkgDateTo;

}
