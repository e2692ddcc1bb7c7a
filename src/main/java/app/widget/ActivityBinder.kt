package app.widget

import android.app.Activity

/**
 * Activity 绑定器。
 */
abstract class ActivityBinder {
    /**
     * 完成当前绑定动作。
     *
     * @param activity 当前 Activity
     */
    abstract fun onBind(activity: Activity)
}
