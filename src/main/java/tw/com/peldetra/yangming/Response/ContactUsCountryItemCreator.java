/*
 * Rebuilds one ContactUsCountryList.ItemCntryListDO per createFromParcel call. newArray gives
 * typed arrays of that class, so parceled arrays of these country items can be restored; a size of
 * zero is allowed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ContactUsCountryList.ItemCntryListDO; its Parcel constructor does the reading.
 */
public final class ContactUsCountryItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ContactUsCountryList.ItemCntryListDO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactUsCountryList.ItemCntryListDO[size];
    }
}
