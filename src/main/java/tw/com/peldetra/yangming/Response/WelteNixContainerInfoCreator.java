/*
 * Turns Parcel data back into WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo objects and makes
 * arrays of that type for unparcelling.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo; its Parcel constructor does the reading.
 */
public final class WelteNixContainerInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo(in);
    }

    /**
     * The array really is ContainerInfo[] at runtime, so casting the Object[] back works; size 0
     * gives an empty array, other slots null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.ContainerInfo[size];
    }
}
