/*
 * Parcelable creator for the nested
 * WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO.RowListDO; its Parcel constructor does all
 * the reading, and newArray returns a typed array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdditionalRowListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO.RowListDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WelteNixSearchDO.SubWelteNixSearchDO.AdditionalInfoDO.RowListDO[size];
    }
}
