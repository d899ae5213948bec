/*
 * Rebuilds one ConfigDO.ListDO per createFromParcel call. newArray gives typed arrays of that
 * class, so parceled arrays of these lists can be restored; a size of zero is allowed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ConfigDO.ListDO; its Parcel constructor does the reading.
 */
public final class ConfigPlainListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ConfigDO.ListDO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigDO.ListDO[size];
    }
}
