/*
 * Request holding a porCode and podCode pair; Serializable, though deviceID lives in
 * non-serializable RequestBase.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;

public class BookingTrade extends RequestBase implements Serializable {

    public String porCode;
    public String podCode;

}
