/*
 * Parcelable creator for MemberLoginDO.SubMemberLoginDO; createFromParcel passes the Parcel to its
 * constructor, and newArray returns a SubMemberLoginDO array of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubMemberLoginCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MemberLoginDO.SubMemberLoginDO(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MemberLoginDO.SubMemberLoginDO[size];
    }
}
