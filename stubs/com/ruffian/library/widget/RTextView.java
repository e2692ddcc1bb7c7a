package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for RWidgetHelper's RTextView: a TextView whose background colour and border are set through
 * getHelper() (see RHelper).
 */
public class RTextView extends TextView {

    private final RHelper helper = new RHelper(this);

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        // The library's own XML attributes are ignored here, so only the two helper setters colour
        // the view.
        super(context, attrs);
    }

    public RHelper getHelper() {
        return helper;
    }
}
