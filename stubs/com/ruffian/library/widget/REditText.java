package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for RWidgetHelper's REditText: a plain EditText (the code only inflates it and uses the
 * EditText members).
 */
public class REditText extends EditText {

    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        // The library's own XML attributes, such as corner radius and border, are ignored here,
        // while RWidgetHelper applies them.
        super(context, attrs);
    }
}
