/*
 * Changes only the height spec passed to ListView's measuring; the width spec and all other list
 * behaviour are ListView's own.
 */
package tw.com.peldetra.yangming.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that shows all of its rows. It is placed inside a ScrollView or inside a row of
 * another list, where a plain ListView would only get the height of one row; measuring it with
 * an unbounded AT_MOST height makes it as tall as all of its rows, and the outer view scrolls.
 */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size a MeasureSpec can carry (the top two bits hold the mode).
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// With an AT_MOST height, ListView measures its rows and adds up their heights, up to the
		// limit. Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits, so in
		// practice every row is measured on each pass.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
