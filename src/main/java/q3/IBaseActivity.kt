/*
 * Contract of the base activity, used by code that holds only this interface.
 */
package q3

/**
 * What the app's base activity offers to fragments and helpers that only know the activity as
 * this type: enabled flag, refresh, loading view and network state. The activity calls initView
 * and then initData from onCreate.
 */
interface IBaseActivity {
    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean

    fun refresh(toCache: Boolean)

    /**
     * Called with no arguments, the loading view shows at once, cannot be dismissed, dims the
     * screen and has no minimum show time. Implementations inherit these defaults, because Kotlin
     * overrides cannot redeclare them.
     */
    fun showLoading(
        delayMillis: Long = 0L,
        dismissible: Boolean = false,
        defaultDim: Boolean = true,
        minShowTimeMillis: Long = 0L,
        supportAppend: Boolean = true
    )

    fun hideLoading()

    fun isLoading(): Boolean

    fun isConnectedToNetwork(): Boolean

    fun initView()

    fun initData()
}
