/*
 * Holds one office's contact details and its list of cards as plain mutable properties; every
 * field starts null until a setter or deserialization fills it, and nothing here checks or derives
 * a value.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One office of a city's agency, with its contact cards.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class AgencyGroup implements Serializable {

    /**
     * Held at 1, so Java serialization compares this fixed number instead of a hash computed from
     * the class; an instance written before a field was added still reads, with the new field left
     * null.
     */
    private static final long serialVersionUID = 1L;

    private String location;
    private String agentName;
    private String address;
    private String tel;
    private String fax;
    private String email;
    /**
     * Serializing the group also serializes every AgencyCard in this list, so each card must
     * itself be Serializable or writing fails with NotSerializableException.
     */
    private ArrayList<AgencyCard> cards;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this group's cards.
     */
    public ArrayList<AgencyCard> getCards() {
        return cards;
    }

    public void setCards(ArrayList<AgencyCard> cards) {
        this.cards = cards;
    }
}
