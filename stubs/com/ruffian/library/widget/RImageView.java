package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for RWidgetHelper's RImageView: a plain ImageView (the code only inflates it and uses the
 * ImageView members).
 */
public class RImageView extends ImageView {

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        // The library's own XML attributes, such as corner radius and border, are ignored here,
        // while RWidgetHelper applies them.
        super(context, attrs);
    }
}
