/*
 * Shows recharge payment options as a single-choice list, where each row has an icon, an optional
 * discount label and a selection mark. The choice lives in each bean's isSelected flag, not in the
 * adapter. The constructor marks the first item as selected. A row click clears every flag, sets
 * the clicked one, tells the listener and redraws all rows, and getSelectedPayment reads the flags
 * back. alternateStyle picks between two colour schemes when rows are bound.
 */
package com.norsavan.android.app.ui.module.base.recharge.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.data.bean.RechargePaymentBean
import com.bumptech.glide.Glide
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView

/**
 * The list passed in must hold at least one item, because construction marks index 0 as selected.
 */
class RechargePaymentAdapter(
    private val mContext: Context,
    private var rechargePayments: List<RechargePaymentBean>,
    private val alternateStyle: Boolean = true
) : RecyclerView.Adapter<RechargePaymentAdapter.ViewHolder>() {

    private var listener: OnPaymentSelectedListener? = null

    init {
        //默认选择第一个Item支付
        rechargePayments[0].isSelected = true
    }

    /**
     * Replaces the list and redraws every row; the new beans' isSelected flags are shown as given,
     * so getSelectedPayment returns null if none of them is set.
     */
    fun setPayments(rechargePayments: List<RechargePaymentBean>) {
        this.rechargePayments = rechargePayments
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payment = rechargePayments[position]
        // A null or empty giftRatioDescribe gives blank text and a hidden label.
        holder.getDiscountText().text = payment.giftRatioDescribe ?: ""
        holder.getDiscountText().visibility = if (TextUtils.isEmpty(payment.giftRatioDescribe)) View.GONE else View.VISIBLE
        holder.getDiscountText().helper.i0(mContext.getColor(if (alternateStyle) R.color.color_E23D76 else R.color.color_FF4053))
        Glide.with(mContext).load(payment.icon).into(holder.getIcon())
        holder.getSelectIndicator().visibility = if (payment.isSelected) View.VISIBLE else View.GONE

        // Only in the non-alternate style does the row frame's colour change with selection; the
        // indicator colour is fixed for each style.
        if (alternateStyle) {
            holder.getSelectIndicator().helper.z0(mContext.getColor(R.color.white))
        } else {
            if (payment.isSelected) {
                holder.getSelectLayout().helper.i0(mContext.getColor(R.color.color_CCFFFFFF))
            } else {
                holder.getSelectLayout().helper.i0(mContext.getColor(R.color.color_66FFD49D))
            }
            holder.getSelectIndicator().helper.z0(mContext.getColor(R.color.color_F4CBA4))
        }

        // The click handler keeps the bean bound here, so a recycled row reports the payment it
        // was last bound to.
        holder.itemView.setOnClickListener {
            handleItemClick(payment, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_recharge_patment, parent, false)
        return ViewHolder(view)
    }

    /**
     * Clearing every flag before setting the clicked one leaves exactly one item selected; the
     * listener hears of the choice before the rows are redrawn.
     */
    private fun handleItemClick(payment: RechargePaymentBean, view: View) {
        rechargePayments.forEach { it.isSelected = false }
        payment.isSelected = true
        listener?.onPaymentSelected(payment)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rechargePayments.size

    /**
     * Looks up the four row views once, when the row is created, so each bind reuses them without
     * searching the layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        private var discountText: RTextView = itemView.findViewById(R.id.pay_discount)
        private val icon: ImageView = itemView.findViewById(R.id.pay_icon)
        private val selectIndicator: RView = itemView.findViewById(R.id.pay_select)
        private val selectLayout: RFrameLayout = itemView.findViewById(R.id.pay_select_layout)

        fun getDiscountText(): RTextView {
            return this.discountText
        }

        fun setDiscountText(textView: RTextView) {
            this.discountText = textView
        }

        fun getIcon(): ImageView {
            return this.icon
        }

        fun getSelectIndicator(): RView {
            return this.selectIndicator
        }

        fun getSelectLayout(): RFrameLayout {
            return this.selectLayout
        }

    }


    interface OnPaymentSelectedListener {
        fun onPaymentSelected(payment: RechargePaymentBean)
    }

    fun isAlternateStyle() = this.alternateStyle

    fun getListener(): OnPaymentSelectedListener? {
        return this.listener
    }

    fun setListener(listener: OnPaymentSelectedListener?) {
        this.listener = listener
    }

    /**
     * Returns the first flagged bean, or null when no bean is flagged.
     */
    fun getSelectedPayment(): RechargePaymentBean? {
        return rechargePayments.firstOrNull { it.isSelected }
    }

}
