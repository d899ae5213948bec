/*
 * Holds one cargo tracking row's title, details and menu views, kept as the row view's tag.
 */
package app.ui.list;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WelteNixHolder {
    public LinearLayout detailLayout;
    public ImageButton menuButton;
    public TextView titleView;
}
