/*
 * Click listener that forwards a click only when more than 600 ms of uptime passed since the
 * previous click.
 */
package app.tracking2;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long clickTime = SystemClock.uptimeMillis();
        long elapsed = clickTime - lastClickTime;

        // every click restarts the interval, even an ignored one
        lastClickTime = clickTime;

        // Clicks at 1000, 1400 and 1900 ms: only 1000 goes through, and clicks exactly 600 ms
        // apart are also dropped.
        if (elapsed <= 600) return;

        onDebouncedClick(v);
    }
}
