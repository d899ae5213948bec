package scanresult;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The scanner's result handler (dm7 ZXingScannerView.ResultHandler), under the name the scan
 * screen implements: handleResult(com.google.zxing.Result) gets each decoded code.
 */
public interface QrScanCallback extends ZXingScannerView.ResultHandler {
}
