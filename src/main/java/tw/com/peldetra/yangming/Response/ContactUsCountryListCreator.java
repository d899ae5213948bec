/*
 * Rebuilds one ContactUsCountryList.CntryListDO per createFromParcel call. newArray gives typed
 * arrays of that class, so parceled arrays of these country lists can be restored; a size of zero
 * is allowed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ContactUsCountryList.CntryListDO; its Parcel constructor does the reading.
 */
public final class ContactUsCountryListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ContactUsCountryList.CntryListDO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactUsCountryList.CntryListDO[size];
    }
}
