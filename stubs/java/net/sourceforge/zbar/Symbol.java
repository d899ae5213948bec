/*
 * Stands in for net.sourceforge.zbar.Symbol of the ZBar Android library, whose native decoder
 * cannot load on the JVM. Only the members the app uses; symbology values as in ZBar.
 */
package net.sourceforge.zbar;

/** One decoded symbol: its text. */
public class Symbol {
    /** No symbology; in {@link ImageScanner#setConfig} it stands for every symbology. */
    public static final int NONE = 0;
    /** QR Code. */
    public static final int QRCODE = 64;

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /** The decoded text. */
    public String getData() {
        return data;
    }
}
