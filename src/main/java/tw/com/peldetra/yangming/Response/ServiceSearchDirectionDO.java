/*
 * Holds a response carrying a list of entries keyed by an lport string, each with its own list of
 * ItemListDO rows, and moves it through an Android Parcel. writeToParcel writes the base strings,
 * then MapTransitListDO through writeParcelable. That object writes a typed list of
 * ItemMapTransitListDO, and each of those writes lport and then a typed list of ItemListDO, whose
 * rows write six strings. Reading goes top-down through the Parcel constructors or readFromParcel,
 * using each nested CREATOR, and must follow the write order exactly.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * ServiceSearchDirectionDO
 *
 */
public class ServiceSearchDirectionDO extends ResponseBaseDO {

    /**
     *
     * data
     */
    public MapTransitListDO data;

    /**
     * ServiceSearchDirectionDO
     */
    public ServiceSearchDirectionDO () {
        super();
    }

    /**
     * ServiceSearchDirectionDO
     * @param in Parcel
     */
    public ServiceSearchDirectionDO (final Parcel in) {
        super(in);
        // The base strings come before data, as ResponseBaseDO.writeToParcel puts them first. A
        // null data written earlier is read back as null.
        data = in.readParcelable(MapTransitListDO.class.getClassLoader());
    }

    /**
     * Parcelable CREATOR
     */
    public static final Parcelable.Creator<ServiceSearchDirectionDO> CREATOR
            = new SwitchParcelCreator(4);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // Overwrites an existing object in the same order as the Parcel constructor.
        data = in.readParcelable(MapTransitListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // writeParcelable stores the class name of data before its body. The readers resolve it
        // with MapTransitListDO's class loader.
        parcel.writeParcelable(data, flags);
    }

    /**
     *
     * MapTransitListDO
     */
    public static class MapTransitListDO implements Parcelable {

        /**
         *
         * List<ItemMapTransitListDO> mapTransitList;
         *
         */
        public List<ItemMapTransitListDO> mapTransitList;

        /**
         * MapTransitListDO
         */
        public MapTransitListDO () {
            super();
        }

        /**
         * MapTransitListDO
         * @param in Parcel
         */
        public MapTransitListDO (final Parcel in) {
            super();
            // Null after the default constructor. Here each element is built through
            // ItemMapTransitListDO.CREATOR, and a written length of -1 gives null.
            mapTransitList = in.createTypedArrayList(ItemMapTransitListDO.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<MapTransitListDO> CREATOR
                = new ServiceSearchDirectionMapTransitListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Replaces the list with a newly read one. Old entries are not kept.
            mapTransitList = in.createTypedArrayList(ItemMapTransitListDO.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // No element class names are written, so the readers must know the element type
            // through its CREATOR.
            parcel.writeTypedList(mapTransitList);
        }
    }

    /**
     *
     * ItemMapTransitListDO
     */
    public static class ItemMapTransitListDO implements Parcelable {

        /**
         * String lport
         */
        public String lport;

        /**
         * Holds the rows that belong to this entry's lport. It is null after the default
         * constructor, and a null list is written as length -1 and read back as null.
         */
        public List<ItemListDO> list;


        /**
         * ItemMapTransitListDO
         */
        public ItemMapTransitListDO () {
        }

        /**
         * ItemMapTransitListDO
         * @param in Parcel
         */
        public ItemMapTransitListDO (final Parcel in) {
            lport = in.readString();
            // lport comes before list, matching writeToParcel. Each row is built through
            // ItemListDO.CREATOR.
            list = in.createTypedArrayList(ItemListDO.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ItemMapTransitListDO> CREATOR
                = new ServiceSearchDirectionMapTransitItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            lport = in.readString();
            // Same order as the Parcel constructor. Both must change with writeToParcel.
            list = in.createTypedArrayList(ItemListDO.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeString(lport);
            // The nested list goes last, after lport.
            parcel.writeTypedList(list);
        }
    }

    /**
             *
             * ItemListDO
             */
    public static class ItemListDO implements Parcelable {

        /**
         * String loop
         */
        public String loop;

        /**
         * String direction
         */
         public String direction;

        /**
         * String dport
         */
        public String dport;

        /**
         * String sailDays
         */
        public String sailDays;

        /**
         * String eta
         */
        public String eta;

        /**
         * String etd
         */
        public String etd;

        /**
         * ItemListDO
         */
        public ItemListDO () {
        }

        /**
         * ItemListDO
         * @param in Parcel
         */
        public ItemListDO (final Parcel in) {
            // Reads six strings in the writer's order. eta comes before etd here, and since both
            // are strings, a reader that swapped them would fail silently rather than throw.
            loop = in.readString();
            direction = in.readString();
            dport = in.readString();
            sailDays = in.readString();
            eta = in.readString();
            etd = in.readString();
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ItemListDO> CREATOR
                = new ServiceSearchDirectionItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Follows the same order as the Parcel constructor, eta before etd included.
            loop = in.readString();
            direction = in.readString();
            dport = in.readString();
            sailDays = in.readString();
            eta = in.readString();
            etd = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // These six writes define the row layout. loop is first and etd is last.
            parcel.writeString(loop);
            parcel.writeString(direction);
            parcel.writeString(dport);
            parcel.writeString(sailDays);
            parcel.writeString(eta);
            parcel.writeString(etd);
        }
    }
}
