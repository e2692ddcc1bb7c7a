/*
 * Same paging scheme as ConsumedFragment, for received records: page 1 on loadData, page plus one
 * on pull-up, and one observer that passes rows to the adapter, shows the error view or settles
 * the load-more footer.
 */
package com.norsavan.android.app.ui.module.profile.details

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.databinding.FragmentReceivedBinding
import com.norsavan.android.app.ui.module.profile.details.adapter.ReceivedAdapter
import com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Coins and bonus received, a page of records at a time (pull up for more); a row opens its details.
 */
@AndroidEntryPoint
class ReceivedFragment : Hilt_ReceivedFragment<FragmentReceivedBinding, ReceivedViewModel>() {

    override val binding: FragmentReceivedBinding by viewBinding(FragmentReceivedBinding::inflate)

    override val viewModel: ReceivedViewModel by viewModels()

    /**
     * Lazy because requireContext throws until the fragment is attached; initView is where it is
     * first used.
     */
    private val adapter by lazy { ReceivedAdapter(requireContext()) }
    /**
     * Rows per request; a page with fewer than 20 rows is taken as the last one.
     */
    private val size = 20
    /**
     * Starts at 1; it goes up before each pull-up and back down if that request fails.
     */
    private var page = 1

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadWalletRecords(size, ++page) }
        binding.globalErrorBinding.root.setOnClickListener { viewModel.loadWalletRecords(size, page) }
    }

    override fun initData() {
        viewModel.records.observe(viewLifecycleOwner) { bean ->
            val list = bean?.data
            // The error view shows only when page 1 has failed; any later result, even a failed
            // pull-up, hides it.
            binding.globalErrorBinding.root.visibility =
                if (bean == null && page == 1) View.VISIBLE else View.GONE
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
