/*
 * Parcelable creator for BookingRouteDO.SubBookingRoutingDO; createFromParcel hands the Parcel to
 * its constructor, and newArray returns a SubBookingRoutingDO array with room for size entries.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubBookingRoutingCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BookingRouteDO.SubBookingRoutingDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingRouteDO.SubBookingRoutingDO[size];
    }
}
