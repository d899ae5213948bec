/*
 * Response wrapper whose Android field holds a message, statusCode and title.
 */
package tw.com.peldetra.yangming.Response;

public class AnnounceDO {

    public AndroidDO Android;

    public class AndroidDO {

        public String message;
        public String statusCode;
        public String title;

    }
}
