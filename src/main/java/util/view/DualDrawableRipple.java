/*
 * Holds a content drawable and a mask drawable and combines them into a RippleDrawable with a
 * given color state list.
 */
package util.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class DualDrawableRipple {

    public Drawable contentDrawable;
    public Drawable maskDrawable;

    public DualDrawableRipple(Object contentDrawable, Object maskDrawable) {

        // Null stays null, and any non-null argument that isn't a Drawable throws
        // ClassCastException here.
        this.contentDrawable = contentDrawable == null ? null : (Drawable) contentDrawable;
        this.maskDrawable = maskDrawable == null ? null : (Drawable) maskDrawable;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RippleDrawable createRippleDrawable(@NonNull ColorStateList colorStateList) {

        // Requires API 21; a null mask bounds the ripple by the content, and when both are null
        // the ripple is unbounded.
        return new RippleDrawable(colorStateList, contentDrawable, maskDrawable);
    }
}
