/*
 * Shows wallet records as an append-only list of spent amounts. addItems adds a page and notifies
 * only the new range. onBindViewHolder fills each row from its record and prints coins and bonus
 * as negative numbers. An amount and its unit label are shown or hidden together, so a row can
 * show coins, bonus, both or neither.
 */
package com.norsavan.android.app.ui.module.profile.details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.data.bean.WalletRecordBean
import java.util.ArrayList
import kotlin.math.abs

class ConsumedAdapter : RecyclerView.Adapter<ConsumedAdapter.ViewHolder>() {

    private val items: MutableList<WalletRecordBean.Data> = ArrayList()

    /**
     * Appends after the existing rows, so with 10 items, adding 5 notifies positions 10 to 14. An
     * empty list notifies a count of 0.
     */
    fun addItems(list: List<WalletRecordBean.Data>) {
        val oldSize = this.items.size
        this.items.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_consumed_item, parent, false)
        )


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.titleView.text = data.title
        holder.subTitleView.text = data.description
        // createTime is read as epoch milliseconds and shown as month/day/year and 24-hour time.
        holder.timeView.text = DateUtil.formatMillis(data.createTime, "MM/dd/yyyy HH:mm")

        // abs makes the stored sign irrelevant, so coins of 30 and -30 both display as "-30".
        if (abs(data.coins) != 0) {
            holder.coinsView.visibility = View.VISIBLE
            holder.coinsUnitView.visibility = View.VISIBLE
            holder.coinsView.text = String.format("-%d", abs(data.coins))

        } else {
            // Both branches set visibility because ViewHolders are recycled; without this else, a
            // reused row would keep the previous record's amount visible.
            holder.coinsView.visibility = View.GONE
            holder.coinsUnitView.visibility = View.GONE
        }

        if (abs(data.bonus) != 0) {
            holder.bonusView.visibility = View.VISIBLE
            holder.bonusUnitView.visibility = View.VISIBLE
            holder.bonusView.text = String.format("-%d", abs(data.bonus))

        } else {
            holder.bonusView.visibility = View.GONE
            holder.bonusUnitView.visibility = View.GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_title)
        var subTitleView: TextView = itemView.findViewById(R.id.tv_sub_title)
        var timeView: TextView = itemView.findViewById(R.id.tv_time)
        var coinsView: TextView = itemView.findViewById(R.id.tv_coins)
        var coinsUnitView: TextView = itemView.findViewById(R.id.tv_coins_unit)
        var bonusView: TextView = itemView.findViewById((R.id.tv_bonus))
        var bonusUnitView: TextView = itemView.findViewById(R.id.tv_bonus_unit)
    }
}
