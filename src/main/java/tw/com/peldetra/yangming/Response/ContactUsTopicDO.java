/*
 * Holds a response whose data wraps a list of topic entries, each a topicDesc and a
 * commentsDefault string, and moves it through an Android Parcel. ResponseBaseDO's fields are
 * written first, then the TopicList through writeParcelable, which in turn writes its entries with
 * writeTypedList. Each Parcel constructor and readFromParcel reads the fields in exactly the order
 * writeToParcel wrote them.
 */
package tw.com.peldetra.yangming.Response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContactUsTopicDO extends ResponseBaseDO {
    public TopicList data;

    public ContactUsTopicDO() {
        super();
    }

    public ContactUsTopicDO(Parcel parcel) {
        super(parcel);
        // Must follow super(parcel), since the base fields precede data in the parcel. The class
        // loader resolves TopicList's creator from the class name written with it.
        this.data = parcel.readParcelable(TopicList.class.getClassLoader());
    }

    public static final Creator<ContactUsTopicDO> CREATOR = new Creator<ContactUsTopicDO>() {
        public ContactUsTopicDO createFromParcel(Parcel in) {
            return new ContactUsTopicDO(in);
        }

        public ContactUsTopicDO[] newArray(int size) {
            return new ContactUsTopicDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.data = in.readParcelable(TopicList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static class TopicList implements Parcelable {
        /**
         * Null after the no-argument constructor, and null after unparceling when null was
         * written.
         */
        public List<ItemTopicList> topicList;

        public TopicList() {

        }

        public TopicList(Parcel parcel) {
            this.topicList = parcel.createTypedArrayList(ItemTopicList.CREATOR);
        }

        public static final Creator<TopicList> CREATOR = new ContactUsTopicListCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            // Replaces the list with one rebuilt through ItemTopicList.CREATOR, which must match
            // the element type that writeTypedList wrote.
            this.topicList = in.createTypedArrayList(ItemTopicList.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.topicList);
        }
    }

    public static class ItemTopicList implements Parcelable {
        public String topicDesc;
        public String commentsDefault;

        public ItemTopicList() {

        }

        public ItemTopicList(Parcel parcel) {
            // topicDesc first, then commentsDefault, as in writeToParcel. Both readers and the
            // writer must change together.
            this.topicDesc = parcel.readString();
            this.commentsDefault = parcel.readString();
        }

        public static final Creator<ItemTopicList> CREATOR = new ContactUsTopicItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            this.topicDesc = in.readString();
            this.commentsDefault = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.topicDesc);
            dest.writeString(this.commentsDefault);
        }
    }
}
