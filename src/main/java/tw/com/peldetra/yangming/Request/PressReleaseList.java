/*
 * Request carrying a page value as a string, plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class PressReleaseList extends RequestBase {

    public String page;

}
