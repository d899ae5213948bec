/*
 * Standalone Serializable request with region and RegionName; it has no deviceID field.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;

public class OfficeGlobalAgencyCountry implements Serializable {

    public String region;
    public String RegionName;

}
