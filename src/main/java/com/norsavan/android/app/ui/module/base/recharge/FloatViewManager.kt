/*
 * Keeps one cached recharge-retention offer and shows it either as an app-wide floating button or
 * as a recharge dialog, choosing the VIP or coin layout and dialog from the offer's kind. Offers
 * arrive through fetchRechargeRetention or handleRechargeRetention, which publish them to the
 * application view model, or through updateRechargeRetention, which stores them and opens the
 * dialog. Closing either dialog calls refreshFloatView, which shows the floating button again,
 * rebuilds it, or clears the offer once its end time has passed. The cached offer is shared by
 * every method, so clearRechargeRetention must run before a stale offer could be shown again.
 */
package com.norsavan.android.app.ui.module.base.recharge

import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivity
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.ActivityUtils
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.ScreenUtils
import com.norsavan.android.app.data.bean.RechargeRetentionBean
import com.norsavan.android.app.data.network.ApiFactory
import com.norsavan.android.app.data.network.api.RechargeService
import com.norsavan.android.app.data.network.executeRetry
import com.norsavan.android.app.ui.module.splash.SplashActivity
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxScopeType
import g8.a_2
import m8.c
import stack.ActivityStack
import app.prefs.PrefsStore as SpUtils

object FloatViewManager {

    @JvmStatic
    private var rechargeRetention: RechargeRetentionBean? = null

    /**
     * Set by showFlowView to a view attached inside a given ViewGroup, and reset to null by
     * showFloatView. Before that reset, showFloatView reads its position.
     */
    var floatView: c? = null

    @JvmStatic
    fun updateRechargeRetention(data: RechargeRetentionBean?) {

        // Replaces the offer and opens the dialog when nothing is cached, the product differs, or
        // isFloatViewShowing is false. The same productId while it is showing is ignored.
        if (rechargeRetention == null || rechargeRetention?.productId != data?.productId || !isFloatViewShowing()) {

            rechargeRetention = data
            showRechargeDialog(true)
        }
    }

    @JvmStatic
    suspend fun fetchRechargeRetention(templateId: String = "", showFloatView: Boolean = true) {
        // Loading is off, so the request runs without visible progress.
        val result = ApiFactory.getInstance().executeRetry(showLoading = false) {
            create(RechargeService::class.java).getRechargeRetention(templateId)
        }
        handleRechargeRetention(result, showFloatView)
    }

    @JvmStatic
    suspend fun handleRechargeRetention(result: Result<RechargeRetentionBean>?, showFloat: Boolean = true) {
        // A successful result publishes its data, even null, with isShowFloat set from the caller.
        // A failed or null result changes nothing.
        if (result?.isSuccess == true) {
            val data = result.getOrNull()
            data?.isShowFloat = showFloat
            MyApplication.instance.viewModel.rechargeRetention.emit(data)
        }

        // A successful but empty result also wipes the cached offer and the stored template id.
        if (result?.isSuccess == true && result.getOrNull() == null) {
            clearRechargeRetention()
        }
    }

    @JvmStatic
    fun clearRechargeRetention() {
        a_2.v()
        // Blanking the stored template id keeps a later fetch from reusing it.
        SpUtils.putValue("recharge_template_id", "")
        rechargeRetention = null
    }

    @JvmStatic
    fun bindViews(rootView: View?) {
        // Does nothing until an offer is cached and a view exists. The same path fills both
        // layouts and starts the expiry timer.
        val data = rechargeRetention ?: return
        val root = rootView ?: return
        val expireTime = root.findViewById<TextView>(R.id.expire_time)
        if (data.isVipKind()) {
            // VIP
            root.findViewById<TextView>(R.id.vip_free)?.let {
                it.text = ActivityStack.getInstance().topActivity.getString(R.string.vip_free)
            }
            startExpireCountdown(expireTime,data)
        } else {
            // 金币
            root.findViewById<TextView>(R.id.tv_coins)?.let { tv ->
                runCatching {
                    if (!rechargeRetention?.paymentOptionList?.get(0)?.bonusPercent.isNullOrEmpty()) {
                        tv.text = "+" + rechargeRetention?.paymentOptionList?.get(0)?.bonusPercent
                    }
                }
            }

            root.findViewById<TextView>(R.id.tv_coins_bonus)?.let {
                it.text = ActivityStack.getInstance().topActivity.getString(R.string.recharge_bonus)
            }
            startExpireCountdown(expireTime,data)
        }
    }

    @JvmStatic
    fun showFloatView(data: RechargeRetentionBean? = rechargeRetention) {
        rechargeRetention = data
        // Starts from floatView's position, or the default of 150px from the right edge and 350dp
        // above the bottom. A view reported by isFloatViewShowing overrides both.
        var preX = floatView?.getX() ?: (ScreenUtils.screenWidth() - 150f)
        var preY = floatView?.getY() ?: (ScreenUtils.screenHeight() - CommonUtils.dipToPx(350f)).toFloat()
        if (a_2.t()) {
            preX = a_2.i().getX()
            preY = a_2.i().getY()
        }
        // The old view is discarded only after its position is read, so the new one opens in the
        // same place.
        a_2.v()
        floatView = null

        a_2.p(
            i8.a_2.V.a().apply {
                U(MyApplication.instance)
                // VIP offers use floating_view_vip and all others use floating_view_coins, the
                // same rule as showFlowView and showRechargeDialog.
                val layoutId = if (rechargeRetention?.isVipKind() == true) R.layout.floating_view_vip else R.layout.floating_view_coins
                u(layoutId)
                a0(FxScopeType.APP)
                N(SplashActivity::class.java)
                N(H5PayActivity::class.java)
                N(ProxyBillingActivity::class.java)
                J(preX)
                L(preY)
                f(CommonUtils.getNavigationBarHeight(MyApplication.instance))
                q(false)
                h(FxAdsorbDirection.RIGHT)
                z(100L) { view -> onFloatViewClick(view) }
            }.b()
        ).show()

        // Fills the new view's texts and timer from the cached offer.
        bindViews(a_2.i().getView())
    }

    @JvmStatic
    private fun onFloatViewClick(view: View?) {
        // While this flag is true, a click only calls setFloatViewActive(false) and opens no
        // dialog.
        val active = a_2.i().b().b()
        if (active) {
            setFloatViewActive(false)
            return
        }

        showRechargeDialog()
    }


    /**
     * 开始倒计时
     */
    @JvmStatic
    fun startExpireCountdown(tvExpireTime:TextView,data: RechargeRetentionBean){
        // With no expiry time, the label is hidden and no timer starts. An end time already past
        // also starts none.
        tvExpireTime.visibility = if (data.hasExpireTime()) View.VISIBLE else View.GONE
        if (data.hasExpireTime()) {
            val delayed = data.endTime - (CommonUtils.getCurrentTimeMillis())
            if (delayed > 0) {
                object : CountDownTimer(delayed, 1_000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val timeLeftSeconds = millisUntilFinished / 1000
                        val minutes = (timeLeftSeconds / 60)
                        val seconds = (timeLeftSeconds % 60)
                        // Minutes are shown modulo 60, so 125 seconds left shows "02:05".
                        tvExpireTime.text = String.format("%02d:%02d", minutes % 60, seconds)
                        if (timeLeftSeconds == 0L && minutes == 0L) {
                            onFinish()
                        }
                    }

                    override fun onFinish() {
                        // Each timer clears the shared offer when it ends, whichever view it was
                        // started for.
                        clearRechargeRetention()
                    }
                }.start()
            }
        }
    }

    @JvmStatic
    fun showFlowView(group: ViewGroup?) {
        // A null group skips everything. Otherwise the view copies the current floating position
        // and becomes floatView.
        group?.let {
            val view by lazy(LazyThreadSafetyMode.NONE) {
                i8.c.a_2().apply {
                    val layoutId = if (rechargeRetention?.isVipKind() == true) R.layout.floating_view_vip else R.layout.floating_view_coins
                    u(layoutId)
                    J(a_2.i().getX())
                    L(a_2.i().getY())
                    l(false)
                    h(FxAdsorbDirection.RIGHT)
                }.b().l(it)
            }
            view?.show()
            bindViews(view.getView())
            floatView = view
        }
    }

    @JvmStatic
    fun showRechargeDialog(dismiss: Boolean = false) {
        // 关闭浮标
        if (a_2.t()) {
            a_2.i().hide()
        }

        // With dismiss true and an alive current activity, that activity hosts the dialog.
        // Otherwise topActivity is used. The same flag decides whether the dialog can be
        // cancelled.
        val activity = ActivityStack.getInstance().currentActivity.takeIf { dismiss && ActivityUtils.isActivityAlive(it) }
            ?: ActivityStack.getInstance().topActivity

        if (rechargeRetention?.isVipKind() == true) {
            RechargeVipDialog().apply {
                setOnButtonClick { dialog, which -> onVipDialogClick(dialog, which) }
                isCancelable(dismiss)
                setRechargeRetention(rechargeRetention)
            }.show(activity)
        } else {
            RechargeCoinDialog().apply {
                setOnButtonClick { dialog, which -> onCoinDialogClick(dialog, which) }
                isCancelable(dismiss)
                setRechargeRetention(rechargeRetention)
            }.show(activity)
        }
    }

    @JvmStatic
    fun setFloatViewActive(active: Boolean) {
        runCatching {
            // Runs only while isFloatViewShowing is true and a_2.i().a() is true. Active means
            // half opacity, and inactive means full opacity. Any exception is printed, not thrown.
            if (a_2.t() && a_2.i().a()) {
                a_2.i().apply {
                    getView()?.alpha = if (active) 0.5f else 1f
                    b().a(active)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    @JvmStatic
    fun refreshFloatView() {
        // If the view still exists, it is shown again. Otherwise showFloatView rebuilds it. For
        // example, an end time 5000 ms in the past gives delayed = -5000, which clears the offer
        // instead.
        if (a_2.t() && rechargeRetention != null) {
            if (rechargeRetention?.hasExpireTime() == true) {
                val delayed = rechargeRetention?.let { it.endTime - CommonUtils.getCurrentTimeMillis() }
                if (delayed != null && delayed > 0) {
                    a_2.i().show()
                } else {
                    clearRechargeRetention()
                }
            } else {
                // 不过期，一直显示
                a_2.i().show()
            }
        } else if (rechargeRetention != null) {
            if (rechargeRetention?.hasExpireTime() == true) {
                val delayed = rechargeRetention?.let { it.endTime - CommonUtils.getCurrentTimeMillis() }
                if (delayed != null && delayed > 0) {
                    showFloatView(rechargeRetention)
                } else {
                    clearRechargeRetention()
                }
            } else {
                // 不过期，一直显示
                showFloatView(rechargeRetention)
            }
        }
    }

    @JvmStatic
    fun hideFloatView() {
        // Hides only the view made by showFlowView, and does nothing while floatView is null.
        floatView?.hide()
    }

    @JvmStatic
    fun isFloatViewShowing(): Boolean = a_2.t()

    private fun onVipDialogClick(dialog: DialogInterface?, which: Int) {
        // Whichever dialog button is pressed, both dialogs return here to restore or clear the
        // floating button.
        refreshFloatView()
    }

    private fun onCoinDialogClick(dialog: DialogInterface?, which: Int) {
        refreshFloatView()
    }
}
