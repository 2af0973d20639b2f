/*
 * Draws a horizontal track with two round thumbs and lets a drag move either one, keeping the min
 * thumb at or left of the max thumb. Thumb positions are stored as fractions 0 to 1 of the track
 * and are only turned into range values by value() when the listener is told. setRangeValues sets
 * the range ends and puts both thumbs back at the ends. Touch events pick a thumb on down, move it
 * on down and move, and release it on up or cancel.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with two thumbs choosing a range between the values given to setRangeValues (default
 * 0-100). Values are whole numbers of the range's own type; the listener hears every change.
 */
public class RangeSeekBar<T extends Number> extends View {
	public interface OnRangeSeekBarChangeListener<T> {
		void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Thumb radius in pixels (12dp). It also sets the track inset, the line width and the
	 * preferred size.
	 */
	private final float radius;
	private T absoluteMinValue, absoluteMaxValue;
	/**
	 * Track fractions. onTouchEvent keeps normalizedMin <= normalizedMax by clamping each thumb
	 * against the other.
	 */
	private double normalizedMin = 0, normalizedMax = 1;
	private int pressedThumb; // 0 none, 1 min, 2 max
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(Context context) {
		this(context, null);
	}

	public RangeSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		radius = 12 * getResources().getDisplayMetrics().density;
	}

	public void setRangeValues(T minValue, T maxValue) {
		absoluteMinValue = minValue;
		absoluteMaxValue = maxValue;
		normalizedMin = 0;
		normalizedMax = 1;
		invalidate();
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	private T value(double normalized) {
		// Without a range set, the ends default to 0 and 100. For example, a range of 0 to 500 at
		// fraction 0.25 gives 125. The value is rounded, then boxed as the type of the min value,
		// or as a Double when no range was set.
		double min = absoluteMinValue == null ? 0 : absoluteMinValue.doubleValue();
		double max = absoluteMaxValue == null ? 100 : absoluteMaxValue.doubleValue();
		double v = Math.round(min + normalized * (max - min));
		if (absoluteMinValue instanceof Integer)
			return (T) Integer.valueOf((int) v);
		if (absoluteMinValue instanceof Long)
			return (T) Long.valueOf((long) v);
		if (absoluteMinValue instanceof Float)
			return (T) Float.valueOf((float) v);
		return (T) Double.valueOf(v);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for a width of 16 radii and a height of one thumb diameter plus vertical padding,
		// and lets resolveSize apply the parent's limits.
		setMeasuredDimension(resolveSize((int) (radius * 16), widthMeasureSpec),
				resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Thumb centers run from left to left+width, inset by one radius so the circles stay
		// inside the padding.
		float left = getPaddingLeft() + radius, width = getWidth() - getPaddingRight() - radius - left, y = getHeight() / 2f;
		float x1 = left + (float) normalizedMin * width, x2 = left + (float) normalizedMax * width;
		paint.setStrokeWidth(radius / 3);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(left, y, left + width, y, paint);
		paint.setColor(0xFFFF0D45);
		canvas.drawLine(x1, y, x2, y, paint);
		canvas.drawCircle(x1, y, radius, paint);
		canvas.drawCircle(x2, y, radius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		float left = getPaddingLeft() + radius, width = getWidth() - getPaddingRight() - radius - left;
		// The touch x is mapped to a track fraction and clamped to 0 to 1, so dragging past an end
		// pins the thumb there.
		double n = Math.max(0, Math.min(1, (event.getX() - left) / width));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The nearer thumb is grabbed, and on a tie the max thumb wins. The exception is when
			// both thumbs sit together and the touch is left of them: with both at 0.5 and a touch
			// at 0.3, the min thumb is taken so it can move left.
			pressedThumb = Math.abs(n - normalizedMin) < Math.abs(n - normalizedMax)
					|| (normalizedMin == normalizedMax && n < normalizedMin) ? 1 : 2;
			// Stops a scrolling parent from taking over the drag.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
		// ACTION_DOWN falls through to here (it has no break), so a tap moves the chosen thumb at
		// once.
		case MotionEvent.ACTION_MOVE:
			if (pressedThumb == 1)
				normalizedMin = Math.min(n, normalizedMax);
			else if (pressedThumb == 2)
				normalizedMax = Math.max(n, normalizedMin);
			// Fires on every down and move while a thumb is held, not only on release.
			if (listener != null && pressedThumb != 0)
				listener.onRangeSeekBarValuesChanged(this, value(normalizedMin), value(normalizedMax));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pressedThumb = 0;
			break;
		}
		return true;
	}
}
