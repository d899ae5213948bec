/*
 * Parcelable creator for BookingHistoryDO.ItemBookingList; createFromParcel passes the Parcel to
 * that type's constructor, and newArray returns an ItemBookingList array of the given size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookingItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BookingHistoryDO.ItemBookingList(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingHistoryDO.ItemBookingList[size];
    }
}
