/*
 * Carries a response whose data field wraps a list of per-city entries, each a flat set of
 * thirteen strings, and flattens the whole tree into an Android Parcel and back. The outer class
 * writes the ResponseBaseDO fields first through super, then the nested wrapper as a single
 * Parcelable. The wrapper writes its list as a typed list, and each item writes its strings one by
 * one. Reading has to mirror that order at every level, so a new field must go in the same
 * position in both the write and the read method.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 各市據點
 */
public class OfficeCityListDO extends ResponseBaseDO {

    /**
     * May be null; writeParcelable records a null marker, and both read paths then leave data
     * null.
     */
    public CityByCountryList data;

    @Override
    public int describeContents () { return 0; }

    @Override
    public void readFromParcel (Parcel in) {
        super.readFromParcel(in);
        // The nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored back to CityByCountryList.
        data = in.readParcelable(CityByCountryList.class.getClassLoader());
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after the superclass fields. readFromParcel and the Parcel constructor both read
        // it after super, so this order must stay.
        dest.writeParcelable(data, flags);
    }

    public OfficeCityListDO () {
        super();
    }

    /**
     * Repeats readFromParcel's two steps instead of calling it, so both must change together or
     * objects built by CREATOR and objects refilled in place will read differently.
     */
    public OfficeCityListDO (Parcel in) {
        super(in);
        data = in.readParcelable(CityByCountryList.class.getClassLoader());
    }

    public static final Creator<OfficeCityListDO> CREATOR = new Creator<OfficeCityListDO>() {

        @Override
        public OfficeCityListDO createFromParcel (Parcel source) {
            return new OfficeCityListDO(source);
        }

        @Override
        public OfficeCityListDO[] newArray (int size) {
            return new OfficeCityListDO[size];
        }
    };

    /// City By Country List
    public static class CityByCountryList implements Parcelable {

        public List<ItemCityByCountryListDO> cityByCountryList;

        @Override
        public int describeContents () { return 0; }

        public void readFromParcel (Parcel in) {
            // Reads the count that writeTypedList stored and builds a new ArrayList, creating each
            // element through the item CREATOR. For example, two written items come back as a
            // two-element list, and a null list comes back as null.
            cityByCountryList = in.createTypedArrayList(ItemCityByCountryListDO.CREATOR);
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeTypedList(cityByCountryList);
        }

        public CityByCountryList () {
        }

        public CityByCountryList (Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<CityByCountryList> CREATOR = new OfficeCityByCountryListCreator();
    }

    public static class ItemCityByCountryListDO implements Parcelable {

        public String city_base;
        public String office_id;
        public String city_base_loc;
        public String tel;
        public String email;
        public String fax;
        public String office;
        public String agent;
        public String ofc_name;
        public String agt_name;
        public String address;
        public String longitude;
        public String latitude;

        @Override
        public int describeContents () { return 0; }

        /**
         * Must match writeToParcel field for field. Every field is a plain string, so reading
         * email before tel would silently swap the two values with no error.
         */
        public void readFromParcel (Parcel in) {
            city_base = in.readString();
            office_id = in.readString();
            city_base_loc = in.readString();
            tel = in.readString();
            email = in.readString();
            fax = in.readString();
            office = in.readString();
            agent = in.readString();
            ofc_name = in.readString();
            agt_name = in.readString();
            address = in.readString();
            longitude = in.readString();
            latitude = in.readString();
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeString(city_base);
            dest.writeString(office_id);
            dest.writeString(city_base_loc);
            dest.writeString(tel);
            dest.writeString(email);
            dest.writeString(fax);
            dest.writeString(office);
            dest.writeString(agent);
            dest.writeString(ofc_name);
            dest.writeString(agt_name);
            dest.writeString(address);
            dest.writeString(longitude);
            dest.writeString(latitude);
        }

        public ItemCityByCountryListDO () {
        }

        public ItemCityByCountryListDO (Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ItemCityByCountryListDO> CREATOR = new OfficeCityByCountryItemCreator();
    }
}
