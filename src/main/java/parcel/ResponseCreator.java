/*
 * Parcelable.Creator that chooses one of four booking response classes by kind, so a single class
 * serves all four. Each type's Parcel constructor does the reading; this class only picks which
 * constructor to call.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import tw.com.peldetra.yangming.Response.BookingDetailDO;
import tw.com.peldetra.yangming.Response.BookingHistoryDO;
import tw.com.peldetra.yangming.Response.BookingRouteDO;
import tw.com.peldetra.yangming.Response.BookingTradeDO;

/**
 * Creator shared by the booking responses; kind selects the type: 9 BookingDetailDO,
 * 10 BookingHistoryDO, 11 BookingRouteDO, 12 BookingTradeDO. Both methods use the same kinds.
 */
public final class ResponseCreator implements Parcelable.Creator {
    /**
     * Fixed at construction. Any value outside 9 to 12 makes both methods throw
     * IllegalArgumentException.
     */
    public final int kind;

    public ResponseCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 9:
                return new BookingDetailDO(parcel);
            case 10:
                return new BookingHistoryDO(parcel);
            case 11:
                return new BookingRouteDO(parcel);
            case 12:
                return new BookingTradeDO(parcel);
            default:
                // The throw happens on first use, not in the constructor, so a wrong kind is only
                // noticed when a parcel is read.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array class must match what createFromParcel returns, so the created items can be
        // stored in it without ArrayStoreException. For example, kind 10 gives
        // BookingHistoryDO[size].
        switch (kind) {
            case 9:
                return new BookingDetailDO[size];
            case 10:
                return new BookingHistoryDO[size];
            case 11:
                return new BookingRouteDO[size];
            case 12:
                return new BookingTradeDO[size];
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
