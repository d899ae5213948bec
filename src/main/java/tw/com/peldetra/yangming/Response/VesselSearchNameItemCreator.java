/*
 * Unparcels the doubly nested VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO and
 * makes arrays of it for Android's Parcelable handling.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO; its Parcel constructor does the reading.
 */
public final class VesselSearchNameItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO(in);
    }

    /**
     * The array is created as VesselSearchNameItemDO[], not Object[], so a cast back to that type
     * works; every slot is null at first.
     */
    @Override
    public final Object[] newArray(int size) {
        return new VesselSearchNameDO.SubVesselSearchNameDO.VesselSearchNameItemDO[size];
    }
}
