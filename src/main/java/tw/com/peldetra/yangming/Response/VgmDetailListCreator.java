/*
 * Parcelable creator for VgmSearchHistoryDO.DetailListDO; createFromParcel hands the Parcel to its
 * constructor, and newArray returns a DetailListDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class VgmDetailListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VgmSearchHistoryDO.DetailListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VgmSearchHistoryDO.DetailListDO[size];
    }
}
