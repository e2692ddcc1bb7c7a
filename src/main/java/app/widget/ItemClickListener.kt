package app.widget

import android.app.Activity
import android.view.View

/**
 * 列表项点击监听器。
 */
interface ItemClickListener {
    /**
     * 列表项点击回调。
     *
     * @param activity 当前 Activity
     * @param view 被点击的列表项视图
     * @param position 当前项在列表中的位置
     */
    fun onItemClick(activity: Activity?, view: View?, position: Int)
}
