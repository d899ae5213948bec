/*
 * Click handler for the cargo search scan button; it delegates to SearchFragment.startScan, which
 * asks for the camera permission first when needed.
 */
package weltenix;

import android.view.View;

/**
 * The scan button of the cargo search: opens the QR scanner.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ScanClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startScan();
    }
}
