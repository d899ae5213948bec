/*
 * Carries the result and error-message strings that each response class here extends. They are
 * written as the first two Parcel entries, and each subclass reads them back before its own data.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ResponseBaseDO
 *
 *
 */
public class ResponseBaseDO implements Parcelable {

    /**
     * 結果
     */
    public String result;

    /**
     * 錯誤訊息
     */
    public String errorMessage;

    /**
     * ResponseBaseDO
     */
    public ResponseBaseDO () {
        super();
    }

    /**
     * ResponseBaseDO
     * @param in Parcel
     */
    public ResponseBaseDO (final Parcel in) {
        super();
        // readFromParcel repeats these two reads, so all three methods must keep the same order.
        result = in.readString();
        errorMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readFromParcel
     *
     * @param in Parcel
     */
    public void readFromParcel(final Parcel in) {
        result = in.readString();
        errorMessage = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(result);
        parcel.writeString(errorMessage);
    }
}
