/*
 * Plain mutable bean of five strings, each with a getter and a setter; every field starts null,
 * and nothing is checked or copied.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * One contact person of an agency.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class AgencyCard implements Serializable {

    /**
     * With the UID fixed at 1, a serialized form still reads after fields are added, which come
     * back null, or removed, whose values are dropped; changing the UID makes older serialized
     * forms throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String subject;
    private String contact;
    private String tel;
    private String mobile;
    private String email;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
