/*
 * Holds a response whose data wraps a list of region and country entries, four strings each, and
 * moves it through an Android Parcel. The superclass fields are written first, then the wrapper
 * through writeParcelable, which in turn writes the list as a typed list. Each item writes region,
 * rgn_name, cntry_code and cntry_name in that fixed order. Readers at every level consume exactly
 * what the matching writer produced, in the same sequence.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 各國據點
 */
public class OfficeCountryListDO extends ResponseBaseDO {

    /**
     * Null survives a round trip as null, because writeParcelable writes a null marker that
     * readParcelable turns back into null.
     */
    public CountryByRegionListDO data;

    @Override
    public int describeContents () { return 0; }

    @Override
    public void readFromParcel (Parcel in) {
        super.readFromParcel(in);
        // Reads after super for the same reason it is written after super: the Parcel is a single
        // sequential stream with no field names.
        data = in.readParcelable(CountryByRegionListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(data, flags);
    }

    public OfficeCountryListDO () {
        super();
    }

    /**
     * Same steps as readFromParcel, kept inline; a layout change has to be made here too.
     */
    public OfficeCountryListDO (final Parcel in) {
        super(in);
        data = in.readParcelable(CountryByRegionListDO.class.getClassLoader());
    }

    public static final Creator<OfficeCountryListDO> CREATOR = new Creator<OfficeCountryListDO>() {
        @Override
        public OfficeCountryListDO createFromParcel (final Parcel source) {
            return new OfficeCountryListDO(source);
        }

        @Override
        public OfficeCountryListDO[] newArray (final int size) {
            return new OfficeCountryListDO[size];
        }
    };

    /// Country By Region List DO
    public static class CountryByRegionListDO implements Parcelable {

        /**
         * A null list is written as null and read back as null through createTypedArrayList.
         */
        public List<ItemCountryByRegionListDO> countryByRegionList;

        @Override
        public int describeContents () {
            return 0;
        }

        public void readFromParcel (final Parcel in) {
            // Each element is rebuilt by ItemCountryByRegionListDO.CREATOR, which is why
            // writeToParcel uses writeTypedList rather than writeList: no per-element class name
            // is stored.
            countryByRegionList = in.createTypedArrayList(ItemCountryByRegionListDO.CREATOR);
        }

        @Override
        public void writeToParcel (final Parcel dest, final int flags) {
            dest.writeTypedList(countryByRegionList);
        }

        public CountryByRegionListDO () {
        }

        public CountryByRegionListDO (final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<CountryByRegionListDO> CREATOR = new OfficeCountryByRegionListCreator();
    }

    public static class ItemCountryByRegionListDO implements Parcelable {

        public String region;
        public String rgn_name;
        public String cntry_code;
        public String cntry_name;

        @Override
        public int describeContents () {
            return 0;
        }

        /**
         * Must mirror writeToParcel's order; swapping two reads would exchange values, for example
         * region code and name, without any error.
         */
        public void readFromParcel (final Parcel in) {
            region = in.readString();
            rgn_name = in.readString();
            cntry_code = in.readString();
            cntry_name = in.readString();
        }

        @Override
        public void writeToParcel (final Parcel dest, final int flags) {
            dest.writeString(region);
            dest.writeString(rgn_name);
            dest.writeString(cntry_code);
            dest.writeString(cntry_name);
        }

        public ItemCountryByRegionListDO () {
        }

        public ItemCountryByRegionListDO (final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ItemCountryByRegionListDO> CREATOR = new OfficeCountryByRegionItemCreator();
    }
}
