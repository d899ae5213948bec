/*
 * Unparcels VesselSearchPortDO.SubVesselSearchPortDO objects and supplies arrays typed to that
 * class for Android's Parcelable handling.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for VesselSearchPortDO.SubVesselSearchPortDO; its Parcel constructor does the reading.
 */
public final class VesselSearchPortSubCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new VesselSearchPortDO.SubVesselSearchPortDO(in);
    }

    /**
     * The array really is SubVesselSearchPortDO[], so a cast of the Object[] result succeeds; size
     * 0 gives an empty array.
     */
    @Override
    public final Object[] newArray(int size) {
        return new VesselSearchPortDO.SubVesselSearchPortDO[size];
    }
}
