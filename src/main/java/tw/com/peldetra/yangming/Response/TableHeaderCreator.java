/*
 * Parcelable creator for DemDetSearchDO.TableHeaderDO; its Parcel constructor does the reading,
 * and newArray returns a TableHeaderDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class TableHeaderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DemDetSearchDO.TableHeaderDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DemDetSearchDO.TableHeaderDO[size];
    }
}
