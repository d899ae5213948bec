/*
 * Carries a vessel-search port list across a Parcel as three nested Parcelable layers: the
 * response, its SubVesselSearchPortDO holder, and the PortItemDO entries. writeToParcel lets
 * ResponseBaseDO write its fields first and then the nested holder. readFromParcel and the Parcel
 * constructor read the fields back in that same order. Any added field must therefore be written
 * and read at matching positions.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VesselSearchPortDO extends ResponseBaseDO {
    public SubVesselSearchPortDO data;

    public VesselSearchPortDO() {
    }

    public VesselSearchPortDO(Parcel in) {
        super(in);
        data = in.readParcelable(SubVesselSearchPortDO.class.getClassLoader());
    }

    /**
     * Unmarshalling goes through SwitchParcelCreator with argument 8; each response class in this
     * package passes its own different integer.
     */
    public static final Creator<VesselSearchPortDO> CREATOR = new SwitchParcelCreator(8);

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        data = in.readParcelable(SubVesselSearchPortDO.class.getClassLoader());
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

    public static class SubVesselSearchPortDO implements Parcelable {
        public List<PortItemDO> portList = new ArrayList<>();

        public SubVesselSearchPortDO() {
        }

        public SubVesselSearchPortDO(Parcel in) {
            // createTypedArrayList replaces the empty default list, and a list that was written as
            // null comes back as null rather than empty.
            portList = in.createTypedArrayList(PortItemDO.CREATOR);
        }

        public static final Creator<SubVesselSearchPortDO> CREATOR = new VesselSearchPortSubCreator();

        public void readFromParcel(Parcel in) {
            portList = in.createTypedArrayList(PortItemDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(portList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class PortItemDO implements Parcelable {
        public String portCode;
        public String portName;

        public PortItemDO() {
        }

        public PortItemDO(Parcel in) {
            // These reads follow the order in which writeToParcel writes, so swapping them would
            // silently exchange code and name.
            portCode = in.readString();
            portName = in.readString();
        }

        public static final Creator<PortItemDO> CREATOR = new VesselSearchPortItemCreator();

        public void readFromParcel(Parcel in) {
            portCode = in.readString();
            portName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(portCode);
            dest.writeString(portName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
