/*
 * Feeds DiscoverBannerBean items to a banner as rounded-corner cards with an image, a title and an
 * optional subtitle split out of the name. Each bind loads the picture with Glide at immediate
 * priority, resets the title and subtitle for each name form, and attaches a TenExposureCallback
 * that reads this adapter's section fields at exposure time. setSection supplies the section for
 * those reports; the adapter never calls it itself.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsavan.android.app.R
import com.norsavan.android.app.data.bean.DiscoverBannerBean
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class StyleTenShortAdapter(books: List<DiscoverBannerBean>?) : BannerAdapter<DiscoverBannerBean, StyleTenShortAdapter.ViewHolder>(books) {
    var sectionName: String? = null
        private set
    /**
     * Starts at -1 so reports built before setSection show index 0 (sectionIndex + 1); after
     * setSection(name, 0) they show 1.
     */
    var sectionIndex: Int = -1
        private set
    fun setSection(sectionName: String?, sectionIndex: Int) {
        this.sectionName = sectionName
        this.sectionIndex = sectionIndex
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var exposureLayout: ExposureLayout = itemView.findViewById(R.id.layout_exposure)
        var coverImage: ImageView = itemView.findViewById(R.id.image)
        var titleView: TextView = itemView.findViewById(R.id.tv_title)
        var subtitleView: TextView = itemView.findViewById(R.id.tv_sub_title)
    }

    override fun onBindView(holder: ViewHolder, data: DiscoverBannerBean, position: Int, size: Int) {
        // IMMEDIATE priority ranks this load ahead of normal-priority Glide requests; the URL gets
        // the same query suffix as the book covers.
        Glide.with(holder.itemView).load(data.picSrc+"?x-oss-process=image/resize,h_800").placeholder(R.drawable.ic_discover_book_placeholder).priority(Priority.IMMEDIATE).into(holder.coverImage)
        // An empty or null name clears the title and hides the subtitle.
        if(!TextUtils.isEmpty(data.name)) {
            // A name of the form "title@@subtitle" shows both lines
            if (data.name.contains("@@")) {
                try {
                    // Trailing empty pieces are dropped: "A@@B" gives [A, B], but "A@@" gives [A]
                    // and falls to the else branch showing the raw "A@@". Pieces after the second
                    // are ignored, so "A@@B@@C" shows A and B, and "@@B" shows an empty title with
                    // subtitle B.
                    val parts = data.name.split(Regex("@@")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size > 1) {
                        holder.subtitleView.visibility = View.VISIBLE
                        holder.titleView.text = parts[0]
                        holder.subtitleView.text = parts[1]
                    } else {
                        holder.subtitleView.visibility = View.GONE
                        holder.titleView.text = data.name
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else{
                holder.subtitleView.visibility = View.GONE
                holder.titleView.text = data.name
            }
        } else {
            holder.subtitleView.visibility = View.GONE
            holder.titleView.text = ""
            holder.subtitleView.text = ""
        }
        // Replaced on every bind so a recycled card reports the banner item and position it now
        // shows.
        holder.exposureLayout.setExposureCallback(TenExposureCallback(data, this, position))
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(BannerUtils.getView(parent, R.layout.view_style_ten_item))
        // Rounds each card's corners by 6 dp, converted to pixels for the device density.
        BannerUtils.setBannerRound(holder.itemView, BannerUtils.dp2px(6f).toFloat())
        return holder
    }
}
