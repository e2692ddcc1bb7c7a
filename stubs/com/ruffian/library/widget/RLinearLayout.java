package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for RWidgetHelper's RLinearLayout: a plain LinearLayout (the code only inflates it and uses the
 * LinearLayout members).
 */
public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        // The library's own XML attributes, such as corner radius and border, are ignored here,
        // while RWidgetHelper applies them.
        super(context, attrs);
    }
}
