/*
 * Receives the camera permission answer for SearchFragment and, when it is granted, calls
 * startScan again, which now finds the permission and launches the scanner.
 */
package weltenix;

import androidx.activity.result.ActivityResultCallback;

/**
 * Answer to the camera permission request of the cargo search: opens the scanner once it is
 * granted; a refusal leaves the search page as it is.
 */
public final class CameraPermissionCallback implements ActivityResultCallback<Boolean> {
    public final SearchFragment fragment;

    public CameraPermissionCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // Compared through Boolean.TRUE so that a null result counts as refused instead of failing
        // on unboxing.
        if (Boolean.TRUE.equals(granted)) {
            fragment.startScan();
        }
    }
}
