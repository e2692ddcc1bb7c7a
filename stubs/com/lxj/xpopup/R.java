package com.lxj.xpopup;

/**
 * Stand-in for XPopup's resource class: the transparent dialog style is the framework's
 * translucent, title-less theme, so the popup view draws its own shade and content.
 */
public final class R {

    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int _XPopup_TransparentDialog = android.R.style.Theme_Translucent_NoTitleBar;
    }
}
