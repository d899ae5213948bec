/*
 * Carries a contact form's sender details, topic and comment as strings, with deviceID set by
 * RequestBase.
 */
package tw.com.peldetra.yangming.Request;

public class ContactUsFeedback extends RequestBase {

    public String name;
    public String cntryCode;
    public String cntryName;
    public String gender;
    public String email;
    public String tel;
    public String topic;
    public String comment;
    public String company;

}
