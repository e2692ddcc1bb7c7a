/*
 * Reuses all of RechargeCoinDialog's flow (payment list, buttons, listener) and changes only the
 * layout and the offer fields. It fills the title, price and renewal explanation but leaves out
 * the coin amount and bonus.
 */
package com.norsavan.android.app.ui.module.base.recharge

import android.view.View
import android.widget.TextView
import com.norsavan.android.app.R
import com.norsavan.android.app.data.bean.RechargeRetentionBean

/**
 * The membership offer of a recharge retention: its own layout, with the renewal terms in place
 * of the coins and bonus.
 */
class RechargeVipDialog : RechargeCoinDialog() {

    override fun getLayoutId(): Int = R.layout.dialog_recharage_vip

    override fun bindOffer(view: View, bean: RechargeRetentionBean) {
        bindCommon(view, bean)
        view.findViewById<TextView>(R.id.recharge_desc).text = bean.renewalExplain
    }
}
