package app.widget

import android.app.Activity
import android.view.View

/**
 * 列表项长按监听器。
 */
interface ItemLongClickListener {
    /**
     * 列表项长按回调。
     *
     * @param activity 当前 Activity
     * @param view 被长按的列表项视图
     * @param position 当前项在列表中的位置
     * @return 是否已消费该长按事件
     */
    fun onItemLongClick(activity: Activity?, view: View?, position: Int): Boolean
}
