package app.widget

/**
 * 页面滚动监听器，封装 ViewPager 页面切换事件。
 */
interface PageChangeListener {
    /**
     * 页面滚动时回调。
     *
     * @param position 当前页位置
     * @param positionOffset 当前页偏移量
     * @param positionOffsetPixels 当前页像素偏移量
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    /**
     * 页面被选中时回调。
     *
     * @param position 当前页位置
     */
    fun onPageSelected(position: Int)

    /**
     * 页面滚动状态改变时回调。
     *
     * @param state 当前滚动状态
     */
    fun onPageScrollStateChanged(state: Int)
}
