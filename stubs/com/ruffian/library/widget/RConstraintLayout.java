package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stand-in for RWidgetHelper's RConstraintLayout: a plain ConstraintLayout (the code only inflates it and uses the
 * ConstraintLayout members).
 */
public class RConstraintLayout extends ConstraintLayout {

    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        // The library's own XML attributes, such as corner radius and border, are ignored here,
        // while RWidgetHelper applies them.
        super(context, attrs);
    }
}
