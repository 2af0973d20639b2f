/*
 * Keeps the picture's placement in one Matrix: fit() rebuilds it to a centred fit and resets zoom
 * whenever the drawable or the view size changes. Each touch event passes through both gesture
 * detectors and then the drag code. Pinch and drag both change the same matrix and then call
 * fixTranslation, and the result is applied with setImageMatrix.
 */
package com.melberel.loader;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for full-screen photos: the picture starts fitted and centred, pinch zooms it (1x-5x),
 * a drag moves it within its edges, and a tap is a click.
 */
public class TouchImageView extends ImageView {
	/**
	 * Called on every move event, whether it drags, pinches or moves nothing.
	 */
	public interface OnTouchImageViewListener {
		void onMove();
	}

	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	/**
	 * Zoom relative to the fitted size; onScale keeps it between 1 and 5 and fit() sets it back to
	 * 1.
	 */
	private float zoom = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private OnTouchImageViewListener touchImageViewListener;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// f is the step that brings zoom to its clamped target: at zoom 4 with a gesture
				// factor of 1.5 the target 6 is cut to 5, so f is 1.25 and zoom becomes 5.
				float f = Math.max(1f, Math.min(5f, zoom * d.getScaleFactor())) / zoom;
				zoom *= f;
				matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
				fixTranslation();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}
		});
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener l) {
		touchImageViewListener = l;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		Drawable d = getDrawable();
		// The superclass constructor can reach setImageDrawable before the field initialisers run,
		// so matrix may still be null; a view not yet laid out or a drawable without intrinsic
		// size is also skipped.
		if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
			return;
		float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// The smaller ratio shows the whole picture: a 2000x1000 drawable in a 1080x1920 view gets
		// s 0.54, becomes 1080x540 and is moved down by 690.
		float s = Math.min(getWidth() / dw, getHeight() / dh);
		matrix.setScale(s, s);
		matrix.postTranslate((getWidth() - s * dw) / 2, (getHeight() - s * dh) / 2);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	/** Centres the picture on an axis where it is smaller than the view, else keeps its edges outside the view. */
	private void fixTranslation() {
		Drawable d = getDrawable();
		if (d == null)
			return;
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size)
			return (size - (end - start)) / 2 - start;
		// A larger picture has a left or top gap pulled back to 0, or a right or bottom gap pushed
		// out to size; otherwise it stays put.
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		scaleDetector.onTouchEvent(e);
		gestureDetector.onTouchEvent(e);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(e.getX(), e.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Restarts the drag from a pointer other than the one lifting, so the picture does not
			// jump to the finger that stays down.
			int i = e.getActionIndex() == 0 ? 1 : 0;
			last.set(e.getX(i), e.getY(i));
			break;
		case MotionEvent.ACTION_MOVE:
			// Pans only with one finger and no pinch in progress; last is still updated on every
			// move so the next delta starts from this position.
			if (!scaleDetector.isInProgress() && e.getPointerCount() == 1) {
				matrix.postTranslate(e.getX() - last.x, e.getY() - last.y);
				fixTranslation();
			}
			last.set(e.getX(), e.getY());
			if (touchImageViewListener != null)
				touchImageViewListener.onMove();
			break;
		}
		setImageMatrix(matrix);
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
