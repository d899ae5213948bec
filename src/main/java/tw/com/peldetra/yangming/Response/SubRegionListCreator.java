/*
 * Parcelable creator for DemDetRegionListDO.SubDemDetRegionListDO; all reading happens in its
 * Parcel constructor, and newArray returns a SubDemDetRegionListDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubRegionListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DemDetRegionListDO.SubDemDetRegionListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DemDetRegionListDO.SubDemDetRegionListDO[size];
    }
}
