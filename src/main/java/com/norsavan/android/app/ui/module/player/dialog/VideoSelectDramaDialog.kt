/*
 * Shows a bottom-sheet episode picker for one drama: a horizontal strip of 30-episode ranges above
 * a six-column grid of episode cells. Both lists are driven by the chapter list and the current
 * index. rebuildSumRanges fills epSumList, which EpisodeSumAdapter shares by reference. Tapping a
 * range scrolls the grid, and dragging the grid moves the range selection through the scroll
 * listener. An episode tap either opens that episode and dismisses through onItemClick, or shows a
 * toast when the episode is past the last viewable one. A purchase success reloads chapters from
 * VideoManager and refreshes both adapters.
 */
package com.norsavan.android.app.ui.module.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewext.click
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.CommonUtils
import com.norsavan.android.app.common.util.ScreenUtils
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.EpNumTitleBean
import com.norsavan.android.app.data.db.entity.Chapter
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.DialogSelectDramaBinding
import com.norsavan.android.app.databinding.ItemDramaNumberBinding
import com.norsavan.android.app.databinding.ItemDramaSumBinding
import com.norsavan.android.app.ui.module.player.manager.VideoManager
import com.norsavan.android.app.ui.module.player.viewmodel.PlayerVideoViewModel
import com.norsavan.android.app.ui.module.player.widget.SafeLinearLayoutManager
import com.norsavan.android.app.ui.module.widget.dialog.TDBottomSheetDialog
import kotlinx.coroutines.delay
import logging.Logger2
import app.toast.ToastUtils

class VideoSelectDramaDialog(
    context: Context,
    val dramaId: String,
    data: List<Chapter>,
    index: Int,
    val onItemClick: ((Int) -> Unit) = {}
) : TDBottomSheetDialog(context, true) {
    var binding: DialogSelectDramaBinding = DialogSelectDramaBinding.inflate(layoutInflater)
    // Square cell size: the screen width minus 86dp, split over six columns. For example, 1080px
    // at density 3 gives (1080 - 258) / 6 = 137px.
    private val itemWidth = (ScreenUtils.getScreenWidth() - CommonUtils.dipToPx(86f)) / 6
    private val itemHeight = itemWidth
    // Index into epSumList of the highlighted range. The scroll listener compares against it so it
    // only redraws when the range actually changes.
    var selectedSumPosition = 0
    var numAdapter: EpisodeNumAdapter? = null
    var sumAdapter: EpisodeSumAdapter? = null
    // Uses the host activity's view model, so the context must be a ComponentActivity or
    // construction fails with a cast exception.
    val viewModel by (context as ComponentActivity).viewModels<PlayerVideoViewModel>()
    private var vipUnlocked: Boolean = false
    var chapters: List<Chapter> = data
    var currentIndex = index

    init {
        displayMode = 2
        setExpandOnShow(true)
        viewModel.purchaseSuccess.observe(context as ComponentActivity, Observer<Boolean> {
            try {
                // LiveData may deliver while the dialog is still being constructed, before the range list exists
                if (epSumList != null) {
                    // Throws if VideoManager has no chapters; the catch below absorbs that.
                    chapters = VideoManager.instance.chapters!!
                    rebuildSumRanges()
                    sumAdapter?.replaceRanges(epSumList)
                    numAdapter?.replaceChapters(chapters)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        })
    }

    val pageSize = 30
    // Declared below the init block, so Kotlin initializes it only after the observer above is
    // registered; that is why the observer checks it.
    val epSumList: MutableList<EpNumTitleBean> = mutableListOf()

    // Rounds the current index down to the start of its page. Index 47 gives 30, and index 29
    // gives 0.
    private fun getScrollPosition(): Int {
        return currentIndex / pageSize * pageSize
    }

    // Re-syncs an open dialog to a new current episode: it rebuilds the ranges, re-marks the
    // selected range and cell, and scrolls the grid to that page.
    fun refreshChapter(index:Int) {
        try {
            if(isShowing){
                currentIndex = index
                rebuildSumRanges()
                for((idx,item) in epSumList.withIndex()) {
                    if(item.isSelect){
                        selectedSumPosition = idx
                    }
                    sumAdapter?.notifyDataSetChanged()
                }
                numAdapter?.selectedIndex = currentIndex
                numAdapter?.notifyDataSetChanged()
                (binding.rvEp.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                    getScrollPosition(),
                    0
                )
            }
        }catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    // Splits chapters into 1-based ranges of pageSize and marks the one holding currentIndex + 1.
    // With 75 chapters and currentIndex 47, it builds 1~30, 31~60 (selected) and 61~75. With 30 or
    // fewer chapters there is one range 1~size, always selected, even when the list is empty.
    private fun rebuildSumRanges() {
        epSumList.clear()
        if (chapters.size <= pageSize) {
            epSumList.add(EpNumTitleBean(1, chapters.size, true))
            return
        }
        val pageCount = chapters.size / pageSize
        val remainder = chapters.size % pageSize
        for (i in 0 until pageCount) {
            val start = i * pageSize + 1
            val end = pageSize * (i + 1)
            val isSelected = currentIndex + 1 in start..end
            epSumList.add(EpNumTitleBean(start, end, isSelected))
        }
        if (remainder > 0) {
            val start = pageCount * pageSize + 1
            val end = chapters.size
            val isSelected = currentIndex + 1 in start..end
            epSumList.add(EpNumTitleBean(start, end, isSelected))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(binding.getRoot())
        // Read once here; the episode click handler checks VideoManager again at click time.
        vipUnlocked = VideoManager.instance.isVipAccessible()
        binding.tvEpName.text = (BookDataSource.getInstance().getBookById(dramaId)?.bookName) ?: ""
        binding.llVipFree.visibility = if (vipUnlocked) View.VISIBLE else View.GONE
        if (vipUnlocked) {
            // Posted so the gradient is applied after the text view has been handed its content.
            binding.tvVipFree.post { applyGradient(binding.tvVipFree) }
        }
        binding.clSelectLayout?.apply {
            layoutParams = layoutParams?.apply {
                // Sizes the sheet to five rows of cells plus 155dp for the rest of the layout.
                height = itemHeight * 5 + CommonUtils.dipToPx(155f)
            }
        }
        bindClicks()
        // Must run before initSumRecycler, which reads epSumList to find the selected range.
        rebuildSumRanges() // 初始化集合 数据
        initSumRecycler()
        // The grid is built 150ms later inside the view model's scope, so numAdapter stays null
        // until then; other code reaches it only through safe calls.
        viewModel.launch {
            delay(150L)
            initEpNumRecycler()
        }
        ReaderBehaviorManager.getInstance().enableAdditionalPlayerToolbarControlsTemporarily()
    }

    // Paints the text with a horizontal gradient that spans exactly its measured width. CLAMP
    // keeps the end color past that width.
    private fun applyGradient(view: TextView) {
        val startColor = context.resources.getColor(R.color.color_A74A00,null)
        val endColor = context.resources.getColor( R.color.color_3C1C02,null)
        val width = view.paint.measureText(view.text.toString())
        val shader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        view.paint.shader = shader
        view.invalidate()
    }

    // 集合剧集粒度
    private fun initSumRecycler() {
        for((index,item) in epSumList.withIndex()) {
            if(item.isSelect){
                selectedSumPosition = index
            }
        }
        val mRecyclerView: RecyclerView = binding.rvEpSum
        // Tapping a range selects it alone and scrolls the grid so the position equal to the
        // range's min (31 for 31~60) is at the top.
        sumAdapter = EpisodeSumAdapter(epSumList) { vipIndex, item ->
            selectedSumPosition = vipIndex
            epSumList.forEachIndexed { _index, epNumTitleBean ->
                epNumTitleBean.isSelect = (_index == vipIndex)
            }
            sumAdapter?.notifyDataSetChanged()
            val layoutManager: GridLayoutManager? =
                binding.rvEp.layoutManager as GridLayoutManager
            layoutManager?.scrollToPositionWithOffset(item.min, 0)
        }
        mRecyclerView.layoutManager =
            SafeLinearLayoutManager(
                mRecyclerView.context,
                RecyclerView.HORIZONTAL
            )
        mRecyclerView.adapter = sumAdapter
    }


    // Builds the episode grid and the scroll listener that keeps the range strip in step with
    // manual scrolling.
    private fun initEpNumRecycler() {
        val mRecyclerView: RecyclerView = binding.rvEp
        val list: MutableList<Chapter> = mutableListOf()
        list.addAll(chapters)
        // Pads the grid to a full 30 slots per range with placeholder chapters, which bind as
        // GONE. With 75 chapters and 3 ranges, 15 placeholders are added.
        val currentanges = epSumList.size * 30
        if (chapters.size < currentanges) {
            val count = currentanges - chapters.size
            (1..count).forEach { _ ->
                list.add(Chapter().apply {
                    tempData = true
                })
            }
        }
         numAdapter = EpisodeNumAdapter(list, currentIndex) { clickIndex ->
             val endIndex = chapters.findLast { it.canView() && !vipUnlocked }?.chapterNumber ?: Int.MAX_VALUE
            // A blocked tap shows a toast and reports a false link click. The reported episode is
            // 1-based, hence clickIndex + 1.
            if (!VideoManager.instance.isVipAccessible() && clickIndex > endIndex) {
                ToastUtils.show(
                    mRecyclerView.context,
                    R.string.video_before_click
                )
                ReaderBehaviorManager.getInstance().linkPageClick(false,clickIndex+1)
                return@EpisodeNumAdapter
            } else if (clickIndex != currentIndex) {
                ReaderBehaviorManager.getInstance().linkPageClick(true,clickIndex+1)
                onItemClick.invoke(clickIndex)
                dismiss()
            }else{
                ReaderBehaviorManager.getInstance().linkPageClick(false,clickIndex+1)
            }
        }
        mRecyclerView.layoutManager = GridLayoutManager(mRecyclerView.context, 6)
        mRecyclerView.adapter = numAdapter
        (binding.rvEp.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
            getScrollPosition(),
            0
        )
        // True while the grid is dragging or settling. Programmatic scrollToPositionWithOffset
        // calls arrive with an idle state and so do not move the range selection.
        var isTouch = false
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isTouch = newState != RecyclerView.SCROLL_STATE_IDLE
                Logger2.log("Select drama newState: $newState")
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // Shifts back five cells before dividing by pageSize. First fully visible position
                // 35 gives 30 / 30 = range 1, while 34 gives 29 / 30 = range 0.
                val firstCompletelyVisiblePosition: Int =
                    layoutManager.findFirstCompletelyVisibleItemPosition() - 5
                val index = firstCompletelyVisiblePosition.coerceAtLeast(0) / pageSize
                if (isTouch && selectedSumPosition != index) {
                    selectedSumPosition = index
                    epSumList.forEachIndexed { tabIndex, epNumTitleBean ->
                        epNumTitleBean.isSelect = (tabIndex == index)
                    }
                    // Keeps the newly selected range visible in the horizontal strip.
                    binding.rvEpSum.scrollToPosition(index)
                    sumAdapter?.notifyDataSetChanged()
                }
                Logger2.log("Select drama onScrolled")
            }
        })
    }

    private fun bindClicks() {
        binding.clClose.setOnClickListener { dismiss() }
    }

    // Binds one grid cell per chapter, padded entries included. It highlights selectedIndex and
    // reports taps by adapter position.
    inner class EpisodeNumAdapter(
        data: List<Chapter>,
        index: Int,
        val onItemClick: ((Int) -> Unit) = {}
    ) :
        RecyclerView.Adapter<EpisodeNumAdapter.ItemHolder>() {
        var chapters: List<Chapter> = data
        var selectedIndex = index
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val binding = ItemDramaNumberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // Ignores positions outside the current list, since chapters can be swapped by
            // replaceChapters.
            if (position < 0 || chapters.isNullOrEmpty() || position > chapters.size - 1) {
                return
            }
            val item = chapters[position]
            holder.binding.apply {
                // The selected cell hides its number and shows the playing animation instead.
                tvNumber.text = if (selectedIndex == position) "" else (position+1).toString()
                clRoot.apply {
                    layoutParams = layoutParams.apply {
                        width = itemWidth
                        height = itemHeight
                    }
                    visibility = if (item.tempData) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                tvNumber.isChecked = selectedIndex == position
                clRoot.isSelected = selectedIndex == position
                // The lock shows for any non-free chapter. Its selected state marks chapters that
                // cannot be viewed while VIP is not unlocked.
                ivLock.visibility = if (!item.isFree) View.VISIBLE else View.GONE
                ivLock.isSelected = !item.canView() && !vipUnlocked
                ivVideoAnim.visibility = if (selectedIndex == position) View.VISIBLE else View.GONE
                if (ivVideoAnim.visibility == View.VISIBLE) {
                    ivVideoAnim.playAnimation()
                } else {
                    ivVideoAnim.cancelAnimation()
                }
                // The listener is reattached on every bind, so it always captures the position of
                // the current binding.
                holder.itemView.click {
                    onItemClick.invoke(position)
                }
            }
        }

        override fun getItemCount(): Int {
            if (chapters.isNullOrEmpty()) {
                return 0
            }
            return chapters.size
        }

        fun replaceChapters(data: List<Chapter>) {
            chapters = data
            notifyDataSetChanged()
        }

        inner class ItemHolder(val binding: ItemDramaNumberBinding) : RecyclerView.ViewHolder(binding.root)
    }


    // Binds one tab per episode range, labelled "min~max". It reports taps with both the position
    // and the range.
    inner class EpisodeSumAdapter(
        data: List<EpNumTitleBean>,
        val onItemClick: (Int, EpNumTitleBean) -> Unit
    ) :
        RecyclerView.Adapter<EpisodeSumAdapter.ItemHolder>() {
        var ranges: List<EpNumTitleBean> = data
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val binding = ItemDramaSumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemHolder(binding)
        }

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            if (position < 0 || ranges.isNullOrEmpty() || position > ranges.size - 1) {
                return
            }
            val item = ranges[position]
            holder.binding.apply {
                epText.text = "${item.min}~${item.max}"
                epText.isSelected = item.isSelect
                // Hides the divider after the last range only.
                line.visibility = if (position == ranges.size - 1) View.GONE else View.VISIBLE
                holder.itemView.click(200L) {
                    onItemClick.invoke(position,item)
                }
            }

        }

        override fun getItemCount(): Int {
            if (ranges.isNullOrEmpty()) {
                return 0
            }
            return ranges.size
        }

        /**
         * The passed list replaces the current one.
         */
        fun replaceRanges(data: List<EpNumTitleBean>) {
            ranges = data
            notifyDataSetChanged()
        }

        inner class ItemHolder(val binding: ItemDramaSumBinding) : RecyclerView.ViewHolder(binding.root)
    }

}
