/*
 * Pages through one node's books in a three-column grid. newInstance stores the node ID and two
 * source labels, loadData asks for page 1 only while the adapter is empty, and pull-up asks for
 * the next page. The observer appends each new result, hides the error view, and ends the
 * load-more footer with or without more data. A tap on the error view repeats the request for the
 * current page.
 */
package com.norsavan.android.app.ui.module.discover.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.norsavan.android.app.databinding.FragmentMoreNodeStyleFiveBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The books of one node, a page at a time (pull up for more); a tap opens the player.
 */
@AndroidEntryPoint
class MoreNodeStyleFiveFragment :
    Hilt_MoreNodeStyleFiveFragment<FragmentMoreNodeStyleFiveBinding, MoreNodeStyleFiveViewModel>() {
    companion object {
        private const val ARG_NODE_ID = "nodeId"
        private const val ARG_SOURCE_LEVEL2 = "sourceLevel2"
        private const val ARG_SOURCE_LEVEL3 = "sourceLevel3"

        fun newInstance(nodeId: String?, sourceLevel2: String?, sourceLevel3: String?): MoreNodeStyleFiveFragment =
            MoreNodeStyleFiveFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NODE_ID, nodeId)
                    putString(ARG_SOURCE_LEVEL2, sourceLevel2)
                    putString(ARG_SOURCE_LEVEL3, sourceLevel3)
                }
            }
    }

    override val binding: FragmentMoreNodeStyleFiveBinding by viewBinding(FragmentMoreNodeStyleFiveBinding::inflate)

    override val viewModel: MoreNodeStyleFiveViewModel by viewModels()

    private val pageSize = 20
    private var page = 1
    /**
     * Holds the last result appended, so a LiveData value redelivered when the view is recreated
     * is not added a second time.
     */
    private var lastAddedBean: Any? = null
    private val nodeId by lazy { requireArguments().getString(ARG_NODE_ID) ?: "" }
    private val adapter by lazy {
        NodeMoreListAdapter(
            requireContext(),
            requireArguments().getString(ARG_SOURCE_LEVEL2) ?: "",
            requireArguments().getString(ARG_SOURCE_LEVEL3) ?: ""
        )
    }

    override fun initView() {
        binding.recycleView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recycleView.adapter = adapter
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // page is advanced before the request, so a pull from page 1 asks for page 2.
            viewModel.fetchNodeBookList(nodeId, pageSize, ++page)
        }
        binding.includeGlobalError.root.setOnClickListener {
            viewModel.fetchNodeBookList(nodeId, pageSize, page)
        }
    }

    override fun initData() {
        viewModel.nodeBookData.observe(viewLifecycleOwner) { bean ->
            binding.includeGlobalError.root.visibility = View.GONE
            // Identity, not equality, is compared, so a new result object still appends even if
            // its contents match the previous one.
            if (bean !== lastAddedBean) bean.data?.let { adapter.addItems(it) }
            lastAddedBean = bean
            if (bean.isHasNextPages) {
                binding.refreshLayout.finishLoadMore(true)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Fetches only while the adapter is empty, so showing the fragment again after it has
        // loaded does not stack page 1 on top of the list.
        if (adapter.itemCount == 0) viewModel.fetchNodeBookList(nodeId, pageSize, page)
    }
}
