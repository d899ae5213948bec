/*
 * HandlerThread that carries a mutable scannerView field for code holding the thread to set and
 * read; the name goes straight to the thread.
 */
package app.scanner;

import android.os.HandlerThread;

import me.dm7.barcodescanner.core.BarcodeScannerView;

public final class ScannerThread extends HandlerThread {
    public BarcodeScannerView scannerView;

    public ScannerThread(final String name) {
        super(name);
    }
}
