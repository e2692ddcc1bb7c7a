/*
 * Changes the status bar through Window flags, the decor view's system UI visibility, and two
 * helper views added to the decor view: a colored view at status bar height and a black overlay
 * whose alpha sets how dark it is. The public setters lead into setStatusBarColorAndAlpha,
 * setDrawerStatusBarColorAndAlpha or applyTranslucentStatusBar. Each of these clears the
 * translucent flag, turns on drawing of system bar backgrounds and makes the system bar color
 * transparent before it places helper views. Helper views are found again by resource id, so
 * repeated calls recolor them instead of stacking new ones. Icon darkness is chosen by isFlyme():
 * reflection on window attributes when it matches, the light-status-bar visibility flag otherwise.
 */
package com.norsavan.android.app.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norsavan.android.app.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * 状态栏工具类
 */

public class StatusBarUtil2 {

    /**
     * Shared by every wrapper that takes no alpha argument and mutable, so a change affects all
     * later such calls; at 0 the overlay from addTranslucentView is fully transparent.
     */
    public static float defaultAlpha = 0;

    /**
     * 设置状态栏全透明
     */
    public static void setStatusBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        View decorView = window.getDecorView();
        // Assigning instead of OR-ing discards earlier flags, so this must run before the next two
        // calls, which add their own flags on top.
        decorView.setSystemUiVisibility(option);

        setTranslucentStatusBarDefault(activity);
        setDarkStatusIcon(activity);
    }

    /**
     * 设置状态栏背景色
     *
     * @param window 需要设置的窗口
     * @param color  颜色
     * @param alpha  透明值, 请填写0到1
     */
    public static void setStatusBarColorAndAlpha(Window window, @ColorInt int color,
                                                 @FloatRange(from = 0, to = 1) float alpha) {
        // Leaving translucent mode lets the window paint its own status bar area, and the
        // transparent color lets the helper views added below show through there.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup contentView = window.getDecorView().findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        // The first content child gets inset padding so its content starts below the status bar;
        // an empty content container is skipped.
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, true);
        }
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // The colored view is appended before the overlay, so when both are new the overlay comes
        // later in child order and draws over it.
        addStatusBarViewAtEnd(decorView, color, true);
        addTranslucentView(decorView, alpha);
    }

    /**
     * 状态栏布局兼容 DrawerLayout
     *
     * @param activity     所在 Activity
     * @param dl           DrawerLayout
     * @param color        颜色
     * @param statusBarAlpha 透明值, 请填写0到1
     */
    public static void setDrawerStatusBarColorAndAlpha(Activity activity, DrawerLayout dl,
                                                       @ColorInt int color, @FloatRange(from = 0, to = 1) float statusBarAlpha) {

        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Expects a ViewGroup at index 0 for the content and another at index 1 for the drawer
        // panel; fewer children or plain views make the casts or later calls fail.
        ViewGroup drawContent = (ViewGroup) dl.getChildAt(0);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        dl.setStatusBarBackgroundColor(color);
        int sysUiVis = window.getDecorView().getSystemUiVisibility();
        sysUiVis |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setSystemUiVisibility(sysUiVis);

        // Inserted at index 0 of the decor view, so the decor's other children draw over it.
        addStatusBarView(decorView, color, true, true);
        addTranslucentView(decorView, statusBarAlpha);

        // Only the content child takes the status bar inset as padding; the DrawerLayout and its
        // drawer panel are laid out to reach under the status bar.
        dl.setFitsSystemWindows(false);
        drawContent.setFitsSystemWindows(true);
        ViewGroup drawUserView = (ViewGroup) dl.getChildAt(1);
        drawUserView.setFitsSystemWindows(false);
    }

    /**
     * 清除子view FitsSystemWindows
     *
     * @param viewGroup 根布局
     */
    public static void clearChildFitsSystemWindows(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            // Recurses into groups without clearing their own flag, so only non-group descendants
            // are reset.
            if (child instanceof ViewGroup) {
                clearChildFitsSystemWindows((ViewGroup) child);
            } else {
                if (ViewCompat.getFitsSystemWindows(child)) {
                    ViewCompat.setFitsSystemWindows(child, false);
                }
            }
        }
    }

    /**
     * 设置状态栏文字颜色
     */
    public static void setDarkStatusIcon(Activity activity) {
        if (activity == null) return;
        setStatusBarDarkIcon(activity.getWindow());
    }

    /**
     * 清除状态栏文字颜色
     */
    public static void clearDarkStatusIcon(Activity activity) {
        if (activity == null) return;
        clearStatusBarDarkIcon(activity.getWindow());
    }

    /**
     * 添加透明的status_bar_view控件，并自定义透明度
     */
    public static void addTranslucentView(ViewGroup decorView, @FloatRange(from = 0f, to = 1f) float alpha) {
        // Looked up by id so each decor view holds at most one overlay; its height is fixed when
        // first created, and later calls only change its color.
        View fakeTranslucentView = decorView.findViewById(R.id.translucent_view);
        if (fakeTranslucentView == null) {
            fakeTranslucentView = new View(decorView.getContext());
            fakeTranslucentView.setId(R.id.translucent_view);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       getStatusBarHeight(decorView.getContext()));
            decorView.addView(fakeTranslucentView, params);
        }
        // Alpha is scaled to 0..255 and truncated over black, e.g. 0.5 gives (int) 127.5 = 127;
        // higher values darken more.
        fakeTranslucentView.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
    }

    //****************************************************************************************************

    /**
     * 设置当前Activity的状态栏颜色
     *
     * @param color 颜色
     */
    public static void setActivityStatusBarColor(Activity activity, @ColorInt int color) {
        setActivityStatusBarColorAndAlpha(activity, color, defaultAlpha);
    }

    /**
     * 设置当前Activity的状态栏颜色, 并定义透明度
     */
    public static void setActivityStatusBarColorAndAlpha(Activity activity, @ColorInt int color,
                                                         @FloatRange(from = 0, to = 1) float alpha) {
        setStatusBarColorAndAlpha(activity.getWindow(), color, alpha);
    }

    /**
     * 设置window(弹窗类控件)的状态栏颜色透明
     *
     * @param color 状态栏颜色
     */
    public static void setWindowStatusBarColor(Window window, @ColorInt int color) {
        setStatusBarColorAndAlpha(window, color, defaultAlpha);
    }

    /**
     * 设置状态栏边栏颜色
     *
     * @param color        颜色
     * @param drawerLayout 边栏控件
     */
    public static void setDrawerStatusBar(Activity activity, DrawerLayout drawerLayout,
                                          @ColorInt int color) {
        setDrawerStatusBarColorAndAlpha(activity, drawerLayout, color, defaultAlpha);
    }

    /**
     * 清除子view FitsSystemWindows
     */
    public static void clearFitsSystemWindows(Activity activity) {
        clearContentFitsSystemWindows(activity.getWindow());
    }

    public static void clearContentFitsSystemWindows(Window window) {
        // Starts below the content container, so the decor view and the container itself keep
        // their flags.
        clearChildFitsSystemWindows((ViewGroup) window.getDecorView().findViewById(android.R.id.content));
    }

    /**
     * 隐藏状态栏，沉浸式粘性模式.
     */
    public static void setImmersiveFlags(Activity aty) {
        // Replaces all earlier visibility flags; with the sticky flag a swipe shows the bars
        // briefly while the hidden state stays in force.
        aty.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                                     View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                                                     View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                                                                     View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 隐藏状态栏和底部导航栏.
     */
    public static void setImmersiveStickyFlags(Activity aty) {
        aty.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                                     View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |        // hide nav bar
                                                                     View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                                                                     View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                                                     View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                                     View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * 设置当前Activity的状态栏透明
     */
    public static void setTranslucentStatusBarDefault(Activity activity) {
        setTranslucentStatusBar(activity, defaultAlpha);
    }

    /**
     * 设置当前Activity的状态栏透明, 并自定义透明值
     */
    public static void setTranslucentStatusBar(Activity activity,
                                               @FloatRange(from = 0, to = 1) float alpha) {
        applyTranslucentStatusBar(activity.getWindow(), alpha);
    }

    /**
     * 设置window(弹窗类控件)的状态栏颜色透明
     */
    public static void setTranslucentStatusBarWindow(Window window) {
        applyTranslucentStatusBar(window, defaultAlpha);
    }

    /**
     * 布局增加 paddingTop
     */
    public static void addStatusBarHeight(Context context, View view) {
        // A fixed height grows by the same amount as the top padding, so the area below the status
        // bar keeps its size. Each call adds again.
        if (view.getLayoutParams().height >= 0) {
            // Reached only for an explicit size, because MATCH_PARENT and WRAP_CONTENT are the
            // negative constants -1 and -2; e.g. 150 px with a 63 px bar becomes 213 px.
            view.getLayoutParams().height += getStatusBarHeight(context);
        }
        view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop() + getStatusBarHeight(context),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
    }

    /**
     * 布局设置 paddingTop
     */
    public static void setStatusBarPadding(Context context, View view) {
        // Adds to the current top padding, e.g. 10 px with a 63 px bar gives 73 px, so repeated
        // calls keep adding; unlike addStatusBarHeight, the view's height is left as it is.
        view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop() + getStatusBarHeight(context),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
    }

    //****************************************************************************************************

    /**
     * 获取导航栏高度
     *
     * @return 高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        //判断NavigationBar是否显示
        if (!hasNavigationBar(activity)) {
            return 0;
        }
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                                                 "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取状态栏高度
     *
     * @return 高度
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, so 0 is returned rather than a
        // lookup with an invalid id.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 判断是否含有底部导航栏
     *
     * @return true表示底部导航栏出现
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        Point realDisplaySize = new Point();
        d.getSize(displaySize);
        d.getRealSize(realDisplaySize);
        // The usable size leaves out space taken by system decorations, so a height gap such as
        // 2400 real against 2280 usable counts as a bar; only heights are compared, so a
        // difference in width alone gives false.
        return realDisplaySize.y != displaySize.y;
    }

    public static void applyTranslucentStatusBar(Window window, @FloatRange(from = 0, to = 1) float alpha) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        
        int sysUiVis = window.getDecorView().getSystemUiVisibility();
        sysUiVis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(sysUiVis);

        ViewGroup decorView = (ViewGroup) window.getDecorView();
        ViewGroup contentView = window.getDecorView().findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        int statusBarHeight = getStatusBarHeight(window.getContext());
        if (rootView != null) {
            // The cast assumes the content container gives its children FrameLayout.LayoutParams.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            ViewCompat.setFitsSystemWindows(rootView, true);
            // Set rather than added, so repeated calls keep it at minus the status bar height,
            // e.g. -63 px for a 63 px bar, instead of shifting further.
            lp.topMargin = -statusBarHeight;
            rootView.setLayoutParams(lp);
        }

        addTranslucentView(decorView, alpha);
    }

    public static boolean isFlyme() {
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    public static boolean isMiui() {
        boolean isMiui = false;
        try {
            // The properties class is not in the public SDK, so its static get is reached by
            // reflection and invoked with a null receiver.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            String name = "ro.miui.ui.version.name";
            Method m = clz.getMethod("get", String.class);
            String val = (String) m.invoke(null, name);
            // Letters v and V are stripped before parsing, so "V12" becomes 12 and counts, while
            // "V12.5" fails to parse; that and any other exception leave the result false.
            if (Integer.parseInt(val.replaceAll("[vV]", "")) >= 6) {
                isMiui = true;
            }
        } catch (Exception e) {
            // 非MIUI或版本号无法解析
        }
        return isMiui;
    }

    /**
     * 添加status_bar_view控件
     */
    public static void addStatusBarView(ViewGroup decorView, @ColorInt int color, boolean goneToVisible,
                                         boolean buttomToTop) {
        // Created once per decor view, so the first call's buttomToTop fixes its place in child
        // order; later calls only recolor it and show or hide it.
        View fakeStatusBarView = decorView.findViewById(R.id.statusbar_view);
        if (fakeStatusBarView == null) {
            fakeStatusBarView = new View(decorView.getContext());
            fakeStatusBarView.setId(R.id.statusbar_view);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       getStatusBarHeight(decorView.getContext()));
            if (buttomToTop) {
                decorView.addView(fakeStatusBarView, 0, params);
            } else {
                decorView.addView(fakeStatusBarView, params);
            }
        }
        fakeStatusBarView.setBackgroundColor(color);
        fakeStatusBarView.setVisibility(goneToVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加status_bar_view控件到decorView的末尾
     */
    public static void addStatusBarViewAtEnd(ViewGroup decorView, @ColorInt int color, boolean goneToVisible) {
        addStatusBarView(decorView, color, goneToVisible, false);
    }

    public static void setStatusBarDarkIcon(Window window) {
        // Windows on devices that isFlyme() matches take the reflective attribute path; all others
        // use the platform visibility flag.
        if (isFlyme()) {
            setMeizuStatusBarDarkIcon(window, true);
        } else {
            setMarshmallowStatusBarDarkIcon(window, true);
        }
    }

    public static void clearStatusBarDarkIcon(Window window) {
        if (isFlyme()) {
            setMeizuStatusBarDarkIcon(window, false);
        } else {
            setMarshmallowStatusBarDarkIcon(window, false);
        }
    }

    /**
     * 设置魅族状态栏文字颜色.
     *
     * @param window window
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return 是否设置成功
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are read reflectively and forced accessible; where they do not exist
            // getDeclaredField throws, and the catch returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Only this bit changes, e.g. flags 0b0100 with bit 0b0001 become 0b0101, and
                // clearing gives 0b0100 again; the attributes take effect only after
                // setAttributes.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            Log.e("StatusBar", "setStatusBarDarkIcon: failed");
            return false;
        }
    }

    /**
     * 设置MIUI状态栏字体图标为深色
     */
    public static void setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as the mask in both cases, so only that bit changes: it is set
            // when darkmode is true and cleared otherwise.
            extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置6.0以上的状态栏文字颜色
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setMarshmallowStatusBarDarkIcon(Window window, boolean dark) {
        // The light-status-bar flag is honored only when the window draws system bar backgrounds
        // and is not translucent, which is why these steps come first; they also reset the status
        // bar color to transparent on every call.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        
        int vis = window.getDecorView().getSystemUiVisibility();
        if (dark) {
            vis |= (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            vis &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }
}
