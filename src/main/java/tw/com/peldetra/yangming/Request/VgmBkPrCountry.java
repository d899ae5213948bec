/*
 * Request carrying bkprNo and bkprType strings plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class VgmBkPrCountry extends RequestBase {

    public String bkprNo;
    public String bkprType;

}
