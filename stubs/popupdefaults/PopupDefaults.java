package popupdefaults;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import popup.dialog.PopupConfig;

/**
 * Stand-in for XPopup's entry class (renamed popupdefaults.PopupDefaults and popup.PopupDefaults in
 * this code): the defaults PopupDialog falls back on (0: keep the system's bar colour and icon
 * modes) and DialogBuilder, which hands its settings to a custom popup:
 * new DialogBuilder(context).setCancelable(false).asCustom(popup).show().
 */
public class PopupDefaults {

    public static int defaultNavigationBarMode = 0;
    public static int defaultStatusBarMode = 0;
    private static int defaultNavigationBarColor = 0;

    public static int getDefaultNavigationBarColor() {
        return defaultNavigationBarColor;
    }

    public static class DialogBuilder {
        private final PopupConfig config = new PopupConfig();

        /**
         * This stub drops the context, unlike XPopup's Builder, which keeps it to build the popups
         * it makes.
         */
        public DialogBuilder(Context context) {
        }

        /** False keeps the popup on screen on back and on taps outside it. */
        public DialogBuilder setCancelable(boolean cancelable) {
            config.dismissOnBackPressed = cancelable;
            config.dismissOnTouchOutside = cancelable;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.a_5 = config;
            return popup;
        }
    }
}
