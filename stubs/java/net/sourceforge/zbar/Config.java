/*
 * Stands in for net.sourceforge.zbar.Config of the ZBar Android library, whose native decoder
 * cannot load on the JVM. Only the constant the app uses; values as in ZBar.
 */
package net.sourceforge.zbar;

/** Decoder configuration keys for {@link ImageScanner#setConfig}. */
public class Config {
    /** Enables (1) or disables (0) a symbology. */
    public static final int ENABLE = 0;
}
