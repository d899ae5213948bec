/*
 * Holds one vessel schedule row's name, voyage, port, ETA, ETD and menu views, kept as the row
 * view's tag.
 */
package app.ui.list;

import android.widget.ImageButton;
import android.widget.TextView;

public final class VesselScheduleHolder {
    public TextView etaView;
    public TextView etdView;
    public ImageButton menuButton;
    public TextView nameView;
    public TextView portView;
    public TextView voyageView;
}
