package app.widget

import android.app.Activity

/**
 * Activity 生命周期回调抽象。
 */
abstract class ActivityStateCallback {
    /**
     * Activity 进入时回调。
     *
     * @param activity 当前 Activity
     * @param position 当前项在列表中的位置
     */
    abstract fun onEnter(activity: Activity?, position: Int)

    /**
     * Activity 退出时回调。
     *
     * @param activity 当前 Activity
     * @param position 当前项在列表中的位置
     */
    abstract fun onExit(activity: Activity?, position: Int)

    /**
     * Activity 刷新时回调。
     *
     * @param activity 当前 Activity
     * @param position 当前项在列表中的位置
     */
    abstract fun onRefresh(activity: Activity?, position: Int)
}
