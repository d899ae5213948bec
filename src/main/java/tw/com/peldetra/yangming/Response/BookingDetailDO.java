/*
 * Booking detail response that Android can pass through a Parcel: ResponseBaseDO's fields go
 * first, then a SubBookingDetailDO holding booking strings and two typed lists, one of booking
 * parties and one of containers, each container holding its own goods list. Every nested type
 * writes its fields in a fixed order and reads them back in that same order, both in its Parcel
 * constructor and in readFromParcel, so the three sequences must be edited together. The CREATOR
 * fields hand unmarshalling to separate creator classes.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.ResponseCreator;

public class BookingDetailDO extends ResponseBaseDO {
    /**
     * May be null; writeParcelable writes a null marker for it and readParcelable returns null
     * again.
     */
    public SubBookingDetailDO data;

    /**
     * Leaves data null, for instances not built from a Parcel.
     */
    public BookingDetailDO() {
    }

    /**
     * Reads the base fields first through super, then data, the same order writeToParcel uses.
     */
    public BookingDetailDO(Parcel source) {
        super(source);
        // The nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored ahead of the object.
        this.data = source.readParcelable(SubBookingDetailDO.class.getClassLoader());
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static nested, so it can be unparcelled without an enclosing BookingDetailDO.
     */
    public static class SubBookingDetailDO implements Parcelable {
        public String allowCancel;
        public String bkSeq;
        public String bktxaid;
        public String shptxaid;
        public String remarks;
        public String requestKind;
        public String porCode;
        public String porName;
        public String podCode;
        public String podName;
        public String serviceMode;
        public String vesselName;
        public String comnVoy;
        public String rateApprovalKind;
        public String rateRefNo;
        public List<ItemBookingPartyListDO> bookingPartyList;
        public List<ItemContainerList> containerList;

        public SubBookingDetailDO() {
        }

        /**
         * Reads remarks after rateRefNo, not in declaration order; this must match writeToParcel,
         * or every later string and both lists shift out of place.
         */
        public SubBookingDetailDO(Parcel source) {
            this.allowCancel = source.readString();
            this.bkSeq = source.readString();
            this.bktxaid = source.readString();
            this.shptxaid = source.readString();
            this.requestKind = source.readString();
            this.porCode = source.readString();
            this.porName = source.readString();
            this.podCode = source.readString();
            this.podName = source.readString();
            this.serviceMode = source.readString();
            this.vesselName = source.readString();
            this.comnVoy = source.readString();
            this.rateApprovalKind = source.readString();
            this.rateRefNo = source.readString();
            this.remarks = source.readString();
            // createTypedArrayList returns null when writeTypedList was given null, so either list
            // can come back null rather than empty.
            this.bookingPartyList = source.createTypedArrayList(ItemBookingPartyListDO.CREATOR);
            this.containerList = source.createTypedArrayList(ItemContainerList.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills an existing instance in the same order as the Parcel constructor; the two bodies
         * must stay identical.
         */
        public void readFromParcel(Parcel source) {
            this.allowCancel = source.readString();
            this.bkSeq = source.readString();
            this.bktxaid = source.readString();
            this.shptxaid = source.readString();
            this.requestKind = source.readString();
            this.porCode = source.readString();
            this.porName = source.readString();
            this.podCode = source.readString();
            this.podName = source.readString();
            this.serviceMode = source.readString();
            this.vesselName = source.readString();
            this.comnVoy = source.readString();
            this.rateApprovalKind = source.readString();
            this.rateRefNo = source.readString();
            this.remarks = source.readString();
            this.bookingPartyList = source.createTypedArrayList(ItemBookingPartyListDO.CREATOR);
            this.containerList = source.createTypedArrayList(ItemContainerList.CREATOR);
        }

        /**
         * The order both readers rely on: fifteen strings, then the party list, then the container
         * list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.allowCancel);
            dest.writeString(this.bkSeq);
            dest.writeString(this.bktxaid);
            dest.writeString(this.shptxaid);
            dest.writeString(this.requestKind);
            dest.writeString(this.porCode);
            dest.writeString(this.porName);
            dest.writeString(this.podCode);
            dest.writeString(this.podName);
            dest.writeString(this.serviceMode);
            dest.writeString(this.vesselName);
            dest.writeString(this.comnVoy);
            dest.writeString(this.rateApprovalKind);
            dest.writeString(this.rateRefNo);
            dest.writeString(this.remarks);
            // writeTypedList writes a count and then each element's own fields without class
            // names, so reading needs the matching CREATOR.
            dest.writeTypedList(this.bookingPartyList);
            dest.writeTypedList(this.containerList);
        }

        /**
         * readParcelable in BookingDetailDO finds this CREATOR by reflection on the stored class
         * name.
         */
        public static final Parcelable.Creator<SubBookingDetailDO> CREATOR = new SubBookingDetailCreator();
    }

    /**
     * One container entry: seven strings, then its goods list, in the order writeToParcel fixes.
     */
    public static class ItemContainerList implements Parcelable {
        public String ctnrItmNo;
        public String soc;
        public String ctnrQty;
        public String ctnrSize;
        public String ctnrType;
        public String carWgt;
        public String wgtUnit;
        public List<ItemGoodsList> goodsList;


        public ItemContainerList() {
        }

        /**
         * Same order as writeToParcel: ctnrItmNo through wgtUnit, then goodsList.
         */
        public ItemContainerList(Parcel source) {
            this.ctnrItmNo = source.readString();
            this.soc = source.readString();
            this.ctnrQty = source.readString();
            this.ctnrSize = source.readString();
            this.ctnrType = source.readString();
            this.carWgt = source.readString();
            this.wgtUnit = source.readString();
            this.goodsList = source.createTypedArrayList(ItemGoodsList.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same steps as the Parcel constructor, applied to an existing instance.
         */
        public void readFromParcel(Parcel source) {
            this.ctnrItmNo = source.readString();
            this.soc = source.readString();
            this.ctnrQty = source.readString();
            this.ctnrSize = source.readString();
            this.ctnrType = source.readString();
            this.carWgt = source.readString();
            this.wgtUnit = source.readString();
            this.goodsList = source.createTypedArrayList(ItemGoodsList.CREATOR);
        }

        /**
         * goodsList goes last, so both readers rebuild it only after the seven strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ctnrItmNo);
            dest.writeString(this.soc);
            dest.writeString(this.ctnrQty);
            dest.writeString(this.ctnrSize);
            dest.writeString(this.ctnrType);
            dest.writeString(this.carWgt);
            dest.writeString(this.wgtUnit);
            dest.writeTypedList(this.goodsList);
        }

        /**
         * Used by createTypedArrayList in SubBookingDetailDO to rebuild containerList.
         */
        public static final Parcelable.Creator<ItemContainerList> CREATOR = new ContainerListItemCreator();
    }

    /**
     * Three strings per goods entry, written and read as seq, gItemNo, goodsDesc.
     */
    public static class ItemGoodsList implements Parcelable {

        public String seq;
        public String gItemNo;
        public String goodsDesc;

        public ItemGoodsList() {
        }

        public ItemGoodsList(Parcel source) {
            this.seq = source.readString();
            this.gItemNo = source.readString();
            this.goodsDesc = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.seq = source.readString();
            this.gItemNo = source.readString();
            this.goodsDesc = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.seq);
            dest.writeString(this.gItemNo);
            dest.writeString(this.goodsDesc);
        }

        /**
         * Used by createTypedArrayList to rebuild each container's goodsList.
         */
        public static final Parcelable.Creator<ItemGoodsList> CREATOR = new GoodsListItemCreator();
    }

    /**
     * Party entry with a type and a name, both strings, written and read in that order.
     */
    public static class ItemBookingPartyListDO implements Parcelable {
        public String partyType;
        public String partyName;


        public ItemBookingPartyListDO() {
        }

        public ItemBookingPartyListDO(Parcel source) {
            this.partyType = source.readString();
            this.partyName = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.partyType = source.readString();
            this.partyName = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.partyType);
            dest.writeString(this.partyName);
        }

        /**
         * Used by createTypedArrayList to rebuild SubBookingDetailDO.bookingPartyList.
         */
        public static final Parcelable.Creator<ItemBookingPartyListDO> CREATOR = new BookingPartyListItemCreator();
    }

    /**
     * Same order as the Parcel constructor: base fields via super, then data.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.data = source.readParcelable(SubBookingDetailDO.class.getClassLoader());
    }

    /**
     * super must run first: the base fields sit at the front of the Parcel and both readers
     * consume them before data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    /**
     * Instances are built by ResponseCreator; BookingHistoryDO passes it a different integer.
     */
    public static final Parcelable.Creator<BookingDetailDO> CREATOR = new ResponseCreator(9);
}
