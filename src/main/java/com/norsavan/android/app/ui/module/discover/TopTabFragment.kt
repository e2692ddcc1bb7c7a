/*
 * Shows one discover tab's list of nodes for the node id passed in its arguments. It fills the
 * list from a cached JSON string when one exists, otherwise from a view model request, and then
 * observes `discoverNodeList` for pages of nodes and `nodeBookList` for load-more pages of books.
 * Pull-to-refresh resets paging and requests again, while load-more uses `cursorId` and
 * `nodePageIndex`, which `filterEmptyNodes` sets from the style-9 item. Scrolling changes the
 * parent `DiscoverFragment`'s header background, blur view and continue-reading layout, and it
 * switches adapter video playback once the offset passes a threshold, as the lifecycle callbacks
 * also do.
 */
package com.norsavan.android.app.ui.module.discover

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norsavan.android.app.common.util.RequestIdUtil
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.data.bean.DiscoverDataBean
import com.norsavan.android.app.data.bean.DiscoverNodeBean
import com.norsavan.android.app.databinding.FragmentSlidingTabBinding
import com.norsavan.android.app.ui.module.discover.adapter.TopTabAdapter
import com.norsavan.android.app.ui.module.discover.viewmodel.TopTabViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import com.norsavan.android.app.common.util.DensityUtils as DensityUtil
import kotlin.math.min
import net.center.blurview.ShapeBlurView
import app.prefs.PrefsStore

@AndroidEntryPoint
class TopTabFragment :
    Hilt_TopTabFragment<FragmentSlidingTabBinding, TopTabViewModel>() {
    override val viewModel: TopTabViewModel by viewModels()
    override val binding: FragmentSlidingTabBinding by viewBinding(FragmentSlidingTabBinding::inflate)
    /**
     * Read from arguments. At 0 this fragment hides the parent's loading view, and in the cache
     * path it enables load-more instead of finishing it.
     */
    private var position: Int = 0
    private var adapter: TopTabAdapter? = null
    /**
     * Set to true by `refreshData`. The `discoverNodeList` observer then replaces the adapter
     * contents even when cached data already exists.
     */
    private var refreshing: Boolean = false
    var requestId: Int = 0
    private var scrollY: Int = 0

    /**
     * Also used as the `PrefsStore` key under which the node list JSON is cached and read back.
     */
    private var nodeId = ""
    private var nodeName = ""
    /**
     * Set to the id of the style-9 item in `filterEmptyNodes`, and passed to `getNodeBookList` on
     * each load-more.
     */
    var cursorId = ""

    /**
     * 368dp converted to pixels. A `scrollY` strictly above it counts as scrolled past in
     * `isScrolledPastThreshold`.
     */
    private val scrollThreshold =
        DensityUtil.dp2px(368F)

    private val discoverFragment
        get() = parentFragment as? DiscoverFragment

    private val pageSize = 50
    /**
     * 1 selects replace behaviour: `replaceData` and `finishRefresh`. Any other value selects
     * append and `finishLoadMore`.
     */
    private var loadMode = 1
    private val pageCount = 10
    /**
     * Page index for `getNodeBookList`. It is reset to 1 by refresh and cache restore, and
     * advanced by a full style-9 item or by a server reply that has more pages.
     */
    private var nodePageIndex = 1

    /**
     * Accumulates every filtered network page until `refreshData` clears it. Its JSON replaces the
     * cache after each page.
     */
    private var dataList: MutableList<DiscoverDataBean> = mutableListOf()

    /**
     * Does nothing when the cache string is null or empty. Otherwise it resets paging before
     * re-parsing, so later load-more starts at page 1.
     */
    fun restoreFromCache() {
        val cacheData = PrefsStore.getCacheString(nodeId)
        if (!TextUtils.isEmpty(cacheData)) {
            nodePageIndex = 1
            parseCachedJson(cacheData!!)
        }
    }

    /**
     * Estimates the offset as if every item had the first visible item's height. For example,
     * position 3 with height 200 and top -50 gives 600 + 50 = 650. With no visible view the result
     * is 0.
     */
    fun getScrollDistance(): Int {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val firstVisibleItemView = layoutManager?.findViewByPosition(firstVisibleItemPosition)

        val scrollDistance = if (firstVisibleItemView != null) {
            firstVisibleItemPosition * firstVisibleItemView.height - firstVisibleItemView.top
        } else {
            firstVisibleItemPosition * 0
        }
        return scrollDistance
    }

    /** Applies [DiscoverNodeBean] data to the adapter, handling animation and refresh/load-more modes. */
    private fun updateAdapter(datas: DiscoverNodeBean) {
        // Change animations are switched off before replacing, which can affect how rebound items
        // redraw. Append mode adds to the end without touching the animator.
        if (loadMode == 1) {
            if (binding.recyclerView.itemAnimator != null) {
                (binding.recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations =
                    false
            }
            adapter?.replaceData(datas.data)
        } else {
            adapter?.appendData(datas.data)
        }
    }

    /** Filters out empty discover nodes from the data list, and handles load-more logic for style 9 items. */
    private fun filterEmptyNodes(dataList: MutableList<DiscoverDataBean>) {
        // Walking backwards means removing an item never shifts the items not yet visited.
        for (i in dataList.indices.reversed()) {
            val n = dataList[i]
            var isEmpty = false
            // Style-9 items are never removed. Fewer than 10 books, or none, ends load-more.
            // Otherwise the page index advances and load-more is enabled.
            if (n.style == 9) {
                val reslutId = n.id
                cursorId = reslutId

                if (n.books == null || n.books.size < 10) {
                    binding.refreshLayout!!.finishLoadMoreWithNoMoreData()
                } else {
                    nodePageIndex++
                    binding.refreshLayout!!.setEnableLoadMore(true)
                }
            } else {
                // A non-style-9 item is removed only if its books, its tags and its child nodes
                // all count as empty. Child nodes count as empty when they are null, an empty
                // list, or every child lacks books. For example, 3 children with empty books give
                // 3 == 3.
                var booksEmpty = n.books == null || n.books.isEmpty()
                var tagsEmpty = n.tags == null || n.tags.isEmpty()
                var childNodesEmpty = true
                if (n.childNodes != null) {
                    childNodesEmpty = n.childNodes.isEmpty()
                    if (!childNodesEmpty) {
                        val childNodes: MutableList<DiscoverDataBean> = n.childNodes
                        var emptyBooksCount = 0
                        for (childData in childNodes) {
                            if (childData.books == null || childData.books.isEmpty()) {
                                emptyBooksCount++
                            }
                        }
                        childNodesEmpty = emptyBooksCount == childNodes.size
                    }
                }

                isEmpty = booksEmpty && tagsEmpty && childNodesEmpty
            }
            if (isEmpty) {
                dataList.remove(n)
            }
        }
    }

    /** Parses cached JSON, filters empty nodes, and populates the adapter. */
    private fun parseCachedJson(str: String) {
        val dataList: List<DiscoverDataBean>

        val gson = Gson()
        // The anonymous `TypeToken` subclass keeps the generic `List<DiscoverDataBean>` type, so
        // Gson can build the element type.
        dataList = gson.fromJson(str, object : com.google.gson.reflect.TypeToken<List<DiscoverDataBean>>() {}.getType())

        if (binding.recyclerView.itemAnimator != null) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations =
                false
        }

        val filteredList : MutableList<DiscoverDataBean> = dataList.toMutableList()
        filterEmptyNodes(filteredList)
        adapter?.replaceData(filteredList)
        // At position 0 the parent's loading view is hidden and load-more is enabled, even if
        // `filterEmptyNodes` just finished it with no more data.
        if (position != 0) {
            binding.refreshLayout!!.finishLoadMore()
        } else {
            discoverFragment?.hideLoading()
            binding.refreshLayout!!.setEnableLoadMore(true)
        }
    }

    /** Resets paging and list data and requests the discover nodes again. */
    fun refreshData() {
        loadMode = 1
        nodePageIndex = 1
        dataList.clear()
        // Falls back to `RequestIdUtil` when the parent is not a `DiscoverFragment`.
        requestId = discoverFragment?.nextRequestId() ?: RequestIdUtil.nextId()
        refreshing = true
        viewModel.getDiscoverNodesList(requestId, nodeId, pageSize, loadMode, refreshing, position)
    }

    override fun initView() {
        discoverFragment?.nextRequestId()
        // These keys match the ones that `newInstance` writes.
        nodeId = arguments?.getString("id") ?: ""
        position = arguments?.getInt("position") ?: 0
        nodeName = arguments?.getString("name") ?: ""

        binding.refreshLayout.setEnableRefresh(true)
        // Load-more stays off until `filterEmptyNodes` finds a full style-9 item or the cache path
        // enables it at position 0.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setHeaderHeight(44F)

        binding.refreshLayout.setOnRefreshListener {
            binding.loadingAnimView.playAnimation()
            refreshData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The request uses `cursorId` and `nodePageIndex` as last set by filtering or by the
            // previous `nodeBookList` result.
            viewModel.getNodeBookList(requestId, cursorId, pageCount, nodePageIndex)
        }

        // The listener restarts `loadingAnimView` whenever the refresh header moves and the
        // animation is not running.
        binding.refreshLayout.setOnMultiListener(TabPageChangeListener(binding))

        adapter = TopTabAdapter(
            lifecycle,
            childFragmentManager,
            requireContext(),
            nodeName,
            position
        )

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        discoverFragment
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Both values are null when the parent is not a `DiscoverFragment`, and the safe
                // calls then skip the updates.
                val topBackgroundHeaderTextView: TextView? = discoverFragment?.headerTextView
                val blurView: ShapeBlurView? = discoverFragment?.blurView

                val scrollDistance = getScrollDistance()
                val viewHeight = topBackgroundHeaderTextView?.measuredHeight ?: 0

                // The header alpha follows the scroll distance. At 0 or less it is transparent and
                // the blur is hidden. Between 1 and the header height it scales and is capped at
                // 229, so height 200 and distance 50 give 63. Beyond that it is 229, and the blur
                // keeps its visibility.
                when {
                    scrollDistance <= 0 -> {
                        topBackgroundHeaderTextView?.setBackgroundColor(Color.TRANSPARENT)
                        blurView?.visibility = View.GONE
                    }

                    scrollDistance in 1..<viewHeight -> {
                        val currentScrollY = scrollDistance.toFloat()
                        val alpha = ((currentScrollY / viewHeight) * 255).toInt()
                        topBackgroundHeaderTextView?.setBackgroundColor(Color.argb(min(alpha, 229), 3, 13, 33))
                        blurView?.visibility = View.VISIBLE
                        blurView?.t(ShapeBlurView.k(requireContext())
                                .h(0)
                                .i(25F))
                    }

                    else -> {
                        topBackgroundHeaderTextView?.setBackgroundColor(Color.argb(229, 3, 13, 33))
                    }
                }

                // Playback uses `RecyclerView`'s own offset, not the per-item estimate from
                // `getScrollDistance`.
                scrollY = recyclerView.computeVerticalScrollOffset()
                // Playback is updated only while the fragment is resumed. Past the threshold it
                // passes true, the same value `onPause` and `onStop` pass.
                if (isResumed) {
                    val isBeyondThreshold = isScrolledPastThreshold()
                    adapter?.updatePlayback(isBeyondThreshold)
                }

                // 滚动时触发收起动画
                val parentFrag = parentFragment
                if (parentFrag is DiscoverFragment) {
                    val animationLayout = parentFrag.continueReadingLayout
                    if (animationLayout != null && animationLayout.visibility == View.VISIBLE) {
                        // A `dy` of 0 leaves the continue-reading layout as it is.
                        if (dy > 0) {
                            // 下滑（内容向上滚动）时，如果已展开则切换
                            if (animationLayout.getIsOpen()) {
                                animationLayout.toggle()
                            }
                        } else if (dy < 0) {
                            // 上滑（内容向下回滚）时，如果已收起，自动再弹出出来
                            if (!animationLayout.getIsOpen()) {
                                animationLayout.toggle()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The observers are registered after any request is made. Because they observe `LiveData` with
     * this fragment as owner, they still receive the result once the fragment is active.
     */
    override fun initData() {
        // 尝试读取缓存数据
        val cacheData = PrefsStore.getCacheString(nodeId)
        if (!TextUtils.isEmpty(cacheData)) {
            // 用缓存数据填满列表
            parseCachedJson(cacheData!!)
        } else {
            // 无缓存才走网络请求
            requestId = discoverFragment?.nextRequestId() ?: 0
            refreshing = false
            viewModel.getDiscoverNodesList(requestId, nodeId, pageSize, loadMode, refreshing, position)
        }

        viewModel.discoverNodeList.observe(
            this
        ) { result ->
            if (position == 0) {
                discoverFragment?.hideLoading()
            }
            // A null result only ends the refresh or load-more state, leaving the list and the
            // cache unchanged.
            result ?: run {
                when (loadMode) {
                    1 -> {
                        binding.loadingAnimView.cancelAnimation()
                        binding.refreshLayout.finishRefresh()
                    }
                    else -> {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
                return@observe
            }
            when (loadMode) {
                1 -> {
                    // This call runs only for non-null results in replace mode.
                    ExportEventRecorder.removeNode(nodeName)
                    binding.loadingAnimView.cancelAnimation()
                    binding.refreshLayout.finishRefresh()
                }
                else -> {
                    binding.refreshLayout.finishLoadMore(true)
                }
            }

            val data = result.data as MutableList<DiscoverDataBean>
            // An empty page leaves the adapter, `dataList` and the cache untouched.
            if (data.isEmpty()) return@observe

            filterEmptyNodes(data)

            dataList.addAll(data)

            // Without a refresh, existing cached content stays on screen. The new data only
            // replaces the cache string for the next read.
            when {
                refreshing -> updateAdapter(result)
                TextUtils.isEmpty(PrefsStore.getCacheString(nodeId)) -> updateAdapter(result)
            }

            val jsonStr = Gson().toJson(dataList)
            PrefsStore.putValue(nodeId, jsonStr)
        }

        viewModel.nodeBookList.observe(
            this
        ) { result ->
            binding.refreshLayout!!.finishLoadMore(true)
            // A null result only finishes load-more.
            result?.let { n ->
                if (n.data.isNotEmpty()) {
                    // The first style-9 item in the adapter receives the page of books and is
                    // written back through `replaceLastItem`.
                    val dataList: List<DiscoverDataBean> = adapter?.items ?: emptyList()
                    for (discoverDataBean: DiscoverDataBean in dataList) {
                        if (discoverDataBean.style == 9) {
                            if (discoverDataBean.books == null) {
                                discoverDataBean.books = ArrayList()
                            }
                            discoverDataBean.books.addAll(result.data)
                            if (binding.recyclerView.itemAnimator != null) {
                                (binding.recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations =
                                    false
                            }
                            adapter?.replaceLastItem(discoverDataBean)
                            break
                        }
                    }

                    // nodePageIndex advances only while the server reports more pages. An empty page
                    // also ends loading with no more data.
                    if (result.isHasNextPages) {
                        nodePageIndex++
                    } else binding.refreshLayout!!.finishLoadMoreWithNoMoreData()
                    return@observe
                }
                binding.refreshLayout!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * `onPause` and `onStop` both pass true to `updatePlayback`. `onResume` passes false, or plays
     * a pending video, but only when the list is not scrolled past the threshold.
     */
    override fun onPause() {
        super.onPause()
        adapter?.updatePlayback(true)
    }

    override fun onResume() {
        super.onResume()
        if (!isScrolledPastThreshold()) {
            // 如果有待播放的视频，清除标记并播放一次
            if (adapter?.pendingPlay == true) {
                adapter?.pendingPlay = false
                adapter?.playCurrentVideo()
            } else {
                adapter?.updatePlayback(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        adapter?.updatePlayback(true)
    }

    private fun isScrolledPastThreshold(): Boolean {
        return scrollY > scrollThreshold
    }

    /**
     * The argument keys written here are the ones `initView` reads back.
     */
    companion object {
        fun newInstance(id: String?, position: Int, nodeName: String?): TopTabFragment =
            TopTabFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putInt("position", position)
                    putString("name", nodeName)
                }
            }
    }
}
