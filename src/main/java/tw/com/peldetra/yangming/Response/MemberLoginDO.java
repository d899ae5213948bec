/*
 * Carries a login response through an Android Parcel: ResponseBaseDO writes its fields first, then
 * a nested object holding eight strings about the result, the company, the user and a token. The
 * nested object reads and writes those strings in one fixed order, which its Parcel constructor,
 * readFromParcel and writeToParcel must all keep.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberLoginDO extends ResponseBaseDO {
    /**
     * Null unless read or set; writeParcelable records null and readParcelable gives null back.
     */
    public SubMemberLoginDO data;

    public MemberLoginDO() {
        super();
    }

    public MemberLoginDO(Parcel source) {
        // Base fields come first in the parcel, so super(source) must run before data is read.
        super(source);
        // The loader of SubMemberLoginDO lets the parcel locate the nested class.
        this.data = source.readParcelable(SubMemberLoginDO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.data = source.readParcelable(SubMemberLoginDO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static final Creator<MemberLoginDO> CREATOR = new Creator<MemberLoginDO>() {
        @Override
        public MemberLoginDO createFromParcel(Parcel source) {
            return new MemberLoginDO(source);
        }

        @Override
        public MemberLoginDO[] newArray(int size) {
            return new MemberLoginDO[size];
        }
    };

    /**
     * Eight strings with no nesting; any of them may be null after reading, since writeString and
     * readString carry null through.
     */
    public static class SubMemberLoginDO implements Parcelable {
        public String resultStatus;
        public String companyID;
        public String companyName;
        public String email;
        public String userFunc;
        public String token;
        public String resultDesc;
        public String UserId;

        public SubMemberLoginDO () {
            super();
        }

        public SubMemberLoginDO(Parcel source) {
            // super() here runs Object's constructor and reads nothing; all values come from the
            // eight readString calls below.
            super();
            this.resultStatus = source.readString();
            this.companyID = source.readString();
            this.companyName = source.readString();
            this.email = source.readString();
            this.userFunc = source.readString();
            this.token = source.readString();
            this.resultDesc = source.readString();
            this.UserId = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            this.resultStatus = source.readString();
            this.companyID = source.readString();
            this.companyName = source.readString();
            this.email = source.readString();
            this.userFunc = source.readString();
            this.token = source.readString();
            this.resultDesc = source.readString();
            this.UserId = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order matches the read order above; writing email before companyName, for
            // example, would silently swap those two values on read.
            dest.writeString(this.resultStatus);
            dest.writeString(this.companyID);
            dest.writeString(this.companyName);
            dest.writeString(this.email);
            dest.writeString(this.userFunc);
            dest.writeString(this.token);
            dest.writeString(this.resultDesc);
            dest.writeString(this.UserId);
        }

        public static final Creator<SubMemberLoginDO> CREATOR = new Creator<SubMemberLoginDO>() {
            @Override
            public SubMemberLoginDO createFromParcel(Parcel source) {
                return new SubMemberLoginDO(source);
            }

            @Override
            public SubMemberLoginDO[] newArray(int size) {
                return new SubMemberLoginDO[size];
            }
        };
    }
}
