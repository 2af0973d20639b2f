/*
 * TextView that paints a solid bar along its bottom edge in its default text color. init converts
 * 2 dp to whole pixels, and setPadding reserves that many extra bottom pixels. getPaddingBottom
 * hides the extra pixels, and onDraw paints the bar inside that strip.
 */
package com.beltelin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class UnderlineTextView extends TextView {
    private final Paint mPaint = new Paint();
    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private int mUnderlineHeight = 0;

    // Underline room most recently added to the bottom padding by setPadding.
    private int mAddedBottom;

    private void init(Context context, AttributeSet attrs) {
        // The int cast truncates, e.g. at density 2.625, 2 dp is 5.25 px and becomes 5.
        mUnderlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()
        );
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Any setPadding call made before init has run adds mUnderlineHeight as it stands then.
        mAddedBottom = mUnderlineHeight;
        super.setPadding(left, top, right, bottom + mAddedBottom);
    }

    @Override
    public int getPaddingBottom() {
        // e.g. setPadding(0, 0, 0, 10) with a 5 px bar stores 15 and reports 10 here.
        return super.getPaddingBottom() - mAddedBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getTextColors().getDefaultColor());
        // The rectangle covers exactly the reserved bottom strip across the full width, so it sits
        // below the text.
        canvas.drawRect(0, getHeight() - mUnderlineHeight, getWidth(), getHeight(), mPaint
        );
    }
}
