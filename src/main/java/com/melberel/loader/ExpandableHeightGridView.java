/*
 * Measures the grid to fit all its rows when expanded, so an outer scroll container does the
 * scrolling.
 */
package com.melberel.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView that, when expanded, takes the full height of its rows (for use inside a ScrollView). */
public class ExpandableHeightGridView extends GridView {
	boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (expanded) {
			// Measure-spec sizes use 30 bits, so MAX_VALUE >> 2 is the largest size allowed. Using
			// AT_MOST with it lets the grid report the full height of its rows.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			// Writing the height into the layout params requires the view to already have them,
			// that is, to be attached to a parent.
			getLayoutParams().height = getMeasuredHeight();
		} else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
