/*
 * Plain holder of three token strings; not Parcelable and extends nothing.
 */
package tw.com.peldetra.yangming.Response;

public class OAuthTokenDO {
    public String access_token;
    public String token_type;
    public String expires_in;
}
