package com.norsavan.android.app.ui.module.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.common.util.LoadingManager
import com.norsavan.android.app.common.util.MultiLanguageHelper
import com.norsavan.android.app.common.util.StatusBarUtil
import com.norsavan.android.app.common.util.getNetworkInfoBean
import com.norsavan.android.app.data.network.DisposableManager
import com.norsavan.android.app.ui.module.base.viewmodel.BaseViewModel
import com.norsavan.android.app.ui.module.widget.DailyBonusDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import java.lang.reflect.Method
import kotlin.jvm.JvmName
import q3.IBaseActivity
import stack.ActivityStack

/**
 * Subclasses supply binding and viewModel. onCreate sets binding.root as the content view, then
 * calls initView and then initData.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> :
    AppCompatActivity(), IBaseActivity {
    private var enabled = true
    val defaultLimit = 8
    var retryCount = 0
    private var dailyBonusDialog: DailyBonusDialog? = null

    // View binding supplied by the subclass
    abstract val binding: VB

    // View model supplied by the subclass
    abstract val viewModel: VM

    fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    var loadingManager: LoadingManager? = null

    // Method to initialize LoadingManager
    fun initLoadingManager() {
        // Lazy initialization of LoadingManager, only create it when necessary
        if (loadingManager == null) {
            val rootView = findViewById<View>(android.R.id.content) as ViewGroup
            loadingManager = LoadingManager(rootView)
        }
    }


    /**
     * 判断窗口是否是半透明
     *
     * @return true if translucent or floating and false otherwise
     */
    fun isTranslucentWindow(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the hidden Window styleable and a non-public ActivityInfo method by
            // reflection. Any failure leaves the result false, so the caller then locks the
            // activity to portrait.
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable").getField("Window")[null]
            val ta = obtainStyledAttributes(styleableRes as IntArray)
            val m: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (ignored: Exception) {
        }
        return isTranslucentOrFloating
    }

    override fun refresh(toCache: Boolean) {
        Log.e("BaseActivity", "refresh")
        // toCache is not used here. Refreshing only cancels the view model's current job.
        viewModel.cancelJob()
    }

    override fun showLoading(
        delayMillis: Long,
        dismissible: Boolean,
        defaultDim: Boolean,
        minShowTimeMillis: Long,
        supportAppend: Boolean
    ) {
        // Initialize loading manager when showing loading view
        initLoadingManager()
        loadingManager?.showLoading(
            delayMillis,
            dismissible,
            defaultDim,
            minShowTimeMillis,
            supportAppend
        )
    }

    override fun hideLoading() {
        // Hide loading view, loadingManager might be null in some cases
        loadingManager?.hideLoading()
    }

    override fun isLoading(): Boolean {
        // Check if loading view is currently visible
        return loadingManager?.isLoadingVisible() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The page view is reported under the simple class name, before super.onCreate and before
        // any layout exists.
        Log.e("BaseActivity", this::class.java.simpleName)
        val eventParams = hashMapOf<String, Any>()
        eventParams["parameter_name"] = this::class.java.simpleName
        AnalyticsReporter.trackPageView(eventParams)
        // Android 8.0 的半透明窗口不固定方向，而是解除方向锁定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            // On API 26 the platform rejects a fixed orientation on a translucent or floating
            // activity, so the declared orientation is cleared instead of set.
            unlockOrientation(this)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance()
            .addActivity(this)

        // If binding is a viewBinding lazy, the layout is inflated on first access here, with the
        // layoutInflater of the context wrapped in attachBaseContext.
        setContentView(binding.root)
        // Observe daily bonus notifications when on HomeActivity
        if (this::class.java.simpleName == "HomeActivity") {
            LiveEventBus.get("dailyBonusNotification", String::class.java)
                .observe(this) { message ->
                    showDailyBonus(this, message)
                }
        }
        StatusBarUtil.setStatusBarMode(this, window, false)
        initView()
        initData()
    }

    private fun showDailyBonus(activity: BaseActivity<*, *>, message: String?) {
        // A null message shows nothing. Otherwise the payload is read as a JSON array of strings.
        val dailyStreaks = message?.let {
            Gson().fromJson<List<String>>(
                it,
                object : TypeToken<List<String>>() {}.type
            )
        }

        dailyStreaks?.let {
            // Create and show the DailyBonusDialog with the current activity
            dailyBonusDialog = DailyBonusDialog(activity, it)
            if (dailyBonusDialog?.isShowing == false) {
                dailyBonusDialog?.showAutoDismiss()
            }

        }
    }

    // Use `unlockOrientation` to unlock screen orientation
    fun unlockOrientation(activity: Activity) {
        try {
            // Writes UNSPECIFIED into the activity's private ActivityInfo. A reflection failure is
            // swallowed and the declared orientation stays.
            val activityInfo = Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfo.isAccessible = true
            val old = activityInfo.get(activity) as ActivityInfo
            old.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        // Teardown runs after super: the loading overlay first, then requests registered for this
        // activity, then the stack entry.
        super.onDestroy()

        // Clean up LoadingManager and remove loading view
        loadingManager?.removeLoadingView()
        // Cleared so that a later initLoadingManager call would build a new manager.
        loadingManager = null

        // Dispose any ongoing network requests
        DisposableManager.dispose(this)

        // Remove this activity from the stack
        ActivityStack.getInstance().removeActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // Dismiss the dialog when the activity is paused
        dailyBonusDialog?.dismiss()
    }

    open fun getSimpleClassName(): String {
        return this::class.java.simpleName
    }

    override fun isConnectedToNetwork(): Boolean {
        return getNetworkInfoBean().isConnectToNetwork
    }

    fun openPath(path: String) {
        // Default implementation does nothing
    }

    @JvmName("viewBindingActivity")
    fun <T: ViewBinding> viewBinding(bindingInflater: (LayoutInflater) -> T): Lazy<T> {
        // 延迟初始化并存储绑定实例
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            bindingInflater.invoke(layoutInflater)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // activity创建时为activity包裹自己的Context
        super.attachBaseContext(newBase?.let { MultiLanguageHelper.wrapContext(it) })
    }

    // Last network state seen while started; null until the first report after registering.
    private var networkAvailable: Boolean? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postNetworkState(true)

        override fun onLost(network: Network) = postNetworkState(false)
    }

    private fun postNetworkState(available: Boolean) {
        runOnUiThread {
            // The first report is the baseline; only a change after it is handed on.
            val last = networkAvailable
            networkAvailable = available
            if (last != null && last != available) onNetworkChanged(available)
        }
    }

    /** Called on the main thread when the default network comes (true) or goes (false). */
    open fun onNetworkChanged(available: Boolean) {}

    override fun onStart() {
        super.onStart()
        runCatching {
            getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(networkCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        runCatching { getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback) }
    }
}
