/*
 * Request carrying a single ctnrNo string plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class VgmContainerInfo extends RequestBase {

    public String ctnrNo;

}
