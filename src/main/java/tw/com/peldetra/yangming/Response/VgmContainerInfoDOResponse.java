/*
 * Carries a single ItemVgmContainerInfoDO of six strings inside a response that can travel through
 * a Parcel. ResponseBaseDO's fields are written first, and the item follows as a nested
 * Parcelable. The item writes its strings in declaration order. Its Parcel constructor and
 * readFromParcel both read them back in that same order, so the three methods must change
 * together.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class VgmContainerInfoDOResponse extends ResponseBaseDO {
    public ItemVgmContainerInfoDO data;

    public VgmContainerInfoDOResponse() {
    }

    public VgmContainerInfoDOResponse(Parcel in) {
        super(in);
        data = in.readParcelable(ItemVgmContainerInfoDO.class.getClassLoader());
    }

    /**
     * Created through SwitchParcelCreator with argument 12.
     */
    public static final Creator<VgmContainerInfoDOResponse> CREATOR = new SwitchParcelCreator(12);

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads the nested item only after the superclass has consumed its own fields, matching
        // the order used by writeToParcel.
        data = in.readParcelable(ItemVgmContainerInfoDO.class.getClassLoader());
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

    public static class ItemVgmContainerInfoDO implements Parcelable {
        public String sizeType;
        public String soc;
        public String bkno;
        public String tareKGS;
        public String tareLBS;
        public String lportCntry;

        public ItemVgmContainerInfoDO() {
        }

        public ItemVgmContainerInfoDO(Parcel in) {
            sizeType = in.readString();
            soc = in.readString();
            bkno = in.readString();
            // tareKGS and tareLBS are read as two independent strings, and nothing in this class
            // derives one from the other.
            tareKGS = in.readString();
            tareLBS = in.readString();
            lportCntry = in.readString();
        }

        public static final Creator<ItemVgmContainerInfoDO> CREATOR = new VgmContainerInfoItemCreator();

        public void readFromParcel(Parcel in) {
            sizeType = in.readString();
            soc = in.readString();
            bkno = in.readString();
            tareKGS = in.readString();
            tareLBS = in.readString();
            lportCntry = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sizeType);
            dest.writeString(soc);
            dest.writeString(bkno);
            dest.writeString(tareKGS);
            dest.writeString(tareLBS);
            dest.writeString(lportCntry);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
