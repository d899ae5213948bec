/*
 * Booking history response for Parcel transport: ResponseBaseDO's fields, then a BookingList
 * wrapper whose only content is a typed list of ItemBookingList rows of thirteen strings each.
 * Writers and readers must keep the same field order at every level, both in the Parcel
 * constructors and in readFromParcel.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.ResponseCreator;

public class BookingHistoryDO extends ResponseBaseDO {
    /**
     * May be null; writeParcelable records its class name so readParcelable can recreate it, or a
     * null marker if absent.
     */
    public BookingList data;

    public BookingHistoryDO() {
    }

    /**
     * Base fields first, then data, matching writeToParcel.
     */
    public BookingHistoryDO(Parcel source) {
        super(source);
        // BookingList's class loader lets readParcelable resolve the stored class name.
        this.data = source.readParcelable(BookingList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wraps the list so it can travel as one Parcelable through writeParcelable.
     */
    public static class BookingList implements Parcelable{
        public List<ItemBookingList> bookingList;

        public BookingList() {
        }

        public BookingList(Parcel source) {
            // A null list written by writeTypedList reads back as null, not as an empty list.
            this.bookingList = source.createTypedArrayList(ItemBookingList.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills an existing instance exactly as the Parcel constructor does.
         */
        public void readFromParcel(Parcel source) {
            this.bookingList = source.createTypedArrayList(ItemBookingList.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.bookingList);
        }

        /**
         * BookingListCreator rebuilds this wrapper when readParcelable finds it by class name.
         */
        public static final Parcelable.Creator<BookingList> CREATOR = new BookingListCreator();
    }

    public static class ItemBookingList implements Parcelable {
        public String seq;
        public String bkSeq;
        public String bktxaid;
        public String shptxaid;
        public String bkgNo;
        public String porCode;
        public String porName;
        public String podCode;
        public String podName;
        public String bookingDate;
        public String bookingTime;
        public String status;
        public String statusDesc;


        public ItemBookingList() {
        }

        /**
         * Reads the thirteen strings in writeToParcel's order; adding a field means inserting it
         * at the same position here, in readFromParcel and in writeToParcel.
         */
        public ItemBookingList(Parcel source) {
            this.seq = source.readString();
            this.bkSeq = source.readString();
            this.bktxaid = source.readString();
            this.shptxaid = source.readString();
            this.bkgNo = source.readString();
            this.porCode = source.readString();
            this.porName = source.readString();
            this.podCode = source.readString();
            this.podName = source.readString();
            this.bookingDate = source.readString();
            this.bookingTime = source.readString();
            this.status = source.readString();
            this.statusDesc = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order as the Parcel constructor, applied to an existing instance.
         */
        public void readFromParcel(Parcel source) {
            this.seq = source.readString();
            this.bkSeq = source.readString();
            this.bktxaid = source.readString();
            this.shptxaid = source.readString();
            this.bkgNo = source.readString();
            this.porCode = source.readString();
            this.porName = source.readString();
            this.podCode = source.readString();
            this.podName = source.readString();
            this.bookingDate = source.readString();
            this.bookingTime = source.readString();
            this.status = source.readString();
            this.statusDesc = source.readString();
        }

        /**
         * Fixes the order seq through statusDesc that both readers follow.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.seq);
            dest.writeString(this.bkSeq);
            dest.writeString(this.bktxaid);
            dest.writeString(this.shptxaid);
            dest.writeString(this.bkgNo);
            dest.writeString(this.porCode);
            dest.writeString(this.porName);
            dest.writeString(this.podCode);
            dest.writeString(this.podName);
            dest.writeString(this.bookingDate);
            dest.writeString(this.bookingTime);
            dest.writeString(this.status);
            dest.writeString(this.statusDesc);
        }

        /**
         * Used by createTypedArrayList to rebuild each row of bookingList.
         */
        public static final Parcelable.Creator<ItemBookingList> CREATOR = new BookingItemCreator();
    }

    /**
     * Refills this object: super consumes the base fields, then data is read.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.data = source.readParcelable(BookingList.class.getClassLoader());
    }

    /**
     * super goes first, since the base fields must precede data for both readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    /**
     * Instances are built by ResponseCreator; BookingDetailDO passes it a different integer.
     */
    public static final Parcelable.Creator<BookingHistoryDO> CREATOR = new ResponseCreator(10);
}
