package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Stand-in for XPopup's KeyboardUtils: g(view) opens the soft keyboard for the text field focused
 * inside the view, c(editText) closes it.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void g(View view) {
        View focused = view.findFocus();
        if (focused != null && focused.onCheckIsTextEditor()) {
            imm(view).showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void c(EditText editText) {
        if (editText != null) {
            imm(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
