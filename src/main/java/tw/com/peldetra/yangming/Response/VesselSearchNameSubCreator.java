/*
 * Turns Parcel data back into VesselSearchNameDO.SubVesselSearchNameDO and makes arrays of that
 * class for unparcelling.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for VesselSearchNameDO.SubVesselSearchNameDO; its Parcel constructor does the reading.
 */
public final class VesselSearchNameSubCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new VesselSearchNameDO.SubVesselSearchNameDO(in);
    }

    /**
     * The runtime type is SubVesselSearchNameDO[], so the Object[] result may be cast to it; a
     * negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        return new VesselSearchNameDO.SubVesselSearchNameDO[size];
    }
}
