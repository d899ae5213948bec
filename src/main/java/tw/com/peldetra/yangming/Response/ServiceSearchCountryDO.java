/*
 * Holds a response carrying a list of entries, each with a countryValue and a countryText, and
 * moves it through an Android Parcel. writeToParcel writes the base strings, then
 * SubServiceSearchCountryDO through writeParcelable. That object writes a typed list of
 * ItemServiceCountryList, and each item writes its two strings. The Parcel constructors and
 * readFromParcel reverse these steps in the same order, using each nested CREATOR.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * ServiceSearchCountryDO
 *
 */
public class ServiceSearchCountryDO extends ResponseBaseDO {



    /**
     *
     * SubServiceSearchCountryDO data;
     *
     */
    public SubServiceSearchCountryDO data;

    /**
     * ServiceSearchCountryDO
     */
    public ServiceSearchCountryDO () {
        super();
    }

    /**
     * ServiceSearchCountryDO
     * @param in Parcel
     */
    public ServiceSearchCountryDO (final Parcel in) {
        super(in);
        // readParcelable uses the class name stored by writeParcelable, resolved with the given
        // class loader, to rebuild the nested SubServiceSearchCountryDO. A null data comes back as
        // null.
        data = in.readParcelable(ServiceSearchCountryDO.class.getClassLoader());
    }

    /**
     * Parcelable CREATOR
     */
    public static final Parcelable.Creator<ServiceSearchCountryDO> CREATOR
            = new SwitchParcelCreator(3);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // Overwrites an existing object in the same order as the Parcel constructor: base strings,
        // then data.
        data = in.readParcelable(ServiceSearchCountryDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // data must follow the base strings, because both readers take them in that order.
        parcel.writeParcelable(data, flags);
    }


    /**
     *
     * SubServiceSearchCountryDO
     */
    public static class SubServiceSearchCountryDO implements Parcelable {

        /**
         * Null after the default constructor. It is written as length -1 in that case and comes
         * back as null, not as an empty list.
         */
        public List<ItemServiceCountryList> serviceCountryList;

        /**
         * SubServiceSearchCountryDO
         */
        public SubServiceSearchCountryDO () {
            super();
        }

        /**
         * SubServiceSearchCountryDO
         * @param in Parcel
         */
        public SubServiceSearchCountryDO (final Parcel in) {
            super();
            // createTypedArrayList reads a length, then builds each item through
            // ItemServiceCountryList.CREATOR.
            serviceCountryList = in.createTypedArrayList(
                    ItemServiceCountryList.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<SubServiceSearchCountryDO> CREATOR
                = new ServiceSearchCountrySubCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Replaces the current list rather than adding to it.
            serviceCountryList = in.createTypedArrayList(
                    ItemServiceCountryList.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // writeTypedList stores no element class names, so both readers must name
            // ItemServiceCountryList.CREATOR.
            parcel.writeTypedList(serviceCountryList);
        }
    }

    /**
     *
     * ItemServiceCountryList
     */
    public static class ItemServiceCountryList implements Parcelable {

        public String countryValue;

        public String countryText;

        /**
         * ItemServiceCountryList
         */
        public ItemServiceCountryList () {
            super();
        }

        /**
         * ItemServiceCountryList
         * @param in Parcel
         */
        public ItemServiceCountryList (final Parcel in) {
            super();
            // countryValue is read before countryText, matching writeToParcel.
            countryValue = in.readString();
            countryText = in.readString();
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ItemServiceCountryList> CREATOR
                = new ServiceCountryListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            countryValue = in.readString();
            // Same order as the Parcel constructor. Both follow writeToParcel.
            countryText = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(countryValue);
            // These two strings are the whole item layout.
            parcel.writeString(countryText);
        }
    }
}
