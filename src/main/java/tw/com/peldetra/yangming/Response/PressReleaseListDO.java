/*
 * Holds a response whose data wraps a list of items, each with four strings and its own list of
 * attachment entries, and moves the tree through an Android Parcel. The superclass fields go
 * first, then the wrapper via writeParcelable, then the items via writeTypedList. Inside each item
 * the attachment list goes through writeList, which tags every element with its class, so reading
 * it needs the AttachmentList class loader. Every read follows its write's order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新聞主旨列表
 */
public class PressReleaseListDO extends ResponseBaseDO {

    public ListDO data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // Read after super to match writeToParcel; the Parcel holds values by position only.
        data = in.readParcelable(ListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(data, flags);
    }

    public PressReleaseListDO() {
        super();
    }

    public PressReleaseListDO(final Parcel in) {
        super(in);
        data = in.readParcelable(ListDO.class.getClassLoader());
    }

    public static final Creator<PressReleaseListDO> CREATOR = new Creator<PressReleaseListDO>() {
        @Override
        public PressReleaseListDO createFromParcel(final Parcel in) {
            return new PressReleaseListDO(in);
        }

        @Override
        public PressReleaseListDO[] newArray(final int size) {
            return new PressReleaseListDO[size];
        }
    };

    /// List DO
    public static class ListDO implements Parcelable {

        public List<ItemPressReleaseListDO> list;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Each item is rebuilt from the stored count by the item CREATOR; a null list reads
            // back as null.
            list = in.createTypedArrayList(ItemPressReleaseListDO.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeTypedList(list);
        }

        public ListDO() {
        }

        public ListDO(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ListDO> CREATOR = new PressReleaseListCreator();
    }

    /// Attachment List
    public static class AttachmentList implements Parcelable {

        /**
         * seq and fileName are written and read in this order by writeToParcel and readFromParcel.
         */
        public String seq;
        public String fileName;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            seq = in.readString();
            fileName = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(seq);
            dest.writeString(fileName);
        }

        public AttachmentList() {
        }

        public AttachmentList(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<AttachmentList> CREATOR = new AttachmentListCreator();
    }

    public static class ItemPressReleaseListDO implements Parcelable {

        public String seq;
        public String uid;
        public String effDate;
        public String subject;
        /**
         * Serialized with writeList and readList rather than as a typed list, so each element
         * carries its class name in the Parcel.
         */
        public List<AttachmentList> attachmentList;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            seq = in.readString();
            uid = in.readString();
            effDate = in.readString();
            subject = in.readString();
            // A fresh list is needed because readList adds into the list it is given rather than
            // creating one.
            attachmentList = new ArrayList<>();
            // The AttachmentList loader lets readList find that class from the name that writeList
            // stored for each element.
            in.readList(attachmentList, PressReleaseListDO.AttachmentList.class.getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(seq);
            dest.writeString(uid);
            dest.writeString(effDate);
            dest.writeString(subject);
            // Must stay last, after the four strings, because readFromParcel reads the list only
            // after subject.
            dest.writeList(attachmentList);
        }

        public ItemPressReleaseListDO() {
        }

        public ItemPressReleaseListDO(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ItemPressReleaseListDO> CREATOR = new PressReleaseItemCreator();
    }
}
