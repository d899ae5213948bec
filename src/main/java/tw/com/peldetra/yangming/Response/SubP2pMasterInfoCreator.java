/*
 * Parcelable creator for PtoPSearchResult.SubP2pMasterInfo; the nested type's Parcel constructor
 * reads the fields, and newArray returns a SubP2pMasterInfo array of size slots.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubP2pMasterInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PtoPSearchResult.SubP2pMasterInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PtoPSearchResult.SubP2pMasterInfo[size];
    }
}
