package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * ServiceSearchAreaDO
 *
 */
public class ServiceSearchAreaDO extends ResponseBaseDO {

    /**
     *
     * ServiceAreaListDO data;
     *
     */
    public ServiceAreaListDO data;

    /**
     * ServiceSearchAreaDO
     */
    public ServiceSearchAreaDO () {
        super();
    }

    /**
     * ServiceSearchAreaDO
     * @param in Parcel
     */
    public ServiceSearchAreaDO (final Parcel in) {
        // The base strings are read first, then data, mirroring writeToParcel. readParcelable
        // returns null when a null data was written.
        super(in);
        data = in.readParcelable(ServiceAreaListDO.class.getClassLoader());
    }

    /**
     * Parcelable CREATOR
     */
    public static final Creator<ServiceSearchAreaDO> CREATOR
            = new SwitchParcelCreator(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        // Overwrites the base fields and data of an existing object in the same order as the
        // Parcel constructor.
        super.readFromParcel(in);
        data = in.readParcelable(ServiceAreaListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // Stores the class name of data before its body. readParcelable needs that name, together
        // with the given class loader, to rebuild it.
        parcel.writeParcelable(data, flags);
    }


    /**
     *
     * ServiceAreaListDO
     */
    public static class ServiceAreaListDO implements Parcelable {

        /**
         * Null after the default constructor. writeTypedList writes a null list as length -1, and
         * createTypedArrayList then gives null, so a null list and an empty list arrive
         * differently.
         */
        public List<FromDO> serviceAreaList;

        /**
         * ServiceAreaListDO
         */
        public ServiceAreaListDO () {
            super();
        }

        /**
         * ServiceAreaListDO
         * @param in Parcel
         */
        public ServiceAreaListDO (final Parcel in) {
            super();
            serviceAreaList = in.createTypedArrayList(FromDO.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ServiceAreaListDO> CREATOR
                = new ServiceAreaListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Replaces the list outright. Entries already held are dropped.
            serviceAreaList = in.createTypedArrayList(FromDO.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // No class names are written for the elements, so the element type is fixed only by
            // the readers' use of FromDO.CREATOR.
            parcel.writeTypedList(serviceAreaList);
        }
    }

    /**
     *
     *  FromDO
     *
     */
    public static class FromDO implements Parcelable {

        public String fromValue;

        public String fromText;

        /**
         * Written last, after both strings, so it is also read last.
         */
        public List<ToDO> toList;

        /**
         * FromDO
         */
        public FromDO () {
            super();
        }

        /**
         * FromDO
         * @param in Parcel
         */
        public FromDO (final Parcel in) {
            super();
            // fromValue, then fromText, then toList: the order writeToParcel uses.
            fromValue = in.readString();
            fromText =  in.readString();
            toList = in.createTypedArrayList(
                    ToDO.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<FromDO> CREATOR
                = new ServiceAreaFromCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Same order as the Parcel constructor. Both must change together.
            fromValue = in.readString();
            fromText =  in.readString();
            toList = in.createTypedArrayList(
                    ToDO.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(fromValue);
            dest.writeString(fromText);
            dest.writeTypedList(toList);
        }
    }

    /**
     *
     *  ToDO
     *
     */
    public static class ToDO implements Parcelable {

        public String toValue;

        public String toText;

        /**
         * ToDO
         */
        public ToDO () {
            super();
        }

        /**
         * ToDO
         * @param in Parcel
         */
        public ToDO (final Parcel in) {
            super();
            // toValue is read before toText, as writeToParcel writes them. Swapping them on one
            // side only would exchange the values without any error.
            toValue = in.readString();
            toText =  in.readString();
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ToDO> CREATOR
                = new ServiceAreaToCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            toValue = in.readString();
            toText =  in.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(toValue);
            dest.writeString(toText);
        }
    }
}
