/*
 * Parcelable creator for ServiceSearchAreaDO.ServiceAreaListDO; createFromParcel passes the Parcel
 * to that type's constructor, and newArray returns a ServiceAreaListDO array of size slots.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceAreaListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ServiceSearchAreaDO.ServiceAreaListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchAreaDO.ServiceAreaListDO[size];
    }
}
