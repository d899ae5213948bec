/*
 * Request carrying one blNo string plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class TelexRelease extends RequestBase {

    public String blNo;

}
