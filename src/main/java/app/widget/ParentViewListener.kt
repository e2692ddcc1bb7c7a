package app.widget

import android.view.View

/**
 * 父视图回调。
 */
interface ParentViewListener {
    /**
     * 父视图创建完成后回调。
     *
     * @param parentView 父视图
     */
    fun onParentViewCreated(parentView: View)
}
