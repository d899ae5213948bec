/*
 * Rebuilds ServiceSearchDirectionDO.ItemMapTransitListDO objects from Parcel data and makes typed
 * arrays of them for unparcelling.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ServiceSearchDirectionDO.ItemMapTransitListDO; its Parcel constructor does the reading.
 */
public final class ServiceSearchDirectionMapTransitItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceSearchDirectionDO.ItemMapTransitListDO(in);
    }

    /**
     * Because the array is created as ItemMapTransitListDO[], a cast of the returned Object[]
     * succeeds; size 0 gives an empty array.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchDirectionDO.ItemMapTransitListDO[size];
    }
}
