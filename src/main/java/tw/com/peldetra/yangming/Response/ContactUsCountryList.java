/*
 * Holds a response whose data wraps a list of country entries, each a cntryCode and cntryName
 * string pair, and carries it across an Android Parcel. The outer class writes ResponseBaseDO's
 * fields first, then the wrapper through writeParcelable. The wrapper writes its list with
 * writeTypedList, and each entry writes its two strings. The Parcel constructors and
 * readFromParcel replay those writes in the same order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContactUsCountryList extends ResponseBaseDO {
    public CntryListDO data;

    public ContactUsCountryList() {
        super();
    }

    public ContactUsCountryList(Parcel parcel) {
        super(parcel);
        // Read after the base fields to mirror writeToParcel. The loader is used to find
        // CntryListDO's creator from the stored class name, and a data written as null returns as
        // null.
        this.data = parcel.readParcelable(CntryListDO.class.getClassLoader());
    }

    public static final Creator<ContactUsCountryList> CREATOR = new Creator<ContactUsCountryList>() {
        public ContactUsCountryList createFromParcel(Parcel in) {
            return new ContactUsCountryList(in);
        }

        public ContactUsCountryList[] newArray(int size) {
            return new ContactUsCountryList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.data = in.readParcelable(CntryListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static class CntryListDO implements Parcelable {
        /**
         * Left null by the no-argument constructor. After unparceling it is null if a null list
         * was written, or empty if an empty list was written.
         */
        public List<ItemCntryListDO> cntryList;

        public CntryListDO() {

        }

        public CntryListDO(Parcel parcel) {
            this.cntryList = parcel.createTypedArrayList(ItemCntryListDO.CREATOR);
        }

        public static final Creator<CntryListDO> CREATOR = new ContactUsCountryListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            // A new list built through ItemCntryListDO.CREATOR replaces the old one. Typed lists
            // store no class names, so the reader must name the element creator itself.
            this.cntryList = in.createTypedArrayList(ItemCntryListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.cntryList);
        }
    }

    public static class ItemCntryListDO implements Parcelable {
        public String cntryCode;
        public String cntryName;

        public ItemCntryListDO() {

        }

        public ItemCntryListDO(Parcel parcel) {
            // cntryCode is read before cntryName, matching the write order. Reversing one side
            // without the other would swap the two values silently.
            this.cntryCode = parcel.readString();
            this.cntryName = parcel.readString();
        }

        public static final Creator<ItemCntryListDO> CREATOR = new ContactUsCountryItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            this.cntryCode = in.readString();
            this.cntryName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cntryCode);
            dest.writeString(this.cntryName);
        }
    }
}
