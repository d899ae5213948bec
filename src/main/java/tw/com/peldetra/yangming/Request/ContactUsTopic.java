/*
 * Request holding only a country code besides RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class ContactUsTopic extends RequestBase {

    public String cntryCode;

}
