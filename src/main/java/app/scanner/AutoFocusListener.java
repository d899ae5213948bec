/*
 * Autofocus callback that ignores the success flag and the camera argument, and after every
 * attempt hands the preview's r to postDelayed on its k with a 1000 ms delay.
 */
package app.scanner;

import android.hardware.Camera;

import me.dm7.barcodescanner.core.CameraPreview;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final CameraPreview preview;

    public AutoFocusListener(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        int state = CameraPreview.t;
        CameraPreview preview = this.preview;
        // re-post the preview's runnable after one second
        preview.k.postDelayed(preview.r, 1000L);
    }

}
