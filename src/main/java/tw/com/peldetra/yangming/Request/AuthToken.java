/*
 * Builds an OAuth 2.0 client-credentials token request; the constructor presets all three fields.
 */
package tw.com.peldetra.yangming.Request;

public class AuthToken {

    public String grant_type;
    public String client_id;
    public String client_secret;

    public AuthToken(){
        grant_type = "client_credentials";
        client_id = "YOUR_CLIENT_ID";
        client_secret = "YOUR_CLIENT_SECRET";
    }

}
