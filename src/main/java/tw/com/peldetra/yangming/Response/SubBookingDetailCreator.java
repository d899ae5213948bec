/*
 * Parcelable creator for BookingDetailDO.SubBookingDetailDO; its Parcel constructor reads every
 * field, and newArray returns a SubBookingDetailDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubBookingDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BookingDetailDO.SubBookingDetailDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingDetailDO.SubBookingDetailDO[size];
    }
}
