// Stand-in for the QuickReturn library's QuickReturnTargetView (not served): the code only declares a field of this
// type, so it is a plain container that layouts can hold.
package com.felipecsl.quickreturn.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QuickReturnTargetView extends FrameLayout {
    public QuickReturnTargetView(Context context, AttributeSet attrs) { super(context, attrs); }
}
