/*
 * Rebuilds OfficeContactListDO.ItemContactListByCityListDO objects from a Parcel, one per call,
 * and makes typed arrays of them.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeContactListDO.ItemContactListByCityListDO; its Parcel constructor does the reading.
 */
public final class OfficeContactByCityItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeContactListDO.ItemContactListByCityListDO(in);
    }

    /**
     * The array's runtime type is the item class, so a cast to that array type succeeds; its slots
     * start as null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new OfficeContactListDO.ItemContactListByCityListDO[size];
    }
}
