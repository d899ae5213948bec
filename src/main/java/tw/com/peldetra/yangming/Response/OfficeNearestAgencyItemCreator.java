/*
 * Recreates OfficeNearestDO.ItemNearestAgencyListDO objects from a Parcel and makes arrays of that
 * type on request.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeNearestDO.ItemNearestAgencyListDO; its Parcel constructor does the reading.
 */
public final class OfficeNearestAgencyItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeNearestDO.ItemNearestAgencyListDO(in);
    }

    /**
     * The element type of the array is ItemNearestAgencyListDO, not Object, so a cast to that
     * array succeeds; all entries start null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new OfficeNearestDO.ItemNearestAgencyListDO[size];
    }
}
