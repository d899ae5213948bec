/*
 * Request with loginID and loginPwd strings, plus RequestBase's deviceID.
 */
package tw.com.peldetra.yangming.Request;

public class MemberLogin extends RequestBase {

    public String loginID;
    public String loginPwd;

}
