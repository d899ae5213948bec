/*
 * Parcelable creator for BookingRouteDO.RouteDO; the Parcel goes straight to that type's
 * constructor, and newArray returns a RouteDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookingRouteCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BookingRouteDO.RouteDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingRouteDO.RouteDO[size];
    }
}
