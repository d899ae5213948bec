/*
 * Parcelable creator for ServiceSearchAreaDO.FromDO; the FromDO Parcel constructor does the
 * reading, and newArray returns a FromDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceAreaFromCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ServiceSearchAreaDO.FromDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchAreaDO.FromDO[size];
    }
}
