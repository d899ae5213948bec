/*
 * Carries a notification history response through an Android Parcel, with the data part split into
 * three lists that all use the same item type of four strings. ResponseBaseDO fields are written
 * first, then the data object, then the three lists in a fixed order. Because the lists share one
 * element type, only their position in the parcel tells them apart.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationHistoryDO extends ResponseBaseDO {
    /**
     * Null unless read or set; a null value round-trips as null.
     */
    public SubNotificationHistoryDO data;

    public NotificationHistoryDO() {
        super();
    }

    public NotificationHistoryDO(Parcel source) {
        // Reads base fields before data, mirroring writeToParcel.
        super(source);
        this.data = source.readParcelable(SubNotificationHistoryDO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Refills this instance in place, in the same order as the Parcel constructor.
        this.data = source.readParcelable(SubNotificationHistoryDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static final Creator<NotificationHistoryDO> CREATOR = new Creator<NotificationHistoryDO>() {
        @Override
        public NotificationHistoryDO createFromParcel(Parcel source) {
            return new NotificationHistoryDO(source);
        }

        @Override
        public NotificationHistoryDO[] newArray(int size) {
            return new NotificationHistoryDO[size];
        }
    };


    /**
     * Write and read order is ntHistoryCT, ntHistoryVSL, ntHistoryPR. Swapping two lines in only
     * one method would move one list's items into another without any error, since every list is
     * read with ItemNtHistoryDO.CREATOR.
     */
    public static class SubNotificationHistoryDO implements Parcelable {
        public List<ItemNtHistoryDO> ntHistoryCT;
        public List<ItemNtHistoryDO> ntHistoryVSL;
        public List<ItemNtHistoryDO> ntHistoryPR;

        public SubNotificationHistoryDO() {
        }

        public SubNotificationHistoryDO(Parcel source) {
            // A list written as null reads back null, not empty; a list written with 0 items reads
            // back as an empty ArrayList.
            this.ntHistoryCT = source.createTypedArrayList(ItemNtHistoryDO.CREATOR);
            this.ntHistoryVSL = source.createTypedArrayList(ItemNtHistoryDO.CREATOR);
            this.ntHistoryPR = source.createTypedArrayList(ItemNtHistoryDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.ntHistoryCT = source.createTypedArrayList(ItemNtHistoryDO.CREATOR);
            this.ntHistoryVSL = source.createTypedArrayList(ItemNtHistoryDO.CREATOR);
            this.ntHistoryPR = source.createTypedArrayList(ItemNtHistoryDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each list writes its own count first, so lists of 1, 0 and 4 items are laid out as
            // count 1 and one item, count 0, then count 4 and four items.
            dest.writeTypedList(this.ntHistoryCT);
            dest.writeTypedList(this.ntHistoryVSL);
            dest.writeTypedList(this.ntHistoryPR);
        }

        public static final Creator<SubNotificationHistoryDO> CREATOR = new Creator<SubNotificationHistoryDO>() {
            @Override
            public SubNotificationHistoryDO createFromParcel(Parcel source) {
                return new SubNotificationHistoryDO(source);
            }

            @Override
            public SubNotificationHistoryDO[] newArray(int size) {
                return new SubNotificationHistoryDO[size];
            }
        };
    }


    /**
     * One history entry of four strings, parcelled in field order; any of them may be null.
     */
    public static class ItemNtHistoryDO implements Parcelable {
        public String dateTime;
        public String content;
        public String trackNo;
        public String uid;

        public ItemNtHistoryDO() {
        }

        public ItemNtHistoryDO(Parcel source) {
            this.dateTime = source.readString();
            this.content = source.readString();
            this.trackNo = source.readString();
            this.uid = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.dateTime = source.readString();
            this.content = source.readString();
            this.trackNo = source.readString();
            this.uid = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dateTime);
            dest.writeString(this.content);
            dest.writeString(this.trackNo);
            dest.writeString(this.uid);
        }

        /**
         * createTypedArrayList in the data object calls this once per element.
         */
        public static final Creator<ItemNtHistoryDO> CREATOR = new Creator<ItemNtHistoryDO>() {
            @Override
            public ItemNtHistoryDO createFromParcel(Parcel source) {
                return new ItemNtHistoryDO(source);
            }

            @Override
            public ItemNtHistoryDO[] newArray(int size) {
                return new ItemNtHistoryDO[size];
            }
        };
    }
}
