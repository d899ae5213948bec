/*
 * Request carrying pfmSeq, loop and dir strings, plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class ServiceSearchDirection extends RequestBase {

    public String pfmSeq;
    public String loop;
    public String dir;

}
