/*
 * Request carrying an int office_id, which stays 0 until assigned, plus deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class OfficeContact extends RequestBase {

    public int office_id;

}
