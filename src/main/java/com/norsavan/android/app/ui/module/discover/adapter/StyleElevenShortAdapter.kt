/*
 * Binds a fixed list of DiscoverBookBean covers into a RecyclerView, one inflated item per book.
 * Each bind loads the cover with Glide, sets a click that records reader-behavior parameters
 * around launching VideoPlayerActivity, and attaches an ElevenExposureCallback that reads this
 * adapter's list name and section fields when the item is exposed. Calling setSection before items
 * are exposed gives those reports the section; otherwise they carry index 0 and a null name.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.player.VideoPlayerActivity
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout
import com.bumptech.glide.Glide

class StyleElevenShortAdapter(
    private val context: Context,
    val listName: String,
    private val books: List<DiscoverBookBean>
) : RecyclerView.Adapter<StyleElevenShortAdapter.ViewHolder>() {

    var sectionName: String? = null
        private set
    var sectionIndex: Int = 0
        private set
    /**
     * Before this is called, the templates print index 0 as 1 and the null name as "null", giving
     * "1+null".
     */
    fun setSection(sectionName: String?, sectionIndex: Int) {
        this.sectionName = sectionName
        this.sectionIndex = sectionIndex
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = books[position]
        // A fixed image-processing query is appended to the cover URL, and the placeholder shows
        // until the load finishes.
        Glide.with(context).load(data.cover+"?x-oss-process=image/resize,h_800").placeholder(R.drawable.ic_discover_book_placeholder).into(holder.coverImage)
        holder.itemView.setOnClickListener {
            // The source path joins 1-based section index, section name, list name and 1-based
            // position: index 0, name S, list L, position 2 gives "1+S+L+3"; a second call after
            // launch records only the position.
            ReaderBehaviorManager.getInstance().linkBookCurrentParams("书城", data.bookId, "${sectionIndex+1}+$sectionName+$listName+${position+1}")
            VideoPlayerActivity.launch(data.bookId)
            ReaderBehaviorManager.getInstance().linkBookCurrentParams("书籍",data.bookId,(position+1).toString())
        }
        // A new callback is set on every bind, so a recycled holder reports the book and position
        // it now shows.
        holder.exposureLayout.setExposureCallback(ElevenExposureCallback(data, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_style_eleven_item, parent, false))
    }

    override fun getItemCount(): Int {
        return books.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var coverImage: ImageView = itemView.findViewById(R.id.img_cover)
    }
}
