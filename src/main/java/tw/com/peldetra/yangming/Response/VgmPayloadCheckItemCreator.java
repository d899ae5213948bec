/*
 * Parcelable creator for VgmPayloadCheckDO.ItemVgmPayloadCheckDO; all reading happens in that
 * type's Parcel constructor, and newArray returns an ItemVgmPayloadCheckDO array of the requested
 * size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class VgmPayloadCheckItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VgmPayloadCheckDO.ItemVgmPayloadCheckDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VgmPayloadCheckDO.ItemVgmPayloadCheckDO[size];
    }
}
