/*
 * Holds a response whose data wraps one nearest-agency entry, not a list, and moves it through an
 * Android Parcel. The outer object writes its superclass fields and then the wrapper with
 * writeParcelable. The wrapper writes its single item with writeParcelable too, so the stream
 * holds two nested class-name-tagged objects, each resolved on read by a class loader. The item is
 * a flat set of twelve strings written and read in one fixed order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最近代理
 */
public class OfficeNearestDO extends ResponseBaseDO {

    /**
     * Either level may be null: a null data, or a null nearestAgencyList inside it, round-trips as
     * null.
     */
    public NearestAgencyListDO data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // The item class loader lets readParcelable resolve the class name stored by
        // writeParcelable and then use that class's CREATOR.
        data = in.readParcelable(NearestAgencyListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(data, flags);
    }

    public OfficeNearestDO() {
        super();
    }

    /**
     * Duplicates readFromParcel's steps instead of calling it, so keep both aligned.
     */
    public OfficeNearestDO(final Parcel in) {
        super(in);
        data = in.readParcelable(NearestAgencyListDO.class.getClassLoader());
    }

    public static final Creator<OfficeNearestDO> CREATOR = new Creator<OfficeNearestDO>() {
        @Override
        public OfficeNearestDO createFromParcel(final Parcel source) {
            return new OfficeNearestDO(source);
        }

        @Override
        public OfficeNearestDO[] newArray(final int size) {
            return new OfficeNearestDO[size];
        }
    };

    public static class NearestAgencyListDO implements Parcelable {

        /**
         * A single item rather than a list, unlike the other list wrappers beside it, so callers
         * get one entry or null.
         */
        public ItemNearestAgencyListDO nearestAgencyList;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // writeParcelable stores the class name, so this read needs a loader that can see
            // ItemNearestAgencyListDO.
            nearestAgencyList = in.readParcelable(ItemNearestAgencyListDO.class.getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeParcelable(nearestAgencyList, flags);
        }

        public NearestAgencyListDO() {
        }

        public NearestAgencyListDO(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<NearestAgencyListDO> CREATOR = new OfficeNearestAgencyListCreator();
    }

    public static class ItemNearestAgencyListDO implements Parcelable {

        public String rgn_name;
        public String cntry_name;
        public String city_base_cntry;
        public String office_id;
        public String city_base_loc;
        public String tel;
        public String fax;
        public String agt_name;
        public String address;
        public String longitude;
        public String latitude;
        public String email;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order differs from the city item's: here email is last and fax comes before
         * agt_name. It must match this class's own writeToParcel, not the order in other item
         * classes.
         */
        public void readFromParcel(final Parcel in) {
            rgn_name = in.readString();
            cntry_name = in.readString();
            city_base_cntry = in.readString();
            office_id = in.readString();
            city_base_loc = in.readString();
            tel = in.readString();
            fax = in.readString();
            agt_name = in.readString();
            address = in.readString();
            longitude = in.readString();
            latitude = in.readString();
            email = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(rgn_name);
            dest.writeString(cntry_name);
            dest.writeString(city_base_cntry);
            dest.writeString(office_id);
            dest.writeString(city_base_loc);
            dest.writeString(tel);
            dest.writeString(fax);
            dest.writeString(agt_name);
            dest.writeString(address);
            dest.writeString(longitude);
            dest.writeString(latitude);
            dest.writeString(email);
        }

        public ItemNearestAgencyListDO() {
        }

        public ItemNearestAgencyListDO(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ItemNearestAgencyListDO> CREATOR = new OfficeNearestAgencyItemCreator();
    }
}
