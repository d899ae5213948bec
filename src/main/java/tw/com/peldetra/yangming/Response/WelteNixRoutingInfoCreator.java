/*
 * Unparcels WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO objects and makes typed arrays of
 * them.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO; its Parcel constructor does the reading.
 */
public final class WelteNixRoutingInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO(in);
    }

    /**
     * The array's element type is RoutingInfoDO, so casting the Object[] back to RoutingInfoDO[]
     * works; a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.RoutingInfoDO[size];
    }
}
