/*
 * Shape attributes in attrs are ignored; the library's view builds its background from them.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for ShapeView's ShapeTextView: a plain TextView (the code only sets its layout params
 * and text; its layouts set no shape attributes).
 */
public class ShapeTextView extends TextView {

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
