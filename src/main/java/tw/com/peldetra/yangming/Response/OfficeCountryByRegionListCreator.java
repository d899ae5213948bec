/*
 * Turns Parcel data back into OfficeCountryListDO.CountryByRegionListDO and supplies arrays of
 * that class.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeCountryListDO.CountryByRegionListDO; its Parcel constructor does the reading.
 */
public final class OfficeCountryByRegionListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeCountryListDO.CountryByRegionListDO(in);
    }

    /**
     * The array is created with the element type rather than Object, so it may be cast to
     * CountryByRegionListDO[]; slots begin null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new OfficeCountryListDO.CountryByRegionListDO[size];
    }
}
