package tw.com.peldetra.yangming;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;



import java.util.EnumMap;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.R;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.google.zxing.Result;

import app.dispatch.ResponseTask;
import scanresult.QrScanCallback;

/**
 * Hosts the scanner view and is its result handler; the camera open is posted on every resume and
 * torn down on every pause.
 */
public class ActivityQrScan extends Activity implements QrScanCallback {

    public ZXingScannerView scannerView;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // requestWindowFeature has to run before setContentView, otherwise Android throws when the
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ZXingScannerView scannerView = new ZXingScannerView(this);

        // The field is set before setContentView so onPause and onResume always work on the view
        // that is on screen.
        this.scannerView = scannerView;
        setContentView(scannerView);
    }

    @Override
    public final void onPause() {
        super.onPause();

        this.scannerView.stopCamera();
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Registered again on every resume, before the camera open is posted.
        this.scannerView.setResultHandler(this);

        BarcodeScannerView barcodeScannerView = this.scannerView;
        // Pick the back camera if there is one, otherwise the last camera checked
        int cameraIndex = -1;
        // Example: front camera at 0 and back camera at 1 gives 1; a single front camera gives 0;
        // no cameras leaves -1, which startCamera takes as the default camera.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            cameraIndex = i;
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        barcodeScannerView.startCamera(cameraIndex);
    }

    /**
     * Hands the decoded text back to the screen that started the scan (ResponseTask 19: under
     * BUNDLE_BY_SCAN_RESULT in this activity's launch intent, returned with RESULT_OK).
     */
    @Override
    public final void handleResult(Result result) {
        new ResponseTask(this, result, 19).run();
    }
}
