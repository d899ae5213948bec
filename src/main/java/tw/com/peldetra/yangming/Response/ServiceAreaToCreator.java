package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceAreaToCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ServiceSearchAreaDO.ToDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceSearchAreaDO.ToDO[size];
    }
}
