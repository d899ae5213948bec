/*
 * Parcelable creator for PressReleaseListDO.AttachmentList; the nested type's Parcel constructor
 * reads every field, and newArray returns an AttachmentList array with room for size entries.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttachmentListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PressReleaseListDO.AttachmentList(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PressReleaseListDO.AttachmentList[size];
    }
}
