/*
 * Shows a rewarded-ad close overlay on the topmost activity from the activity stack.
 * showAdFloatingLayer first checks that the activity is still alive. It then adds a
 * RewardedAdCloseView to the activity's decor view, pinned top-right, and starts it with timings
 * taken from the rule bean. The caller's listener is wrapped in a ForwardingCloseListener bound to
 * that same activity. A single manager instance is created lazily under a lock.
 */
package com.norsavan.android.app.ad

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.norsavan.android.app.common.util.DensityUtils
import com.norsavan.android.app.data.bean.ConfigBean
import stack.ActivityStack
import kotlin.LazyThreadSafetyMode

/**
 * 广告浮层管理器（单例模式）
 */
class AdFloatingLayerManager private constructor() {

    fun showAdFloatingLayer(
        bean: ConfigBean.AdvertiseBlanketRuleBean,
        listener: RewardedAdCloseListener?
    ) {
        val activity = ActivityStack.getInstance().getTopActivity()
        // Nothing is shown when no activity is on the stack or it is finishing or destroyed,
        // because the overlay could not attach to it.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return

        // 以 Activity 的 DecorView 作为浮层容器
        val rootView = activity.window.decorView as? FrameLayout

        // 创建布局参数
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.RIGHT
            rightMargin = DensityUtils.dp2px(activity, 20)
            topMargin = DensityUtils.dp2px(activity, 60)
        }

        // 创建广告关闭视图
        RewardedAdCloseView(activity).apply {
            val callback = ForwardingCloseListener(listener, activity)
            // The view is attached before show starts its timer, so the first tick already has a
            // live view to update.
            rootView?.addView(this, layoutParams)
            // Bean timings are in seconds and are converted to milliseconds, so a countdown of 30
            // becomes 30000.
            show(
                showCountdown = bean.isShowCountdown,
                countdownDisplayTime = bean.countdownDisplayTime * 1000L,
                countdownTotal = bean.countdown * 1000L,
                showCloseButton = bean.isShowCloseButton,
                closeButtonDisplayTime = bean.closeButtonDisplayTime * 1000L,
                listener = callback
            )
        }
    }

    companion object {
        const val TAG = "AdFloatingLayerManager"

        val instance: AdFloatingLayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdFloatingLayerManager()
        }
    }
}
