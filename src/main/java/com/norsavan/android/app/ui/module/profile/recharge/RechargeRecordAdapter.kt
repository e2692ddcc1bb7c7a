/*
 * Shows recharge records as rows with a title, a status, a formatted time and a product id that
 * copies to the clipboard when tapped. Rows only grow: addData appends a page and reports just the
 * inserted range, and nothing here removes or replaces rows. Row colours and status text follow
 * the record's status code.
 */
package com.norsavan.android.app.ui.module.profile.recharge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.toast.ToastUtils
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.data.bean.RechargeRecordBean

class RechargeRecordAdapter(private val context: Context) : RecyclerView.Adapter<RechargeRecordAdapter.ViewHolder>() {

    private val dataList = mutableListOf<RechargeRecordBean.Data>()

    fun addData(data: List<RechargeRecordBean.Data>) {
        // Read before the append, so it is the index of the first new row. With 20 rows and 10
        // added, rows 20 to 29 are reported as inserted.
        val positionStart = dataList.size
        dataList.addAll(data)
        notifyItemRangeInserted(positionStart, data.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = dataList[position]
        // Only statuses 2 and 3 show a status text. Any other status clears it and uses the plain
        // title colour.
        when (itemData.status) {
            // Each branch sets both colours and the status text, so a recycled row never keeps the
            // values of its previous record.
            2 -> {
                holder.titleView.setTextColor(context.resources.getColor(R.color.white))
                holder.statusView.setTextColor(context.resources.getColor(R.color.color_20B570))
                holder.statusView.setText(R.string.completed)
            }
            3 -> {
                holder.titleView.setTextColor(context.resources.getColor(R.color.white_40))
                holder.statusView.setTextColor(context.resources.getColor(R.color.white_40))
                holder.statusView.setText(R.string.refunded)
            }
            else -> {
                holder.titleView.setTextColor(context.resources.getColor(R.color.white))
                holder.statusView.setTextColor(context.resources.getColor(R.color.white_40))
                holder.statusView.setText("")
            }
        }
        holder.titleView.setText(itemData.title)
        // Formats createTime as month/day/year followed by a 24-hour clock time.
        holder.timeView.setText(DateUtil.formatMillis(itemData.createTime, "MM/dd/yyyy HH:mm"))
        holder.productIdView.setText(itemData.id)
        // Replaced on every bind, so a tap copies the id of the record the row currently shows.
        holder.productIdView.setOnClickListener {
            copyProductId(holder, it)
        }
    }

    private fun copyProductId(holder: ViewHolder, v: View) {
        val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text shown in the view, which is the id set during the latest bind.
        val clip = ClipData.newPlainText("tvProductId", holder.productIdView.text.toString())
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast(context.getString(R.string.copy_successfully))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_recharge_record_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount() = dataList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, so every bind reuses these views instead of
         * searching the layout again.
         */
        var titleView: TextView = itemView.findViewById(R.id.tv_title)
        var timeView: TextView = itemView.findViewById(R.id.tv_time)
        var statusView: TextView = itemView.findViewById(R.id.tv_status)
        var productIdView: TextView = itemView.findViewById(R.id.tv_product_id)
    }
}
