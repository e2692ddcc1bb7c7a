/*
 * Shows a list of strings as rows with a rounded launcher icon, the text and a close button. The
 * adapter keeps a reference to the caller's mutable list and removes entries from it directly, so
 * a removal also shows up in the caller's list. Each close click looks up its row by value and
 * animates the removal.
 */
package com.norsavan.android.app.ui.module.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class DailyBonusAdapter(private val mDataList: MutableList<String>) : RecyclerView.Adapter<DailyBonusAdapter.ViewHolder>() {

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.dialog_daily_bonus_item, parent, false)
    )

    override fun getItemCount(): Int = mDataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDataList[position]
        // Holders are reused, so the empty-string branch must clear the image and the click
        // listener; otherwise a reused row would keep the old logo and remove the old item.
        if (item.isNotEmpty()) {
            Glide.with(holder.logoView.context)
                .load(R.mipmap.ic_launcher)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(DensityUtils.dpToPx(holder.logoView.context, 8))
                    )
                )
                .into(holder.logoView)
            // The listener captures the string, not the position; removeItem finds the current
            // index when the click happens.
            holder.closeView.setOnClickListener { removeItem(item) }
            holder.contentText.text = item
        } else {
            Glide.with(holder.logoView.context).clear(holder.logoView)
            holder.closeView.setOnClickListener(null)
            holder.contentText.text = item
        }
    }

    private fun removeItem(item: String) {
        // The position bound earlier goes stale once other items are removed, so look it up now
        val index = mDataList.indexOf(item)
        // indexOf gives -1 when the string is already gone, for example after a double tap. With
        // duplicate strings it removes the first equal one, which may be a different row.
        if (index >= 0) {
            mDataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoView: ImageView = itemView.findViewById(R.id.img_logo)
        val closeView: ImageView = itemView.findViewById(R.id.img_close)
        val contentText: TextView = itemView.findViewById(R.id.tv_content)
    }

}
