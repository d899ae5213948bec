/*
 * Parcelable creator for PtoPSearchResult.ItemP2pDetailInfo; the nested type's Parcel constructor
 * does the reading, and newArray returns an ItemP2pDetailInfo array of the given size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class P2pDetailInfoItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PtoPSearchResult.ItemP2pDetailInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PtoPSearchResult.ItemP2pDetailInfo[size];
    }
}
