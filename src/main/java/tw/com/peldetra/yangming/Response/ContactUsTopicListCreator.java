/*
 * Rebuilds ContactUsTopicDO.TopicList objects by passing the Parcel to their Parcel constructor,
 * and allocates null-filled typed arrays of the requested size.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactUsTopicListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ContactUsTopicDO.TopicList(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactUsTopicDO.TopicList[size];
    }
}
