/*
 * Shows a growing list of received bonus records in a RecyclerView, one row per BonusInfo. Callers
 * append each loaded page with addBonuses, which notifies only the inserted range. Each row shows
 * the description, the amount with a plus sign, and either an expiry time or a label that depends
 * on expireTime being zero.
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

class ReceivedDetailAdapter(val mContext: Context) :
    RecyclerView.Adapter<ReceivedDetailAdapter.ViewHolder>() {
    /**
     * Only addBonuses adds to this list and nothing removes from it, so positions stay stable.
     */
    private val bonuses = mutableListOf<WalletRecordBean.Data.BonusInfo>()


    fun addBonuses(list: List<WalletRecordBean.Data.BonusInfo>){
        val lastSize = bonuses.size
        bonuses.addAll(list)
        // The new rows start at the old size: 20 items plus 10 gives the range 20 to 29. An empty
        // list notifies a count of 0.
        notifyItemRangeInserted(lastSize,list.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bonusInfo = bonuses[position]
        holder.title.setText(bonusInfo.description)
        // A bonus of 50 shows as "+50".
        holder.num.setText(String.format("+%d", bonusInfo.bonus))
        // An expireTime of 0 picks the coins unit and the timeless text; any other value is
        // formatted as an expiry date.
        if(bonusInfo.expireTime==0L){
            holder.numUnit.setText(R.string.coins)
            holder.time.setText(R.string.timeless)
        }else{
            holder.numUnit.setText(R.string.bonus)
            val dateTime = DateUtil.formatMillis(bonusInfo.expireTime,"MM/dd/yyyy HH:mm")
            // The date follows the expire_time prefix with no separator added here.
            holder.time.setText(mContext.getString(R.string.expire_time)+dateTime)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.view_received_detail_item,parent,false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return bonuses.size
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var title:TextView=itemView.findViewById(R.id.tv_title)
        var time:TextView=itemView.findViewById(R.id.tv_time)
        var num:TextView=itemView.findViewById(R.id.tv_num)
        var numUnit:TextView=itemView.findViewById(R.id.tv_num_unit)
    }


}
