/*
 * Holds one vessel's voyage schedule for transfer through a Parcel: vessel, service and voyage
 * identifiers, a list of PortListItemDO stops and a trailing posInd string. The outer response
 * writes ResponseBaseDO's fields and then the SubVesselSearchScheduleDO as a nested Parcelable.
 * The inner class flattens its eight leading strings, the typed port list and posInd in a fixed
 * sequence. Its Parcel constructor and readFromParcel mirror that sequence exactly, and
 * SubVesselSearchScheduleCreator builds inner instances through the Parcel constructor.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VesselSearchScheduleDO extends ResponseBaseDO {
    public SubVesselSearchScheduleDO data;

    public VesselSearchScheduleDO() {
    }

    public VesselSearchScheduleDO(Parcel in) {
        super(in);
        // Passes the inner class's loader so that readParcelable can resolve the nested type
        // written by writeParcelable; a null data field is written and read back as null.
        data = in.readParcelable(SubVesselSearchScheduleDO.class.getClassLoader());
    }

    /**
     * Unlike the inner class, the outer response is created through SwitchParcelCreator, with
     * argument 10.
     */
    public static final Creator<VesselSearchScheduleDO> CREATOR = new SwitchParcelCreator(10);

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        data = in.readParcelable(SubVesselSearchScheduleDO.class.getClassLoader());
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

    public static class SubVesselSearchScheduleDO implements Parcelable {
        public String currentStatus;
        public String baseVoyage;
        public String vesselCode;
        public String vesselName;
        public String serviceCode;
        public String serviceName;
        public String commonVoyage;
        public String ymVoyage;
        public List<PortListItemDO> portList = new ArrayList<>();
        public String posInd;

        public SubVesselSearchScheduleDO() {
        }

        public SubVesselSearchScheduleDO(Parcel in) {
            currentStatus = in.readString();
            baseVoyage = in.readString();
            vesselCode = in.readString();
            vesselName = in.readString();
            serviceCode = in.readString();
            serviceName = in.readString();
            commonVoyage = in.readString();
            ymVoyage = in.readString();
            // portList sits between ymVoyage and posInd in the stream, so reading it out of place
            // would shift every later read.
            portList = in.createTypedArrayList(PortListItemDO.CREATOR);
            posInd = in.readString();
        }

        public static final Creator<SubVesselSearchScheduleDO> CREATOR = new SubVesselSearchScheduleCreator();

        /**
         * Repeats the Parcel constructor's read order so that an existing instance can be refilled
         * from the same stream layout.
         */
        public void readFromParcel(Parcel in) {
            currentStatus = in.readString();
            baseVoyage = in.readString();
            vesselCode = in.readString();
            vesselName = in.readString();
            serviceCode = in.readString();
            serviceName = in.readString();
            commonVoyage = in.readString();
            ymVoyage = in.readString();
            portList = in.createTypedArrayList(PortListItemDO.CREATOR);
            posInd = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currentStatus);
            dest.writeString(baseVoyage);
            dest.writeString(vesselCode);
            dest.writeString(vesselName);
            dest.writeString(serviceCode);
            dest.writeString(serviceName);
            dest.writeString(commonVoyage);
            dest.writeString(ymVoyage);
            dest.writeTypedList(portList);
            dest.writeString(posInd);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
