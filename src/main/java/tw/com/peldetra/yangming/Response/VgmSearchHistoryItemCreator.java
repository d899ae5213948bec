/*
 * Parcelable creator for VgmSearchHistoryDO.ItemVgmSearchHistoryDO; createFromParcel passes the
 * Parcel to its constructor, and newArray returns an ItemVgmSearchHistoryDO array with room for
 * size entries.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class VgmSearchHistoryItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VgmSearchHistoryDO.ItemVgmSearchHistoryDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VgmSearchHistoryDO.ItemVgmSearchHistoryDO[size];
    }
}
