package tw.com.peldetra.yangming;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;

import app.scanner.CameraOpener;
import app.scanner.ScannerThread;

import decoding.BarcodeReader;
import decoding.DecodeHint;

import java.util.EnumMap;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.R;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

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
        // These fields are assigned first because the view finder setters further down copy r, s,
        // t, u, v, w, x, y and z from them.
        scannerView.p = true;
        scannerView.q = true;
        scannerView.r = true;
        scannerView.s = scannerView.getResources().getColor(R.color.viewfinder_laser);
        scannerView.t = scannerView.getResources().getColor(R.color.viewfinder_border);
        scannerView.u = scannerView.getResources().getColor(R.color.viewfinder_mask);
        scannerView.v = scannerView.getResources().getInteger(R.integer.viewfinder_border_width);
        scannerView.w = scannerView.getResources().getInteger(R.integer.viewfinder_border_length);
        scannerView.x = false;
        scannerView.y = 0;
        scannerView.z = false;
        scannerView.A = (float) 0.1;
        Context context = scannerView.getContext();
        ViewFinderView viewFinderView = new ViewFinderView(context);
        int defaultLaserColor = viewFinderView.getResources().getColor(R.color.viewfinder_laser);
        int defaultMaskColor = viewFinderView.getResources().getColor(R.color.viewfinder_mask);
        int defaultBorderColor = viewFinderView.getResources().getColor(R.color.viewfinder_border);
        int defaultBorderStrokeWidth = viewFinderView.getResources().getInteger(R.integer.viewfinder_border_width);
        int defaultBorderLineLength = viewFinderView.getResources().getInteger(R.integer.viewfinder_border_length);

        viewFinderView.r = 0;
        viewFinderView.l = new Paint();
        viewFinderView.l.setColor(defaultLaserColor);
        viewFinderView.l.setStyle(Paint.Style.FILL);
        viewFinderView.m = new Paint();
        viewFinderView.m.setColor(defaultMaskColor);
        viewFinderView.n = new Paint();
        viewFinderView.n.setColor(defaultBorderColor);
        viewFinderView.n.setStyle(Paint.Style.STROKE);
        viewFinderView.n.setStrokeWidth(defaultBorderStrokeWidth);
        viewFinderView.n.setAntiAlias(true);
        viewFinderView.o = defaultBorderLineLength;
        viewFinderView.setBorderColor(scannerView.t);
        viewFinderView.setLaserColor(scannerView.s);
        viewFinderView.setLaserEnabled(scannerView.r);
        viewFinderView.setBorderStrokeWidth(scannerView.v);
        viewFinderView.setBorderLineLength(scannerView.w);
        viewFinderView.setMaskColor(scannerView.u);
        viewFinderView.setBorderCornerRounded(scannerView.x);
        viewFinderView.setBorderCornerRadius(scannerView.y);
        viewFinderView.setSquareViewFinder(scannerView.z);
        viewFinderView.setViewFinderOffset(0);
        scannerView.l = viewFinderView;

        Map<DecodeHint, Object> hints = new EnumMap<>(DecodeHint.class);
        // getFormats() is read only after the scanner view is configured, so the reader is limited
        // to the formats it returns at this point.
        hints.put(DecodeHint.POSSIBLE_FORMATS, scannerView.getFormats());
        BarcodeReader multiFormatReader = new BarcodeReader();
        multiFormatReader.setHints(hints);
        scannerView.B = multiFormatReader;

        // The field is set before setContentView so onPause and onResume always work on the view
        // that is on screen.
        this.scannerView = scannerView;
        setContentView(scannerView);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Both blocks check for null, so pausing before anything was opened, or pausing twice,
        // does nothing.
        BarcodeScannerView barcodeScannerView = this.scannerView;
        if (barcodeScannerView.j != null) {
            // This order is kept: k is stopped and its j and p are cleared before j.a.release()
            // runs.
            barcodeScannerView.k.d();
            CameraPreview cameraPreview = barcodeScannerView.k;
            cameraPreview.j = null;
            cameraPreview.p = null;
            barcodeScannerView.j.a.release();
            barcodeScannerView.j = null;
        }
        if (barcodeScannerView.n != null) {
            // A HandlerThread that has quit cannot be restarted, so n is nulled and the next
            // onResume builds a new one.
            barcodeScannerView.n.quit();
            barcodeScannerView.n = null;
        }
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
        // no cameras leaves -1, which is still passed to CameraOpener.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            cameraIndex = i;
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        if (barcodeScannerView.n == null) {
            ScannerThread cameraHandlerThread = new ScannerThread("CameraHandlerThread");
            cameraHandlerThread.scannerView = barcodeScannerView;
            // Started before getLooper() below, which returns null for a thread that is not alive.
            cameraHandlerThread.start();
            barcodeScannerView.n = cameraHandlerThread;
        }
        HandlerThread cameraHandlerThread = barcodeScannerView.n;
        CameraOpener opener = new CameraOpener(cameraHandlerThread, cameraIndex, 0);
        // The opener runs on n's looper, so opening the camera stays off the main thread.
        new Handler(cameraHandlerThread.getLooper()).post(opener);
    }
}
