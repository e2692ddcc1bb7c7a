/*
 * Lists the unlocked chapters of one book, showing each chapter's title and its createTime
 * formatted through DateUtil. Rows only grow: addChapters appends to the end and notifies just the
 * new range.
 */
package com.norsavan.android.app.ui.module.profile.unlocked.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.DateUtil
import com.norsavan.android.app.data.bean.UnlockedChapterBean

class EpisodeUnlockedDetailAdapter : RecyclerView.Adapter<EpisodeUnlockedDetailAdapter.ViewHolder>() {
    private val chapters: MutableList<UnlockedChapterBean> = mutableListOf()

    /**
     * With 20 chapters already shown, adding 10 notifies an insert of 10 at position 20, leaving
     * the existing rows untouched.
     */
    fun addChapters(list: List<UnlockedChapterBean>) {
        val positionStart = chapters.size
        chapters.addAll(list)
        notifyItemRangeInserted(positionStart, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_episode_unlocked_detail_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = chapters[position]
        holder.chapterNameView.text = bean?.chapterTitle
        // The pattern gives a two-digit month, day and four-digit year, followed by 24-hour hours
        // and minutes.
        holder.timeView.text = bean?.let { DateUtil.formatMillis(it.createTime, "MM/dd/yyyy HH:mm") }
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    /**
     * Both text views are looked up once per holder, so each rebind only sets their text.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var chapterNameView: TextView = itemView.findViewById(R.id.tv_chapter_name)

        var timeView: TextView = itemView.findViewById(R.id.tv_time)
    }
}
