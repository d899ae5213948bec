/*
 * Rebuilds one OfficeCityListDO.ItemCityByCountryListDO per createFromParcel call. newArray gives
 * typed arrays of that class, so parceled arrays of these city items can be restored; a size of
 * zero is allowed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeCityListDO.ItemCityByCountryListDO; its Parcel constructor does the reading.
 */
public final class OfficeCityByCountryItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeCityListDO.ItemCityByCountryListDO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OfficeCityListDO.ItemCityByCountryListDO[size];
    }
}
