package i8;

import android.content.Context;
import android.view.View;

import com.petterp.floatingx.assist.FxAdsorbDirection;
import com.petterp.floatingx.assist.FxScopeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for FloatingX's app-wide float settings (obfuscated i8.a_2 in this code), made with
 * V.a() and its builder: U context, u layout, a0 scope, N activity the float stays off, J/L start
 * x/y, f bottom margin kept free (navigation bar), q whether the snap to the edge is animated,
 * h the edge it snaps to, z click listener with the minimum time between clicks (ms), b build.
 */
public class a_2 extends FxHelper {

    public static final Factory V = new Factory();

    public static final class Factory {
        public Builder a() {
            return new Builder();
        }
    }

    public static class Builder {
        private final a_2 helper = new a_2();

        public Builder U(Context context) {
            helper.context = context.getApplicationContext();
            return this;
        }

        public Builder u(int layoutId) {
            helper.layoutId = layoutId;
            return this;
        }

        public Builder a0(FxScopeType scope) {
            helper.scope = scope;
            return this;
        }

        public Builder N(Class<?> activity) {
            helper.blockedActivities.add(activity);
            return this;
        }

        public Builder J(float x) {
            helper.x = x;
            return this;
        }

        public Builder L(float y) {
            helper.y = y;
            return this;
        }

        public Builder f(int bottomMargin) {
            helper.bottomMargin = bottomMargin;
            return this;
        }

        public Builder q(boolean animateSnap) {
            helper.animateSnap = animateSnap;
            return this;
        }

        public Builder h(FxAdsorbDirection direction) {
            helper.direction = direction;
            return this;
        }

        public Builder z(long interval, Function1<? super View, Unit> click) {
            helper.clickInterval = interval;
            helper.click = click;
            return this;
        }

        public a_2 b() {
            return helper;
        }
    }
}
