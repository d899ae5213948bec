/*
 * Holds one response, with the base result and error strings plus a three-level tree, and moves it
 * to and from an Android Parcel. The tree is one SubP2pMasterInfo holding a list of
 * ItemP2pMasterInfo, each of which holds a list of ItemP2pDetailInfo. writeToParcel writes the
 * base strings, then the nested object through writeParcelable; that object writes a typed list,
 * and each element writes its strings and then its own typed list. The Parcel constructors and
 * readFromParcel rebuild the tree top-down through each nested CREATOR. A Parcel stores no field
 * names, so every reader must take values in exactly the order its writer put them.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * PtoPSearchResult
 *
 */
public class PtoPSearchResult extends ResponseBaseDO {

    /**
     *
     * SubP2pMasterInfo data;
     *
     */
    public SubP2pMasterInfo data;

    /**
     * PtoPSearchResult
     */
    public PtoPSearchResult () {
        // Leaves data null. A null data is written as a null marker, and readParcelable gives null
        // back for it.
        super();
    }

    /**
     * PtoPSearchResult
     * @param in Parcel
     */
    public PtoPSearchResult (final Parcel in) {
        // The base strings are read first because ResponseBaseDO.writeToParcel puts them ahead of
        // data. The class loader lets readParcelable find SubP2pMasterInfo from the class name
        // that writeParcelable stored.
        super(in);
        data = in.readParcelable(
                SubP2pMasterInfo.class.getClassLoader());
    }

    /**
     * Parcelable CREATOR
     */
    public static final Creator<PtoPSearchResult> CREATOR
            = new SwitchParcelCreator(1);

    @Override
    public int describeContents() {
        // Zero means the content holds no file descriptors that need special marshalling.
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        // Overwrites an existing object in the same order as the Parcel constructor, so a change
        // to one of the two must be made in the other as well.
        super.readFromParcel(in);
        data = in.readParcelable(
                SubP2pMasterInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the base strings. writeParcelable stores the class name before the body so
        // that the reader can pick the matching CREATOR.
        parcel.writeParcelable(data, flags);
    }

    /**
     *
     * 外層資料
     */
    public static class SubP2pMasterInfo implements Parcelable {

        /**
         * List<ItemP2pMasterInfo> p2pMasterInfo
         */
        public List<ItemP2pMasterInfo> p2pMasterInfo;

        /**
         * SubP2pMasterInfo
         */
        public SubP2pMasterInfo() {
            super();
            // Starts with an empty list, so entries can be added at once. A list left null would
            // be written by writeTypedList as length -1 and read back as null.
            p2pMasterInfo = new ArrayList<ItemP2pMasterInfo>();
        }

        /**
         * SubP2pMasterInfo
         * @param in Parcel
         */
        public SubP2pMasterInfo (final Parcel in) {
            super();
            // createTypedArrayList reads a length, then builds each element through
            // ItemP2pMasterInfo.CREATOR. A -1 length, written for a null list, gives null here.
            p2pMasterInfo = in.createTypedArrayList(
                    ItemP2pMasterInfo.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<SubP2pMasterInfo> CREATOR
                = new SubP2pMasterInfoCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Replaces the whole list with a newly read one rather than merging into the current
            // entries.
            p2pMasterInfo = in.createTypedArrayList(
                    ItemP2pMasterInfo.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // writeTypedList writes no class names for the elements, so both readers must name the
            // element type, which they do with ItemP2pMasterInfo.CREATOR.
            parcel.writeTypedList(p2pMasterInfo);
        }
    }

    /**
     *
     * 航次資訊
     *
     */
    public static class ItemP2pMasterInfo implements Parcelable {

        /**
         * List<ItemP2pDetailInfo> p2pDetailInfo
         */
        public List<ItemP2pDetailInfo> p2pDetailInfo;

        /**
         * String masterSeq
         */
        public String masterSeq;

        /**
         * String serviceLoop
         */
        public String serviceLoop;

        /**
         * String etd
         */
        public String etd;

        /**
         * String eta
         */
        public String eta;

        /**
         * String transitDays
         */
        public String transitDays;

        /**
         * ItemP2pMasterInfo
         */
        public ItemP2pMasterInfo() {
            super();
            // The default instance holds an empty detail list rather than null.
            p2pDetailInfo = new ArrayList<ItemP2pDetailInfo>();
        }

        /**
         * ItemP2pMasterInfo
         * @param in Parcel
         */
        public ItemP2pMasterInfo(final Parcel in) {
            // The five strings come first and the detail list last, matching writeToParcel. Since
            // all the values are strings, swapping etd and eta on one side only would not fail; it
            // would quietly exchange the two values.
            masterSeq = in.readString();
            serviceLoop =  in.readString();
            etd =  in.readString();
            eta = in.readString();
            transitDays = in.readString();
            p2pDetailInfo = in.createTypedArrayList(
                    ItemP2pDetailInfo.CREATOR);
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ItemP2pMasterInfo> CREATOR
                = new P2pMasterInfoItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Same read order as the Parcel constructor. Both must follow writeToParcel.
            masterSeq = in.readString();
            serviceLoop =  in.readString();
            etd =  in.readString();
            eta = in.readString();
            transitDays = in.readString();
            p2pDetailInfo = in.createTypedArrayList(
                    ItemP2pDetailInfo.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // A null string is allowed here and comes back as null from readString.
            parcel.writeString(masterSeq);
            parcel.writeString(serviceLoop);
            parcel.writeString(etd);
            parcel.writeString(eta);
            parcel.writeString(transitDays);
            // The detail list goes after the five strings. Each detail then writes its own seven
            // strings.
            parcel.writeTypedList(p2pDetailInfo);
        }
    }

    /**
     *
     * 航程資訊
     *
     */
    public static class ItemP2pDetailInfo implements Parcelable {

        /**
         * String 明細SEQ
         */
        public String detailSeq;

        /**
         * String 起始地名
         */
        public String fromPlaceName;

        /**
         * String 目地地名
         */
        public String toPlaceName;

        /**
         * String 運輸模式
         */
        public String transitMode;

        /**
         * String 開船日
         */
        public String etd;

        /**
         * String 到港日
         */
        public String eta;

        /**
         * String 船名航次
         */
        public String vesselVoyage;


        /**
         * ItemP2pDetailInfo
         */
        public ItemP2pDetailInfo() {
            super();
        }

        /**
         * ItemP2pDetailInfo
         * @param in Parcel
         */
        public ItemP2pDetailInfo(final Parcel in) {
            // Each readString takes one slot in turn, so a string added to writeToParcel must be
            // added here and in readFromParcel at the same position.
            detailSeq =  in.readString();
            fromPlaceName = in.readString();
            toPlaceName = in.readString();
            transitMode = in.readString();
            etd = in.readString();
            eta = in.readString();
            vesselVoyage = in.readString();
        }

        /**
         * Parcelable CREATOR
         */
        public static final Parcelable.Creator<ItemP2pDetailInfo> CREATOR
                = new P2pDetailInfoItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Mirrors the Parcel constructor for an existing object. Every field is overwritten.
            detailSeq =  in.readString();
            fromPlaceName = in.readString();
            toPlaceName = in.readString();
            transitMode = in.readString();
            etd = in.readString();
            eta = in.readString();
            vesselVoyage = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            // These seven writes fix the layout that both readers above depend on.
            parcel.writeString(detailSeq);
            parcel.writeString(fromPlaceName);
            parcel.writeString(toPlaceName);
            parcel.writeString(transitMode);
            parcel.writeString(etd);
            parcel.writeString(eta);
            parcel.writeString(vesselVoyage);
        }
    }
}
