/*
 * Carries a search result for passing through an Android Parcel; its data part holds a list of
 * trade entries plus a list of button name/value pairs. Each trade entry holds areas, each area
 * holds one table header of six title strings, and the header owns the table rows, so a table is
 * parcelled as its titles followed by its rows. ResponseBaseDO fields go first, then the data
 * object, then the tree depth-first, and every read path repeats the exact write order. The nested
 * ItemAreaListDO here is this class's own type, not the one in DemDetRegionListDO.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DemDetSearchDO extends ResponseBaseDO {
    /**
     * Null until read or assigned; a null value is written as a null marker and reads back as
     * null.
     */
    public SubDemDetSearchDO data;

    public DemDetSearchDO() {
        super();
    }

    public DemDetSearchDO(Parcel source) {
        // Base fields must be consumed first, matching writeToParcel, before data is read.
        super(source);
        // The loader of SubDemDetSearchDO lets the parcel find the class when it is unparcelled
        // elsewhere.
        this.data = source.readParcelable(SubDemDetSearchDO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Same order as the Parcel constructor, refilling this instance in place.
        super.readFromParcel(source);
        this.data = source.readParcelable(SubDemDetSearchDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Used by Android to recreate the response; newArray returns an array of nulls sized for the
     * caller.
     */
    public static final Creator<DemDetSearchDO> CREATOR = new Creator<DemDetSearchDO>() {
        @Override
        public DemDetSearchDO createFromParcel(Parcel source) {
            return new DemDetSearchDO(source);
        }

        @Override
        public DemDetSearchDO[] newArray(int size) {
            return new DemDetSearchDO[size];
        }
    };


    /**
     * Holds two lists of different types; tradeList is parcelled before buttonInfoList, and each
     * read path takes them in that order.
     */
    public static class SubDemDetSearchDO implements Parcelable {
        public List<ItemTableListDO> tradeList;
        public List<ItemButtonInfoListDO> buttonInfoList;

        public SubDemDetSearchDO() {
        }

        public SubDemDetSearchDO(Parcel source) {
            // Either list comes back null if it was written as null, rather than as an empty list.
            this.tradeList = source.createTypedArrayList(ItemTableListDO.CREATOR);
            this.buttonInfoList = source.createTypedArrayList(ItemButtonInfoListDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.tradeList = source.createTypedArrayList(ItemTableListDO.CREATOR);
            this.buttonInfoList = source.createTypedArrayList(ItemButtonInfoListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two typed lists written back to back, each carrying its own count, which is how a
            // reader knows where the first ends. For example, 2 trades and 3 buttons are laid out
            // as count 2, the two trades, count 3, the three buttons.
            dest.writeTypedList(this.tradeList);
            dest.writeTypedList(this.buttonInfoList);
        }

        public static final Creator<SubDemDetSearchDO> CREATOR = new Creator<SubDemDetSearchDO>() {
            @Override
            public SubDemDetSearchDO createFromParcel(Parcel source) {
                return new SubDemDetSearchDO(source);
            }

            @Override
            public SubDemDetSearchDO[] newArray(int size) {
                return new SubDemDetSearchDO[size];
            }
        };
    }


    /**
     * Pairs a trade code with its areas; the code string is written before the area list.
     */
    public static class ItemTableListDO implements Parcelable {
        public String tradeCode;
        public List<ItemAreaListDO> areaList;

        public ItemTableListDO() {
        }

        public ItemTableListDO(Parcel source) {
            this.tradeCode = source.readString();
            // Resolves to the ItemAreaListDO nested in this class, because the simple name is
            // looked up among the enclosing class's members first.
            this.areaList = source.createTypedArrayList(ItemAreaListDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.tradeCode = source.readString();
            this.areaList = source.createTypedArrayList(ItemAreaListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tradeCode);
            dest.writeTypedList(this.areaList);
        }

        public static final Creator<ItemTableListDO> CREATOR = new Creator<ItemTableListDO>() {
            @Override
            public ItemTableListDO createFromParcel(Parcel source) {
                return new ItemTableListDO(source);
            }

            @Override
            public ItemTableListDO[] newArray(int size) {
                return new ItemTableListDO[size];
            }
        };
    }


    /**
     * One area: a name and a single table header rather than a list, parcelled with
     * writeParcelable so that a null header is restored as null.
     */
    public static class ItemAreaListDO implements Parcelable {
        public String areaName;
        public TableHeaderDO tableHeader;

        public ItemAreaListDO() {
        }

        public ItemAreaListDO(Parcel source) {
            this.areaName = source.readString();
            // The class loader of TableHeaderDO is passed so readParcelable can instantiate the
            // header.
            this.tableHeader = source.readParcelable(TableHeaderDO.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.areaName = source.readString();
            this.tableHeader = source.readParcelable(TableHeaderDO.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaName);
            // flags are handed down so the header is written under the same context as this area.
            dest.writeParcelable(this.tableHeader, flags);
        }

        public static final Creator<ItemAreaListDO> CREATOR = new Creator<ItemAreaListDO>() {
            @Override
            public ItemAreaListDO createFromParcel(Parcel source) {
                return new ItemAreaListDO(source);
            }

            @Override
            public ItemAreaListDO[] newArray(int size) {
                return new ItemAreaListDO[size];
            }
        };
    }


    /**
     * Six column titles, then the rows; adding a title means inserting its write and both of its
     * reads at the same position.
     */
    public static class TableHeaderDO implements Parcelable {
        public String titleCtnrSizeType;
        public String titleFreeTime;
        public String titleDay;
        public String titleRate20;
        public String titleRate40;
        public String titleRate45;
        public List<ItemTableRowListDO> tableRowList;

        public TableHeaderDO() {
        }

        public TableHeaderDO(Parcel source) {
            this.titleCtnrSizeType = source.readString();
            this.titleFreeTime = source.readString();
            this.titleDay = source.readString();
            this.titleRate20 = source.readString();
            this.titleRate40 = source.readString();
            this.titleRate45 = source.readString();
            // Rows are built through ItemTableRowListDO.CREATOR; a header written with 2 rows
            // reads back a 2-element list.
            this.tableRowList = source.createTypedArrayList(ItemTableRowListDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.titleCtnrSizeType = source.readString();
            this.titleFreeTime = source.readString();
            this.titleDay = source.readString();
            this.titleRate20 = source.readString();
            this.titleRate40 = source.readString();
            this.titleRate45 = source.readString();
            this.tableRowList = source.createTypedArrayList(ItemTableRowListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.titleCtnrSizeType);
            dest.writeString(this.titleFreeTime);
            dest.writeString(this.titleDay);
            dest.writeString(this.titleRate20);
            dest.writeString(this.titleRate40);
            dest.writeString(this.titleRate45);
            // Rows go last, so a reader has consumed all six titles before the list count.
            dest.writeTypedList(this.tableRowList);
        }

        public static final Creator<TableHeaderDO> CREATOR = new Creator<TableHeaderDO>() {
            @Override
            public TableHeaderDO createFromParcel(Parcel source) {
                return new TableHeaderDO(source);
            }

            @Override
            public TableHeaderDO[] newArray(int size) {
                return new TableHeaderDO[size];
            }
        };
    }


    /**
     * One table row: an int rowSeq followed by six strings.
     */
    public static class ItemTableRowListDO implements Parcelable {
        public int rowSeq;
        public String ctnrSizeType;
        public String freeTime;
        public String day;
        public String rate20;
        public String rate40;
        public String rate45;

        public ItemTableRowListDO() {
        }

        public ItemTableRowListDO(Parcel source) {
            this.rowSeq = source.readInt();
            this.ctnrSizeType = source.readString();
            this.freeTime = source.readString();
            this.day = source.readString();
            this.rate20 = source.readString();
            this.rate40 = source.readString();
            this.rate45 = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.rowSeq = source.readInt();
            this.ctnrSizeType = source.readString();
            this.freeTime = source.readString();
            this.day = source.readString();
            this.rate20 = source.readString();
            this.rate40 = source.readString();
            this.rate45 = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int is the first value in the row layout; if readInt moved after any readString
            // in either read path, every value after it would be read from the wrong slot.
            dest.writeInt(this.rowSeq);
            dest.writeString(this.ctnrSizeType);
            dest.writeString(this.freeTime);
            dest.writeString(this.day);
            dest.writeString(this.rate20);
            dest.writeString(this.rate40);
            dest.writeString(this.rate45);
        }

        public static final Creator<ItemTableRowListDO> CREATOR = new Creator<ItemTableRowListDO>() {
            @Override
            public ItemTableRowListDO createFromParcel(Parcel source) {
                return new ItemTableRowListDO(source);
            }

            @Override
            public ItemTableRowListDO[] newArray(int size) {
                return new ItemTableRowListDO[size];
            }
        };
    }


    /**
     * A name/value pair of strings, parcelled name first.
     */
    public static class ItemButtonInfoListDO implements Parcelable {
        public String buttonName;
        public String buttonValue;

        public ItemButtonInfoListDO() {
        }

        public ItemButtonInfoListDO(Parcel source) {
            this.buttonName = source.readString();
            this.buttonValue = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.buttonName = source.readString();
            this.buttonValue = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.buttonName);
            dest.writeString(this.buttonValue);
        }

        /**
         * createTypedArrayList in SubDemDetSearchDO calls this once per button element.
         */
        public static final Creator<ItemButtonInfoListDO> CREATOR = new Creator<ItemButtonInfoListDO>() {
            @Override
            public ItemButtonInfoListDO createFromParcel(Parcel source) {
                return new ItemButtonInfoListDO(source);
            }

            @Override
            public ItemButtonInfoListDO[] newArray(int size) {
                return new ItemButtonInfoListDO[size];
            }
        };
    }
}
