package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for RWidgetHelper's RFrameLayout: a FrameLayout whose background colour and border are set through
 * getHelper() (see RHelper).
 */
public class RFrameLayout extends FrameLayout {

    private final RHelper helper = new RHelper(this);

    public RFrameLayout(Context context) {
        super(context);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        // The library's own XML attributes are ignored here, so only the two helper setters colour
        // the view.
        super(context, attrs);
    }

    public RHelper getHelper() {
        return helper;
    }
}
