/*
 * Parcelable creator for BookingTradeDO.SubTradeDO; createFromParcel hands the Parcel to that
 * constructor, and newArray returns a SubTradeDO array of the given size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubTradeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BookingTradeDO.SubTradeDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingTradeDO.SubTradeDO[size];
    }
}
