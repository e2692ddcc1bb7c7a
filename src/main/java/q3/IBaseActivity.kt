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

    fun showLoading(
        delayMillis: Long,
        dismissible: Boolean,
        defaultDim: Boolean,
        minShowTimeMillis: Long,
        supportAppend: Boolean
    )

    fun hideLoading()

    fun isLoading(): Boolean

    fun isConnectedToNetwork(): Boolean

    fun initView()

    fun initData()
}
