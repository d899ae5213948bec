/*
 * Holds a search response whose data is a SubWelteNixSearchDO: several strings, one BaseInfoDO and
 * typed lists of routing, additional, container, blno, CtStatus and DCSAStatus entries, each of
 * them Parcelable. Every class defines its parcel layout by the order of its writeToParcel calls,
 * and the Parcel constructor and readFromParcel replay that order. In several classes this order
 * is not the field declaration order, so edits must follow writeToParcel, not the declarations.
 * Single nested objects travel through writeParcelable/readParcelable with a class loader, and
 * lists travel through writeTypedList/createTypedArrayList with the element class's CREATOR.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WelteNixSearchDO extends ResponseBaseDO {
    /**
     * Null after unparceling if null was written, since readParcelable returns the null that
     * writeParcelable recorded.
     */
    public SubWelteNixSearchDO data;


    public WelteNixSearchDO() {
        super();
    }

    public WelteNixSearchDO(Parcel parcel) {
        super(parcel);
        // Base fields first, then data, mirroring writeToParcel. The loader resolves
        // SubWelteNixSearchDO's CREATOR from the stored class name.
        this.data = parcel.readParcelable(SubWelteNixSearchDO.class.getClassLoader());
    }

    public static final Creator<WelteNixSearchDO> CREATOR = new Creator<WelteNixSearchDO>() {
        public WelteNixSearchDO createFromParcel(Parcel in) {
            return new WelteNixSearchDO(in);
        }

        public WelteNixSearchDO[] newArray(int size) {
            return new WelteNixSearchDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Same sequence as the Parcel constructor. It assigns a new data object instead of
        // updating the existing one.
        this.data = in.readParcelable(SubWelteNixSearchDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static class SubWelteNixSearchDO implements Parcelable {
        public String trackType;
        public String returnTrackNo;
        public BaseInfoDO basicInfo;
        /**
         * These empty-list initializers hold only for the no-argument constructor. The parcel
         * readers replace every list with createTypedArrayList's result. For example, an object
         * built empty and parceled comes back with empty lists, while one whose list was set to
         * null comes back with null.
         */
        public List<RoutingInfoDO> routingInfo = new ArrayList<>();
        public List<AdditionalInfoDO> additionalInfo = new ArrayList<>();
        public String ctnrUnit;
        public List<ContainerInfo> containerInfo = new ArrayList<>();
        public List<BlnoDO> blnoList = new ArrayList<>();
        public String ctSizeType;
        public List<CtStatusInfoDO> ctStatusInfo = new ArrayList<>();
        public List<DCSAStatusInfoDO> DCSAStatusInfo = new ArrayList<>();

        public SubWelteNixSearchDO() {
        }

        public SubWelteNixSearchDO(Parcel parcel) {
            this.trackType = parcel.readString();
            // readParcelable finds BaseInfoDO's creator by the class name stored beside it, so a
            // basicInfo written as null is read back as null.
            this.basicInfo = parcel.readParcelable(BaseInfoDO.class.getClassLoader());
            this.routingInfo = parcel.createTypedArrayList(RoutingInfoDO.CREATOR);
            this.additionalInfo = parcel.createTypedArrayList(AdditionalInfoDO.CREATOR);
            this.ctnrUnit = parcel.readString();
            this.containerInfo = parcel.createTypedArrayList(ContainerInfo.CREATOR);
            this.blnoList = parcel.createTypedArrayList(BlnoDO.CREATOR);
            this.ctSizeType = parcel.readString();
            this.ctStatusInfo = parcel.createTypedArrayList(CtStatusInfoDO.CREATOR);
            this.DCSAStatusInfo = parcel.createTypedArrayList(DCSAStatusInfoDO.CREATOR);
            // Last in the parcel although declared second. Moving this read without moving the
            // matching write would shift every field after it.
            this.returnTrackNo = parcel.readString();
        }

        public static final Creator<SubWelteNixSearchDO> CREATOR = new Creator<SubWelteNixSearchDO>() {
            public SubWelteNixSearchDO createFromParcel(Parcel in) {
                return new SubWelteNixSearchDO(in);
            }

            public SubWelteNixSearchDO[] newArray(int size) {
                return new SubWelteNixSearchDO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Repeats the constructor's reads so an existing instance can be refilled. The two readers
         * and writeToParcel must list the same eleven entries in the same order.
         */
        public void readFromParcel(Parcel parcel) {
            this.trackType = parcel.readString();
            this.basicInfo = parcel.readParcelable(BaseInfoDO.class.getClassLoader());
            this.routingInfo = parcel.createTypedArrayList(RoutingInfoDO.CREATOR);
            this.additionalInfo = parcel.createTypedArrayList(AdditionalInfoDO.CREATOR);
            this.ctnrUnit = parcel.readString();
            this.containerInfo = parcel.createTypedArrayList(ContainerInfo.CREATOR);
            this.blnoList = parcel.createTypedArrayList(BlnoDO.CREATOR);
            this.ctSizeType = parcel.readString();
            this.ctStatusInfo = parcel.createTypedArrayList(CtStatusInfoDO.CREATOR);
            this.DCSAStatusInfo = parcel.createTypedArrayList(DCSAStatusInfoDO.CREATOR);
            this.returnTrackNo = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel layout that both readers replay: trackType,
            // basicInfo, routingInfo, additionalInfo, ctnrUnit, containerInfo, blnoList,
            // ctSizeType, ctStatusInfo, DCSAStatusInfo, returnTrackNo.
            dest.writeString(this.trackType);
            dest.writeParcelable(this.basicInfo, flags);
            dest.writeTypedList(this.routingInfo);
            dest.writeTypedList(this.additionalInfo);
            dest.writeString(this.ctnrUnit);
            dest.writeTypedList(this.containerInfo);
            dest.writeTypedList(this.blnoList);
            dest.writeString(this.ctSizeType);
            dest.writeTypedList(this.ctStatusInfo);
            dest.writeTypedList(this.DCSAStatusInfo);
            dest.writeString(this.returnTrackNo);
        }

        /**
         * 貨物追蹤查詢 >> 基本資訊
         */
        public static class BaseInfoDO implements Parcelable {
            public String vesselCode;
            public String vesselName;
            public String vesselComn;
            public String voyageCode;
            public String receipt;
            public String loading;
            public String discharge;
            public String delivery;
            public String serviceTerm;
            public String obDate;
            public String bookingCreateDate;

            public BaseInfoDO() {
            }

            /**
             * The layout starts with vesselName and ends with vesselComn then vesselCode, unlike
             * the declaration order. The constructor, readFromParcel and writeToParcel must list
             * the eleven strings identically.
             */
            public BaseInfoDO(Parcel parcel) {
                this.vesselName = parcel.readString();
                this.voyageCode = parcel.readString();
                this.serviceTerm = parcel.readString();
                this.receipt = parcel.readString();
                this.loading = parcel.readString();
                this.discharge = parcel.readString();
                this.delivery = parcel.readString();
                this.obDate = parcel.readString();
                this.bookingCreateDate = parcel.readString();
                this.vesselComn = parcel.readString();
                this.vesselCode = parcel.readString();
            }

            public static final Creator<BaseInfoDO> CREATOR = new WelteNixBaseInfoCreator();

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Overwrites every field starting at the parcel's current position, so that position
             * must be the start of a BaseInfoDO written by writeToParcel.
             */
            public void readFromParcel(Parcel parcel) {
                this.vesselName = parcel.readString();
                this.voyageCode = parcel.readString();
                this.serviceTerm = parcel.readString();
                this.receipt = parcel.readString();
                this.loading = parcel.readString();
                this.discharge = parcel.readString();
                this.delivery = parcel.readString();
                this.obDate = parcel.readString();
                this.bookingCreateDate = parcel.readString();
                this.vesselComn = parcel.readString();
                this.vesselCode = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.vesselName);
                dest.writeString(this.voyageCode);
                dest.writeString(this.serviceTerm);
                dest.writeString(this.receipt);
                dest.writeString(this.loading);
                dest.writeString(this.discharge);
                dest.writeString(this.delivery);
                dest.writeString(this.obDate);
                dest.writeString(this.bookingCreateDate);
                dest.writeString(this.vesselComn);
                dest.writeString(this.vesselCode);
            }
        }

        /**
         * 貨物追蹤查詢 >> 路徑資訊
         */
        public static class RoutingInfoDO implements Parcelable {
            /**
             * An int written with writeInt, so it is 0 rather than null when the server sent none
             * or when the object was built empty.
             */
            public int seq;
            public String placeName;
            public String dateTime;
            public String dateQlfr;
            public String berthInfo;
            public String picQlfr;

            public RoutingInfoDO() {
            }

            public RoutingInfoDO(Parcel parcel) {
                // The int comes first. Reading it anywhere else would misalign the five strings
                // that follow it.
                this.seq = parcel.readInt();
                this.placeName = parcel.readString();
                this.dateTime = parcel.readString();
                this.dateQlfr = parcel.readString();
                this.berthInfo = parcel.readString();
                this.picQlfr = parcel.readString();
            }

            public static final Creator<RoutingInfoDO> CREATOR = new WelteNixRoutingInfoCreator();

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors the constructor so an instance can be refilled from a parcel in place.
             */
            public void readFromParcel(Parcel parcel) {
                this.seq = parcel.readInt();
                this.placeName = parcel.readString();
                this.dateTime = parcel.readString();
                this.dateQlfr = parcel.readString();
                this.berthInfo = parcel.readString();
                this.picQlfr = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.seq);
                dest.writeString(this.placeName);
                dest.writeString(this.dateTime);
                dest.writeString(this.dateQlfr);
                dest.writeString(this.berthInfo);
                dest.writeString(this.picQlfr);
            }
        }

        /**
         * 貨物追蹤查詢 >> 額外資訊
         */
        public static class AdditionalInfoDO implements Parcelable {
            public int infoSeq;
            public String mainTitleWording;
            /**
             * Holds the entries written as a typed list after infoSeq and mainTitleWording.
             */
            public List<RowListDO> rowList = new ArrayList<>();

            public AdditionalInfoDO() {
            }

            /**
             * Layout is infoSeq, mainTitleWording, then the nested rowList. rowList follows the
             * same null rule as the lists in SubWelteNixSearchDO.
             */
            public AdditionalInfoDO(Parcel parcel) {
                this.infoSeq = parcel.readInt();
                this.mainTitleWording = parcel.readString();
                this.rowList = parcel.createTypedArrayList(RowListDO.CREATOR);
            }

            public static final Creator<AdditionalInfoDO> CREATOR = new AdditionalInfoCreator();

            @Override
            public int describeContents() {
                return 0;
            }

            public void readFromParcel(Parcel parcel) {
                this.infoSeq = parcel.readInt();
                this.mainTitleWording = parcel.readString();
                // Discards the current rowList and builds a new one through RowListDO.CREATOR.
                this.rowList = parcel.createTypedArrayList(RowListDO.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.infoSeq);
                dest.writeString(this.mainTitleWording);
                // Written after the two scalars, so a reader must consume infoSeq and
                // mainTitleWording before it reaches the list's length prefix.
                dest.writeTypedList(this.rowList);
            }

            public static class RowListDO implements Parcelable {
                public int seq;
                public String statusTitleWording;
                public String statusValue;

                public RowListDO() {
                }

                /**
                 * The layout is seq as an int, then statusTitleWording, then statusValue, the same
                 * order as the declarations and writeToParcel.
                 */
                public RowListDO(Parcel parcel) {
                    this.seq = parcel.readInt();
                    this.statusTitleWording = parcel.readString();
                    this.statusValue = parcel.readString();
                }

                public static final Creator<RowListDO> CREATOR = new AdditionalRowListCreator();

                @Override
                public int describeContents() {
                    return 0;
                }

                public void readFromParcel(Parcel parcel) {
                    this.seq = parcel.readInt();
                    this.statusTitleWording = parcel.readString();
                    this.statusValue = parcel.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.seq);
                    dest.writeString(this.statusTitleWording);
                    dest.writeString(this.statusValue);
                }
            }
        }

        /**
         * 貨物追蹤查詢 >> 貨櫃資訊
         */
        public static class ContainerInfo implements Parcelable {
            public int seq;
            public String ctnrNo;
            public String trackPositionOut;
            public String status;
            public String moveDate;
            public String place;

            public ContainerInfo() {
            }

            /**
             * Reads seq as an int, then ctnrNo, trackPositionOut, status, moveDate and place,
             * matching both the declarations and writeToParcel.
             */
            public ContainerInfo(Parcel parcel) {
                this.seq = parcel.readInt();
                this.ctnrNo = parcel.readString();
                this.trackPositionOut = parcel.readString();
                this.status = parcel.readString();
                this.moveDate = parcel.readString();
                this.place = parcel.readString();
            }

            public static final Creator<ContainerInfo> CREATOR = new WelteNixContainerInfoCreator();

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same order as the constructor. It replaces every field of the existing instance.
             */
            public void readFromParcel(Parcel parcel) {
                this.seq = parcel.readInt();
                this.ctnrNo = parcel.readString();
                this.trackPositionOut = parcel.readString();
                this.status = parcel.readString();
                this.moveDate = parcel.readString();
                this.place = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.seq);
                dest.writeString(this.ctnrNo);
                dest.writeString(this.trackPositionOut);
                dest.writeString(this.status);
                dest.writeString(this.moveDate);
                dest.writeString(this.place);
            }
        }

        /**
         * 貨物追蹤查詢 >> 多提單資訊
         */
        public static class BlnoDO implements Parcelable {
            public String blno;
            public BlnoBasicInfoDO blnoListBasicInfo = new BlnoBasicInfoDO();

            /**
             * This is BlnoDO's sole constructor. It reads blno, then the nested basic info through
             * BlnoBasicInfoDO's class loader, mirroring writeToParcel.
             */
            public BlnoDO(Parcel parcel) {
                this.blno = parcel.readString();
                this.blnoListBasicInfo = parcel.readParcelable(BlnoBasicInfoDO.class.getClassLoader());
            }

            public static final Creator<BlnoDO> CREATOR = new WelteNixBlnoCreator();

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.blno);
                // flags are passed on to the nested object's write.
                dest.writeParcelable(this.blnoListBasicInfo, flags);
            }

            /**
             * 貨物追蹤查詢 >> 多提單資訊 >> 基本資訊
             */
            public static class BlnoBasicInfoDO implements Parcelable {
                public String vesselName;
                public String vesselComn;
                public String voyageCode;
                public String serviceTerm;
                public String receipt;
                public String loading;
                public String discharge;
                public String delivery;
                public String ctnrUnit;
                public String bookingCreateDate;
                public String obDate;
                public String vesselCode;

                public BlnoBasicInfoDO() {
                }

                /**
                 * Twelve strings read in declaration order. The layout differs from BaseInfoDO's,
                 * with vesselComn second and ctnrUnit added, so a change to one class does not
                 * carry over to the other.
                 */
                public BlnoBasicInfoDO(Parcel parcel) {
                    this.vesselName = parcel.readString();
                    this.vesselComn = parcel.readString();
                    this.voyageCode = parcel.readString();
                    this.serviceTerm = parcel.readString();
                    this.receipt = parcel.readString();
                    this.loading = parcel.readString();
                    this.discharge = parcel.readString();
                    this.delivery = parcel.readString();
                    this.ctnrUnit = parcel.readString();
                    this.bookingCreateDate = parcel.readString();
                    this.obDate = parcel.readString();
                    this.vesselCode = parcel.readString();
                }

                public static final Creator<BlnoBasicInfoDO> CREATOR = new WelteNixBlnoBasicInfoCreator();

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Must stay in step with the constructor and writeToParcel. It refills every field
                 * from the current parcel position.
                 */
                public void readFromParcel(Parcel parcel) {
                    this.vesselName = parcel.readString();
                    this.vesselComn = parcel.readString();
                    this.voyageCode = parcel.readString();
                    this.serviceTerm = parcel.readString();
                    this.receipt = parcel.readString();
                    this.loading = parcel.readString();
                    this.discharge = parcel.readString();
                    this.delivery = parcel.readString();
                    this.ctnrUnit = parcel.readString();
                    this.bookingCreateDate = parcel.readString();
                    this.obDate = parcel.readString();
                    this.vesselCode = parcel.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.vesselName);
                    dest.writeString(this.vesselComn);
                    dest.writeString(this.voyageCode);
                    dest.writeString(this.serviceTerm);
                    dest.writeString(this.receipt);
                    dest.writeString(this.loading);
                    dest.writeString(this.discharge);
                    dest.writeString(this.delivery);
                    dest.writeString(this.ctnrUnit);
                    dest.writeString(this.bookingCreateDate);
                    dest.writeString(this.obDate);
                    dest.writeString(this.vesselCode);
                }
            }
        }

        /**
         * 貨物追蹤查詢 >> 狀態資訊 >> 狀態資料
         */
        public static class CtStatusInfoDO implements Parcelable {
            public int seq;
            public String nowStatus;
            public String status;
            public String moveDate;
            public String place;
            public String vesselVoyage;
            public String tsMode;

            public CtStatusInfoDO() {
            }

            /**
             * status is read before nowStatus, following writeToParcel rather than the declaration
             * order.
             */
            public CtStatusInfoDO(Parcel parcel) {
                this.seq = parcel.readInt();
                this.status = parcel.readString();
                this.moveDate = parcel.readString();
                this.place = parcel.readString();
                this.nowStatus = parcel.readString();
                this.vesselVoyage = parcel.readString();
                this.tsMode = parcel.readString();
            }

            public static final Creator<CtStatusInfoDO> CREATOR = new WelteNixStatusInfoCreator();

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same sequence as the constructor. If nowStatus were read in its declared place, it
             * would receive status's value, and the values of the fields after it would also
             * shift.
             */
            public void readFromParcel(Parcel parcel) {
                this.seq = parcel.readInt();
                this.status = parcel.readString();
                this.moveDate = parcel.readString();
                this.place = parcel.readString();
                this.nowStatus = parcel.readString();
                this.vesselVoyage = parcel.readString();
                this.tsMode = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.seq);
                dest.writeString(this.status);
                dest.writeString(this.moveDate);
                dest.writeString(this.place);
                dest.writeString(this.nowStatus);
                dest.writeString(this.vesselVoyage);
                dest.writeString(this.tsMode);
            }
        }

        /**
         * Holds the same fields as CtStatusInfoDO plus statusQlfr, which sits directly after
         * status in the parcel.
         */
        public static class DCSAStatusInfoDO implements Parcelable {
            public int seq;
            public String nowStatus;
            public String status;
            public String statusQlfr;
            public String moveDate;
            public String place;
            public String vesselVoyage;
            public String tsMode;

            public DCSAStatusInfoDO() {
            }

            /**
             * The layout is seq, status, statusQlfr, moveDate, place, nowStatus, vesselVoyage,
             * tsMode, so nowStatus is not in its declared position.
             */
            public DCSAStatusInfoDO(Parcel parcel) {
                this.seq = parcel.readInt();
                this.status = parcel.readString();
                this.statusQlfr = parcel.readString();
                this.moveDate = parcel.readString();
                this.place = parcel.readString();
                this.nowStatus = parcel.readString();
                this.vesselVoyage = parcel.readString();
                this.tsMode = parcel.readString();
            }

            public static final Creator<DCSAStatusInfoDO> CREATOR = new WelteNixDcsaStatusInfoCreator();

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must match the constructor exactly. If a read of statusQlfr were left out, moveDate
             * would receive statusQlfr's value and each later field would take its predecessor's.
             */
            public void readFromParcel(Parcel parcel) {
                this.seq = parcel.readInt();
                this.status = parcel.readString();
                this.statusQlfr = parcel.readString();
                this.moveDate = parcel.readString();
                this.place = parcel.readString();
                this.nowStatus = parcel.readString();
                this.vesselVoyage = parcel.readString();
                this.tsMode = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.seq);
                dest.writeString(this.status);
                dest.writeString(this.statusQlfr);
                dest.writeString(this.moveDate);
                dest.writeString(this.place);
                dest.writeString(this.nowStatus);
                dest.writeString(this.vesselVoyage);
                dest.writeString(this.tsMode);
            }
        }
    }
}
