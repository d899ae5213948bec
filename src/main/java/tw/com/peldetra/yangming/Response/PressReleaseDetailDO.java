/*
 * Holds a response whose data is a single detail entry of four strings, uid, effDate, subject and
 * content, and moves it through an Android Parcel. The superclass fields are written first, then
 * the entry through writeParcelable, and reads follow the same order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新聞詳細內容
 */
public class PressReleaseDetailDO extends ResponseBaseDO {

    /**
     * Null round-trips as null through writeParcelable and readParcelable.
     */
    public ItemPressReleaseDetailDO data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // The class loader resolves the class name stored by writeParcelable to
        // ItemPressReleaseDetailDO.
        data = in.readParcelable(ItemPressReleaseDetailDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(data, flags);
    }

    public PressReleaseDetailDO() {
        super();
    }

    /**
     * Repeats readFromParcel's steps inline, so keep it in step with any change.
     */
    public PressReleaseDetailDO(final Parcel in) {
        super(in);
        data = in.readParcelable(ItemPressReleaseDetailDO.class.getClassLoader());
    }

    public static final Creator<PressReleaseDetailDO> CREATOR = new Creator<PressReleaseDetailDO>() {
        @Override
        public PressReleaseDetailDO createFromParcel(final Parcel source) {
            return new PressReleaseDetailDO(source);
        }

        @Override
        public PressReleaseDetailDO[] newArray(final int size) {
            return new PressReleaseDetailDO[size];
        }
    };

    public static class ItemPressReleaseDetailDO implements Parcelable {

        public String uid;
        public String effDate;
        public String subject;
        public String content;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in the same order writeToParcel writes: uid, effDate, subject, content.
         */
        public void readFromParcel(final Parcel in) {
            uid = in.readString();
            effDate = in.readString();
            subject = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(uid);
            dest.writeString(effDate);
            dest.writeString(subject);
            dest.writeString(content);
        }

        public ItemPressReleaseDetailDO() {
        }

        public ItemPressReleaseDetailDO(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ItemPressReleaseDetailDO> CREATOR = new PressReleaseDetailItemCreator();
    }
}
