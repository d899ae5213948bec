/*
 * Parcelable creator for BookingRouteDO.DetailDO; createFromParcel leaves all reading to the
 * DetailDO Parcel constructor, and newArray returns a DetailDO array of that size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookingRouteDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BookingRouteDO.DetailDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingRouteDO.DetailDO[size];
    }
}
