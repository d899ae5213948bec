/*
 * Used when parcelled OfficeCountryListDO.ItemCountryByRegionListDO objects are unparcelled, and
 * when typed arrays of them are needed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for OfficeCountryListDO.ItemCountryByRegionListDO; its Parcel constructor does the reading.
 */
public final class OfficeCountryByRegionItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new OfficeCountryListDO.ItemCountryByRegionListDO(in);
    }

    /**
     * A size of 0 gives an empty typed array and a negative size throws
     * NegativeArraySizeException; otherwise every slot is null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new OfficeCountryListDO.ItemCountryByRegionListDO[size];
    }
}
