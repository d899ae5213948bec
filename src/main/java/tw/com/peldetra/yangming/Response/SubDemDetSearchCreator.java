/*
 * Parcelable creator for DemDetSearchDO.SubDemDetSearchDO; that type's Parcel constructor does the
 * reading, and newArray returns a SubDemDetSearchDO array of the given size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubDemDetSearchCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DemDetSearchDO.SubDemDetSearchDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DemDetSearchDO.SubDemDetSearchDO[size];
    }
}
