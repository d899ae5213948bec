/*
 * Holds a response carrying a list of map-info entries, each made of six strings, and moves it
 * through an Android Parcel. writeToParcel writes the base strings, then MapInfoListDO through
 * writeParcelable. That object writes a typed list of ItemServiceMapInfoDO, and each item writes
 * its strings in a fixed order. The Parcel constructors and readFromParcel rebuild the same
 * structure in the same order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * ServiceSearchMapInfoDO
 *
 */
public class ServiceSearchMapInfoDO extends ResponseBaseDO {


    /**
     *
     * data;
     */
    public MapInfoListDO data;

    /**
     * ServiceSearchMapInfoDO
     */
    public ServiceSearchMapInfoDO () {
        super();
    }

    /**
     * ServiceSearchMapInfoDO
     * @param in Parcel
     */
    public ServiceSearchMapInfoDO (final Parcel in) {
        super(in);
        // The base strings are read before data. readParcelable uses the stored class name and
        // MapInfoListDO's class loader, and gives null if null was written.
        data = in.readParcelable(MapInfoListDO.class.getClassLoader());
    }

    /**
     * Parcelable CREATOR
     */
    public static final Parcelable.Creator<ServiceSearchMapInfoDO> CREATOR
            = new SwitchParcelCreator(5);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // Overwrites an existing object in the same order as the Parcel constructor.
        data = in.readParcelable(MapInfoListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // data follows the base strings because both readers expect it there.
        parcel.writeParcelable(data, flags);
    }

    /**
     *
     * MapInfoListDO
     */
    public static class MapInfoListDO implements Parcelable {
        /**
         *
         * List<ItemServiceMapInfoDO> mapInfoList;
         */
        public List<ItemServiceMapInfoDO> mapInfoList;

        /**
         * MapInfoListDO
         */
        public MapInfoListDO () {
        }

        /**
         * MapInfoListDO
         * @param in Parcel
         */
        public MapInfoListDO (final Parcel in) {
            // mapInfoList is not set by the default constructor. Here createTypedArrayList builds
            // each item through ItemServiceMapInfoDO.CREATOR, and a written length of -1 gives
            // null.
            mapInfoList =  in.createTypedArrayList(
                    ItemServiceMapInfoDO.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<MapInfoListDO> CREATOR
                = new ServiceSearchMapInfoListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Replaces the list rather than merging into it.
            mapInfoList =  in.createTypedArrayList(
                    ItemServiceMapInfoDO.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // Elements are written without class names, so the element type is fixed by the
            // readers' CREATOR.
            parcel.writeTypedList(mapInfoList);
        }
    }

    /**
     *
     * ItemServiceMapInfoDO
     */
    public static class ItemServiceMapInfoDO implements Parcelable {

        public String loop;

        public String descrp;

        public String pfmSeq;

        public String direction;

        public String portName;

        /**
         * A plain string. Nothing in this class loads or checks it.
         */
        public String img_url;

        /**
         * ItemServiceMapInfoDO
         */
        public ItemServiceMapInfoDO () {
        }

        /**
         * ItemServiceMapInfoDO
         * @param in Parcel
         */
        public ItemServiceMapInfoDO (final Parcel in) {
            // Six strings are read in the order writeToParcel writes them, from loop through
            // img_url. Adding a field means adding it at the same position in all three methods.
            loop = in.readString();
            descrp = in.readString();
            pfmSeq = in.readString();
            direction = in.readString();
            portName = in.readString();
            img_url = in.readString();
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ItemServiceMapInfoDO> CREATOR
                = new ServiceSearchMapInfoItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Mirrors the Parcel constructor for an existing object.
            loop = in.readString();
            descrp = in.readString();
            pfmSeq = in.readString();
            direction = in.readString();
            portName = in.readString();
            img_url = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // This write order is the item layout that both readers depend on.
            parcel.writeString(loop);
            parcel.writeString(descrp);
            parcel.writeString(pfmSeq);
            parcel.writeString(direction);
            parcel.writeString(portName);
            parcel.writeString(img_url);
        }
    }
}
