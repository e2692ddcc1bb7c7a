/*
 * Shows a recharge offer as a fragment dialog. The caller sets the offer bean and button listener
 * before show. onViewCreated then fills the shared title and price through bindCommon, fills the
 * offer-specific fields through the overridable bindOffer, and lists the offer's payment options.
 * Both buttons go through onButton, which captures the dialog, dismisses it, and only then calls
 * the listener.
 */
package com.norsavan.android.app.ui.module.base.recharge

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DeepLinkUtil
import com.norsavan.android.app.data.bean.RechargeRetentionBean
import com.norsavan.android.app.ui.module.base.recharge.adapter.RechargePaymentAdapter
import com.norsavan.android.app.ui.module.widget.dialog.TDFragmentDialog

/**
 * The coin offer of a recharge retention: its coins and bonus, the ways to pay, and a button that
 * opens the chosen way's pay link. The pay button (BUTTON_POSITIVE) and the close button
 * (BUTTON_NEGATIVE) both dismiss the dialog and are then passed to the button listener.
 */
open class RechargeCoinDialog : TDFragmentDialog() {

    /**
     * Both values are plain fields set by the caller before show; nothing writes them into the
     * fragment's saved state.
     */
    private var onButtonClick: DialogInterface.OnClickListener? = null
    private var rechargeRetention: RechargeRetentionBean? = null

    override fun getLayoutId(): Int = R.layout.dialog_recharage_coin

    fun setOnButtonClick(listener: DialogInterface.OnClickListener) {
        onButtonClick = listener
    }

    fun isCancelable(cancelable: Boolean) = setDialogCancelable(cancelable)

    fun setRechargeRetention(bean: RechargeRetentionBean?) {
        rechargeRetention = bean
    }

    fun show(activity: Activity?) = showDialog(activity)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The offer is held only in memory, so a dialog restored without it closes at once.
        val bean = rechargeRetention ?: return dismissAllowingStateLoss()
        bindOffer(view, bean)
        val payments = bean.paymentOptionList.orEmpty()
        // With no payment options there is no adapter. The list stays empty, and the pay button
        // opens no link but still dismisses and reports BUTTON_POSITIVE.
        val adapter = if (payments.isEmpty()) null else RechargePaymentAdapter(requireContext(), payments)
        view.findViewById<RecyclerView>(R.id.recharge_type).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<TextView>(R.id.recharge_purchase).apply {
            // A null or empty button title keeps whatever text the layout defines.
            if (!bean.buttonTitle.isNullOrEmpty()) text = bean.buttonTitle
            setOnClickListener {
                // Only the option the adapter reports as selected is opened, and only if it has a
                // deep link URL; otherwise the click just closes the dialog.
                adapter?.getSelectedPayment()?.deepLinkUrl?.let { DeepLinkUtil.handleDeepLink(requireActivity(), it) }
                onButton(DialogInterface.BUTTON_POSITIVE)
            }
        }
        view.findViewById<View>(R.id.recharge_close).setOnClickListener { onButton(DialogInterface.BUTTON_NEGATIVE) }
    }

    protected open fun bindOffer(view: View, bean: RechargeRetentionBean) {
        bindCommon(view, bean)
        view.findViewById<TextView>(R.id.recharge_amount).text = bean.coins
        // A bonus of "50" shows as "+50"; a null or empty bonus clears the view rather than
        // leaving a lone plus sign.
        view.findViewById<TextView>(R.id.recharge_bonus).text = if (bean.bonus.isNullOrEmpty()) "" else "+" + bean.bonus
        view.findViewById<TextView>(R.id.recharge_desc).text = bean.bonusDescription
    }

    /**
     * Fills the two views both layouts share, so a subclass's bindOffer can call it and skip the
     * coin-specific fields.
     */
    protected fun bindCommon(view: View, bean: RechargeRetentionBean) {
        view.findViewById<TextView>(R.id.recharge_top).text = bean.title
        view.findViewById<TextView>(R.id.recharge_price).text = bean.originPrice
    }

    private fun onButton(which: Int) {
        // The dialog is read before dismissing, so the listener still gets the instance that was
        // shown. dismissAllowingStateLoss also lets a click that comes after state is saved close
        // it.
        val shown = dialog
        dismissAllowingStateLoss()
        onButtonClick?.onClick(shown, which)
    }
}
