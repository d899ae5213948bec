/*
 * Carries notification settings through an Android Parcel: after the ResponseBaseDO fields, a
 * nested data object holds one string followed by three lists of the same three-string item type.
 * The string is written before the lists, and the lists follow in a fixed order that every read
 * path repeats. Elements of all three lists are rebuilt by the same ItemNtInfo.CREATOR, so only
 * their position tells them apart.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationSettingDO extends ResponseBaseDO {
    /**
     * Null unless read or set; null round-trips as null.
     */
    public SubNotificationSettingDO data;

    public NotificationSettingDO() {
        super();
    }

    public NotificationSettingDO(Parcel source) {
        // super(source) consumes the base fields first, matching writeToParcel.
        super(source);
        // SubNotificationSettingDO's loader is passed so readParcelable can instantiate it.
        this.data = source.readParcelable(SubNotificationSettingDO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.data = source.readParcelable(SubNotificationSettingDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static final Creator<NotificationSettingDO> CREATOR = new Creator<NotificationSettingDO>() {
        @Override
        public NotificationSettingDO createFromParcel(Parcel source) {
            return new NotificationSettingDO(source);
        }

        @Override
        public NotificationSettingDO[] newArray(int size) {
            return new NotificationSettingDO[size];
        }
    };


    /**
     * Mixed layout of one string, then three lists; adding a field means putting its write and
     * both of its reads at the same position.
     */
    public static class SubNotificationSettingDO implements Parcelable {
        public String ntPRAction;
        public List<ItemNtInfo> ntCTInfo;
        public List<ItemNtInfo> ntBLInfo;
        public List<ItemNtInfo> ntBKInfo;

        public SubNotificationSettingDO() {
        }

        public SubNotificationSettingDO(Parcel source) {
            // The string must be read before the lists because it was written first; reading a
            // list first would misread the string's bytes as list data.
            this.ntPRAction = source.readString();
            // Each list may come back null if it was written as null, or empty if it was written
            // with 0 items.
            this.ntCTInfo = source.createTypedArrayList(ItemNtInfo.CREATOR);
            this.ntBLInfo = source.createTypedArrayList(ItemNtInfo.CREATOR);
            this.ntBKInfo = source.createTypedArrayList(ItemNtInfo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.ntPRAction = source.readString();
            this.ntCTInfo = source.createTypedArrayList(ItemNtInfo.CREATOR);
            this.ntBLInfo = source.createTypedArrayList(ItemNtInfo.CREATOR);
            this.ntBKInfo = source.createTypedArrayList(ItemNtInfo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For example, ntPRAction plus lists of 2, 0 and 1 items is written as the string,
            // count 2 with two items, count 0, then count 1 with one item.
            dest.writeString(this.ntPRAction);
            dest.writeTypedList(this.ntCTInfo);
            dest.writeTypedList(this.ntBLInfo);
            dest.writeTypedList(this.ntBKInfo);
        }

        public static final Creator<SubNotificationSettingDO> CREATOR = new Creator<SubNotificationSettingDO>() {
            @Override
            public SubNotificationSettingDO createFromParcel(Parcel source) {
                return new SubNotificationSettingDO(source);
            }

            @Override
            public SubNotificationSettingDO[] newArray(int size) {
                return new SubNotificationSettingDO[size];
            }
        };
    }


    /**
     * One entry of three strings, parcelled in field order; any of them may be null.
     */
    public static class ItemNtInfo implements Parcelable {
        public String trackNo;
        public String trackCtEvent;
        public String trackVslDelay;

        public ItemNtInfo() {
        }

        public ItemNtInfo(Parcel source) {
            this.trackNo = source.readString();
            this.trackCtEvent = source.readString();
            this.trackVslDelay = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.trackNo = source.readString();
            this.trackCtEvent = source.readString();
            this.trackVslDelay = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.trackNo);
            dest.writeString(this.trackCtEvent);
            dest.writeString(this.trackVslDelay);
        }

        public static final Creator<ItemNtInfo> CREATOR = new Creator<ItemNtInfo>() {
            @Override
            public ItemNtInfo createFromParcel(Parcel source) {
                return new ItemNtInfo(source);
            }

            @Override
            public ItemNtInfo[] newArray(int size) {
                return new ItemNtInfo[size];
            }
        };
    }
}
