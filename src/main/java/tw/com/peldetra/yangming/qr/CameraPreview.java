/*
 * Binds an already opened Camera to this SurfaceView's surface: the holder callbacks drive the
 * preview's life, starting it when the surface appears and restarting it on every change, while
 * the activity keeps opening and releasing the camera. Every camera call is wrapped so a failure
 * is only logged, and every method returns at once when the camera is null. setTorchOn changes the
 * flash through the camera's parameters and may be called by the activity at any time.
 */
package tw.com.peldetra.yangming.qr;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * The scanner's camera view. It shows the preview of the camera that QRCodeScannerActivity opened
 * and hands every preview frame to the activity's PreviewCallback; the activity's AutoFocusCallback
 * keeps the focus going. The camera may be null (no camera could be opened): the view then stays
 * empty.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "CameraPreview";

	private final Camera camera;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;

	public CameraPreview(Context context, Camera camera, PreviewCallback previewCallback,
			AutoFocusCallback autoFocusCallback) {
		super(context);
		this.camera = camera;
		this.previewCallback = previewCallback;
		this.autoFocusCallback = autoFocusCallback;
		// Registering for the holder's callbacks is what starts the preview; nothing is shown
		// before the surface exists.
		getHolder().addCallback(this);
		if (camera != null) {
			// Frames reach the scanner as soon as the camera delivers them.
			camera.setPreviewCallback(previewCallback);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startPreview(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The surface changed (size, rotation): restart the preview on it.
		if (camera == null) {
			return;
		}
		try {
			// A failure to stop is only logged, and the restart on the new surface goes ahead
			// anyway.
			camera.stopPreview();
		} catch (Exception e) {
			Log.d(TAG, "stopPreview: " + e.getMessage());
		}
		startPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The activity releases the camera.
	}

	private void startPreview(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			// The scanner is portrait only.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			// The frame callback is set again on each start, so frames keep reaching the scanner
			// after every restart.
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
			// Autofocus is requested only after startPreview, because Camera.autoFocus needs a
			// running preview.
			camera.autoFocus(autoFocusCallback);
		} catch (Exception e) {
			Log.d(TAG, "startPreview: " + e.getMessage());
		}
	}

	/**
	 * Turns the camera's flash on as a torch, or off. Does nothing without a camera or without a
	 * torch mode.
	 */
	public void setTorchOn(boolean on) {
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<String> modes = parameters.getSupportedFlashModes();
			String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
			// A mode missing from the supported list is skipped silently; when the camera reports
			// no list at all, the mode is set anyway.
			if (modes != null && !modes.contains(mode)) {
				return;
			}
			parameters.setFlashMode(mode);
			// The parameters are read, changed and written back as a whole; a rejected set is only
			// logged.
			camera.setParameters(parameters);
		} catch (Exception e) {
			Log.d(TAG, "setTorchOn: " + e.getMessage());
		}
	}
}
