/*
 * Rebuilds one ContactUsTopicDO.ItemTopicList per createFromParcel call. newArray gives typed
 * arrays of that class, so parceled arrays of these topic items can be restored; a size of zero is
 * allowed.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped creator for ContactUsTopicDO.ItemTopicList; its Parcel constructor does the reading.
 */
public final class ContactUsTopicItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ContactUsTopicDO.ItemTopicList(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactUsTopicDO.ItemTopicList[size];
    }
}
