/*
 * Rebuilds one OfficeCityListDO.CityByCountryList per createFromParcel call. newArray gives typed
 * arrays of that class, so parceled arrays of these city lists can be restored; a size of zero is
 * allowed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeCityListDO.CityByCountryList; its Parcel constructor does the reading.
 */
public final class OfficeCityByCountryListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeCityListDO.CityByCountryList(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OfficeCityListDO.CityByCountryList[size];
    }
}
