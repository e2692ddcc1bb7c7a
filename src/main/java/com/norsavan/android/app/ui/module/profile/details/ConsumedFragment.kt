/*
 * Paged list of spent records: loadData requests page 1, a pull-up requests the next page, and one
 * observer handles each result. A null result counts as a failed load.
 */
package com.norsavan.android.app.ui.module.profile.details

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.databinding.FragmentConsumedBinding
import com.norsavan.android.app.ui.module.profile.details.adapter.ConsumedAdapter
import com.norsavan.android.app.ui.module.profile.details.viewmodel.ConsumedViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Coins and bonus spent, a page of records at a time (pull up for more).
 */
@AndroidEntryPoint
class ConsumedFragment : Hilt_ConsumedFragment<FragmentConsumedBinding, ConsumedViewModel>() {

    override val binding: FragmentConsumedBinding by viewBinding(FragmentConsumedBinding::inflate)

    override val viewModel: ConsumedViewModel by viewModels()

    private val adapter = ConsumedAdapter()
    /**
     * Page size sent with each request, and also the last-page test: a page with fewer rows than
     * this ends paging.
     */
    private val size = 20
    /**
     * 1-based number of the page last asked for.
     */
    private var page = 1

    override fun initView() {
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = adapter
        binding.refreshLayout.setEnableRefresh(false)
        // Pre-increment: with page 1 shown, a pull-up asks for page 2, and page now holds 2.
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadWalletRecords(size, ++page) }
        // Retries the page last asked for, which is page 1 whenever this view is showing.
        binding.includeGlobalError.root.setOnClickListener { viewModel.loadWalletRecords(size, page) }
    }

    override fun initData() {
        viewModel.records.observe(viewLifecycleOwner) { bean ->
            val list = bean?.data
            binding.includeGlobalError.root.visibility =
                if (bean == null && page == 1) View.VISIBLE else View.GONE
            // Trace: page 3 returns null, so page drops back to 2 and the footer reports a
            // failure; the next pull-up asks for page 3 again.
            val loadMoreFailed = bean == null && page > 1
            if (loadMoreFailed) page--
            list?.let { adapter.addItems(it) }
            if (loadMoreFailed) {
                binding.refreshLayout.finishLoadMore(false)
            } else if (list == null || list.size < size) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(true)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadWalletRecords(size, page)
    }
}
