/*
 * Rebuilds ServiceSearchCountryDO.SubServiceSearchCountryDO from a Parcel and hands out arrays of
 * that type when unparcelling lists.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ServiceSearchCountryDO.SubServiceSearchCountryDO; its Parcel constructor does the reading.
 */
public final class ServiceSearchCountrySubCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceSearchCountryDO.SubServiceSearchCountryDO(in);
    }

    /**
     * The array really is SubServiceSearchCountryDO[], not Object[], so casting it back is
     * allowed; every slot is null until filled.
     */
    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchCountryDO.SubServiceSearchCountryDO[size];
    }
}
