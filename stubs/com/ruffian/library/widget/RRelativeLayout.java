package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for RWidgetHelper's RRelativeLayout: a plain RelativeLayout (the code only inflates it and uses the
 * RelativeLayout members).
 */
public class RRelativeLayout extends RelativeLayout {

    public RRelativeLayout(Context context) {
        super(context);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        // The library's own XML attributes, such as corner radius and border, are ignored here,
        // while RWidgetHelper applies them.
        super(context, attrs);
    }
}
