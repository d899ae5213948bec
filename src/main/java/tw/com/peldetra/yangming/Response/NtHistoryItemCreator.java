/*
 * Parcelable creator for NotificationHistoryDO.ItemNtHistoryDO; createFromParcel hands the Parcel
 * to its constructor, and newArray returns an ItemNtHistoryDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class NtHistoryItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NotificationHistoryDO.ItemNtHistoryDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NotificationHistoryDO.ItemNtHistoryDO[size];
    }
}
