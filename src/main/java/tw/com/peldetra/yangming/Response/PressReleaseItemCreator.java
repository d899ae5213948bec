/*
 * Parcelable creator for PressReleaseListDO.ItemPressReleaseListDO; all field reading happens in
 * its Parcel constructor, and newArray returns an ItemPressReleaseListDO array of the requested
 * size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class PressReleaseItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PressReleaseListDO.ItemPressReleaseListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PressReleaseListDO.ItemPressReleaseListDO[size];
    }
}
