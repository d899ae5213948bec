/*
 * Parcelable creator for PressReleaseListDO.ListDO; the Parcel goes to the ListDO constructor for
 * reading, and newArray returns a ListDO array of the given size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class PressReleaseListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PressReleaseListDO.ListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PressReleaseListDO.ListDO[size];
    }
}
