/*
 * Holds a response whose data wraps a list of contact entries of four strings each, and serializes
 * it to an Android Parcel in three nested levels. The base fields go through super, then the
 * wrapper as a Parcelable, then the list as a typed list of items. Each level reads back in the
 * order it writes, so a new field must be added at matching positions in both directions.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 各市據點連絡人
 */
public class OfficeContactListDO extends ResponseBaseDO {

    public ContactListByCityListDO data;

    @Override
    public int describeContents () { return 0; }

    @Override
    public void readFromParcel (Parcel in) {
        super.readFromParcel(in);
        // The class loader lets readParcelable find ContactListByCityListDO from the class name
        // that writeParcelable stored.
        data = in.readParcelable(ContactListByCityListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(data, flags);
    }

    public OfficeContactListDO () {
        super();
    }

    /**
     * Performs the same steps as readFromParcel without calling it, so keep the two in step
     * whenever the layout changes.
     */
    public OfficeContactListDO (Parcel in) {
        super(in);
        data = in.readParcelable(ContactListByCityListDO.class.getClassLoader());
    }

    public static final Creator<OfficeContactListDO> CREATOR = new Creator<OfficeContactListDO>() {

        @Override
        public OfficeContactListDO createFromParcel (Parcel source) {
            return new OfficeContactListDO(source);
        }

        @Override
        public OfficeContactListDO[] newArray (int size) {
            return new OfficeContactListDO[size];
        }
    };

    /// Contact By City List DO
    public static class ContactListByCityListDO implements Parcelable {

        public List<ItemContactListByCityListDO> contactListByCityList;

        @Override
        public int describeContents () { return 0; }

        public void readFromParcel (Parcel in) {
            // Reads the element count written by writeTypedList and builds each item with the item
            // CREATOR. An empty list comes back empty, and a null list comes back null.
            contactListByCityList = in.createTypedArrayList(ItemContactListByCityListDO.CREATOR);
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeTypedList(contactListByCityList);
        }

        public ContactListByCityListDO () {
        }

        public ContactListByCityListDO (Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ContactListByCityListDO> CREATOR = new OfficeContactByCityListCreator();
    }

    public static class ItemContactListByCityListDO implements Parcelable {

        public String contact;
        public String cta_subject;
        public String tel;
        public String email;

        @Override
        public int describeContents () { return 0; }

        /**
         * Must follow writeToParcel's order exactly: contact, cta_subject, tel, email.
         */
        public void readFromParcel (Parcel in) {
            contact = in.readString();
            cta_subject = in.readString();
            tel = in.readString();
            email = in.readString();
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeString(contact);
            dest.writeString(cta_subject);
            dest.writeString(tel);
            dest.writeString(email);
        }

        public ItemContactListByCityListDO () {
        }

        public ItemContactListByCityListDO (Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ItemContactListByCityListDO> CREATOR = new OfficeContactByCityItemCreator();
    }
}
