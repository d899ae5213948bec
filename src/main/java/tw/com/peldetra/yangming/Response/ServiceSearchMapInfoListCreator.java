/*
 * Recreates ServiceSearchMapInfoDO.MapInfoListDO from a Parcel and makes arrays of that type.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ServiceSearchMapInfoDO.MapInfoListDO; its Parcel constructor does the reading.
 */
public final class ServiceSearchMapInfoListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceSearchMapInfoDO.MapInfoListDO(in);
    }

    /**
     * The element type is MapInfoListDO rather than Object, so a cast of the result to
     * MapInfoListDO[] works; all slots start null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchMapInfoDO.MapInfoListDO[size];
    }
}
