/*
 * Parcelable creator for DemDetSearchDO.ItemButtonInfoListDO; that type's Parcel constructor reads
 * the fields, and newArray returns an ItemButtonInfoListDO array with room for size entries.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class ButtonInfoListItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DemDetSearchDO.ItemButtonInfoListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DemDetSearchDO.ItemButtonInfoListDO[size];
    }
}
