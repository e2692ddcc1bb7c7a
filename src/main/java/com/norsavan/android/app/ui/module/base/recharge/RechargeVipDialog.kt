package com.norsavan.android.app.ui.module.base.recharge

import android.view.View
import android.widget.TextView
import com.norsavan.android.app.R
import com.norsavan.android.app.data.bean.RechargeRetentionBean

/**
 * The membership offer of a recharge retention: as the coin offer, with the renewal terms in
 * place of the bonus description.
 */
class RechargeVipDialog : RechargeCoinDialog() {

    override fun bindOffer(view: View, bean: RechargeRetentionBean) {
        super.bindOffer(view, bean)
        view.findViewById<TextView>(R.id.recharge_desc).text = bean.renewalExplain
    }
}
