/*
 * Lists received wallet records with their amounts shown as positive and opens a detail screen
 * when a row is tapped. Rows are appended through addItems with only the new range notified. Each
 * bind also sets a click listener. The listener builds a list from the record's bonus entries,
 * puts an entry for the coins first when coins are non-zero, and hands the list and the title to
 * ReceivedDetailActivity.start.
 */
package com.norsavan.android.app.ui.module.profile.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.data.bean.WalletRecordBean
import com.norsavan.android.app.ui.module.profile.details.ReceivedDetailActivity
import java.util.ArrayList

/**
 * mContext is used only to start the detail screen, not to inflate rows, which use the parent's
 * context.
 */
class ReceivedAdapter(private val mContext: Context) :
    RecyclerView.Adapter<ReceivedAdapter.ViewHolder>() {

    private val items: MutableList<WalletRecordBean.Data> = ArrayList()

    fun addItems(list: List<WalletRecordBean.Data>) {
        val oldSize = this.items.size
        this.items.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_received_item, parent, false)
        )


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.titleView.text = data.title
        holder.timeView.text = DateUtil.formatMillis(data.createTime, "MM/dd/yyyy HH:mm")

        // The value is printed with a leading "+", so coins of 20 show as "+20"; zero hides the
        // amount and its unit.
        if (data.coins != 0) {
            holder.coinsView.visibility = View.VISIBLE
            holder.coinsUnitView.visibility = View.VISIBLE
            holder.coinsView.text = String.format("+%d", data.coins)

        } else {
            holder.coinsView.visibility = View.GONE
            holder.coinsUnitView.visibility = View.GONE
        }

        if (data.bonus != 0) {
            holder.bonusView.visibility = View.VISIBLE
            holder.bonusUnitView.visibility = View.VISIBLE
            holder.bonusView.text = String.format("+%d", data.bonus)

        } else {
            holder.bonusView.visibility = View.GONE
            holder.bonusUnitView.visibility = View.GONE
        }

        // The listener is replaced on every bind, so a recycled row always opens the record it
        // currently shows.
        holder.itemView.setOnClickListener {
            // A fresh list is built on each tap, so inserting the coins entry never changes
            // data.bonusList, and a null bonusList gives an empty list.
            val bonusList: MutableList<WalletRecordBean.Data.BonusInfo> = ArrayList()
            data.bonusList?.let {
                bonusList.addAll(it)
            }
            // With coins 50 and two bonus entries, the detail list has three entries, headed by
            // one with the record's title, bonus 50 and expireTime 0.
            if (data.coins != 0) {
                val info = WalletRecordBean.Data.BonusInfo()
                info.description = data.title
                info.bonus = data.coins
                info.expireTime = 0L
                bonusList.add(0, info)
            }

            // When coins are 0 and bonusList is null, the detail screen receives an empty list.
            ReceivedDetailActivity.start(mContext, data.title, bonusList)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_title)
        var timeView: TextView = itemView.findViewById(R.id.tv_time)
        var coinsView: TextView = itemView.findViewById(R.id.tv_coins)
        var coinsUnitView: TextView = itemView.findViewById(R.id.tv_coins_unit)
        var bonusView: TextView = itemView.findViewById((R.id.tv_bonus))
        var bonusUnitView: TextView = itemView.findViewById(R.id.tv_bonus_unit)
    }
}
