/*
 * Map info query request; qt defaults to DIV and the other own fields start null.
 */
package tw.com.peldetra.yangming.Request;

import java.io.Serializable;

public class ServiceSearchMapInfo extends RequestBase implements Serializable {

    public String SearchType;
    public String FromName;
    public String ToName;
    public String qt;
    public String value;
    
    public ServiceSearchMapInfo(){
    	// Runs after RequestBase's constructor, so deviceID and qt are both set before callers
    	// fill the rest.
    	qt = "DIV";
    }
}
