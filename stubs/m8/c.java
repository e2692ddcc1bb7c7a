package m8;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.petterp.floatingx.assist.FxAdsorbDirection;

import i8.FxHelper;

/**
 * Stand-in for FloatingX's float control (obfuscated m8.c in this code): owns the float's view,
 * inflated from the settings' layout, and places it in a view group. show()/hide() show and hide
 * it, a() tells whether it is on screen, getX()/getY() give its position. The user drags it; let
 * go, it stays inside its group above the bottom margin and snaps to the settings' edge; a tap
 * calls the click listener (taps closer together than the click interval are dropped). b() holds
 * one flag the app sets and reads back.
 */
public class c {

    private final FxHelper helper;
    private final View view;
    private final Config config = new Config();
    private boolean shown;
    private float x;
    private float y;
    private long lastClick;

    public c(FxHelper helper) {
        this.helper = helper;
        x = helper.x;
        y = helper.y;
        view = LayoutInflater.from(helper.context).inflate(helper.layoutId, null, false);
        view.setVisibility(View.GONE);
        view.setOnTouchListener(new Drag());
    }

    public View getView() {
        return view;
    }

    public float getX() {
        return view.getParent() != null ? view.getX() : x;
    }

    public float getY() {
        return view.getParent() != null ? view.getY() : y;
    }

    public void show() {
        shown = true;
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        shown = false;
        view.setVisibility(View.GONE);
    }

    /** Whether the float is shown in a view group. */
    public boolean a() {
        return shown && view.getParent() != null;
    }

    public Config b() {
        return config;
    }

    /** Moves the float into the group, at its last position. */
    public void attach(ViewGroup group) {
        if (view.getParent() == group) {
            return;
        }
        x = getX();
        y = getY();
        detach();
        group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setX(x);
        view.setY(y);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                place(false);
            }
        });
    }

    /** Takes the float out of its group. */
    public void detach() {
        if (view.getParent() != null) {
            x = view.getX();
            y = view.getY();
            view.animate().cancel();
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Keeps the float inside its group above the bottom margin, snapped to the edge if asked. */
    private void place(boolean snap) {
        View parent = (View) view.getParent();
        if (parent == null || parent.getWidth() == 0 || view.getWidth() == 0) {
            return;
        }
        float maxX = Math.max(0, parent.getWidth() - view.getWidth());
        float maxY = Math.max(0, parent.getHeight() - view.getHeight() - helper.bottomMargin);
        float tx = snap && helper.direction == FxAdsorbDirection.RIGHT ? maxX : Math.min(Math.max(view.getX(), 0), maxX);
        float ty = Math.min(Math.max(view.getY(), 0), maxY);
        x = tx;
        y = ty;
        if (snap && helper.animateSnap) {
            view.animate().x(tx).y(ty).setDuration(200).start();
        } else {
            view.setX(tx);
            view.setY(ty);
        }
    }

    private class Drag implements View.OnTouchListener {
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    dragging = false;
                    v.animate().cancel();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        dragging = true;
                    }
                    if (dragging) {
                        v.setX(startX + dx);
                        v.setY(startY + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        place(true);
                    } else {
                        click();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        place(true);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    private void click() {
        long now = SystemClock.uptimeMillis();
        if (helper.click != null && now - lastClick >= helper.clickInterval) {
            lastClick = now;
            helper.click.invoke(view);
        }
    }

    /** One flag: a(value) sets it, b() reads it. */
    public static class Config {
        private boolean flag;

        public void a(boolean value) {
            flag = value;
        }

        public boolean b() {
            return flag;
        }
    }
}
