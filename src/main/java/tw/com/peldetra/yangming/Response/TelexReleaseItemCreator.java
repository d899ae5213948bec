/*
 * Rebuilds TelexReleaseDO.ItemTelexReleaseDO objects from a Parcel and makes typed arrays of them.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for TelexReleaseDO.ItemTelexReleaseDO; its Parcel constructor does the reading.
 */
public final class TelexReleaseItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new TelexReleaseDO.ItemTelexReleaseDO(in);
    }

    /**
     * The array really is ItemTelexReleaseDO[], so casting the Object[] back succeeds; size 0
     * gives an empty array and slots start null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new TelexReleaseDO.ItemTelexReleaseDO[size];
    }
}
