/*
 * Turns Parcel data back into ServiceSearchDirectionDO.MapTransitListDO and makes arrays of that
 * class when lists are unparcelled.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ServiceSearchDirectionDO.MapTransitListDO; its Parcel constructor does the reading.
 */
public final class ServiceSearchDirectionMapTransitListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceSearchDirectionDO.MapTransitListDO(in);
    }

    /**
     * The array's real type is MapTransitListDO[], so callers may cast the Object[] back; each
     * slot holds null until set.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchDirectionDO.MapTransitListDO[size];
    }
}
