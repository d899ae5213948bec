/*
 * Runtime exception whose message appends the parcel's current data position and size, e.g. "Bad
 * read Parcel: pos=12 size=40".
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
	public ParcelException(String message, Parcel parcel) {
        super(format(message, parcel));
	}

	private static String format(String message, Parcel parcel) {
		return message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize();
	}
}
