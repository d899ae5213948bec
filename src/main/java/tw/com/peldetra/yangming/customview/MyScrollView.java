/*
 * A ScrollView that, while its flag is set, lets drag moves pass to its children instead of
 * claiming them for its own scrolling.
 */
package tw.com.peldetra.yangming.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	// when set, move events are not intercepted and go to the child views
	private boolean flag = true;
	
	public MyScrollView(Context context) {
		super(context);
	}
	
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only ACTION_MOVE is exempted. Down and up events, and every event after setFlag(false),
		// go through normal ScrollView interception.
		if(flag && event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}
	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
