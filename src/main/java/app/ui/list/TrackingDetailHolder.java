/*
 * Holds a container list row's views; subtitleView is bound to the status text and statusView to
 * the time.
 */
package app.ui.list;

import android.widget.ImageButton;
import android.widget.TextView;

public final class TrackingDetailHolder {
    public ImageButton menuButton;
    public TextView statusView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView dateView;
}
