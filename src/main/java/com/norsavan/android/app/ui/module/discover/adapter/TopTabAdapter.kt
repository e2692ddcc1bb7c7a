/*
 * Renders a vertical list of discover sections, where each DiscoverDataBean picks one of four row
 * layouts by its style and resourceType, and beans that fail that check get an empty row. Style-12
 * rows host a banner of short videos and share one set of playback state across the adapter:
 * books, currentPosition, currentSubPosition and viewPager2. Whichever row was bound or paged last
 * is therefore the one that playCurrentVideo and updatePlayback act on. Style-5 rows show child
 * nodes as fragments, either one fragment in a frame or tabs in a ViewPager fed by adapter-wide
 * tab lists that every tabbed bind rebuilds. Data comes in through replaceData, appendData or
 * replaceLastItem, and the first two drop beans whose style is not in SUPPORTED_STYLES before
 * notifying.
 */
package com.norsavan.android.app.ui.module.discover.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.DiscoverBookBean
import com.norsavan.android.app.data.bean.DiscoverDataBean
import com.norsavan.android.app.data.bean.ReporterBean
import com.norsavan.android.app.data.bean.VideoModel
import com.norsavan.android.app.ui.module.discover.StyleFiveTabFragment
import com.norsavan.android.app.ui.module.discover.more.NodeMoreListStyleFiveActivity
import com.norsavan.android.app.ui.module.shorts.view.ShortsVideoPlayerManager
import com.norsavan.android.app.ui.module.widget.RecyclerViewHelper
import com.google.android.material.tabs.TabLayout
import com.zhpan.bannerview.BannerViewPager
import java.util.concurrent.atomic.AtomicInteger
import com.norsavan.android.app.common.util.DensityUtils as DensityUtil

/**
 * lifecycle gates the delayed autoplay and is handed to each style-12 banner, fragmentManager
 * hosts every style-5 fragment, and mSlideTitle and channelId are passed unchanged into child
 * adapters and fragments as source data.
 */
class TopTabAdapter(
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val mContext: Context,
    private val mSlideTitle: String,
    private val channelId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the adapter can reassign this reference; replaceData and appendData each swap it for a
     * copy filtered by SUPPORTED_STYLES.
     */
    var items: MutableList<DiscoverDataBean> = mutableListOf()
        private set
    private var books: List<DiscoverBookBean>? = null
    /**
     * Page index in the banner that should play, with currentSubPosition as the index into books;
     * only the banner page callback sets them, so both stay 0 until a page change is reported.
     */
    private var currentPosition = 0
    private var currentSubPosition = 0
    /**
     * Inner ViewPager2 of the last style-12 row bound or paged; while null, playCurrentVideo and
     * updatePlayback do nothing.
     */
    private var viewPager2: ViewPager2? = null
    /**
     * One player manager for the whole adapter, created on first use; each playVideoAt call
     * replaces its players with a single model.
     */
    private val mPlayerManager: ShortsVideoPlayerManager by lazy { ShortsVideoPlayerManager() }

    /**
     * Tab data shared by all style-5 rows, cleared and refilled on each tabbed bind; every
     * SimpleFragmentPagerAdapter reads these lists when asked, not a copy of its own.
     */
    private val tabFragments = mutableListOf<Fragment>()
    private val tabTitles = mutableListOf<String>()
    /**
     * Raised when the delayed autoplay fires while the lifecycle is not RESUMED and cleared when
     * it does play; the adapter itself never reads it.
     */
    var pendingPlay = false

    /**
     * A supported style becomes the view type only when resourceType is 2, otherwise 0; for
     * example, style 6 with resourceType 1 gives 0, an empty row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].style) {
            STYLE_FIVE -> {
                if (items[position].resourceType == 2) {
                    STYLE_FIVE
                } else {
                    0
                }
            }

            STYLE_SIX -> {
                if (items[position].resourceType == 2) {
                    STYLE_SIX
                } else {
                    0
                }
            }

            STYLE_NINE -> {
                if (items[position].resourceType == 2) {
                    STYLE_NINE
                } else {
                    0
                }
            }

            STYLE_TWELVE -> {
                if (items[position].resourceType == 2) {
                    STYLE_TWELVE
                } else {
                    0
                }
            }

            else -> {
                0
            }
        }
    }

    /**
     * Type 0 gets a bare View so unmatched beans take a row with no content; getItemViewType never
     * returns the other values, which would throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = when (viewType) {
            STYLE_TWELVE -> {
                val v12 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_node_style_twelve, parent, false)
                Style12ViewHolder(v12)
            }

            STYLE_FIVE -> {
                val v5 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_node_style_five, parent, false)
                Style5ViewHolder(v5)
            }

            STYLE_SIX -> {
                val v6 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_node_style_six, parent, false)
                Style6ViewHolder(v6)
            }

            STYLE_NINE -> {
                val v9 = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_node_style_nine, parent, false)
                Style9ViewHolder(v9)
            }

            0 -> {
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
        return rootView
    }

    /**
     * Each branch rebuilds its adapters or fragments from the bean at this position, so a recycled
     * holder is reset except where a guard checks state left by an earlier bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean = items[position]
        ReporterBean().from = bean.name
        if (holder is Style12ViewHolder) {
            // Shared by every style-12 row; the last bound row, or the row whose page last
            // changed, decides which books playVideoAt reads.
            books = bean.books
            // With no books the banner is left untouched, yet the shared books now holds this
            // empty list, so playVideoAt does nothing until another style-12 row replaces it.
            if (books.isNullOrEmpty()) return
            // 设置 ViewPager2
            viewPager2 = holder.pagerView.viewPager2
            // A fresh adapter is made on every bind and given the row position for its source
            // data.
            val adapter = StyleTwelveShortAdapter(bean.name)
            adapter.setSource(mSlideTitle,channelId,position)
            holder.pagerView.apply {
                N(this@TopTabAdapter.lifecycle)
                W(false)
                m0(8)
                u0(DensityUtil.dp2px(12f))
                A0(DensityUtil.dp2px(45f))
                x0(8, 0.85f, false)
                C0(DensityUtil.dp2px(16f))
                V(adapter)
                q0(object : BannerViewPager.b_2 {
                    override fun onPageScrollStateChanged(state: Int) {}
                    // Records the reported page and book indexes, then points the shared books and
                    // viewPager2 at this row before playing, so paging in one style-12 row takes
                    // playback over from any other.
                    override fun a(position: Int, subPosition: Int) {
                        currentPosition = position
                        currentSubPosition = subPosition
                        this@TopTabAdapter.books = bean.books
                        this@TopTabAdapter.viewPager2 = holder.pagerView.viewPager2
                        if (this@TopTabAdapter.viewPager2 != null) {
                            playCurrentVideo()
                        }
                    }

                    override fun b(position: Int, subP: Int, inflatedP: Float, deflatedP: Int) {}
                })
                L(books)
                // Autoplay runs 1500 ms after binding and only while the lifecycle is RESUMED;
                // otherwise it only sets pendingPlay.
                postDelayed({
                    if (this@TopTabAdapter.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        playCurrentVideo()
                        pendingPlay = false
                    } else {
                        pendingPlay = true
                    }
                }, 1500)
                k()
            }
        } else if (holder is Style5ViewHolder) {
            // Starts at 0 on every bind and is handed to TabSelectListener together with this
            // adapter; the more button reads it at click time and reports position + 1, so row 0
            // reports "1".
            val currentTab = AtomicInteger()
            holder.titleView.text = bean.name
            holder.moreView.setOnClickListener { v: View? ->
                ReaderBehaviorManager.getInstance().linkBookCurrentParams("更多按钮", "", (position + 1).toString())
                NodeMoreListStyleFiveActivity.start(mContext, bean, position, currentTab.get())
            }
            val childNodeBeanList = bean.childNodes
            // With no child nodes, only the title and more button are set, and the tab, pager and
            // frame keep the visibility from an earlier bind.
            if (childNodeBeanList.isNullOrEmpty()) return
            // A single child with books skips the tabs and is placed into frame_layout through the
            // shared fragmentManager; committing while allowing state loss stops a bind after the
            // state is saved from throwing. A single child without books goes to the tab branch,
            // where it is skipped and yields no pages.
            if (childNodeBeanList.size == 1 && childNodeBeanList[0] != null && childNodeBeanList[0].books != null && !childNodeBeanList[0].books.isNullOrEmpty()) {
                holder.tabLayout.visibility = View.GONE
                holder.viewPager.visibility = View.GONE
                holder.frameLayout.visibility = View.VISIBLE
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.frame_layout, StyleFiveTabFragment.newInstance(mSlideTitle,channelId,bean.name, position, 0, childNodeBeanList[0]))
                transaction.commitAllowingStateLoss()
            } else {
                holder.frameLayout.visibility = View.GONE
                holder.tabLayout.visibility = View.VISIBLE
                holder.viewPager.visibility = View.VISIBLE
                // 初始化Fragment列表
                tabFragments.clear()
                tabTitles.clear()
                // Children without books are skipped, so tab indexes can fall behind child
                // indexes: children [empty, b, c] give tabs 0 and 1, while each fragment still
                // receives its child index i, here 1 and 2.
                for (i in childNodeBeanList.indices) {
                    val childNodeBean = childNodeBeanList[i]
                    if (childNodeBean.books.isNullOrEmpty()) continue
                    val styleFiveTabFragment: Fragment = findExistingFragment(holder.viewPager, tabFragments.size, StyleFiveTabFragment.newInstance(mSlideTitle,channelId,bean.name, position, i, childNodeBean))
                    tabFragments.add(styleFiveTabFragment)
                    tabTitles.add(childNodeBean.name)
                }
                // 创建适配器并设置给ViewPager
                if (holder.viewPager.adapter == null) {
                    holder.viewPager.adapter = SimpleFragmentPagerAdapter(fragmentManager)
                }
                // Tabs are built from the pager's page titles, so this must come after the lists
                // are filled; a new selection listener is added on every bind.
                holder.tabLayout.setupWithViewPager(holder.viewPager)
                holder.tabLayout.addOnTabSelectedListener(TabSelectListener(currentTab, this))
                // Only the first tab is selected and given the bold custom text view; the other
                // tabs keep the default view.
                val tab0 = holder.tabLayout.getTabAt(0)
                if (tab0 != null) {
                    tab0.select()
                    setTabCustomView(tab0)
                }
                disableTabLongClick(holder.tabLayout)
            }
        } else if (holder is Style6ViewHolder) {
            holder.titleView.text = bean.name
            // With no books only the title is set, and recyclerView keeps whatever visibility it
            // had before.
            if (bean.books.isNullOrEmpty()) {
                return
            }
            holder.recyclerView.visibility = View.VISIBLE
            // The guard stops a recycled holder from stacking one more decoration per bind.
            if (holder.recyclerView.itemDecorationCount == 0) {
                holder.recyclerView.addItemDecoration(OnBindItemDecoration())
            }
            // 创建适配器并传入数据
            val shortVideoAdapter = StyleSixShortAdapter(bean.name, bean.books)
            shortVideoAdapter.setSource(mSlideTitle,channelId,position)
            // 使用线性布局管理器水平滚动
            val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = shortVideoAdapter
            holder.recyclerView.clearOnScrollListeners()
        } else if (holder is Style9ViewHolder) {
            holder.titleView.text = bean.name
            // 创建适配器并传入数据
            val styleEightAdapter = StyleNineShortAdapter(mContext, bean.name)
            styleEightAdapter.setHeaders(mSlideTitle,channelId,position)
            // 使用网格布局管理器垂直滚动
            val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = styleEightAdapter;
            styleEightAdapter.setBooks(bean.books)
        }
    }

    private fun findExistingFragment(
        vp: ViewPager,
        position: Int,
        fragment: Fragment
    ): Fragment {
        // FragmentPagerAdapter tags the fragments it attaches as "android:switcher:<pager
        // id>:<position>", so a fragment already in the manager from an earlier bind is returned
        // instead of the new instance. The position passed is the tab index, which skips empty
        // children.
        val tag = "android:switcher:" + vp.id + ":" + position
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        return existingFragment ?: fragment
    }

    /**
     * getCount, getItem and getPageTitle stay in step only because onBindViewHolder always adds to
     * both shared lists together.
     */
    private inner class SimpleFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getItem(position: Int): Fragment {
            return tabFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        /**
         * Because super is not called, fragments are not detached when their page leaves the
         * pager.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // 不销毁页面，保留已创建的Fragment
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so 15 becomes a 15sp size;
     * the text is bold, white_80 and copied from the tab's title at call time.
     */
    fun setTabCustomView(tab: TabLayout.Tab) {
        val tabTextView = TextView(mContext)
        tabTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tabTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                15f,
                mContext.resources.displayMetrics
            )
        )
        tabTextView.setTextColor(mContext.resources.getColor(R.color.white_80))
        tabTextView.text = tab.text
        tab.customView = tabTextView
    }

    // 获取特定位置的指定类型视图
    private fun findStyleTwelveHolder(position: Int, viewPager2: ViewPager2): StyleTwelveShortAdapter.ViewHolder? {
        val recyclerView: RecyclerView = viewPager2.getChildAt(0) as RecyclerView? ?: return null
        val view: View? = RecyclerViewHelper.getViewAtPosition(recyclerView, position)
        if (view == null) return null
        return recyclerView.getChildViewHolder(view) as StyleTwelveShortAdapter.ViewHolder
    }

    // 启动或暂停播放
    fun updatePlayback(pause: Boolean) {
        viewPager2?.let { viewPager ->
            val viewHolder = findStyleTwelveHolder(currentPosition, viewPager)
            viewHolder?.let {
                if (!pause) {
                    it.binding.videoView.startPlay()
                } else {
                    it.binding.videoView.stopPlayback()
                }
            }
        }
    }

    /**
     * Uses the indexes last reported by the page callback, which start at 0 and 0.
     */
    fun playCurrentVideo() {
        viewPager2?.let {
            playVideoAt(it,currentPosition,currentSubPosition)
        }
    }

    /**
     * Reads books[subPosition], so subPosition must index the books of the current style-12
     * row.
     */
    private fun playVideoAt(viewPager2: ViewPager2, position: Int, subPosition: Int) {
        // A null or empty list ends the call before any view is touched.
        val bookList = books
        // 获取 subPosition 对应的 book 对象
        if (!bookList.isNullOrEmpty()) {
            val videoModels: MutableList<VideoModel> = ArrayList()
            // A subPosition past the end of the list throws IndexOutOfBoundsException instead of
            // reaching the null check.
            val book = bookList.let { it[subPosition] }
            if (book == null) return
            val videoModel = VideoModel()
            videoModel.title = book.title
            videoModel.playUrl = book.playUrl
            videoModel.cover = book.cover
            videoModels.add(videoModel)
            // The manager is offered a one-item list, so selectPlayer can only match the current
            // book's model; if it returns null, no view changes.
            mPlayerManager.updatePlayers(videoModels)
            val playerWrapper = mPlayerManager.selectPlayer(videoModel)
            if (playerWrapper != null) {
                val currentViewHolder = findStyleTwelveHolder(position,viewPager2)
                // Pages one step either side are reset to a stopped, fully opaque cover with the
                // sound icon hidden; for position 3 those are pages 2 and 4, and pages further
                // away are left as they are.
                val preViewHolder = findStyleTwelveHolder(position - 1,viewPager2)
                val nextViewHolder = findStyleTwelveHolder(position + 1,viewPager2)
                // 重置前一个 item 的视图
                preViewHolder?.let {
                    it.binding.videoView.stopPlayback()
                    it.binding.videoView.binding.imgCover.setAlpha(1f)
                    it.binding.videoView.binding.imgCover.setVisibility(View.VISIBLE)
                    it.binding.videoView.binding.imgSound.setVisibility(View.GONE)
                }

                // 重置下一个 item 的视图
                nextViewHolder?.let {
                    it.binding.videoView.stopPlayback()
                    it.binding.videoView.binding.imgCover.setAlpha(1f)
                    it.binding.videoView.binding.imgCover.setVisibility(View.VISIBLE)
                    it.binding.videoView.binding.imgSound.setVisibility(View.GONE)
                }

                // 设置当前 item 的播放器并开始播放
                currentViewHolder?.let {
                    // The current page takes the selected player, is stopped with its cover shown,
                    // then started, so it restarts even if it was already playing.
                    it.binding.videoView.setPlayer(playerWrapper)
                    it.binding.videoView.stopPlayback()
                    it.binding.videoView.binding.imgCover.setAlpha(1f)
                    it.binding.videoView.binding.imgCover.setVisibility(View.VISIBLE)
                    it.binding.videoView.startPlay()
                }
            }
        }
    }

    /**
     * The filter runs after adding, but earlier rows were already filtered and keep their
     * positions: with 4 items and 3 new beans, one of them unsupported, items ends at 6 and range
     * (4, 2) is notified. A null list changes nothing.
     */
    fun appendData(newItems: List<DiscoverDataBean>?) {
        // 判断数据是否为空
        if (newItems != null) {
            val startPosition = items.size
            items.addAll(newItems)
            items = items.filter { SUPPORTED_STYLES.contains(it.style) }.toMutableList()
            notifyItemRangeInserted(startPosition, items.size - startPosition)
        }
    }

    /**
     * A null list is ignored and the old rows stay, while an empty list clears every row.
     */
    fun replaceData(newItems: List<DiscoverDataBean>?) {
        // 判断数据是否为空
        if (newItems != null) {
            items.clear() // 清空旧数据
            items.addAll(newItems) // 添加新数据
            items = items.filter { SUPPORTED_STYLES.contains(it.style) }.toMutableList()
            notifyDataSetChanged() // 通知 RecyclerView 数据已更改
        }
    }

    /**
     * Overwrites the last row without the style filter, so an unsupported bean shows as an empty
     * type-0 row; on an empty list the index is -1 and the call throws.
     */
    fun replaceLastItem(bean: DiscoverDataBean) {
        items[items.size - 1] = bean
        notifyItemChanged(items.size - 1)
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside items.
     */
    fun getItem(position: Int): DiscoverDataBean {
        return items.get(position)
    }

    /**
     * Each tab's view stops being long-clickable, and its tooltip text is cleared only from API 26
     * (O), where tooltips exist.
     */
    private fun disableTabLongClick(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.let {
                it.view.isLongClickable = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.view.tooltipText = null // 设置提示为null
                }
            }
        }
    }

    /**
     * Holders look up their views once at construction, so each bind only sets data.
     */
    class Style12ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pagerView: BannerViewPager<DiscoverBookBean> = itemView.findViewById(R.id.banner_view_pager)
    }

    class Style5ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_style5_name)
        var moreView: TextView = itemView.findViewById(R.id.tv_style5_more)
        var tabLayout: TabLayout = itemView.findViewById(R.id.tab_layout)
        var viewPager: ViewPager = itemView.findViewById(R.id.vp)
        var frameLayout: FrameLayout = itemView.findViewById(R.id.frame_layout)
    }

    class Style6ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_style11_name)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recycle_view)
    }

    class Style9ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_style12_name)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recycle_view)
    }

    /**
     * Style codes double as view types, and SUPPORTED_STYLES is the filter that appendData and
     * replaceData apply.
     */
    companion object {
        const val STYLE_FIVE = 5
        const val STYLE_SIX = 6
        const val STYLE_NINE = 9
        const val STYLE_TWELVE = 12
        val SUPPORTED_STYLES = listOf(STYLE_FIVE, STYLE_SIX, STYLE_NINE, STYLE_TWELVE)
    }


}
