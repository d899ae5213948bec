/*
 * Parcelable creator for DemDetRegionListDO.ItemRegionListDO; createFromParcel hands the Parcel to
 * its constructor, and newArray returns an ItemRegionListDO array with room for size entries.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class RegionListItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DemDetRegionListDO.ItemRegionListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DemDetRegionListDO.ItemRegionListDO[size];
    }
}
