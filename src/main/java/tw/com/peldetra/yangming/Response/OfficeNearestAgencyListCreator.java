/*
 * Recreates OfficeNearestDO.NearestAgencyListDO from a Parcel and makes arrays typed to that
 * class.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeNearestDO.NearestAgencyListDO; its Parcel constructor does the reading.
 */
public final class OfficeNearestAgencyListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeNearestDO.NearestAgencyListDO(in);
    }

    /**
     * The array has the runtime type NearestAgencyListDO[], so the Object[] result can be cast
     * back; it is filled with nulls.
     */
    @Override
    public final Object[] newArray(int size) {
        return new OfficeNearestDO.NearestAgencyListDO[size];
    }
}
