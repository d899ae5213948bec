/*
 * Rebuilds VesselSearchPortScheduleDOResponse.SubVesselSearchPortScheduleDO from Parcel data and
 * makes arrays of that type when lists are unparcelled.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for VesselSearchPortScheduleDOResponse.SubVesselSearchPortScheduleDO; its Parcel constructor does the reading.
 */
public final class VesselSearchPortScheduleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new VesselSearchPortScheduleDOResponse.SubVesselSearchPortScheduleDO(in);
    }

    /**
     * Because the array is SubVesselSearchPortScheduleDO[] at runtime, the Object[] it returns can
     * be cast back; every entry starts null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new VesselSearchPortScheduleDOResponse.SubVesselSearchPortScheduleDO[size];
    }
}
