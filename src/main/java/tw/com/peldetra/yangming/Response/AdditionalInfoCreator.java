package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for the nested
 * WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO; its Parcel constructor does the
 * reading.
 */
public final class AdditionalInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO[size];
    }
}
