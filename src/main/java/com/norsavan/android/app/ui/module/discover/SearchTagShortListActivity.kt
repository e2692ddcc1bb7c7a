/*
 * Lists the dramas of one tag, page by page. start packs the tag ID and name into the intent,
 * initView wires the toolbar, list and load-more, and initData observes the view model's tagBook
 * result before asking for page 1. Each load-more advances page first and requests that page. The
 * observer replaces the list on page 1 or appends otherwise, then ends the footer as having more
 * or no more data.
 */
package com.norsavan.android.app.ui.module.discover

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.databinding.ActivitySearchTagShortListBinding
import com.norsavan.android.app.ui.module.discover.adapter.SearchTagShortListAdapter
import com.norsavan.android.app.ui.module.discover.viewmodel.SearchTagShortListViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The dramas with one tag, a page at a time (pull up for more), under the tag's name.
 */
@AndroidEntryPoint
class SearchTagShortListActivity :
    Hilt_SearchTagShortListActivity<ActivitySearchTagShortListBinding, SearchTagShortListViewModel>() {
    companion object {
        private const val EXTRA_TAG_ID = "tagId"
        private const val EXTRA_TAG_NAME = "tagName"

        fun start(context: Context, tagId: String?, tagName: String?) {
            context.startActivity(
                Intent(context, SearchTagShortListActivity::class.java)
                    .putExtra(EXTRA_TAG_ID, tagId)
                    .putExtra(EXTRA_TAG_NAME, tagName)
            )
        }
    }

    override val binding: ActivitySearchTagShortListBinding by viewBinding(ActivitySearchTagShortListBinding::inflate)

    override val viewModel: SearchTagShortListViewModel by viewModels()

    private val pageSize = 20
    private var page = 1
    /**
     * A missing tag ID or name becomes an empty string, so neither the request nor the title ever
     * gets null.
     */
    private val tagId by lazy { intent.getStringExtra(EXTRA_TAG_ID) ?: "" }
    private val adapter by lazy { SearchTagShortListAdapter(this, intent.getStringExtra(EXTRA_TAG_NAME) ?: "") }

    override fun initView() {
        binding.bar.setCenterTitle(intent.getStringExtra(EXTRA_TAG_NAME) ?: "")
        binding.bar.setLeftClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setEnableRefresh(false)
        // ++page moves the counter before the request, so the observer sees the page the incoming
        // result belongs to; from page 1, the first pull asks for page 2. Pull-to-refresh is off,
        // so page only ever grows.
        binding.refreshLayout.setOnLoadMoreListener { viewModel.getTagBookList(tagId, pageSize, ++page) }
    }

    override fun initData() {
        viewModel.tagBook.observe(this) { bean ->
            val books = bean.data.orEmpty()
            // page 1 replaces the adapter's contents and any later page appends, so the list grows
            // 20 at a time with pageSize 20.
            if (page == 1) adapter.replaceBooks(books) else adapter.appendBooks(books)
            if (bean.isHasNextPages) {
                binding.refreshLayout.finishLoadMore(true)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // The first request always uses page 1, so its result replaces whatever the adapter held.
        viewModel.getTagBookList(tagId, pageSize, page)
    }
}
