/*
 * Unparcels ServiceSearchCountryDO.ItemServiceCountryList objects and makes typed arrays of them
 * for Android's Parcelable handling.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ServiceSearchCountryDO.ItemServiceCountryList; its Parcel constructor does the reading.
 */
public final class ServiceCountryListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceSearchCountryDO.ItemServiceCountryList(in);
    }

    /**
     * The runtime type is ItemServiceCountryList[], so a caller's cast to that array works; a
     * negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchCountryDO.ItemServiceCountryList[size];
    }
}
