package app.widget

import android.view.MotionEvent

/**
 * 列表滑动位移处理器。
 */
abstract class SwipeTranslationHandler {
    /**
     * 处理滑动位移变化。
     *
     * @param event 当前触摸事件
     * @param translationY 纵向位移量
     */
    abstract fun onTranslationChanged(event: MotionEvent?, translationY: Float)
}
