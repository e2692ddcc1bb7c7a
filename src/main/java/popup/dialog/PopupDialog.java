/*
 * Dialog that hosts a popup view in a transparent full-window window and sets status and
 * navigation bar appearance from the popup's PopupConfig. attachPopupView must be called before
 * the dialog is shown, because onCreate returns early and never sets content when the view or its
 * config is missing. onCreate configures the window, applies the status and navigation bar flags
 * and then sets the popup view as content. onWindowFocusChanged applies the same bar flags again
 * on every focus change.
 */
package popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPermission;

import popupdefaults.PopupDefaults;

/**
 * xpopup 专用弹框,用来实现状态栏和导航栏颜色以及显示隐藏的控制
 */
public class PopupDialog extends Dialog {

    public BasePopupView popupView;

    /**
     * 隐藏导航栏
     */
    public void hideNavigationBar() {
        // Hides the decor child whose resource entry name is navigationBarBackground; INVISIBLE
        // keeps its layout space, and children without an id are skipped because they have no name
        // to look up.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        final int childCount = decorView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = decorView.getChildAt(i);
            final int id = child.getId();
            if (id != View.NO_ID && "navigationBarBackground".equals(getResourceName(id))) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        // ORs onto the current flags so bits set earlier survive; immersive sticky lets a swipe
        // bring the bar back for a moment.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public PopupDialog attachPopupView(BasePopupView popupView) {
        // Detaches the view from any current parent first, because a view that already has a
        // parent can't be set as this dialog's content.
        if (popupView.getParent() != null) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
        }
        this.popupView = popupView;
        return this;
    }


    /**
     * 导航栏颜色
     */
    public final int getNavigationBarColor() {
        int navigationBarColor = popupView.a_5.navigationBarColor;
        // A stored 0 means unset, so 0 returns PopupDefaults.getDefaultNavigationBarColor(), while
        // 0xFF000000 is returned unchanged.
        return navigationBarColor == 0 ? PopupDefaults.getDefaultNavigationBarColor() : navigationBarColor;
    }

    /**
     * 设置导航栏的显示和前景色
     */
    public void applyNavigationBarFlags() {
        // 显示或者隐藏导航栏
        if (!popupView.a_5.hasNavigationBarShown) {
            hideNavigationBar();
        }
        //改变导航栏上图标的颜色
        int navigationBarMode = popupView.a_5.navigationBarMode;
        // Mode 0 falls back to the default, and if that is also 0 the light flag is left
        // untouched; mode 1 sets SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and mode -1 clears it.
        if (navigationBarMode == 0) {
            navigationBarMode = PopupDefaults.defaultNavigationBarMode;
        }
        // The light navigation bar flag exists only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (navigationBarMode != 0) {
                View decorView = getWindow().getDecorView();
                int visibility = decorView.getSystemUiVisibility();
                if (navigationBarMode > 0) {
                    visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    visibility = visibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                decorView.setSystemUiVisibility(visibility);
            }
        }
    }

    public final void applyStatusBarFlags() {
        // With hasNavigationBar false, fullscreen flags hide the status bar and the icon mode and
        // color are ignored.
        if (!popupView.a_5.hasNavigationBar) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            getWindow().getDecorView().setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Resolved the same way as the navigation bar: 0 takes the default, a positive mode
            // sets the light status bar flag and a negative one clears it; the color is written
            // only when the resolved mode is nonzero.
            int statusBarMode = popupView.a_5.statusBarMode;
            if (statusBarMode == 0) {
                statusBarMode = PopupDefaults.defaultStatusBarMode;
            }
            //改变状态栏上图标的颜色
            if (statusBarMode != 0) {
                View decorView = getWindow().getDecorView();
                int visibility = decorView.getSystemUiVisibility();
                if (statusBarMode > 0) {
                    visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    visibility = visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(visibility);
                //设置状态栏颜色
                getWindow().setStatusBarColor(popupView.a_5.statusBarColor);
            }
        }
    }

    /**
     * Read-modify-write of the window attributes, which setAttributes then pushes to the window;
     * for example, FLAG_TRANSLUCENT_STATUS|FLAG_TRANSLUCENT_NAVIGATION with on false clears both
     * bits and leaves the other flags as they were.
     */
    public void setWindowFlag(final int bits, boolean on) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        getWindow().setAttributes(winParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window, a popup view or its config, the dialog is left with no content.
        if (getWindow() == null || popupView == null || popupView.a_5 == null) return;
        // 1. 有悬浮窗权限时使用悬浮窗类型
        if (popupView.a_5.isStatusBarShadow && XPermission.p(getContext()).w()) {
            // The overlay window type depends on the API level: TYPE_APPLICATION_OVERLAY from API
            // 26, TYPE_SYSTEM_ALERT before it; it is set here in onCreate, before the window is
            // added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        //2. 是否保持屏幕常亮
        if (popupView.a_5.keepOnScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getAttributes().format = PixelFormat.TRANSPARENT;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // This plain assignment replaces every earlier system UI flag, so applyStatusBarFlags and
        // applyNavigationBarFlags must run after it to keep their bits.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);

        // 2. 适配状态栏
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);

        //11. 顶部状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 3. 适配导航栏
        int navBarColor = getNavigationBarColor();
        // A transparent result leaves the window's navigation bar color unchanged.
        if (navBarColor != Color.TRANSPARENT) {
            getWindow().setNavigationBarColor(navBarColor);
        }

        //绘制系统栏背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        PopupConfig popupConfig = popupView.a_5;

        //4. 设置窗口的焦点和输入法标记
        if (!popupConfig.isDismissWithoutAnim) {
            // When isDismissWithoutAnim is false the window is made not focusable, with
            // ALT_FOCUSABLE_IM added if isForceLightStatusBar is set; otherwise
            // isForceLightStatusBar alone adds ALT_FOCUSABLE_IM.
            setWindowFlag(popupConfig.isForceLightStatusBar
                    ? WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, true);
        } else if (popupConfig.isForceLightStatusBar) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, true);
        }

        applyStatusBarFlags();
        applyNavigationBarFlags();
        // Content is set last, after every window flag is in place.
        setContentView(popupView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Applied again on every focus change, whether focus is gained or lost, so the bar flags
        // match the config once more.
        applyStatusBarFlags();
        applyNavigationBarFlags();

        if (hasFocus) {
            // Acts only on gaining focus, and only with a popup view attached whose k flag is set
            // and whose g status equals PopupStatus.Show.
            if (popupView != null && popupView.k && popupView.g == PopupStatus.Show) {
                popupView.w();
                KeyboardUtils.g(popupView);
            }
        }
    }

    public PopupDialog(@NonNull Context context) {
        super(context, R.style._XPopup_TransparentDialog);
    }

    public final String getResourceName(int id) {
        // Any lookup failure, such as an id missing from the resources, is swallowed and gives an
        // empty string, which never matches the name hideNavigationBar checks.
        try {
            return getContext().getResources().getResourceEntryName(id);
        } catch (Exception ignored) {
        }
        return "";
    }
}
