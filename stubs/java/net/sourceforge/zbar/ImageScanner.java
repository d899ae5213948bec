/*
 * Stands in for net.sourceforge.zbar.ImageScanner of the ZBar Android library, whose native
 * decoder cannot load on the JVM. Only the members the app uses. The decoding is done by ZXing
 * core (com.google.zxing), for the QR Code symbology, the only one the app enables.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Scans images for the enabled symbologies and keeps the symbols of the last scan. */
public class ImageScanner {
    // ZBar enables every symbology until told otherwise.
    private boolean allEnabled = true;
    private final Set<Integer> enabled = new HashSet<Integer>();
    private final Set<Integer> disabled = new HashSet<Integer>();
    private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

    /**
     * Sets a decoder option. Only {@link Config#ENABLE} is acted on: value 0 disables, any other
     * value enables the symbology; {@link Symbol#NONE} (0) stands for every symbology.
     */
    public void setConfig(int symbology, int config, int value) {
        // Any option other than ENABLE is dropped here, whereas ZBar also acts on others, such as
        // the X and Y scan densities.
        if (config != Config.ENABLE) {
            return;
        }
        boolean on = value != 0;
        if (symbology == Symbol.NONE) {
            allEnabled = on;
            enabled.clear();
            disabled.clear();
        } else if (on) {
            enabled.add(symbology);
            disabled.remove(symbology);
        } else {
            disabled.add(symbology);
            enabled.remove(symbology);
        }
    }

    private boolean isEnabled(int symbology) {
        return enabled.contains(symbology) || (allEnabled && !disabled.contains(symbology));
    }

    /**
     * Scans the image and returns the number of symbols found (0 when none); the symbols are then
     * in {@link #getResults()}.
     */
    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<Symbol>();
        byte[] data = image.getData();
        String format = image.getFormat();
        int width = image.getWidth();
        int height = image.getHeight();
        if (isEnabled(Symbol.QRCODE) && data != null && width > 0 && height > 0
                && data.length >= width * height
                && ("Y800".equals(format) || "GREY".equals(format))) {
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                // This finds at most one QR code per frame, while ZBar returns every symbol it
                // finds in the image.
                Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                found.add(new Symbol(result.getText()));
            } catch (ReaderException e) {
                // no QR code in this frame
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    /** The symbols found by the last scan. */
    public SymbolSet getResults() {
        return results;
    }
}
