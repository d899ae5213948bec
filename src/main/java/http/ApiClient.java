/*
 * Holds one lazily built OkHttpClient wrapper for the process, plus the token fields that request
 * code reads. The token strings are plain mutable statics and are not guarded by the lock that
 * guards shared.
 */
package http;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the request executor (androidx.appcompat.widget.ApiRequestTask) and the announcement
 * fetch send through. RequestParams.client may name another one; without it the shared one is
 * used.
 */
public final class ApiClient {
    private static ApiClient shared;

    /**
     * The OAuth access token and its type, kept when the token reply arrives (CallbackHandler kind 3); sent as
     * the Authorization header of the API server's requests once known.
     */
    public static String accessToken = "";
    public static String tokenType = "Bearer";

    public final OkHttpClient okHttpClient;

    public ApiClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Synchronized, so two threads making the first call at the same time still end up with a
     * single instance. Every later call returns that same object.
     */
    public static synchronized ApiClient getShared() {
        if (shared == null) {
            shared = new ApiClient(new OkHttpClient());
        }
        return shared;
    }
}
