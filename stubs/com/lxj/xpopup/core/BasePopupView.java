package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

import popup.dialog.PopupConfig;
import popup.dialog.PopupDialog;

/**
 * Stand-in for XPopup's BasePopupView: a full-window view shown in the app's PopupDialog. show()
 * builds the content once (then E() runs), shades the window when a_5.hasShadowBg, and shows the
 * dialog; back dismisses it when a_5.dismissOnBackPressed, a tap outside the content when
 * a_5.dismissOnTouchOutside; o() dismisses it. g is the status; k (a_5.isAutoFocus) asks the
 * dialog to give the focus back through w() when its window regains focus.
 */
public class BasePopupView extends FrameLayout {

    public PopupConfig a_5 = new PopupConfig();
    public PopupStatus g = PopupStatus.Dismiss;
    public boolean k;
    private PopupDialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Called once, after the content is built. */
    protected void E() {
    }

    /** Builds the content; subclasses add their views. */
    protected void addContent() {
    }

    public BasePopupView show() {
        if (g == PopupStatus.Show) {
            return this;
        }
        if (!created) {
            created = true;
            addContent();
            E();
        }
        k = a_5.isAutoFocus;
        // The shade appears at once at a fixed colour, whereas XPopup fades its shadow in and
        // animates the content onto the screen.
        setBackgroundColor(Boolean.TRUE.equals(a_5.hasShadowBg) ? 0x7F000000 : 0);
        dialog = new PopupDialog(getContext()).attachPopupView(this);
        dialog.setCancelable(Boolean.TRUE.equals(a_5.dismissOnBackPressed));
        dialog.setOnDismissListener(d -> g = PopupStatus.Dismiss);
        g = PopupStatus.Show;
        dialog.show();
        return this;
    }

    /** Dismisses the popup. */
    public void o() {
        if (dialog != null) {
            // The dialog closes at once with no exit animation, unlike XPopup, which animates the
            // popup out before removing it.
            dialog.dismiss();
        }
    }

    /** Puts the focus on the first text field of the content, or on the popup itself. */
    public void w() {
        EditText field = firstField(this);
        if (field != null) {
            field.requestFocus();
        } else {
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    private static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText field = firstField(group.getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(a_5.dismissOnTouchOutside)) {
            Rect content = new Rect();
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            if (child != null) {
                child.getHitRect(content);
            }
            if (!content.contains((int) event.getX(), (int) event.getY())) {
                o();
            }
        }
        return true;
    }
}
