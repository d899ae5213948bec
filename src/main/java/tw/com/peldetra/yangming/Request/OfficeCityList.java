/*
 * Query by region, country and region names; Serializable, while deviceID comes from
 * non-serializable RequestBase.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;

public class OfficeCityList extends RequestBase implements Serializable {

    public String region;
    public String CountryName;
    public String city_base_cntry;
    public String RegionName;

}
