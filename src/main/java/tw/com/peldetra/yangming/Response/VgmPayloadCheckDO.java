/*
 * Carries a payload-check result, made of a status string and a description string, inside a
 * response that can pass through a Parcel. The outer class writes ResponseBaseDO's fields and then
 * the ItemVgmPayloadCheckDO as a nested Parcelable. The item writes resultStatus before
 * resultDesc, and both of its readers follow that order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class VgmPayloadCheckDO extends ResponseBaseDO {
    public ItemVgmPayloadCheckDO data;

    public VgmPayloadCheckDO() {
    }

    public VgmPayloadCheckDO(Parcel in) {
        super(in);
        // A data field that was written as null comes back as null here.
        data = in.readParcelable(ItemVgmPayloadCheckDO.class.getClassLoader());
    }

    /**
     * Uses SwitchParcelCreator with argument 13, while the item class has its own
     * VgmPayloadCheckItemCreator.
     */
    public static final Creator<VgmPayloadCheckDO> CREATOR = new SwitchParcelCreator(13);

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        data = in.readParcelable(ItemVgmPayloadCheckDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ItemVgmPayloadCheckDO implements Parcelable {
        public String resultStatus;
        public String resultDesc;

        public ItemVgmPayloadCheckDO() {
        }

        public ItemVgmPayloadCheckDO(Parcel in) {
            resultStatus = in.readString();
            resultDesc = in.readString();
        }

        public static final Creator<ItemVgmPayloadCheckDO> CREATOR = new VgmPayloadCheckItemCreator();

        public void readFromParcel(Parcel in) {
            resultStatus = in.readString();
            resultDesc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resultStatus);
            dest.writeString(resultDesc);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
