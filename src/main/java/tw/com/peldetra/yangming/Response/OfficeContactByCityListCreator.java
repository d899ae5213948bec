/*
 * Rebuilds OfficeContactListDO.ContactListByCityListDO from a Parcel and makes arrays of that
 * type.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeContactListDO.ContactListByCityListDO; its Parcel constructor does the reading.
 */
public final class OfficeContactByCityListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeContactListDO.ContactListByCityListDO(in);
    }

    /**
     * The signature says Object[], but the array really holds ContactListByCityListDO, so casting
     * it back works; every slot starts null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new OfficeContactListDO.ContactListByCityListDO[size];
    }
}
