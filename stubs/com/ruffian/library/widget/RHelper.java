package com.ruffian.library.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for RWidgetHelper's background helper (what the R views' getHelper() returns): paints
 * its view with a solid background colour and a border, as the callers set them.
 * i0 sets the normal background colour, z0 the normal border colour (drawn 1dp wide).
 */
public class RHelper {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int borderColor;

    public RHelper(View view) {
        this.view = view;
    }

    /** Sets the background colour. */
    public RHelper i0(int color) {
        backgroundColor = color;
        return apply();
    }

    /** Sets the border colour. */
    public RHelper z0(int color) {
        borderColor = color;
        return apply();
    }

    private RHelper apply() {
        background.setColor(backgroundColor);
        // The border width is fixed at 1dp (density rounded) and dropped when the colour is 0,
        // while RWidgetHelper takes the width from its settings.
        int width = borderColor == 0 ? 0 : Math.round(view.getResources().getDisplayMetrics().density);
        background.setStroke(width, borderColor);
        view.setBackground(background);
        view.invalidate();
        return this;
    }
}
