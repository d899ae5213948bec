package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for WelteNixSearchDO.SubWelteNixSearchDO; its Parcel constructor
 * does all the reading.
 */
public final class SubWelteNixSearchCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WelteNixSearchDO.SubWelteNixSearchDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WelteNixSearchDO.SubWelteNixSearchDO[size];
    }
}
