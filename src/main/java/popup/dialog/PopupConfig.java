/*
 * Mutable settings for a popup, with public fields read directly and defaults set where they are
 * declared. PopupDialog reads the instance held by its popup view for the window type,
 * keepOnScreen, focus flags, bar modes and colors, both when it creates its window and on each
 * focus change.
 */
package popup.dialog;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;

import popuplayout.PopupLayoutInfo;
import popuplistener.PopupListener;

public class PopupConfig {

    public ArrayList<Rect> notchRects;

    public Lifecycle lifecycle;

    public int offsetLeft;
    public int offsetTop;
    public int offsetRight;
    public int offsetBottom;

    public PopupLayoutInfo layoutInfo;

    public int maxWidth;
    public int maxHeight;

    public Boolean autoDismiss = true;

    public Boolean hasShadowBg = true;

    public Boolean dismissOnTouchOutside = true;

    public Boolean dismissOnBackPressed = true;

    public Boolean centerHorizontal = false;

    /**
     * 目标View。
     */
    public View targetView;

    public PopupAnimation animation;

    public PopupListener listener;

    public PointF touchPoint;

    public float shadowRadius = 15;

    public Boolean keepOnScreen = false;

    public Boolean enableDrag = true;

    public PopupPosition position;

    public Boolean hasStatusBar = false;

    /**
     * When false, applyStatusBarFlags sets fullscreen system UI flags and skips the status bar
     * icon mode and color.
     */
    public Boolean hasNavigationBar = true;

    //是否显示导航栏
    public Boolean hasNavigationBarShown = true;

    /**
     * PopupDialog treats 0 in navigationBarColor, navigationBarMode and statusBarMode as unset and
     * substitutes the PopupDefaults value; a mode above 0 sets the light-bar flag and a mode below
     * 0 clears it.
     */
    public int navigationBarColor = 0;
    public int navigationBarMode = 0;
    public int statusBarMode = 0;

    public boolean isDestroyOnDismiss = true;

    public boolean isAutoFocus = false;

    /**
     * When false, PopupDialog makes its window FLAG_NOT_FOCUSABLE.
     */
    public boolean isDismissWithoutAnim = true;

    public boolean isRoundCorner = true;

    public boolean isLightStatusBar = false;

    public boolean isModal = false;

    public boolean isTouchThrough = false;

    public boolean isStatusBarShadow = false;

    public boolean isHasBlur = false;

    public boolean isKeepDimmed = false;

    public boolean isShowLoading = false;

    public boolean isAllowInterceptTouch = false;

    public boolean isEnableLog = false;

    public int popupStyle = 0;

    public int popupGravity = -1;

    /**
     * Applied to the window as it is, and only when the resolved status bar mode is nonzero.
     */
    public int statusBarColor = 0;

    /**
     * In PopupDialog this adds FLAG_ALT_FOCUSABLE_IM, together with FLAG_NOT_FOCUSABLE when
     * isDismissWithoutAnim is false.
     */
    public Boolean isForceLightStatusBar = false;

    //获取targetRect
    public Rect getTargetRect() {
        // Bounds of targetView in window coordinates, sized from its measured width and height;
        // targetView must be non-null, and an unmeasured view gives a zero-sized rect.
        int[] locations = new int[2];
        targetView.getLocationInWindow(locations);
        return new Rect(locations[0], locations[1], locations[0] + targetView.getMeasuredWidth(), locations[1] + targetView.getMeasuredHeight());
    }
}
