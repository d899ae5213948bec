/*
 * Carries a response payload as a four-level tree that can be passed between Android components
 * through a Parcel: regions hold country entries, each country holds bound entries, and each bound
 * holds area entries. The outer class lets ResponseBaseDO write its own fields first and then
 * appends one nested data object. Each nested level writes its strings and then its child list, so
 * a parcel is read back depth-first in exactly the order it was written. Every class offers a
 * Parcel constructor, readFromParcel and a CREATOR, and all of these read paths must stay in step
 * with writeToParcel.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DemDetRegionListDO extends ResponseBaseDO {
    /**
     * Stays null when built with the no-arg constructor; writeParcelable then records a null
     * marker and readParcelable returns null, so callers must check it after unparcelling.
     */
    public SubDemDetRegionListDO data;

    public DemDetRegionListDO() {
        super();
    }

    /**
     * Calls super(source) first because the base class wrote its fields before data; reading data
     * first would consume the base bytes and misalign every later read.
     */
    public DemDetRegionListDO(Parcel source) {
        super(source);
        // Passing the nested class's loader lets readParcelable locate SubDemDetRegionListDO when
        // the parcel is read in another component.
        this.data = source.readParcelable(SubDemDetRegionListDO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means none of these objects carry file descriptors.
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills this instance in place, in the same order as the Parcel constructor.
        super.readFromParcel(source);
        this.data = source.readParcelable(SubDemDetRegionListDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // flags are forwarded so the nested object is written under the same context.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Android uses this to rebuild the object from a parcel; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<DemDetRegionListDO> CREATOR = new Creator<DemDetRegionListDO>() {
        @Override
        public DemDetRegionListDO createFromParcel(Parcel source) {
            return new DemDetRegionListDO(source);
        }

        @Override
        public DemDetRegionListDO[] newArray(int size) {
            return new DemDetRegionListDO[size];
        }
    };


    /**
     * Top of the tree, holding only the region list.
     */
    public static class SubDemDetRegionListDO implements Parcelable {
        public List<ItemRegionListDO> regionList;

        public SubDemDetRegionListDO() {
        }

        public SubDemDetRegionListDO(Parcel source) {
            // createTypedArrayList returns null when the writer stored a null list, so a null
            // regionList comes back null rather than empty; a list of 3 regions comes back as a
            // new ArrayList of 3 elements, each built through ItemRegionListDO.CREATOR.
            this.regionList = source.createTypedArrayList(ItemRegionListDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.regionList = source.createTypedArrayList(ItemRegionListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count followed by each element, which is the
            // layout createTypedArrayList expects to read.
            dest.writeTypedList(this.regionList);
        }

        public static final Creator<SubDemDetRegionListDO> CREATOR = new Creator<SubDemDetRegionListDO>() {
            @Override
            public SubDemDetRegionListDO createFromParcel(Parcel source) {
                return new SubDemDetRegionListDO(source);
            }

            @Override
            public SubDemDetRegionListDO[] newArray(int size) {
                return new SubDemDetRegionListDO[size];
            }
        };
    }


    /**
     * One region: two strings, then its country list; the strings must precede the list in the
     * Parcel constructor, readFromParcel and writeToParcel alike.
     */
    public static class ItemRegionListDO implements Parcelable {
        public String regionCode;
        public String regionName;
        public List<ItemCntryListDO> cntryList;

        public ItemRegionListDO() {
        }

        public ItemRegionListDO(Parcel source) {
            this.regionCode = source.readString();
            this.regionName = source.readString();
            this.cntryList = source.createTypedArrayList(ItemCntryListDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.regionCode = source.readString();
            this.regionName = source.readString();
            this.cntryList = source.createTypedArrayList(ItemCntryListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.regionCode);
            dest.writeString(this.regionName);
            dest.writeTypedList(this.cntryList);
        }

        public static final Creator<ItemRegionListDO> CREATOR = new Creator<ItemRegionListDO>() {
            @Override
            public ItemRegionListDO createFromParcel(Parcel source) {
                return new ItemRegionListDO(source);
            }

            @Override
            public ItemRegionListDO[] newArray(int size) {
                return new ItemRegionListDO[size];
            }
        };
    }


    /**
     * One country entry, with the same string-then-list layout as a region, one level deeper.
     */
    public static class ItemCntryListDO implements Parcelable {
        public String cntryCode;
        public String cntryName;
        public List<ItemBoundListDO> boundList;

        public ItemCntryListDO() {
        }

        public ItemCntryListDO(Parcel source) {
            this.cntryCode = source.readString();
            this.cntryName = source.readString();
            this.boundList = source.createTypedArrayList(ItemBoundListDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.cntryCode = source.readString();
            this.cntryName = source.readString();
            this.boundList = source.createTypedArrayList(ItemBoundListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cntryCode);
            dest.writeString(this.cntryName);
            dest.writeTypedList(this.boundList);
        }

        public static final Creator<ItemCntryListDO> CREATOR = new Creator<ItemCntryListDO>() {
            @Override
            public ItemCntryListDO createFromParcel(Parcel source) {
                return new ItemCntryListDO(source);
            }

            @Override
            public ItemCntryListDO[] newArray(int size) {
                return new ItemCntryListDO[size];
            }
        };
    }


    /**
     * Has a single string before its area list, so its layout differs from the region and country
     * levels.
     */
    public static class ItemBoundListDO implements Parcelable {
        public String boundCode;
        public List<ItemAreaListDO> areaList;

        public ItemBoundListDO() {
        }

        public ItemBoundListDO(Parcel source) {
            this.boundCode = source.readString();
            this.areaList = source.createTypedArrayList(ItemAreaListDO.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.boundCode = source.readString();
            this.areaList = source.createTypedArrayList(ItemAreaListDO.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.boundCode);
            dest.writeTypedList(this.areaList);
        }

        public static final Creator<ItemBoundListDO> CREATOR = new Creator<ItemBoundListDO>() {
            @Override
            public ItemBoundListDO createFromParcel(Parcel source) {
                return new ItemBoundListDO(source);
            }

            @Override
            public ItemBoundListDO[] newArray(int size) {
                return new ItemBoundListDO[size];
            }
        };
    }


    /**
     * Leaf of the tree: two strings and no children. It is a different type from
     * DemDetSearchDO.ItemAreaListDO, which has another layout, so the two cannot read each other's
     * parcels.
     */
    public static class ItemAreaListDO implements Parcelable {
        public String areaCode;
        public String areaName;

        public ItemAreaListDO() {
        }

        public ItemAreaListDO(Parcel source) {
            this.areaCode = source.readString();
            this.areaName = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.areaCode = source.readString();
            this.areaName = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaCode);
            dest.writeString(this.areaName);
        }

        public static final Creator<ItemAreaListDO> CREATOR = new Creator<ItemAreaListDO>() {
            @Override
            public ItemAreaListDO createFromParcel(Parcel source) {
                return new ItemAreaListDO(source);
            }

            @Override
            public ItemAreaListDO[] newArray(int size) {
                return new ItemAreaListDO[size];
            }
        };
    }
}
