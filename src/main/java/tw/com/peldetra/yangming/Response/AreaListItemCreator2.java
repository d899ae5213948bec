/*
 * Parcelable creator for DemDetSearchDO.ItemAreaListDO; createFromParcel hands the Parcel to that
 * type's constructor, and newArray returns an ItemAreaListDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class AreaListItemCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DemDetSearchDO.ItemAreaListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DemDetSearchDO.ItemAreaListDO[size];
    }
}
