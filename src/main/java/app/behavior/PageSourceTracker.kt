/*
 * Keeps a shared, process-wide list of page-source labels and works out the name of the page on
 * top of the activity stack. getCurrentPageName reads the top activity's simple class name and,
 * for the home activity, uses the simple name of its current fragment instead. setSources replaces
 * the whole list, and getSources hands back that same list rather than a copy, so a later
 * setSources call changes what earlier callers already hold.
 */
package app.behavior

import com.norsavan.android.app.ui.module.home.HomeActivity
import stack.ActivityStack

/**
 * 页面来源信息
 */
object PageSourceTracker {
    // 我的（来源）
    const val ME = "me"
    // GET MORE页面（来源）
    const val GET_MORE = "get more"
    // UNLIMITED AVATAR页面（来源）
    const val UNLIMITED_AVATAR = "unlimited avatar"
    // MY WALLET页面（来源）
    const val MY_WALLET = "my wallet"
    // read
    const val READ = "read"
    // 充值挽留
    const val RECHARGE_RETAIN = "充值挽留"
    // 充值挽留弹窗
    const val RECHARGE_RETAIN_DIALOG = "充值挽留弹窗"
    // 充值挽留浮标
    const val RECHARGE_RETAIN_FLOAT = "充值挽留浮标"

    // 其它（来源）
    const val OTHER = "other"

    /**
     * Starts empty, so getSources returns an empty list until setSources is first called.
     */
    private val SOURCES = mutableListOf<String>()

    /**
     * 获取当前页面名
     */
    fun getCurrentPageName(): String? {
        try {
            val pageName = ActivityStack.getInstance().getCurrentActivity()?.javaClass?.simpleName
            // Compares the simple name as text; for any other activity, or when no activity is
            // current, that name (possibly null) is returned as is.
            return if (pageName == "HomeActivity") {
                try {
                    // 从当前 Activity 中获取当前 Fragment 名
                    val baseActivity = ActivityStack.getInstance().getCurrentActivity()
                    val mainActivity = (baseActivity as HomeActivity)
                    // Null when the home activity has no current fragment, and null is then
                    // returned rather than the activity name.
                    val fragmentName = mainActivity.getCurrentFragment()?.javaClass?.simpleName
                    fragmentName
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Falls back to "HomeActivity" if the cast or the fragment lookup throws.
                    pageName
                }
            } else {
                pageName
            }
        } catch (e: Throwable) {
            // A failure here yields an empty string, while a missing activity yields null, so
            // callers can see two different "no name" results.
            return ""
        }
    }

    /**
     * 设置页面来源列表
     */
    fun setSources(vararg sources: String) {
        // Clearing first makes each call a replacement rather than an append; calling with no
        // arguments empties the list.
        SOURCES.clear()
        SOURCES.addAll(sources)
    }

    /**
     * 获取页面来源列表
     */
    fun getSources(): List<String> {
        return SOURCES
    }
}
