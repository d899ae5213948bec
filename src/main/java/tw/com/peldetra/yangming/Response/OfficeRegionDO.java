/*
 * Holds a response whose data wraps a list of region entries, each a region code and rgn_name
 * pair, and moves it through an Android Parcel. The superclass fields go first, then the wrapper
 * via writeParcelable, whose list goes out via writeTypedList. Each read mirrors its write in the
 * same order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Global Agent 分區
 */
public class OfficeRegionDO extends ResponseBaseDO {

    public GlobalAgentListDO data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        // Read after super, matching writeToParcel, because the Parcel stores values by position
        // only.
        data = in.readParcelable(GlobalAgentListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(data, flags);
    }

    public OfficeRegionDO() {
        super();
    }

    /**
     * Mirrors readFromParcel inline, so a layout change must be made in both places.
     */
    public OfficeRegionDO(final Parcel in) {
        super(in);
        data = in.readParcelable(GlobalAgentListDO.class.getClassLoader());
    }

    public static final Creator<OfficeRegionDO> CREATOR = new Creator<OfficeRegionDO>() {

        @Override
        public OfficeRegionDO createFromParcel(final Parcel source) {
            return new OfficeRegionDO(source);
        }

        @Override
        public OfficeRegionDO[] newArray(final int size) {
            return new OfficeRegionDO[size];
        }
    };

    public static class GlobalAgentListDO implements Parcelable {

        public List<ItemGlobalAgentListDO> globalAgentList;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(final Parcel in) {
            // Rebuilds the list from the stored count using the item CREATOR. For example, three
            // written regions read back as three items, and a null list reads back as null.
            globalAgentList = in.createTypedArrayList(ItemGlobalAgentListDO.CREATOR);
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeTypedList(globalAgentList);
        }

        public GlobalAgentListDO() {
        }

        public GlobalAgentListDO(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<GlobalAgentListDO> CREATOR = new GlobalAgentListCreator();
    }

    public static class ItemGlobalAgentListDO implements Parcelable {

        public String region;
        public String rgn_name;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The two strings must be read in the order written: region first, then rgn_name.
         */
        public void readFromParcel(final Parcel in) {
            region = in.readString();
            rgn_name = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(region);
            dest.writeString(rgn_name);
        }

        public ItemGlobalAgentListDO() {
        }

        public ItemGlobalAgentListDO(final Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<ItemGlobalAgentListDO> CREATOR = new GlobalAgentListItemCreator();
    }
}
