/*
 * Lets touches inside a dialog's content pass through and forwards all other touches to the
 * dialog. The content bounds, shifted by the padding's left and top, are rebuilt from the content
 * view's current position on every event.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
  public final int left;
  public final int top;
  public final int touchSlop;
  public final Dialog dialog;

  public OutsideTouchListener(Dialog dialog, Rect padding) {
    this.dialog = dialog;
    this.left = padding.left;
    this.top = padding.top;
    ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
    touchSlop = config.getScaledWindowTouchSlop();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    View v = view.findViewById(android.R.id.content);
    int l = v.getLeft() + left;
    int r = l + v.getWidth();
    int t = top + v.getTop();
    int b = t + v.getHeight();
    RectF area = new RectF(l, t, r, b);

    // Returning false leaves in-content touches to the view's normal handling.
    if (area.contains(event.getX(), event.getY()))
      return false;

    MotionEvent event2 = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP)
      event2.setAction(MotionEvent.ACTION_OUTSIDE);
    // Below Android P the copy becomes a down event at (-1 - slop, -1 - slop), e.g. (-25, -25) for
    // a slop of 24, so the dialog judges it outside its window.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      event2.setAction(MotionEvent.ACTION_DOWN);
      event2.setLocation(-1 - touchSlop, -1 - touchSlop);
    }

    view.performClick();

    return dialog.onTouchEvent(event2);
  }
}
