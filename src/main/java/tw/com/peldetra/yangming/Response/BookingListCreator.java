/*
 * Parcelable creator for BookingHistoryDO.BookingList; its Parcel constructor does the reading,
 * and newArray returns a BookingList array with the requested number of slots.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookingListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BookingHistoryDO.BookingList(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingHistoryDO.BookingList[size];
    }
}
