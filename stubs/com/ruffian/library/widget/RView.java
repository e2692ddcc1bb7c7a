package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for RWidgetHelper's RView: a View whose background colour and border are set through
 * getHelper() (see RHelper).
 */
public class RView extends View {

    private final RHelper helper = new RHelper(this);

    public RView(Context context) {
        super(context);
    }

    public RView(Context context, AttributeSet attrs) {
        // The library's own XML attributes are ignored here, so only the two helper setters colour
        // the view.
        super(context, attrs);
    }

    public RHelper getHelper() {
        return helper;
    }
}
