package i8;

import android.view.ViewGroup;

import com.petterp.floatingx.assist.FxAdsorbDirection;

/**
 * Stand-in for FloatingX's float settings for one view group (obfuscated i8.c in this code), made
 * with a_2() and its builder: u layout, J/L start x/y, l whether the snap to the edge is animated,
 * h the edge it snaps to, b build; l(group) puts the float into the group and returns its control.
 */
public class c extends FxHelper {

    public static Builder a_2() {
        return new Builder();
    }

    public m8.c l(ViewGroup group) {
        context = group.getContext();
        m8.c control = new m8.c(this);
        control.attach(group);
        return control;
    }

    public static class Builder {
        private final c helper = new c();

        public Builder u(int layoutId) {
            helper.layoutId = layoutId;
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

        public Builder l(boolean animateSnap) {
            helper.animateSnap = animateSnap;
            return this;
        }

        public Builder h(FxAdsorbDirection direction) {
            helper.direction = direction;
            return this;
        }

        public c b() {
            return helper;
        }
    }
}
