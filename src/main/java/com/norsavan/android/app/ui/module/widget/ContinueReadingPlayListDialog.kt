/*
 * Bottom sheet that lists recently read books taken from BookDataSource when the dialog is
 * created. The binding is inflated in init and attached in onCreate, which skips the list when it
 * is empty. Each row shows a resized cover, the title and the chapter count. It records source and
 * exposure events when shown. A tap dismisses the dialog, records source and click events, and
 * opens the video player.
 */
package com.norsavan.android.app.ui.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.BDBehaviorUtils
import app.behavior.BehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.DialogContinueReadingPlayListBinding
import com.norsavan.android.app.databinding.ItemPlayListBinding
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.dialog.TDBottomSheetDialog
import com.norsavan.android.app.ui.module.widget.exposure.ExposureCallback
import com.bumptech.glide.Glide

class ContinueReadingPlayListDialog(context: Context) :
    TDBottomSheetDialog(context, true) {

    /**
     * Inflated in init from the dialog's layoutInflater, so it exists before onCreate attaches its
     * root.
     */
    var binding: DialogContinueReadingPlayListBinding

    init {
        binding = DialogContinueReadingPlayListBinding.inflate(layoutInflater)
        peekHeight = 2
        // The sheet opens expanded rather than at the peek height set above.
        setExpanded(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.close.setOnClickListener(::onCloseClick)

        val playList = BookDataSource.getInstance().getRecentBooks()
        // A non-null empty list stops here, so the recycler gets no adapter and keeps its layout
        // visibility; a null list falls through to an adapter that reports zero items.
        if (playList != null && playList.isEmpty()) {
            return
        }
        // The list is copied into a new mutable list; a null list stays null.
        val adapter = PlayListAdapter(playList?.toMutableList())
        binding.recycleView.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    inner class PlayListAdapter(val books: List<Book>?) :
        RecyclerView.Adapter<PlayListAdapter.ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(
                ItemPlayListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ItemHolder, @SuppressLint("RecyclerView") position: Int) {
            val book = books?.get(position)
            book ?: return
            // Inside apply, binding resolves to the holder's row binding, not the dialog's
            // binding.
            holder.apply {
                Glide.with(binding.imgCover.context)
                    .load(book.cover + "?x-oss-process=image/resize,h_600")
                    .into(binding.imgCover)
                binding.tvTitle.text = book.bookName
                binding.tvEpisodes.text = binding.tvEpisodes
                    .context.resources
                    .getString(R.string.continue_reading_hint, book.chapterNumber)

                //曝光
                binding.layoutExposure.setExposureCallback(object : ExposureCallback {
                    // Runs when the exposure layout reports the row shown; positions are stored
                    // 1-based, so the first row records 1.
                    override fun show() {
                        BehaviorBookSource.applyBookSourcesDefault(book.bookId, book.bookSkuId, position + 1, "discover",
                            "watch history"
                        )
                        if (!book.isAddBookShelf) {
                            // Exposure tracking runs only inside recordViewKey's callback, keyed
                            // by the book's sku id, and only for books not on the shelf.
                            ExportEventRecorder.recordViewKey(book.bookSkuId) {
                                val bookBehavior = BookBehavior().apply {
                                    skuId = book.bookSkuId
                                }
                                BDBehaviorUtils.trackContentExposure(bookBehavior)
                                // autoClear is set after the first tracker call, so only
                                // BehaviorUtils receives the behavior with it enabled.
                                bookBehavior.autoClear = true
                                BehaviorUtils.trackBookExposure(bookBehavior)
                            }
                        }
                    }
                })

                // book and position are captured at bind time; the dialog is dismissed first, then
                // the source is recorded before the player starts.
                itemView.setOnClickListener { view ->
                    dismiss()
                    BehaviorBookSource.refreshSourcesForBook(
                        book.bookId, book.bookSkuId, position + 1, "discover",
                        "watch history"
                    )

                    VideoPlayer2Activity.start(book.bookId, book.bookSkuId)

                    if (!book.isAddBookShelf) {
                        val bookBehavior = BookBehavior().apply {
                            skuId = book.bookSkuId
                        }
                        BDBehaviorUtils.trackContentClick(bookBehavior)
                        BehaviorUtils.trackBookClick(bookBehavior)
                    }

                    // Runs on every tap, whether or not the book is on the shelf.
                    ReaderBehaviorManager.getInstance().linkExposureParams("历史页面")
                }
            }

        }

        override fun getItemCount(): Int {
            // Zero rows when the list is null.
            return books?.size ?: 0
        }

        inner class ItemHolder(val binding: ItemPlayListBinding) : RecyclerView.ViewHolder(binding.root)

    }
}
