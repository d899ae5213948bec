/*
 * Holds one port-call entry as seventeen strings and implements Parcelable directly, without
 * ResponseBaseDO fields, so it can be written on its own or inside a typed list. writeToParcel
 * emits the strings in a fixed order, and readFromParcel, used by the Parcel constructor and so by
 * CREATOR, reads them back in that same order. Null fields round-trip as null through writeString
 * and readString.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 停靠港口清單Item
 */
public class PortListItemDO implements Parcelable {

    public String seq;
    public String portCode;
    public String portName;
    public String eta;
    public String etaStatus;
    public String etd;
    public String etdStatus;
    public String nowPosition;
    public String baseVoyage;
    public String vesselCode;
    public String vesselName;
    public String serviceCode;
    public String serviceName;
    public String commonVoyage;
    public String terminalName;
    public String portType;
    public String ymVoyage;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match writeToParcel exactly; with seventeen string fields, one misplaced read
     * shifts every value after it without any error.
     */
    public void readFromParcel(final Parcel in) {
        seq = in.readString();
        portCode = in.readString();
        portName = in.readString();
        eta = in.readString();
        etaStatus = in.readString();
        etd = in.readString();
        etdStatus = in.readString();
        nowPosition = in.readString();
        baseVoyage = in.readString();
        vesselCode = in.readString();
        vesselName = in.readString();
        serviceCode = in.readString();
        serviceName = in.readString();
        commonVoyage = in.readString();
        terminalName = in.readString();
        portType = in.readString();
        ymVoyage = in.readString();
    }

    /**
     * Appending a new field at the end here, and at the end of readFromParcel, keeps the layout
     * aligned.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(seq);
        dest.writeString(portCode);
        dest.writeString(portName);
        dest.writeString(eta);
        dest.writeString(etaStatus);
        dest.writeString(etd);
        dest.writeString(etdStatus);
        dest.writeString(nowPosition);
        dest.writeString(baseVoyage);
        dest.writeString(vesselCode);
        dest.writeString(vesselName);
        dest.writeString(serviceCode);
        dest.writeString(serviceName);
        dest.writeString(commonVoyage);
        dest.writeString(terminalName);
        dest.writeString(portType);
        dest.writeString(ymVoyage);
    }

    public PortListItemDO() {
    }

    /**
     * Delegates to readFromParcel, so the two read paths cannot drift apart.
     */
    public PortListItemDO(final Parcel in) {
        readFromParcel(in);
    }

    /**
     * Lets Parcel helpers such as createTypedArrayList rebuild instances and arrays of this type.
     */
    public static final Creator<PortListItemDO> CREATOR = new Creator<PortListItemDO>() {
        @Override public PortListItemDO createFromParcel(final Parcel in) { return new PortListItemDO(in); }
        @Override public PortListItemDO[] newArray(final int size) { return new PortListItemDO[size]; }
    };
}
