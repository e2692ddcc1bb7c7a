package app.widget

import android.view.View

/**
 * 进度变化监听器。
 */
interface ProgressListener {
    /**
     * 进度变化回调。
     *
     * @param parentView 进度所属的父视图
     * @param progress 当前进度值
     */
    fun onProgressChanged(parentView: View?, progress: Int)

    /**
     * 进度结束回调。
     *
     * @param parentView 进度所属的父视图
     */
    fun onProgressEnd(parentView: View?)
}
