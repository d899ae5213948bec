/*
 * Carries the reply to a notification change through an Android Parcel: ResponseBaseDO writes its
 * fields first, then a nested object holding a single processResult string. Every read path takes
 * the base fields first and then the nested object.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationModifyDO extends ResponseBaseDO {
    /**
     * Null unless read or set; writeParcelable stores a null marker and readParcelable returns
     * null for it.
     */
    public SubNotificationModifyDO data;

    public NotificationModifyDO() {
        super();
    }

    public NotificationModifyDO(Parcel source) {
        // Base fields precede data in the parcel, so super(source) must run first.
        super(source);
        // The nested class's loader lets readParcelable find SubNotificationModifyDO.
        this.data = source.readParcelable(SubNotificationModifyDO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.data = source.readParcelable(SubNotificationModifyDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static final Creator<NotificationModifyDO> CREATOR = new Creator<NotificationModifyDO>() {
        @Override
        public NotificationModifyDO createFromParcel(Parcel source) {
            return new NotificationModifyDO(source);
        }

        @Override
        public NotificationModifyDO[] newArray(int size) {
            return new NotificationModifyDO[size];
        }
    };


    /**
     * Parcels one string; a null processResult is written and read back as null.
     */
    public static class SubNotificationModifyDO implements Parcelable {
        public String processResult;

        public SubNotificationModifyDO() {
        }

        public SubNotificationModifyDO(Parcel source) {
            this.processResult = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.processResult = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.processResult);
        }

        /**
         * readParcelable in the outer class reaches this creator to rebuild the nested object.
         */
        public static final Creator<SubNotificationModifyDO> CREATOR = new Creator<SubNotificationModifyDO>() {
            @Override
            public SubNotificationModifyDO createFromParcel(Parcel source) {
                return new SubNotificationModifyDO(source);
            }

            @Override
            public SubNotificationModifyDO[] newArray(int size) {
                return new SubNotificationModifyDO[size];
            }
        };
    }
}
