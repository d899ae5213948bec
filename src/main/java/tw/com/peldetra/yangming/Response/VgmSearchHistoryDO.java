/*
 * Describes VGM search-history results as ItemVgmSearchHistoryDO records of ten strings each,
 * gathered in a DetailListDO that the response holds as data. Each record writes its strings in
 * declaration order, and its Parcel constructor and readFromParcel read them in that order.
 * DetailListDO writes the records as a typed list. The outer response passes only ResponseBaseDO's
 * fields through the Parcel.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VgmSearchHistoryDO extends ResponseBaseDO {
    // Not written to or read from the parcel.
    public DetailListDO data;

    public VgmSearchHistoryDO() {
    }

    /**
     * Leaves data at null, so a response rebuilt from a Parcel has no detail list even when the
     * sender had one.
     */
    public VgmSearchHistoryDO(Parcel in) {
        super(in);
    }

    /**
     * Created through SwitchParcelCreator with argument 14.
     */
    public static final Creator<VgmSearchHistoryDO> CREATOR = new SwitchParcelCreator(14);

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DetailListDO implements Parcelable {

        /**
         * This field has no default: a DetailListDO made with the no-argument constructor holds a
         * null list, which writeTypedList writes so that it reads back as null.
         */
        public List<ItemVgmSearchHistoryDO> detailList;

        public DetailListDO() {
        }

        public DetailListDO(Parcel in) {
            // Records are rebuilt one at a time with ItemVgmSearchHistoryDO.CREATOR.
            detailList = in.createTypedArrayList(ItemVgmSearchHistoryDO.CREATOR);
        }

        public static final Creator<DetailListDO> CREATOR = new VgmDetailListCreator();

        public void readFromParcel(Parcel in) {
            detailList = in.createTypedArrayList(ItemVgmSearchHistoryDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(detailList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class ItemVgmSearchHistoryDO implements Parcelable {
        public String ctnrNo;
        public String bkNo;
        public String prNo;
        public String vgm;
        public String method;
        public String status;
        public String shipperName;
        public String verifySign;
        public String submitTime;
        public String verifyDate;

        public ItemVgmSearchHistoryDO() {
        }

        /**
         * These ten reads follow the order of writeToParcel, so a new field must be inserted at
         * the same position here, in readFromParcel and in writeToParcel.
         */
        public ItemVgmSearchHistoryDO(Parcel in) {
            ctnrNo = in.readString();
            bkNo = in.readString();
            prNo = in.readString();
            vgm = in.readString();
            method = in.readString();
            status = in.readString();
            shipperName = in.readString();
            verifySign = in.readString();
            submitTime = in.readString();
            verifyDate = in.readString();
        }

        public static final Creator<ItemVgmSearchHistoryDO> CREATOR = new VgmSearchHistoryItemCreator();

        public void readFromParcel(Parcel in) {
            ctnrNo = in.readString();
            bkNo = in.readString();
            prNo = in.readString();
            vgm = in.readString();
            method = in.readString();
            status = in.readString();
            shipperName = in.readString();
            verifySign = in.readString();
            submitTime = in.readString();
            verifyDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ctnrNo);
            dest.writeString(bkNo);
            dest.writeString(prNo);
            dest.writeString(vgm);
            dest.writeString(method);
            dest.writeString(status);
            dest.writeString(shipperName);
            dest.writeString(verifySign);
            dest.writeString(submitTime);
            dest.writeString(verifyDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
