package i8;

import android.content.Context;
import android.view.View;

import com.petterp.floatingx.assist.FxAdsorbDirection;
import com.petterp.floatingx.assist.FxScopeType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Part of the FloatingX stand-in: the settings of one float, as its builder set them (sizes px).
 */
public class FxHelper {
    public Context context;
    public int layoutId;
    public FxScopeType scope = FxScopeType.APP;
    public final List<Class<?>> blockedActivities = new ArrayList<>();
    public float x;
    public float y;
    public int bottomMargin;
    public boolean animateSnap = true;
    public FxAdsorbDirection direction;
    public long clickInterval;
    public Function1<? super View, Unit> click;
}
