/*
 * Timer step that animates a fling on a WheelView. Each run shifts the scroll by velocity/100,
 * moves velocity 20 toward zero and sends message 1000. Once the speed is 20 or less, it calls a()
 * and sends 2000 instead.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Handles flick gesture movement sequence
 */
public final class WheelFlingTask extends TimerTask {
    public float velocity;
    public final float startVelocity;
    public final WheelView wheelView;

    public WheelFlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        startVelocity = velocityY;
        // Integer.MAX_VALUE marks that the first run has not set velocity yet.
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // Start speed is clamped to ±2000: a fling of -3500 starts at -2000, which changes the
            // scroll by 20 per run.
            velocity = Math.abs(startVelocity) > 2000 ?
                startVelocity > 0F ? 2000F : -2000F
                : startVelocity;
        }

        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.a();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        int y = (int)(velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - y);
        if (!wheelView.H) {
            final float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if ((double)wheelView.getTotalScrollY() - itemHeight * .25d < top)
                top = wheelView.getTotalScrollY() + y;
            else if ((double)wheelView.getTotalScrollY() + itemHeight * .25d > bottom)
                bottom = wheelView.getTotalScrollY() + y;
            // When H is false, reaching an end pins the scroll there and sets velocity to ±40.
            // After the decrement of 20 it is ±20, so the next run ends the fling.
            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int)top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int)bottom);
                velocity = -40F;
            }
        }

        if (velocity < 0F)
            velocity += 20F;
        else
            velocity -= 20F;

        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
