/*
 * Unparcels ServiceSearchMapInfoDO.ItemServiceMapInfoDO objects and supplies arrays typed to that
 * class.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ServiceSearchMapInfoDO.ItemServiceMapInfoDO; its Parcel constructor does the reading.
 */
public final class ServiceSearchMapInfoItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceSearchMapInfoDO.ItemServiceMapInfoDO(in);
    }

    /**
     * The array is ItemServiceMapInfoDO[] at runtime, so the result can be cast to it; a negative
     * size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchMapInfoDO.ItemServiceMapInfoDO[size];
    }
}
