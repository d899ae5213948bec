/*
 * Request carrying a uid string plus the deviceID set by RequestBase.
 */
package tw.com.peldetra.yangming.Request;

public class PressReleaseDetail extends RequestBase {

    public String uid;

}
