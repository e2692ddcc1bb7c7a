package app.widget

import android.app.Activity
import android.view.View

/**
 * 列表项动作处理器。
 */
abstract class ItemActionHandler {
    /**
     * 是否允许处理当前动作。
     *
     * @return `true` 表示允许处理
     */
    abstract val isEnabled: Boolean

    /**
     * 触发具体动作。
     *
     * @param activity 当前 Activity
     * @param view 被点击的列表项视图
     * @param position 当前项在列表中的位置
     */
    abstract fun onItemAction(activity: Activity?, view: View?, position: Int)
}
