package w0;

import android.view.View;

/**
 * Stands in for Android-PickerView's CustomListener (not served): handed the picker's inflated
 * layout so that the caller can adjust it.
 */
public interface a {
    void a(View view);
}
