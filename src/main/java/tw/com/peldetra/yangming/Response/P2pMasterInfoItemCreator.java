/*
 * Parcelable creator for PtoPSearchResult.ItemP2pMasterInfo; createFromParcel passes the Parcel to
 * that type's constructor, and newArray returns an ItemP2pMasterInfo array of size slots.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class P2pMasterInfoItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PtoPSearchResult.ItemP2pMasterInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PtoPSearchResult.ItemP2pMasterInfo[size];
    }
}
