/*
 * Runs the search screen: typed text becomes a debounced search, and the results show in a short
 * list, a paged list, a no-result panel or an error page. Text changes reach the search only
 * through textChangeFlow, so every setText call on the search box (history tap, IME search, retry)
 * starts a new query through that flow. Results from the flow and from the view model's
 * searchAggregation both go to onSearchResult, which uses the shared page counter to tell a first
 * page from a later one. History is kept in SearchHistoryStore as JSON values under timestamp keys
 * and is read back newest first.
 */
package com.norsavan.android.app.ui.module.discover.search

import android.content.Context
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.behavior.BehaviorUtils
import app.behavior2.SearchBehavior
import com.norsavan.android.app.R
import app.account.UserSession
import com.norsavan.android.app.common.util.SearchHistoryStore
import com.norsavan.android.app.common.util.StatusBarUtil2
import com.norsavan.android.app.component.behavior.ExportEventRecorder
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.HotWordsBean
import com.norsavan.android.app.data.bean.SearchAggregationResponseBean
import com.norsavan.android.app.databinding.ActivitySearchBinding
import com.norsavan.android.app.ui.module.base.BaseActivity
import com.norsavan.android.app.ui.module.discover.adapter.SearchListAdapter
import com.norsavan.android.app.ui.module.discover.adapter.TrendingSearchAdapter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ruffian.library.widget.RTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding, SearchViewModel>() {

    /**
     * Inflated once on first access and reused for the activity's lifetime.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySearchBinding.inflate(layoutInflater)
    }
    override val viewModel by viewModels<SearchViewModel>()

    /**
     * Used when a first page has five or fewer results; this list is never paged.
     */
    private lateinit var mNoLoadMoreSearchListAdapter: SearchListAdapter
    /**
     * Used when a first page has more than five results; load-more appends to this one.
     */
    private lateinit var mLoadMoreSearchListAdapter: SearchListAdapter
    /**
     * The next 1-based page to request: the flow resets it to 1 for each new query, and
     * onSearchResult advances it after each page with results.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Filled newest first by loadSearchHistory and cleared with the store in clearHistory.
     */
    private var historyList: MutableList<HotWordsBean> = ArrayList()
    /**
     * Set in initData; its output becomes the history key, and those keys sort lexically in time
     * order because the pattern runs from year down to milliseconds.
     */
    private var dateFormat: SimpleDateFormat? = null

    // 标记当前搜索是否为历史搜索
    private var fromHistory = false

    // 将输入框的文本变化转换为 Flow
    private fun EditText.textChangeFlow(): Flow<String> = callbackFlow {
        // Only afterTextChanged sends, so each edit emits the full text exactly once.
        val listener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // trySend does not suspend; if the channel cannot take the value it is dropped
                // rather than blocking the UI thread.
                trySend(s.toString())
            }
        }
        addTextChangedListener(listener)
        // Removes the watcher when the collector is cancelled, for example when lifecycleScope
        // ends, so the EditText does not keep a dead listener.
        awaitClose { removeTextChangedListener(listener) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the first touch of a gesture is checked, so drags and lifts never close the
        // keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutsideEditText(v, ev)) {
                // 点击空白区域时收起键盘并取消焦点
                hideKeyboard(v.windowToken)
                // 强制焦点失效
                binding.etSearch.isFocusable = false
            }
        }
        // The event is always passed on, so the tapped view still gets its click after the
        // keyboard closes.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Wires the listeners; the search itself is driven by the flow started through
     * testCallbackFlow rather than by a button.
     */
    override fun initView() {
        StatusBarUtil2.setTranslucentStatusBarDefault(this)
        StatusBarUtil2.clearDarkStatusIcon(this)

        BehaviorUtils.trackSearchPageExposure(
            SearchBehavior(
                searchSource = "书城"
            )
        )

        binding.cancel.setOnClickListener { view -> onBackClick(view) }

        // 初始化获取焦点
        focusSearchInput()

        with(binding.etSearch) {
            setOnClickListener { view -> onSearchBoxClick(view) }
            testCallbackFlow(this)
        }

        binding.cleanIcon.setOnClickListener { view -> onClearClick(view) }

        // Setting the same text again fires the watcher, so the IME search key reruns the query
        // through the debounced flow and also records it in history.
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchQuery = binding.etSearch.text.toString()
                binding.etSearch.setText(searchQuery)
                moveCursorToEnd(searchQuery)
                val item = HotWordsBean().apply { keyword = searchQuery }
                searchSource = "关键词搜索"
                saveHistory(item)
                ReaderBehaviorManager.getInstance().linkBookChapterToAction(
                    "搜索页搜索按钮",
                    id = binding.etSearch.text.toString()
                )
            }
            // Returning false lets the IME's default handling for the action go on.
            return@setOnEditorActionListener false
        }

        binding.deleteIcon.setOnClickListener { view -> onClearHistoryClick(view) }

        // Pull-to-refresh is off; the layout is used only for load-more paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreRequest(it) }
        binding.globalError.retryText.setOnClickListener { view -> onSearchButtonClick(view) }
    }

    /**
     * Reads every stored entry and parses each JSON value back into a HotWordsBean.
     */
    private fun loadSearchHistory() {
        historyList.clear()
        binding.recommendSearchHistory.visibility = View.GONE
        val map = SearchHistoryStore.getAll(this) as Map<String, String>
        val keys = map.keys.sorted()
        val gson = Gson()
        for (i in keys.indices) {
            // Walks the sorted keys from the end, so with keys 20240101…, 20240102… the later one
            // is added first and the newest search leads the list.
            val key = keys[map.size - 1 - i]
            val json = map[key]
            historyList.add(gson.fromJson(json, HotWordsBean::class.java))
        }
    }

    /**
     * Blank or whitespace-only keywords are ignored.
     */
    private fun saveHistory(hotWordsBean: HotWordsBean) {
        val searchStr = hotWordsBean.keyword
        if (!TextUtils.isEmpty(searchStr.trim())) {
            val map = SearchHistoryStore.getAll(this) as Map<String, String?>
            for ((key, value) in map) {
                // An entry whose stored JSON equals the new one is deleted first, so repeating a
                // search moves it to the newest key instead of storing a copy.
                if (Gson().toJson(hotWordsBean, HotWordsBean::class.java) == value) {
                    SearchHistoryStore.remove(this, key)
                }
            }
            val data = Gson().toJson(hotWordsBean, HotWordsBean::class.java)
            // The key is the current time, which keeps the newest-first order in
            // loadSearchHistory.
            SearchHistoryStore.put(this, dateFormat?.format(Date()), data)
        }
    }

    /**
     * Rebuilds the history labels from scratch each call; an empty list hides the whole history
     * section.
     */
    private fun showHistory(historyList: List<HotWordsBean>) {
        if (historyList.isNotEmpty()) {
            binding.recommendHistory.removeAllViews()
            // Caps the label area at two lines however many history entries exist.
            binding.recommendHistory.maxLines = 2
            binding.recommendSearchHistory.visibility = View.VISIBLE
            for (historyBean in historyList) {
                val textView = layoutInflater.inflate(
                    R.layout.search_history_label_tv,
                    binding.recommendHistory,
                    false
                ) as RTextView
                textView.text = historyBean.keyword
                textView.setOnClickListener { v -> onHistoryItemClick(historyBean, v) }
                binding.recommendHistory.addView(textView)
            }
        } else {
            binding.recommendSearchHistory.visibility = View.GONE
        }
    }

    /**
     * setSelection throws if the index passes the text length; the exception is caught and
     * printed.
     */
    private fun moveCursorToEnd(getSearch: String) {
        try {
            binding.etSearch.setSelection(getSearch.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 辅助方法：只处理搜索结果 UI 展示
    private fun onSearchResult(data: SearchAggregationResponseBean?) {
        // Ends any pending load-more animation before deciding what to show.
        binding.refreshLayout.finishLoadMore(true)
        hideLoadingState()

        // An empty box means the query was cleared (the flow emits null for it), so every result
        // panel is hidden and paging stops.
        if (TextUtils.isEmpty(binding.etSearch.text.toString())) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            binding.noLoadMoreList.visibility = View.GONE
            binding.refreshLayout.visibility = View.GONE
            binding.noSearchList.visibility = View.GONE
            binding.trendingSearch.visibility = View.GONE
            binding.globalError.globalErrorLayout.visibility = View.GONE
            return
        }
        // A first page with neither results nor recommendations, or no response at all, shows the
        // error layout with a "discover more" action in place of retry.
        if (page == 1 && (data == null || (data.result.isNullOrEmpty() && data.recommend.isNullOrEmpty()))) {
            with(binding.globalError) {
                globalErrorLayout.visibility = View.VISIBLE
                retryText.visibility = View.VISIBLE
                errorImage.setImageResource(R.drawable.ic_empty_bg)
                errorText.text = getString(R.string.no_content)
                retryText.text = getString(R.string.my_list_discover_more)
                // Replaces the retry handler set in initView, so this button now leads to the
                // discover page.
                retryText.setOnClickListener { view -> onNoResultDiscoverClick(view) }
            }
            binding.noLoadMoreList.visibility = View.GONE
            binding.refreshLayout.visibility = View.GONE
            binding.noSearchList.visibility = View.GONE
            binding.trendingSearch.visibility = View.GONE
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }

        binding.globalError.globalErrorLayout.visibility = View.GONE
        binding.globalError.retryText.visibility = View.GONE
        // 默认取result观察数据大小
        val searchBooks = data?.result

        // First page: for example 8 results go to the paged list and page becomes 2; 3 results go
        // to the short list and paging ends at once.
        if (page == 1) {
            if (searchBooks.isNullOrEmpty()) {
                binding.noLoadMoreList.visibility = View.GONE
                binding.refreshLayout.visibility = View.GONE
                binding.noSearchList.visibility = View.VISIBLE
                binding.goDiscover.setOnClickListener { view -> onBackToDiscoverClick(view) }
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                showRecommend(data)
            } else {
                binding.noSearchList.visibility = View.GONE
                // Both adapters get the current searchSource so items from either list carry where
                // the search came from.
                mNoLoadMoreSearchListAdapter.setPageSource(searchSource)
                mLoadMoreSearchListAdapter.setPageSource(searchSource)
                // 不超过5条时使用不分页的列表展示
                if (searchBooks.size <= 5) {
                    binding.refreshLayout.visibility = View.GONE
                    binding.noLoadMoreList.visibility = View.VISIBLE
                    mNoLoadMoreSearchListAdapter.replaceBooks(searchBooks, data?.abResult, binding.etSearch.text.toString())
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    showRecommend(data)
                } else {
                    binding.noLoadMoreList.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    mLoadMoreSearchListAdapter.replaceBooks(searchBooks, data?.abResult, binding.etSearch.text.toString())
                    binding.refreshLayout.setNoMoreData(false)
                    page++
                }
            }
            // The result is tracked for first pages only, with searchHasResult false when only
            // recommendations came back.
            val searchBehavior = SearchBehavior(
                searchKeyword = binding.etSearch.text.toString(),
                searchType = "自定义搜索",
                searchHasResult = !searchBooks.isNullOrEmpty()
            )
            BehaviorUtils.trackSearchResult(searchBehavior)
        } else {
            // 加载更多：有数据时追加到列表，否则结束加载
            if (!searchBooks.isNullOrEmpty()) {
                mLoadMoreSearchListAdapter.appendBooks(searchBooks, data?.abResult, binding.etSearch.text.toString())
                page++
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Shows the recommend list from the response, or hides its section when there is none.
     */
    private fun showRecommend(data: SearchAggregationResponseBean?) {
        val searchBooks = data?.recommend

        if (!searchBooks.isNullOrEmpty()) {
            binding.trendingSearch.visibility = View.VISIBLE
            binding.trendingList.layoutManager = LinearLayoutManager(this)
            // A new layout manager and adapter are set on each call, replacing what the previous
            // search showed.
            binding.trendingList.adapter = TrendingSearchAdapter(this, searchBooks, true)
        } else {
            binding.trendingSearch.visibility = View.GONE
        }
    }

    /**
     * Compares the touch point with the EditText's bounds in window coordinates; a touch on the
     * edge counts as outside.
     */
    private fun isTouchOutsideEditText(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            return event.x <= left || event.x >= right || event.y <= top || event.y >= bottom
        }
        // When focus is not on an EditText the touch never counts as outside, so the keyboard is
        // left alone.
        return false
    }

    private fun hideKeyboard(token: IBinder?) {
        // A null token means no window is attached, so there is nothing to hide.
        if (token != null) {
            val inputManager = getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The block given to showWithTimeout swaps the loading view for the error layout with a retry
     * message.
     */
    private fun showLoadingState() {
        try {
            binding.loadingView.visibility = View.VISIBLE
            // 加载失败时显示错误页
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

    private fun hideLoadingState() {
        binding.loadingView.hide()
    }

    /**
     * Runs the setup that the rest of the screen depends on: the date format, the history and both
     * adapters.
     */
    override fun initData() {
        dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
        loadSearchHistory()
        showHistory(historyList)

        // Adapter 初始化
        mNoLoadMoreSearchListAdapter = SearchListAdapter(this)

        binding.noLoadMoreList.layoutManager = LinearLayoutManager(this)
        binding.noLoadMoreList.adapter = mNoLoadMoreSearchListAdapter

        mLoadMoreSearchListAdapter = SearchListAdapter(this)

        binding.loadMoreList.layoutManager = LinearLayoutManager(this)
        binding.loadMoreList.adapter = mLoadMoreSearchListAdapter

        // A second path into onSearchResult, alongside the flow's collect.
        viewModel.searchAggregation.observe(this) { data ->
            onSearchResult(data)
        }

        // The recommendation panel is shown only for a non-empty book list; otherwise it is left
        // unchanged.
        viewModel.recommendBook.observe(this) { discoverItem ->
            if (discoverItem != null && discoverItem.bookList != null && (discoverItem.bookList.isNotEmpty())) {
                binding.recommendTrendingSearch.visibility = View.VISIBLE
                binding.recommendTrendingList.layoutManager = LinearLayoutManager(this)
                binding.recommendTrendingList.adapter = TrendingSearchAdapter(
                    this,
                    discoverItem.bookList
                )
            }
        }

        viewModel.getRecommendBook()
    }

    override fun onDestroy() {
        super.onDestroy()
        ExportEventRecorder.clearPurchaseKeys()
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * Makes the box focusable again after dispatchTouchEvent turned focus off, then asks for
     * focus.
     */
    private fun focusSearchInput() {
        binding.etSearch.isFocusable = true
        binding.etSearch.isFocusableInTouchMode = true
        binding.etSearch.requestFocus()
    }

    private fun clearSearchFocus() {
        binding.etSearch.isFocusable = false
        binding.etSearch.isFocusableInTouchMode = false
        binding.etSearch.clearFocus()
    }

    /**
     * Tapping the box restores focus and the keyboard, undoing what a tap outside did.
     */
    fun onSearchBoxClick(view: View) {
        focusSearchInput()
        showKeyboard(binding.etSearch)
        ReaderBehaviorManager.getInstance().linkBookChapterToAction(
            "搜索页搜索框",
            id = binding.etSearch.text.toString()
        )
    }

    /**
     * Setting empty text also sends "" through the flow, which emits null and hides the results a
     * second time.
     */
    fun onClearClick(view: View) {
        ExportEventRecorder.clearPurchaseKeys()

        binding.cleanIcon.visibility = View.INVISIBLE
        binding.etSearch.setText("")
        binding.noLoadMoreList.visibility = View.GONE
        binding.refreshLayout.visibility = View.GONE
        binding.noSearchList.visibility = View.GONE
        binding.trendingSearch.visibility = View.GONE
        binding.globalError.globalErrorLayout.visibility = View.GONE
        searchSource = "关键词搜索"
        focusSearchInput()
        showKeyboard(binding.etSearch)
    }

    // 无结果时点击“发现更多”，回到发现页
    fun onNoResultDiscoverClick(view: View) {
        // Posts on the "go2Discover" channel for whatever listens to it, then closes the search
        // page.
        LiveEventBus.get("go2Discover", String::class.java).post("go2Discover")
        finish()
    }
    // 页面上 编辑框 输入字符触发搜索
    fun testCallbackFlow(editText: EditText) {
        lifecycleScope.launch {
            editText.textChangeFlow()
                .debounce(300) // 防抖，300ms
                .flatMapLatest { query ->
                    flow<SearchAggregationResponseBean?> {
                        // Empty text sends no request and emits null, which onSearchResult treats
                        // as a cleared query.
                        if (query.isEmpty()) {
                            fromHistory = false
                            emit(null)
                        } else {
                            // 输入文本变化，重置为第1页，发起网络请求
                            page = 1
                            binding.loadingView.visibility = View.VISIBLE
                            // Suspends until the view model returns the first page for this query.
                            emit(viewModel.searchBooks(query, pageSize, page))
                        }
                    }
                }
                .catch { it.printStackTrace() }
                .collect { result: SearchAggregationResponseBean? ->
                    // 输入变化不算历史搜索
                    fromHistory = false
                    onSearchResult(result)
                }
        }
    }
    // 点击搜索历史
    fun onHistoryItemClick(item: HotWordsBean, view: View) {
        // Marks the source before setText, because setText starts the search whose results read
        // searchSource.
        searchSource = "history"
        saveHistory(item)
        fromHistory = true
        // The search is started by the text watcher, not here.
        binding.etSearch.setText(item.keyword)
    }

    // 错误页上的重试按钮
    fun onSearchButtonClick(view: View) {
        // Does nothing unless a user is signed in.
        if (!UserSession.getInstance().isLoggedIn()) {
            return
        }
        if (UserSession.getInstance().isLoggedIn()) {
            val searchStr = binding.etSearch.text.toString()
            // Reapplies the current text so the watcher reruns the query.
            binding.etSearch.setText(searchStr)
            val item =
                HotWordsBean().apply { keyword = searchStr }
            searchSource = "关键词搜索"
            // 保存历史搜索记录
            saveHistory(item)
        }
    }

    fun onBackToDiscoverClick(view: View) {
        LiveEventBus.get("go2Discover", String::class.java).post("go2Discover")
        finish()
    }

    fun onClearHistoryClick(view: View) {
        clearHistory()
    }

    // 加载更多：请求下一页
    fun onLoadMoreRequest(it: RefreshLayout) {
        viewModel.getSearchTextBooks(binding.etSearch.text.toString(), pageSize, page)
    }

    /**
     * Clears both the store and the in-memory list, then hides the history section through
     * showHistory.
     */
    private fun clearHistory() {
        SearchHistoryStore.clear(this)
        historyList.clear()
        showHistory(historyList)
    }

    private fun showKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT shows the keyboard only as a soft request, which the system may decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Read by onSearchResult and passed to both adapters; input changes do not reset it.
     */
    private var searchSource = "关键词搜索" // "关键词搜索" 或 "history"

}
