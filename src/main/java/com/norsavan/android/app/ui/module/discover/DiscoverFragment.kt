/*
 * Drives the discover screen: it shows cached top tabs at once when both the tab list and the
 * first tab's book list are cached, otherwise a loading view, and then asks DiscoverViewModel for
 * fresh tabs. Results arriving through the homePage LiveData go to onTopTabsLoaded. If the tab ids
 * and names match previousTopTabs, it refreshes the visible TopTabFragment; otherwise setupTopTabs
 * rebuilds the tabs. One tab goes into a plain frame, and several go into a ViewPager2 bound to
 * the TabLayout, with any tab named as the teen-mode string taken out of the list. A
 * continue-reading card shows the first recent book and is redrawn on bookshelf change events,
 * throttled by isRapidClick.
 */
package com.norsavan.android.app.ui.module.discover

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.prefs.PrefsStore
import com.norsavan.android.app.R
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.NetworkState
import com.norsavan.android.app.common.util.RequestIdUtil
import com.norsavan.android.app.common.util.ScreenUtils as ScreenUtil
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.DiscoverTopTabBean
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.FragmentDiscoverBinding
import com.norsavan.android.app.ui.module.discover.search.SearchActivity
import com.norsavan.android.app.ui.module.discover.viewmodel.DiscoverViewModel
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.widget.ContinueReadingPlayListDialog
import com.norsavan.android.app.ui.module.widget.ExpandLinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import app.event.BookKey
import net.center.blurview.ShapeBlurView
import app.params.RequestInfo
import app.account.UserSession

@AndroidEntryPoint
class DiscoverFragment : Hilt_DiscoverFragment<FragmentDiscoverBinding, DiscoverViewModel>() {
    companion object {
        /**
         * Milliseconds; isRapidClick compares a Long interval against it, so a bookshelf event
         * closer than this to the previous one skips the card refresh.
         */
        const val DEBOUNCE_INTERVAL_MS = 500

        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }

    /**
     * Inflated once on first access and reused after that; the synchronized lazy gives concurrent
     * first accesses the same binding.
     */
    override val binding: FragmentDiscoverBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentDiscoverBinding.inflate(layoutInflater)
    }

    override val viewModel: DiscoverViewModel by viewModels()

    // 防抖动相关变量
    private var lastClickTime = 0L

    // 顶部Tab相关变量
    private var topTabs: List<DiscoverTopTabBean?>? = null
    /**
     * Holds the tab whose name equals the teen-mode string after setupTopTabs has removed it from
     * topTabs; it never becomes a pager page.
     */
    private var teenModeTab: DiscoverTopTabBean? = null
    /**
     * Kept so that onDestroy can detach the TabLayout from the ViewPager2.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set only in single-tab mode; onTopTabsLoaded falls back to it when the pager is hidden.
     */
    private var currentTopTabFragment: TopTabFragment? = null

    // TabLayout标题文本
    private var tabTitles = mutableListOf<String>()

    var headerTextView: TextView? = null
    var blurView: ShapeBlurView? = null //自定义高斯模糊view
    var continueReadingLayout: ExpandLinearLayout? = null
    /**
     * The book the card currently shows; onContinueReadingClick reads its ids.
     */
    private var currentBook: Book? = null
    /**
     * Non-null while a playlist dialog is open, which lets showPlayListDialog keep it to one
     * dialog at a time.
     */
    private var playListDialog: ContinueReadingPlayListDialog? = null
    var screenWidth: Int = 0

    private var countDownTimer: CountDownTimer? = null // 计时器引用


    /**
     * Only caches views and wires each click to its handler; data loading starts in loadData.
     */
    override fun initView() {
        screenWidth = ScreenUtil.getScreenWidth()
        headerTextView = binding.tvTopLayer
        blurView = binding.blurView

        binding.imgSearch.setOnClickListener {
            onSearchClick(it)
        }
        binding.imgRewards.setOnClickListener {
            onBookstoreClick(it)
        }
        binding.globalError.retryText.setOnClickListener {
            onRetryClick(it)

        }
        binding.continueReading.expandLayout.setOnClickListener {
            onContinueReadingClick(it)
        }
        binding.continueReading.playListButton.setOnClickListener {
            onPlayListClick(it)
        }
    }

    override fun loadData() {

        // Being offline still falls through to the cache check below, and cached tabs can then
        // replace this page, because onTopTabsLoaded hides it.
        if (!isConnectedToNetwork()) {
            // 无网络时显示无网络状态
            binding.globalError.globalErrorLayout.visibility = View.VISIBLE
            binding.globalError.errorImage.setImageResource(R.drawable.ic_network_error_bg)
            binding.globalError.errorText.text = getString(R.string.network_error_hint)
        }

        // 尝试读取缓存的顶部 tab 数据
        val cachedTabsJson = PrefsStore.getCacheString("discover_top_tap_cache_" + RequestInfo.language)
        if (!TextUtils.isEmpty(cachedTabsJson)) {
            val tabs = Gson().fromJson<MutableList<DiscoverTopTabBean?>>(
                cachedTabsJson,
                object : TypeToken<MutableList<DiscoverTopTabBean?>>() {}.type
            )
            if (!tabs.isNullOrEmpty() && tabs[0] != null) {
                // 检查第一个tab的book缓存
                val firstTab = tabs[0]
                // Cached tabs are used only when the first tab's book list is cached as well, so
                // the first page has content straight away.
                val bookCacheJson = PrefsStore.getCacheString(firstTab?.id ?: "")
                val bookModels = Gson().fromJson<List<Any?>?>(bookCacheJson, object : TypeToken<List<Any?>>() {}.type)

                if (!bookModels.isNullOrEmpty()) {
                    // 在设置tabs之前保存一份副本
                    val tabsCopy = tabs.toMutableList()
                    onTopTabsLoaded(tabs)
                    previousTopTabs = tabsCopy
                    // 有缓存时不显示loading，直接使用缓存并刷新
                    reloadData()
                } else {
                    // Without usable cache the loading view appears only when online; offline
                    // leaves the network error page as the only content.
                    if (isConnectedToNetwork()) {
                        showLoading()
                        reloadData()
                    }
                }
            } else {
                if (isConnectedToNetwork()) {
                    showLoading()
                    reloadData()
                }
            }
        } else {
            if (isConnectedToNetwork()) {
                showLoading()
                reloadData()
            }

        }

        // Only a complete result, with non-empty homeResult and nodeResult.data, reaches
        // onTopTabsLoaded. Anything else hides the loading view, and the empty page appears only
        // if cached tabs were never shown, that is while previousTopTabs is still null.
        viewModel.homePage.observe(this) { homePageBean ->
            if (homePageBean != null &&
                !homePageBean.homeResult.isNullOrEmpty() &&
                homePageBean.nodeResult != null &&
                !homePageBean.nodeResult?.data.isNullOrEmpty()
            ) {
                onTopTabsLoaded(homePageBean.homeResult)
            } else {
                // 数据为空时隐藏加载，没有已显示的tabs则显示空页面
                hideLoading()
                if (previousTopTabs == null) {
                    binding.globalError.globalErrorLayout.visibility = View.VISIBLE
                    binding.globalError.errorImage.setImageResource(R.drawable.ic_empty_bg)
                    binding.globalError.errorText.text = getString(R.string.discover_no_content)
                }
            }
        }
        // History is loaded only for a logged-in user who is not on first launch; the result comes
        // back through BookKey.bookShelfChanged.
        if (!Initializer.firstLaunch && UserSession.getInstance().isLoggedIn()) {
            MyApplication.getInstance().appViewModel.loadReadingHistory()
        }
        // Each bookshelf change redraws the card unless it comes within DEBOUNCE_INTERVAL_MS of
        // the previous event. With events at 1000, 1300 and 1600 ms, the second is skipped, and
        // the third is measured from 1300 and is skipped too.
        BookKey.bookShelfChanged.observe(this) {
            if (!isRapidClick()) {
                showContinueReading()
            }
        }

    }

    /**
     * Always hides the error page first. When previousTopTabs is non-empty and the new list
     * matches it, the page on screen is refreshed in place instead of rebuilding the adapter and
     * its fragments.
     */
    private fun onTopTabsLoaded(tabs: List<DiscoverTopTabBean?>?) {
        binding.globalError.globalErrorLayout.visibility = View.GONE

        // 只有当数据有变更时才更新tabs
        if (!previousTopTabs.isNullOrEmpty() && !hasTopTabsChanged(tabs)) {
            // 数据没有变更，只触发当前fragment的刷新
            val shownFragment = if (binding.viewPager.visibility == View.VISIBLE) {
                // FragmentStateAdapter tags its fragments "f" plus the item id, which by default
                // is the position, so this looks up the fragment of the current page.
                getChildFragmentManager().findFragmentByTag("f" + binding.viewPager.currentItem) as? TopTabFragment
            } else {
                currentTopTabFragment
            }
            if (shownFragment != null) {
                // 刷新当前已有的子fragment
                shownFragment.refreshData()
            }
            return
        }

        // On the rebuild path the card is redrawn as well, because the tab setup replaces the page
        // content.
        topTabs = tabs
        setupTopTabs()
        showContinueReading()
    }

    /**
     * Uses the first entry of the recent-books list and loads its cover with an image-processing
     * query appended to the URL. A null or empty list hides the card, while a null first entry
     * only clears currentBook and leaves the card as it was.
     */
    private fun showContinueReading() {
        val list = BookDataSource.getInstance().getRecentBooks()
        continueReadingLayout = binding.continueReading.expandLayout
        if (list != null && !list.isEmpty()) {
            val book = list[0]
            currentBook = book
            if (book != null) {
                continueReadingLayout?.visibility = View.VISIBLE
                // Expands only when collapsed, because toggle on an open card would close it.
                if (continueReadingLayout != null && !continueReadingLayout!!.getIsOpen()) {
                    continueReadingLayout?.toggle()
                }
                // 使用Glide加载图片
                Glide.with(this)
                    .load(book.cover + "?x-oss-process=image/resize,h_600")
                    .into(binding.continueReading.coverImage)

                binding.continueReading.bookNameText.text = book.bookName
                binding.continueReading.chapterText.text = getString(R.string.continue_reading_hint, book.chapterNumber)
            }
        } else {
            continueReadingLayout?.visibility = View.GONE
        }
    }

    /**
     * 绑定自定义Tab项
     */
    private fun bindTabItem(tab: TabLayout.Tab, position: Int) {
        // Inflated with no parent and set as the tab's custom view; highlightTab and
        // unhighlightTab later look up tv_tab_title and img_tab_indicator inside it.
        val tabView =
            LayoutInflater.from(requireContext()).inflate(R.layout.discover_top_item_tab, null)
        val titleText = tabView.findViewById<TextView>(R.id.tv_tab_title)
        titleText.text = tabTitles[position]

        tab.setCustomView(tabView)
    }

    // 检查tabs是否有变更
    private var previousTopTabs: MutableList<DiscoverTopTabBean?>? = null

    /**
     * Tabs count as changed when there is no earlier list, the sizes differ, or any position
     * differs in id or name. For old [a, b] and new [a, c], it returns true at index 1.
     * previousTopTabs is assigned only in the cached branch of loadData.
     */
    private fun hasTopTabsChanged(newTabs: List<DiscoverTopTabBean?>?): Boolean {
        if (previousTopTabs == null || previousTopTabs!!.size != newTabs?.size) {
            return true
        }

        for (i in previousTopTabs!!.indices) {
            val oldTab = previousTopTabs!!.get(i)
            val newTab = newTabs?.get(i)

            // Kotlin's equals on a nullable String treats two nulls as equal, so tabs whose ids
            // are both null still match.
            if (!oldTab?.id.equals(newTab?.id) || !oldTab?.name.equals(newTab?.name)) {
                return true
            }
        }

        return false
    }

    /**
     * 设置顶部tabs
     * 如果只有一个tab，直接显示TopTabFragment
     * 如果有多个tab，使用ViewPager和TabLayout
     */
    private fun setupTopTabs() {
        // A null or empty list leaves the current tab views untouched.
        if (topTabs.isNullOrEmpty()) {
            return
        }

        // A single tab skips the pager entirely; teen-mode filtering and tabTitles are not applied
        // on this path.
        if (topTabs != null && topTabs!!.size == 1) {
            // 只有一个tab，直接显示TopTabFragment
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE

            // 创建TopTabFragment
            val topTab = topTabs!!.get(0)
            val fragment = TopTabFragment.newInstance(topTab?.id, 0, topTab?.name)
            currentTopTabFragment = fragment

            // 替换Frame
            val fragmentManager = getChildFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.frame_layout, fragment)
            // Lets the replace go through even after state has been saved, though such a change
            // can be lost when state is restored.
            transaction.commitAllowingStateLoss()
        } else {
            // 多个tab，使用ViewPager和TabLayout
            binding.frameLayout.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE

            // ViewPager的预加载设置
            binding.viewPager.setOffscreenPageLimit(-1)
            // ViewPager2's first child is its RecyclerView. Turning off prefetch stops pages from
            // being built ahead of time, while up to five page views stay cached for quick return.
            val childAt = binding.viewPager.getChildAt(0)
            if (childAt is RecyclerView) {
                val layoutManager = childAt.getLayoutManager()
                if (layoutManager != null) {
                    layoutManager.setItemPrefetchEnabled(false)
                }
                childAt.setItemViewCacheSize(5)
            }

            // 提取teen mode tab (如果存在)
            tabTitles.clear()
            // The cast lets the iterator remove teen-mode entries from topTabs itself. The
            // adapter's count and positions then exclude that tab and line up with tabTitles, and
            // the caller's list changes too.
            val it: MutableIterator<DiscoverTopTabBean?>? = (topTabs as MutableList<DiscoverTopTabBean?>?)?.iterator()
            if (it != null) {
                while (it.hasNext()) {
                    val tab: DiscoverTopTabBean? = it.next()
                    if (tab?.name.equals(getString(R.string.teen_mode))) {
                        teenModeTab = tab
                        it.remove()
                    } else {
                        tab?.let { bean -> tabTitles.add(bean.name) }
                    }
                }
            }
            // 设置ViewPager适配器
            binding.viewPager.setAdapter(object: FragmentStateAdapter(getChildFragmentManager(), lifecycle) {
                // The count is read from topTabs on each call, so it reflects the list after the
                // teen-mode removal.
                override fun getItemCount(): Int {
                    return if (topTabs == null) 0 else topTabs!!.size
                }

                // Each page is built from its tab's id, its position and its name.
                override fun createFragment(position: Int): Fragment {
                    return TopTabFragment.newInstance(topTabs?.get(position)?.id, position,
                        topTabs?.get(position)?.name)
                }
            })

            // 关联TabLayout和ViewPager2
            tabLayoutMediator =
                TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false,
                    TabLayoutMediator.TabConfigurationStrategy {
                            tab: TabLayout.Tab, position: Int ->
                        bindTabItem(tab, position)
                    })
            // Built with autoRefresh on and smooth scroll off, the mediator keeps the tabs in step
            // with adapter changes and jumps straight to a clicked page. attach creates the tabs
            // and calls bindTabItem for each position.
            tabLayoutMediator!!.attach()

            // 添加tab选择监听器
            binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                // Restyles the selected tab and reports its title with a 1-based position string,
                // so the third tab is reported as "3", for both exposure and current-book
                // tracking.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    //有选择状态
                    if (tab != null) {
                        highlightTab(tab)
                    }
                    Log.e("onTabSelected", tab?.position.toString())
                    ReaderBehaviorManager.getInstance().linkExposureParams(tabTitles.get(
                        tab?.position ?: 0), null, tab?.let { selected -> selected.position + 1 }.toString())
                    ReaderBehaviorManager.getInstance().linkBookCurrentParams(tabTitles.get(
                        tab?.position ?: 0), null, tab?.let { selected -> selected.position + 1 }.toString())
                }

                // Reverses highlightTab so that only one tab looks selected.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    //去掉选择状态
                    if (tab != null) {
                        unhighlightTab(tab)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Do nothing
                }
            })


            // 初始化第一个tab的状态和曝光事件
            val firstTab = binding.tabLayout.getTabAt(0)

            // The first tab is styled here and its exposure is reported with position "1", so the
            // initial page is tracked like later selections.
            if (firstTab != null) {
                highlightTab(firstTab)
            }

            ReaderBehaviorManager.getInstance().linkExposureParams(tabTitles[0], null, "1")
            //清除tooltip
            clearTabTooltips()
        }
    }

    /**
     * 清除所有Tab的tooltip
     * 这用于防止在TAB被长按时显示系统默认的tooltip
     */
    private fun clearTabTooltips() {
        // Runs after the mediator has created every tab. Each tab view stops taking long clicks,
        // and from API 26, where view tooltips exist, its tooltip text is cleared.
        for (i in 0..<binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val tabView = tab?.view
            tabView?.isLongClickable=false
            //清除可能已存在的tooltip
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab?.view?.tooltipText = null
            }
        }
    }

    // 显示加载，加载失败时显示重试提示
    private fun showLoading() {
        // Any exception while switching views is printed and swallowed, so the caller still goes
        // on to reloadData.
        try {
            //隐藏错误页面
            binding.globalError.globalErrorLayout.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
            // The lambda passed to showWithTimeout() swaps the loading view for the retry error page, with
            // the empty image and the retry text.
            binding.loadingView.showWithTimeout {
                binding.loadingView.visibility = View.GONE
                binding.globalError.globalErrorLayout.visibility = View.VISIBLE
                binding.globalError.errorImage.setImageResource(R.drawable.ic_empty_bg)
                binding.globalError.errorText.text = getString(R.string.loading_failed_please_retry)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the loading view, dropping its pending timeout swap along with it.
     */
    override fun hideLoading() {
        binding.loadingView.hide()
    }

    fun nextRequestId(): Int = RequestIdUtil.nextId()

    /**
     * Only starts the request; the result comes back through viewModel.homePage, which loadData
     * observes.
     */
    fun reloadData() {
        viewModel.getDiscoverTopTabList()
    }

    private fun onSearchClick(view: View) {
        // The tracking label is recorded before the search screen opens.
        ReaderBehaviorManager.getInstance().linkBookCurrentParams("发现页搜索框")
        startActivity(Intent(requireContext(), SearchActivity::class.java))
    }

    /**
     * Switches the home screen to its task-center tab only when the host is HomeActivity; in any
     * other host the click records the tracking label and nothing else.
     */
    private fun onBookstoreClick(view: View) {
        ReaderBehaviorManager.getInstance()
            .linkBookCurrentParams("书城-任务")
        val activity = requireActivity()
        if (activity is HomeActivity) {
            activity.showTaskCenterTab("书城")
        }
    }

    fun onRetryClick(view: View) {
        // Offline, the click does nothing and the current error page stays up.
        if (!NetworkState.isConnected(context)) {
            return
        }

        // 隐藏错误页面，显示加载
        showLoading()

        // 重新加载数据
        reloadData()

    }


    private fun onContinueReadingClick(view: View) {
        // Null ids become empty strings for source tracking, while the player receives the
        // nullable ids unchanged.
        val bookId = if (currentBook?.bookId == null) "" else currentBook!!.bookId
        val skuId = if (currentBook?.bookSkuId == null) "" else currentBook!!.bookSkuId
        BehaviorBookSource.refreshSourcesForBook(bookId, skuId, 1, "discover", "继续阅读")
        VideoPlayer2Activity.start(
            currentBook?.bookId, currentBook?.bookSkuId
        )
    }

    fun onPlayListClick(view: View?) {
        showPlayListDialog()
    }

    private fun showPlayListDialog() {
        try {
            // While a dialog is showing, further clicks are ignored; dismissing it clears the
            // reference so the next click builds a new one. If show throws, the error is printed
            // and playListDialog stays null.
            if (playListDialog == null) {
                val dialog = ContinueReadingPlayListDialog(
                    (requireContext()),
                )
                dialog.setOnDismissListener { _: DialogInterface? ->
                    playListDialog = null
                }
                dialog.show()
                playListDialog = dialog
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 更新Tab样式以显示选中状态 ，未选择文字变暗色
     *
     * @param tab 要高亮显示的Tab
     */
    fun highlightTab(tab: TabLayout.Tab) {
        // The selected style is bold 16 sp text in white_80 with the indicator shown;
        // unhighlightTab sets the opposite values.
        val tabView = tab.view
        val textView = tabView.findViewById<TextView>(R.id.tv_tab_title)
        val indicator = tabView.findViewById<ImageView>(R.id.img_tab_indicator)
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.textSize = 16f
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_80))
        indicator.visibility = View.VISIBLE
    }

    /**
     * 恢复Tab样式为未选中状态
     *
     * @param tab 要恢复的Tab
     */
    fun unhighlightTab(tab: TabLayout.Tab) {
        // The unselected style is normal 14 sp text in white_50. INVISIBLE rather than GONE keeps
        // the indicator's space, so tab width does not jump between states.
        val tabView = tab.view
        val textView = tabView.findViewById<TextView>(R.id.tv_tab_title)
        val indicator = tabView.findViewById<ImageView>(R.id.img_tab_indicator)
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textView.textSize = 14f
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_50))
        indicator.visibility = View.INVISIBLE
    }

    // 防抖动检查方法
    private fun isRapidClick(): Boolean {
        // Every call moves lastClickTime forward, even one that returns true. The first call
        // measures from 0, so it always returns false.
        val currentTime = System.currentTimeMillis()
        val clickInterval = currentTime - lastClickTime
        lastClickTime = currentTime
        return clickInterval < DEBOUNCE_INTERVAL_MS
    }

    override fun onDestroy() {
        // 清理倒计时器
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Detaching stops the mediator from syncing the TabLayout with the pager once the fragment
        // is destroyed.
        if (tabLayoutMediator != null) {
            tabLayoutMediator!!.detach()
        }
        super.onDestroy()
    }


}
