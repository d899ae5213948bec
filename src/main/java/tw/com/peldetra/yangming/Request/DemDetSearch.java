/*
 * Search criteria as strings plus one list; Serializable, but the inherited deviceID is set again,
 * not restored, on deserialization.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;
import java.util.List;

public class DemDetSearch extends RequestBase implements Serializable {

    public String tariffCode;
    public String boundCode;
    public String socCode;
    /**
     * The only list field, so one request can carry several codes.
     */
    public List<String> ctnrCode;
    public String countryCode;
    public String areaCode;
    public String RegionCountryName;//DET Country or Region Name

}
