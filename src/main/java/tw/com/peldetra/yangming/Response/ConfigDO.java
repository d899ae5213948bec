/*
 * Holds a response whose data is a ConfigListDO, which wraps ItemConfigDO entries that each carry
 * an attribute, a value and a typed list of ListDO rows, and moves that tree through an Android
 * Parcel. Each level writes its fields in a fixed order, and its Parcel constructor and
 * readFromParcel read them back in that same order. On the outer class, ResponseBaseDO's fields
 * come first and the nested data object follows. Adding a field means adding it at the same
 * position in writeToParcel, the Parcel constructor and readFromParcel, or every later read
 * shifts.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConfigDO extends ResponseBaseDO {
    /**
     * After unparceling this is null when null was written, because writeParcelable records a null
     * and readParcelable returns it.
     */
    public ConfigListDO data;

    public ConfigDO() {
        super();
    }

    public ConfigDO(Parcel parcel) {
        super(parcel);
        // Read after super(parcel) because writeToParcel puts the base fields ahead of data. The
        // loader lets readParcelable find ConfigListDO's CREATOR from the class name stored in the
        // parcel.
        this.data = parcel.readParcelable(ConfigListDO.class.getClassLoader());
    }

    public static final Creator<ConfigDO> CREATOR = new Creator<ConfigDO>() {
        public ConfigDO createFromParcel(Parcel in) {
            return new ConfigDO(in);
        }

        public ConfigDO[] newArray(int size) {
            return new ConfigDO[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the marshalled contents, and none of these
        // fields holds one.
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Same order as the Parcel constructor. It assigns a newly built object to data rather
        // than filling the existing one.
        this.data = in.readParcelable(ConfigListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static class ConfigListDO implements Parcelable {
        public List<ItemConfigDO> configList;

        public ConfigListDO() {
            super();
            this.configList = new ArrayList<>();
        }

        public ConfigListDO(Parcel parcel) {
            // readList appends to the list it is given, so an empty list is created first. Each
            // element comes back through the type tag and class name that writeList stored,
            // resolved with ItemConfigDO's loader.
            this.configList = new ArrayList();
            ClassLoader loader = ItemConfigDO.class.getClassLoader();
            parcel.readList(this.configList, loader);
        }

        public static final Creator<ConfigListDO> CREATOR = new ConfigListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            // A fresh list replaces any earlier one, so calling this twice does not duplicate
            // entries.
            this.configList = new ArrayList();
            ClassLoader loader = ItemConfigDO.class.getClassLoader();
            in.readList(this.configList, loader);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeList stores each element with its own type tag and class name, which is why
            // both readers pass a class loader instead of a CREATOR.
            parcel.writeList(this.configList);
        }
    }

    public static class ItemConfigDO implements Parcelable {
        public List<ListDO> list;
        public String attribute;
        public String value;

        public ItemConfigDO() {
            super();
        }

        public ItemConfigDO(Parcel parcel) {
            this.attribute = parcel.readString();
            this.value = parcel.readString();
            // Read last to match the final writeTypedList. A list written as null comes back as
            // null rather than as an empty list.
            this.list = parcel.createTypedArrayList(ListDO.CREATOR);
        }

        public static final Creator<ItemConfigDO> CREATOR = new ConfigItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            this.attribute = in.readString();
            this.value = in.readString();
            this.list = in.createTypedArrayList(ListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attribute);
            dest.writeString(this.value);
            dest.writeTypedList(this.list);
        }
    }

    public static class ListDO implements Parcelable {
        public String seq;
        public String name;
        public String value;

        /**
         * This is ListDO's sole constructor, and it reads seq, name and value in the order
         * writeToParcel writes them.
         */
        public ListDO(Parcel parcel) {
            this.seq = parcel.readString();
            this.name = parcel.readString();
            this.value = parcel.readString();
        }

        public static final Creator<ListDO> CREATOR = new ConfigPlainListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.seq);
            dest.writeString(this.name);
            dest.writeString(this.value);
        }
    }
}
