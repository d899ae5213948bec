/*
 * Rebuilds one ConfigDO.ItemConfigDO per createFromParcel call. newArray gives typed arrays of
 * that class, so parceled arrays of these items can be restored; a size of zero is allowed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ConfigDO.ItemConfigDO; its Parcel constructor does the reading.
 */
public final class ConfigItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ConfigDO.ItemConfigDO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigDO.ItemConfigDO[size];
    }
}
