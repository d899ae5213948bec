/*
 * Holds a response whose data is one flat record of nine strings, with no nested lists, and moves
 * it through an Android Parcel. writeToParcel writes the base strings, then ItemTelexReleaseDO
 * through writeParcelable, which writes the nine strings in a fixed order. The Parcel constructor
 * and readFromParcel read them back in that same order, so every change to the field set must be
 * made identically in all three places.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TelexReleaseDO
 *
 *
 */
public class TelexReleaseDO extends ResponseBaseDO {


    /**
     *
     * ItemTelexReleaseDO data;
     */
    public ItemTelexReleaseDO data;

    /**
     * TelexReleaseDO
     */
    public TelexReleaseDO() {
        super();
    }

    /**
     * TelexReleaseDO
     * @param in Parcel
     */
    public TelexReleaseDO(final Parcel in) {
        super(in);
        // The base strings are read first, then data. A null data written by writeToParcel comes
        // back as null.
        data = in.readParcelable(ItemTelexReleaseDO.class.getClassLoader());
    }

    /**
     * Parcelable CREATOR
     */
    public static final Parcelable.Creator<TelexReleaseDO> CREATOR
            = new SwitchParcelCreator(6);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // Overwrites an existing object in the same order as the Parcel constructor.
        data = in.readParcelable(ItemTelexReleaseDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // writeParcelable stores the class name of data before its body. The readers resolve it
        // with ItemTelexReleaseDO's class loader.
        parcel.writeParcelable(data, flags);
    }


    /**
     * Nine strings, from blNo to dischargePortName, written and read in the order of the
     * writeString calls. The CREATOR is declared before the fields, but only the order of those
     * calls defines the parcel layout.
     */
    public static class ItemTelexReleaseDO implements Parcelable {

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ItemTelexReleaseDO> CREATOR
                = new TelexReleaseItemCreator();
        public String blNo;

        public String releaseNo;

        public String statusDescription;

        public String vesselName;

        public String commonVoyage;

        public String placeReceiveName;

        public String loadingPortName;

        public String placeDeliveryName;

        public String dischargePortName;

        /**
         * ItemTelexReleaseDO
         */
        public ItemTelexReleaseDO () {
        }

        /**
         * ItemTelexReleaseDO
         * @param in Parcel
         */
        public ItemTelexReleaseDO (final Parcel in) {
            // Reads the nine strings in exactly the order writeToParcel writes them. Swapping any
            // two reads would exchange their values without any error.
            blNo = in.readString();
            releaseNo = in.readString();
            statusDescription = in.readString();
            vesselName = in.readString();
            commonVoyage = in.readString();
            placeReceiveName = in.readString();
            loadingPortName = in.readString();
            placeDeliveryName = in.readString();
            dischargePortName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Same order as the Parcel constructor. Both follow writeToParcel.
            blNo = in.readString();
            releaseNo = in.readString();
            statusDescription = in.readString();
            vesselName = in.readString();
            commonVoyage = in.readString();
            placeReceiveName = in.readString();
            loadingPortName = in.readString();
            placeDeliveryName = in.readString();
            dischargePortName = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // This sequence is the record layout. A field appended here must also be appended to
            // both readers.
            dest.writeString(blNo);
            dest.writeString(releaseNo);
            dest.writeString(statusDescription);
            dest.writeString(vesselName);
            dest.writeString(commonVoyage);
            dest.writeString(placeReceiveName);
            dest.writeString(loadingPortName);
            dest.writeString(placeDeliveryName);
            dest.writeString(dischargePortName);
        }
    }
}
