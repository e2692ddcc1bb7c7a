// Stand-in for the SafeDK instrumentation runtime (not SafeDK): the touch hook that its build plugin
// left in the views records nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public class DetectTouchUtils {
    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
