/*
 * Shows a growing list of books that have unlocked episodes. Each row shows a cover loaded through
 * Glide with a placeholder, the title and a formatted count of unlocked chapters. Tapping a row
 * opens the detail screen for that book. Callers add pages with addBooks, and rows are only ever
 * appended, never removed or replaced, so positions stay stable.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.data.bean.UnlockedBookBean
import com.norsavan.android.app.ui.module.profile.unlocked.EpisodeUnlockedDetailActivity
import com.bumptech.glide.Glide

class EpisodeUnlockedAdapter(private val mContext: Context) :
    RecyclerView.Adapter<EpisodeUnlockedAdapter.ViewHolder>() {
    private val bookList: MutableList<UnlockedBookBean> = mutableListOf()

    /**
     * New books go after the existing ones and only the new range is announced. For example, 10
     * existing plus 5 new notifies an insert of 5 at position 10, so earlier rows aren't rebound.
     * An empty list inserts nothing.
     */
    fun addBooks(list: List<UnlockedBookBean>) {
        val positionStart = bookList.size
        bookList.addAll(list)
        notifyItemRangeInserted(positionStart, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.view_episode_unlocked_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = bookList[position]
        Glide.with(mContext).load(bean?.bookCover).placeholder(R.drawable.ic_discover_book_placeholder)
            .into(holder.coverImage)
        holder.bookNameView.text = bean?.bookTitle
        // The string resource serves as a format pattern with the unlocked chapter count as its
        // only argument.
        holder.numView.text = String.format(mContext.getString(R.string.episode_unlocked), bean?.unLockedChapterNum)

        holder.itemView.setOnClickListener {
            // The tap does nothing unless both title and SKU id are present, because the detail
            // screen takes both as non-null values.
            if (bean == null || bean.bookTitle == null || bean.bookSkuId == null)
                return@setOnClickListener
            EpisodeUnlockedDetailActivity.start(mContext, bean.bookTitle!!, bean.bookSkuId!!)
        }
    }

    override fun getItemCount(): Int {
        return bookList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverImage: ImageView = itemView.findViewById(R.id.img_cover)

        var bookNameView: TextView = itemView.findViewById(R.id.tv_book_name)

        var numView: TextView = itemView.findViewById(R.id.tv_num)
    }
}
