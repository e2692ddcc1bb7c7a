/*
 * Contract of the base fragment, for code that knows it only by this interface.
 */
package q3

/**
 * What the app's base fragment offers: load flags, loading view (shown by the host activity),
 * network state, and the steps it runs: initView and initData once the view exists, loadData when
 * visible, lazyLoad on the first resume.
 */
interface IBaseFragment {
    fun isDataLoaded(): Boolean

    fun isViewCreated(): Boolean

    fun isConnectedToNetwork(): Boolean

    /**
     * Unlike the activity's version, every argument must be passed.
     */
    fun showLoading(
        delayMillis: Long,
        dismissible: Boolean,
        defaultDim: Boolean,
        minShowTimeMillis: Long,
        supportAppend: Boolean
    )

    fun hideLoading()

    fun isLoading(): Boolean

    /**
     * Empty defaults, so a fragment overrides only the setup steps it uses; loadData and lazyLoad
     * have no default.
     */
    fun initView() {}

    fun initData() {}

    fun loadData()

    fun lazyLoad()
}
