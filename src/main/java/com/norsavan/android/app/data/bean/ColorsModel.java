/*
 * Stores a start, end and centre colour as ints. put sets all three in one call.
 */
package com.norsavan.android.app.data.bean;

import com.norsavan.android.app.common.util.ColorHelper;

public class ColorsModel {

    private int startColor;
    private int endColor;
    private int color;

    public void put(int start, int end, int centerColor) {
        this.startColor = start;
        this.endColor = end;
        this.color = centerColor;
    }

    public int getColor() {
        return color;
    }

    /**
     * Asks ColorHelper.blend for the mix of start and end at fraction 0.5. It never reads the
     * color field, so a centre colour passed to put has no effect here.
     */
    public int getColorByFraction() {
        return ColorHelper.blend(startColor, endColor, 0.5f);
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
