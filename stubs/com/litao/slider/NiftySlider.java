package com.litao.slider;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for NiftySlider: the slider view laid out in the seek bars (all its behaviour is in
 * BaseSlider).
 */
public class NiftySlider extends BaseSlider {

    public NiftySlider(Context context) {
        super(context);
    }

    public NiftySlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiftySlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
