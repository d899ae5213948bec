/*
 * Moves a server reply holding one country code, on top of ResponseBaseDO's fields, through
 * Parcels. The Parcel constructor and readFromParcel both read the base fields first and then
 * data, matching writeToParcel, which writes the base fields and then data; a change to that order
 * must be made in all three. The nested item holds only resultCntry as a single string.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Booking / place-of-receipt country response. data is written after the base fields and read
 * back in that order.
 */
public class VgmBrPrCountryDOResponse extends ResponseBaseDO {
    public ItemVgmBrPrCountryDO data;

    public VgmBrPrCountryDOResponse() {
    }

    public VgmBrPrCountryDOResponse(Parcel in) {
        super(in);
        // The item's class loader lets readParcelable find its CREATOR; a null data that was
        // written comes back as null.
        data = in.readParcelable(ItemVgmBrPrCountryDO.class.getClassLoader());
    }

    /**
     * Shared creator built with 11.
     */
    public static final Creator<VgmBrPrCountryDOResponse> CREATOR = new SwitchParcelCreator(11);

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        data = in.readParcelable(ItemVgmBrPrCountryDO.class.getClassLoader());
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

    /**
     * The country code the server found for the number sent.
     */
    public static class ItemVgmBrPrCountryDO implements Parcelable {
        public String resultCntry;

        public ItemVgmBrPrCountryDO() {
        }

        public ItemVgmBrPrCountryDO(Parcel in) {
            resultCntry = in.readString();
        }

        public static final Creator<ItemVgmBrPrCountryDO> CREATOR = new VgmBrPrCountryItemCreator();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resultCntry);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
