/*
 * Draws a row of grey dots and a highlighted dot that slides between them as the attached
 * ViewPager scrolls. setViewPager registers this view as the pager's page listener; the page
 * callbacks store the page and scroll offset and redraw, while onMeasure and onDraw both take the
 * dot count from the pager's adapter.
 */
package com.melberel.viewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** Row of dots, one per page of a ViewPager; the current page's dot is white with a grey ring. */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG), fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;
	private float pageOffset;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A 4dp radius in pixels; dot centres are four radii apart and the ring is a third of a
		// radius wide.
		radius = 4 * getResources().getDisplayMetrics().density;
		pagePaint.setColor(0x88888888);
		fillPaint.setColor(0xFFFFFFFF);
		strokePaint.setColor(0xFF888888);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 3);
	}

	public void setViewPager(ViewPager view) {
		// Unhooks the previous pager so it stops moving this indicator; the new view must not be
		// null.
		if (viewPager != null)
			viewPager.removeOnPageChangeListener(this);
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		pageOffset = 0;
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// The width depends on the page count, so a new layout is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	private int count() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Dots span (count-1)*4r between centres plus one radius at each end: 3 dots with r of 8px
		// give 80px, plus padding and 1.
		int w = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, 4 * radius * count() - 2 * radius) + 1);
		int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth() + 1);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0)
			return;
		float step = 4 * radius;
		float x0 = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - step * (count - 1)) / 2f;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++)
			canvas.drawCircle(x0 + i * step, y, radius, pagePaint);
		// pageOffset moves the dot part of the way towards the next page; Math.min keeps it on the
		// row when the stored page is past the last dot.
		float x = x0 + (Math.min(currentPage, count - 1) + pageOffset) * step;
		canvas.drawCircle(x, y, radius, fillPaint);
		canvas.drawCircle(x, y, radius, strokePaint);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
	}

	public void onPageSelected(int position) {
		currentPage = position;
		pageOffset = 0;
		invalidate();
	}

	public void onPageScrollStateChanged(int state) {
	}
}
