/*
 * Static holder. token is shared mutable state read and written by other code, and readCountryJson
 * loads the whole country asset into one UTF-8 string.
 */
package session;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The member session token (empty when logged out) and the app's country list asset.
 */
public final class AssetReader {
    public static final String COUNTRY_ASSET = "country.json";

    public static String token = "";

    private AssetReader() {
    }

    /**
     * The country asset: a JSON array of {Full, Short}; null when it cannot be read.
     */
    public static String readCountryJson(Context context) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(COUNTRY_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 4096-byte chunks until read returns -1, and the output buffer grows to hold
            // the whole file.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding only after the full read means a multi-byte UTF-8 character split across
            // two chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset also ends up here, because open reports it as an IOException.
            return null;
        }
    }
}
