/*
 * Holds a response carrying a list of vessel entries, each a vesselCode and a vesselName, and
 * moves it through an Android Parcel. writeToParcel writes the base strings, then
 * SubVesselSearchNameDO through writeParcelable. Unlike the typed lists in the other responses,
 * that object uses writeList and readList, which tag each element with its type and class name.
 * Both data and vesselList start non-null in a new instance, but reading from a Parcel replaces
 * them with what the stream holds.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * VesselSearchNameDO
 *
 */
public class VesselSearchNameDO extends ResponseBaseDO implements Parcelable {

    /**
     *
     * SubVesselSearchNameDO data = new SubVesselSearchNameDO();
     *
     */
    public SubVesselSearchNameDO data = new SubVesselSearchNameDO();


    /**
     * VesselSearchNameDO
     */
    public VesselSearchNameDO () {
        // Keeps the empty SubVesselSearchNameDO from the field initializer, so data is written as
        // an object with an empty list rather than as null.
        super();
    }

    /**
     * VesselSearchNameDO
     * @param in Parcel
     */
    public VesselSearchNameDO (final Parcel in) {
        // Java runs the field initializer after super(in) returns, so data briefly holds a new
        // empty object before the readParcelable result, which may be null, replaces it.
        super(in);
        data = in.readParcelable(SubVesselSearchNameDO.class.getClassLoader());
    }

    /**
     * Parcelable CREATOR
     */
    public static final Parcelable.Creator<VesselSearchNameDO> CREATOR =
            new SwitchParcelCreator(7);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readFromParcel
     * @param in Parcel
     */
    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // Overwrites the base strings and data of an existing object in the same order as the
        // Parcel constructor.
        data = in.readParcelable(SubVesselSearchNameDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // data follows the base strings, as both readers expect.
        parcel.writeParcelable(data, flags);
    }

    /**
     *
     * SubVesselSearchNameDO
     */
    public static class SubVesselSearchNameDO implements Parcelable {

        /**
         *
         * List<VesselSearchNameItemDO> vesselList
         * = new ArrayList<VesselSearchNameItemDO>();
         *
         */
        public List<VesselSearchNameItemDO> vesselList
                    = new ArrayList<VesselSearchNameItemDO>();

        /**
         * SubVesselSearchNameDO
         */
        public SubVesselSearchNameDO () {
            super();
        }

        /**
         *
         * SubVesselSearchNameDO
         * @param in Parcel
         */
        public SubVesselSearchNameDO (final Parcel in) {
            // A fresh list is created and handed to readList, which appends to it. For each
            // element, readList reads the stored class name and uses VesselSearchNameItemDO's
            // class loader to find its CREATOR.
            in.readList(vesselList = new ArrayList<VesselSearchNameItemDO>(),
                    VesselSearchNameItemDO.class.getClassLoader());
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<SubVesselSearchNameDO> CREATOR
                = new VesselSearchNameSubCreator();

        /**
         * describeContents
         * @return 0
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readFromParcel
         * @param in Parcel
         */
        public void readFromParcel(final Parcel in) {
            // A new list replaces the old one before reading, because readList appends. Reusing
            // the current list would add the read entries after the ones already held.
            in.readList(vesselList = new ArrayList<VesselSearchNameItemDO>(),
                    VesselSearchNameItemDO.class.getClassLoader());
        }

        /**
         * writeToParcel
         * @param parcel Parcel
         * @param flags flags
         */
        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // writeList tags each element with a value type and a class name, unlike
            // writeTypedList, so both readers here must use readList rather than
            // createTypedArrayList.
            parcel.writeList(vesselList);
        }

        /**
         * VesselSearchNameItemDO
         */
        public static class VesselSearchNameItemDO implements Parcelable {

            /**
             *
             * String vesselCode
             */
            public String vesselCode;

            /**
             *
             * String vesselName
             */
            public String vesselName;


            /**
             * VesselSearchNameItemDO
             */
            public VesselSearchNameItemDO () {
                super();
            }

            /**
             * VesselSearchNameItemDO
             * @param in Parcel
             */
            public VesselSearchNameItemDO (final Parcel in) {
                super();
                // vesselCode is read before vesselName, the order writeToParcel uses.
                vesselCode = in.readString();
                vesselName =  in.readString();
            }

            /**
             * Parcelable CREATOR
             */
            public static final Parcelable.Creator<VesselSearchNameItemDO> CREATOR
                    = new VesselSearchNameItemCreator();

            /**
             * describeContents
             * @return 0
             */
            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * readFromParcel
             * @param in Parcel
             */
            public void readFromParcel(final Parcel in) {
                // Same order as the Parcel constructor. Both follow writeToParcel.
                vesselCode = in.readString();
                vesselName =  in.readString();
            }

            /**
             * writeToParcel
             * @param dest Parcel
             * @param flags flags
             */
            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                // These two strings are the whole item layout, written after the tags that
                // writeList adds.
                dest.writeString(vesselCode);
                dest.writeString(vesselName);
            }
        }
    }


}
