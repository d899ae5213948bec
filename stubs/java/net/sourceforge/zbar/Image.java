/*
 * Stands in for net.sourceforge.zbar.Image of the ZBar Android library, whose native decoder
 * cannot load on the JVM. Only the members the app uses. The format must be "Y800" (or "GREY"):
 * one 8-bit luminance byte per pixel, row after row, as the first plane of a camera preview frame.
 */
package net.sourceforge.zbar;

/** A frame to scan: its size, pixel format and bytes. */
public class Image {
    private final int width;
    private final int height;
    private final String format;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormat() {
        return format;
    }
}
