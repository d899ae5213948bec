/*
 * Wraps a list of PortListItemDO entries in a response that can cross a Parcel. ResponseBaseDO's
 * fields go first, followed by the SubVesselSearchPortScheduleDO holder, whose list is written as
 * a typed list. The Parcel constructor and readFromParcel read these back in that same order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VesselSearchPortScheduleDOResponse extends ResponseBaseDO {
    public SubVesselSearchPortScheduleDO data;

    public VesselSearchPortScheduleDOResponse() {
    }

    public VesselSearchPortScheduleDOResponse(Parcel in) {
        super(in);
        data = in.readParcelable(SubVesselSearchPortScheduleDO.class.getClassLoader());
    }

    /**
     * Built through SwitchParcelCreator with argument 9, unlike the 8 and 10 passed by the
     * neighbouring vessel-search responses.
     */
    public static final Creator<VesselSearchPortScheduleDOResponse> CREATOR = new SwitchParcelCreator(9);

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        data = in.readParcelable(SubVesselSearchPortScheduleDO.class.getClassLoader());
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

    public static class SubVesselSearchPortScheduleDO implements Parcelable {

        public List<PortListItemDO> portList = new ArrayList<>();

        public SubVesselSearchPortScheduleDO() {
        }

        public SubVesselSearchPortScheduleDO(Parcel in) {
            // Each element is rebuilt with PortListItemDO.CREATOR, and a list written as null
            // comes back as null instead of the empty default.
            portList = in.createTypedArrayList(PortListItemDO.CREATOR);
        }

        public static final Creator<SubVesselSearchPortScheduleDO> CREATOR = new VesselSearchPortScheduleCreator();

        public void readFromParcel(Parcel in) {
            portList = in.createTypedArrayList(PortListItemDO.CREATOR);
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
}
