/*
 * Runnable whose mode picks one of three jobs. Mode 0 opens a camera and posts a ResponseTask
 * carrying it to the main looper. Mode 1 calls a ScanCallback target with the stored int. Any
 * other mode reads a ScannerHolder target's callback and calls it only when it is set. The
 * target's class must match the mode, or the casts throw ClassCastException.
 */
package app.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.ResponseTask;

import callback.ScanCallback;

import holder.ScannerHolder;

public final class CameraOpener implements Runnable {
    public final int mode;
    public final Object target;
    public final int cameraId;

    public CameraOpener(Object target, final int cameraId, int mode) {
        this.mode = mode;
        this.target = target;
        this.cameraId = cameraId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int cameraId = this.cameraId;
                Camera camera;
                try {
                    // -1 opens the default camera
                    camera = cameraId == -1 ? Camera.open() : Camera.open(cameraId);
                } catch (Exception e) {
                    // Any exception from open becomes a null camera, so the ResponseTask posted
                    // below receives null instead of the runnable failing.
                    camera = null;
                }

                (new Handler(Looper.getMainLooper())).post(new ResponseTask(this, camera, 17));
                return;
            }

            case 1: {
                ScanCallback scanCallback = (ScanCallback) target;
                scanCallback.onResult(this.cameraId);
                return;
            }

            default: {
                ScannerHolder holder = (ScannerHolder) target;
                ScanCallback callback = (ScanCallback) holder.callback;
                if (callback != null) {
                    callback.onResult(this.cameraId);
                    return;
                }

                return;
            }
        }
    }
}
