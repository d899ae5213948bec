/*
 * Timer step that eases a WheelView's scroll toward a target. Each run moves a tenth of the
 * remaining distance, at least 1, and sends message 1000. Once one unit or less remains, or a
 * range end is reached while H is false, it calls a() and sends 3000.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Handles the Y movement sequence speed
 */
public final class WheelSmoothScrollTask extends TimerTask {
    public final int startActualY;
    public int remainingY;
    public int offset;
    public final WheelView wheelView;

    public WheelSmoothScrollTask(WheelView wheelView, int startActualY) {
        this.wheelView = wheelView;
        this.startActualY = startActualY;
        remainingY = Integer.MAX_VALUE;
        offset = 0;
    }

    @Override
    public final void run() {
        if (remainingY == Integer.MAX_VALUE)
            remainingY = startActualY;
        int remainder = remainingY;
        // For 57 remaining, the steps go 5, 5, 4 and shrink to 1; for -3, the truncating cast
        // gives 0, so the step becomes -1.
        int y = (int)(remainder * .1F);
        offset = y;
        if (offset == 0)
            offset = remainder < 0 ? -1 : 1;
        if (Math.abs(remainder) <= 1) {
            wheelView.a();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + offset);

        if (!wheelView.H) {
            final float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                // The step that reached the end is undone, so the scroll stays inside the item
                // range.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - offset);
                wheelView.a();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(1000);
        remainingY -= offset;
    }
}
