/*
 * Pairs an open Camera with its id; the constructor throws NullPointerException for a null camera,
 * so every instance holds a non-null one.
 */
package app.scanner;

import android.hardware.Camera;

public final class CameraHandle {
    public final Camera camera;
    public final int cameraId;

    public CameraHandle(final Camera camera, int cameraId) {
        if (camera == null)
            throw new NullPointerException("Camera cannot be null");
        this.camera = camera;
        this.cameraId = cameraId;
    }

}
