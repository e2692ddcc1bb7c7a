/*
 * Shows a ranked list of discover books, numbering rows from 1 by adapter position and giving the
 * first three rank badges their own gradients. Rows are added only through addItems, which appends
 * and notifies just the new range. Binding wires each row to two tracking paths. When the row is
 * exposed, a callback records source data and exposure events under a per-book key. When the row
 * is clicked, a handler refreshes the book's sources, records click events and opens the video
 * player. sourceLevel2 and sourceLevel3 are shared by both paths as source labels.
 */
package com.norsavan.android.app.ui.module.discover.more

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.NumberFormatUtil
import com.norsavan.android.app.common.util.TextEllipsizer
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.GradientTextView
import com.norsavan.android.app.ui.module.widget.RoundImageView
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.norsavan.android.app.ui.module.widget.exposure.ExposureLayout

class NodeMoreListAdapter(
    private val mContext: Context,
    private val sourceLevel2: String = "", private val sourceLevel3: String = ""
) : RecyclerView.Adapter<NodeMoreListAdapter.ViewHolder>() {
    /**
     * Owned by the adapter and only appended to, so the position a row was bound with keeps
     * pointing at the same book.
     */
    private val items: MutableList<DiscoverBookBean> = mutableListOf()

    fun addItems(list: List<DiscoverBookBean>) {
        val oldSize = this.items.size
        this.items.addAll(list)
        // Notifies from the old end: with 10 items and a 5-item list, positions 10 to 14 are
        // inserted; an empty list notifies a zero-length range.
        notifyItemRangeInserted(oldSize, list.size)
    }

    /**
     * The position is captured by the click and exposure closures below; this stays correct
     * because items are only appended.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val booksBean = items[position]
        holder.coverImage.loadImage(booksBean.cover)
        // Ranks 1 to 3 each get their own gradient pair, and every later row shares one pair.
        when (position) {
            0 -> {
                holder.rankIndex.setGradientColors(-9872, -18169)
            }

            1 -> {
                holder.rankIndex.setGradientColors(-5172, -799345)
            }

            2 -> {
                holder.rankIndex.setGradientColors(-13905, -1601693)
            }

            else -> {
                holder.rankIndex.setGradientColors(-1, -5921371)
            }
        }
        holder.rankIndex.setText((position + 1).toString())
        holder.bookName.text = booksBean.title
        // Only the leading quote mark is added here; the closing mark is handed to the ellipsizer
        // as its dynamicData argument.
        val description = "\"" + booksBean.description
        // Posted so it runs after the TextView has been laid out and has a real width to measure
        // against.
        holder.bookDesc.post {
            applyEllipsizedText(holder, description, "\"")
        }
        // A count of zero hides the field; any other value is shown in compact form.
        if (booksBean.viewsCount != 0) {
            holder.vpText.visibility = View.VISIBLE
            holder.vpText.text = NumberFormatUtil.formatCompactCount(booksBean.viewsCount)
        } else {
            holder.vpText.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { view ->
            onItemClick(booksBean, position, this, view)
        }
        holder.exposureLayout.setExposureCallback(object : ExposureCallback {
            override fun show() {
                // Keyed by the book key joined with sourceLevel3, so one book listed under two
                // level-3 sources gets two separate keys.
                ExportEventRecorder.recordManualKey(booksBean.key + sourceLevel3) {
                    BehaviorBookSource.applyBookSourcesPersist(
                        booksBean.bookId,
                        booksBean.bookSkuId,
                        position + 1,
                        true,
                        "discover",
                        sourceLevel2,
                        sourceLevel3
                    )
                    val bookBehavior = BookBehavior().apply {
                        this.skuId = booksBean.bookSkuId
                    }
                    BDBehaviorUtils.trackContentExposure(bookBehavior)
                    // autoClear is set only after the first tracker has received the object, so it
                    // is already set when the second tracking call runs.
                    bookBehavior.autoClear = true
                    BehaviorUtils.trackBookExposure(bookBehavior)
                }
            }
        })
    }

    companion object {
        /**
         * Measures against the TextView's width minus its horizontal padding. Before layout that
         * width is zero, which is why binding posts this call.
         */
        private fun applyEllipsizedText(
            holder: ViewHolder,
            initialText: String,
            dynamicData: String
        ) {
            // 获取 TextView 的可用宽度（减去 paddingLeft 和 paddingRight）
            val availableWidth =
                holder.bookDesc.width - holder.bookDesc.paddingLeft - holder.bookDesc.paddingRight
            // 调用 ellipsize 生成最终文本
            val finalText =
                TextEllipsizer.ellipsizeText(
                    holder.bookDesc, initialText, dynamicData, availableWidth,
                    3
                )
            // 设置最终结果到 TextView
            holder.bookDesc.setText(finalText)
        }

        /**
         * Reports the rank as position plus one, matching the number on the row. The source
         * refresh and both click trackers run before the player is started.
         */
        private fun onItemClick(
            booksBean: DiscoverBookBean,
            position: Int,
            adapter: NodeMoreListAdapter,
            view: View?
        ) {
            val bookId = booksBean.bookId
            BehaviorBookSource.refreshSourcesForBook(
                bookId,
                booksBean.bookSkuId,
                position + 1,
                "discover",
                adapter.sourceLevel2,
                adapter.sourceLevel3
            )
            val bookBehavior = BookBehavior().apply {
                this.skuId = booksBean.bookSkuId
            }
            BDBehaviorUtils.trackContentClick(bookBehavior)
            BehaviorUtils.trackBookClick(bookBehavior)
            VideoPlayer2Activity.start(bookId, booksBean.bookSkuId)
        }
    }

    /**
     * Finds every child view once, when the holder is created, so binding does not search the row
     * again.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var exposureLayout: ExposureLayout
        lateinit var coverImage: RoundImageView
        lateinit var rankIndex: GradientTextView
        lateinit var bookName: TextView
        lateinit var bookDesc: TextView
        lateinit var vpText: TextView

        init {
            exposureLayout = itemView.findViewById(R.id.layout_exposure)
            coverImage = itemView.findViewById(R.id.img_cover)
            rankIndex = itemView.findViewById(R.id.tv_rank_index)
            bookName = itemView.findViewById(R.id.tv_book_name)
            bookDesc = itemView.findViewById(R.id.tv_book_des)
            vpText = itemView.findViewById(R.id.tv_vp)
        }
    }

    /**
     * Inflated with the parent for layout params but not attached, since RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_node_more_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
