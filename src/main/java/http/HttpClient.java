/*
 * Wraps an OkHttp MediaType parsed from text. get does the parsing, and toString gives the parsed
 * type back as text.
 */
package http;

import okhttp3.MediaType;

/**
 * The media type the app sends its JSON request bodies with (held by ApiRequests).
 */
public final class HttpClient {
    public final MediaType mediaType;

    public HttpClient(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Throws IllegalArgumentException when the text is not a media type.
     */
    public static HttpClient get(String mediaType) {
        // MediaType.get is OkHttp's throwing parser. MediaType.parse would return null on bad
        // input instead.
        return new HttpClient(MediaType.get(mediaType));
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
