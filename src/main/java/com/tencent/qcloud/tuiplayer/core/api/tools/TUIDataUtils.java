/*
 * Makes independent copies of play-source models before they are handed on. copyModel clones one
 * source and, for a TUIVideoSource that has a non-empty PSign, replaces the video URL in the copy
 * with an empty string. copyModels applies copyModel to each element of a list and collects the
 * results.
 */
package com.tencent.qcloud.tuiplayer.core.api.tools;

import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TUIDataUtils {

    private static final String TAG = "TUIDataUtils";

    /**
     * The clone is cast back to T without a check, so the result has whatever runtime type clone()
     * returns. A null model throws NullPointerException at the clone call. Only the copy is
     * changed; the source passed in keeps its URL.
     */
    public static  <T extends TUIPlaySource> T copyModel(T model) {
        TUIPlaySource target = model.clone();
        if (target instanceof TUIVideoSource) {
            TUIVideoSource videoSource = (TUIVideoSource) target;
            if (!TextUtils.isEmpty(videoSource.getPSign())) {
                videoSource.setVideoURL("");
            }
        }
        return (T) target;
    }

    /**
     * A null list yields an empty, non-null list. Order is kept and a null element throws inside
     * copyModel.
     */
    public static  <T extends TUIPlaySource> List<TUIPlaySource> copyModels(List<T> models) {
        List<TUIPlaySource> targets = new ArrayList<>();
        if (models != null) {
            for (T model : models) {
                targets.add(copyModel(model));
            }
        }
        return targets;
    }

    private static <T> T shallowCopy(T t) {
        T newObj = null;
        if (null == t) {
            return null;
        }
        try {
            Class c = t.getClass();
            newObj = (T) c.newInstance();
            Field[] fields = c.getDeclaredFields();

            for (Field field : fields) {
                field.setAccessible(true);
                field.set(newObj, field.get(t));
            }
        } catch (InstantiationException | IllegalAccessException e) {
            TUIPlayerLog.e(TAG, "copy model failed:" + e);
            e.printStackTrace();
            return null;
        }
        return newObj;
    }
}
