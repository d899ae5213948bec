/*
 * Request with longitude and latitude held as strings, plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class OfficeNearest extends RequestBase {

    public String longitude;
    public String latitude;

}
