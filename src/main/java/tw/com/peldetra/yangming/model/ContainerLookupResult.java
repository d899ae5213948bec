/*
 * Holds the answer of a container look-up as six Strings with no parsing or checks; Gson maps each
 * one only from the key of the same name, and absent keys leave fields null.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * VGM container look-up: booking, size/type, origin country, tare, SOC.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ContainerLookupResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bookingNo;
    private String sizeType;
    private String originCountry;
    /**
     * tareKgs and tareLbs are stored independently; nothing converts one to the other or checks
     * that they agree, so either may be null while the other is set.
     */
    private String tareKgs;
    private String tareLbs;
    /**
     * A String, not a boolean, so its value is kept as sent and never turned into true or false
     * here.
     */
    private String soc;

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public String getTareKgs() {
        return tareKgs;
    }

    public void setTareKgs(String tareKgs) {
        this.tareKgs = tareKgs;
    }

    public String getTareLbs() {
        return tareLbs;
    }

    public void setTareLbs(String tareLbs) {
        this.tareLbs = tareLbs;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }
}
