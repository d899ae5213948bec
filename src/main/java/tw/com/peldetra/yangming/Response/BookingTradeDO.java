/*
 * Carries a trade response through a Parcel: the base-class fields first, then a SubTradeDO
 * holding one trade-type string and a list of trade strings, with each reader mirroring the write
 * order.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.ResponseCreator;

public class BookingTradeDO extends ResponseBaseDO implements Parcelable {
    public SubTradeDO data;

    /**
     * Reads the base fields and then the payload, matching writeToParcel; readFromParcel repeats
     * this for an existing instance.
     */
    public BookingTradeDO(Parcel in) {
        super(in);
        data = in.readParcelable(SubTradeDO.class.getClassLoader());
    }

    public BookingTradeDO() {

    }

    /**
     * Built by ResponseCreator with 12, where BookingRouteDO passes 11.
     */
    public static final Creator<BookingTradeDO> CREATOR = new ResponseCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
    @Override
    public void readFromParcel(Parcel source){
        super.readFromParcel(source);
        data = source.readParcelable(SubTradeDO.class.getClassLoader());
    }

    public static class SubTradeDO implements Parcelable{
        public String tradeType;
        public List<String> tradeList;
        public SubTradeDO(){}
        /**
         * Reads tradeType before the list, matching writeToParcel; createStringArrayList yields
         * null if the list was written as null.
         */
        public SubTradeDO(Parcel in) {
            tradeType = in.readString();
            tradeList = in.createStringArrayList();
        }

        public static final Creator<SubTradeDO> CREATOR = new Creator<SubTradeDO>() {
            @Override
            public SubTradeDO createFromParcel(Parcel in) {
                return new SubTradeDO(in);
            }

            @Override
            public SubTradeDO[] newArray(int size) {
                return new SubTradeDO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tradeType);
            // writeStringList records a count and then each string, so readers must read the list
            // with a string-list call, after tradeType.
            dest.writeStringList(tradeList);
        }
        public void readFromParcel(Parcel source){
            tradeType = source.readString();
            tradeList = source.createStringArrayList();
        }
    }
}
