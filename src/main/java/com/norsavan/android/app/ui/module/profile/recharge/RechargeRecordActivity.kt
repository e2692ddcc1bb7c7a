/*
 * Paged purchase history: page 1 is requested at the end of initData, a pull-up asks for the next
 * page, and one observer hands rows to the adapter and settles the footer.
 */
package com.norsavan.android.app.ui.module.profile.recharge

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.R
import com.norsavan.android.app.databinding.ActivityRechargeRecordBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Purchase history, a page at a time (pull up for more).
 */
@AndroidEntryPoint
class RechargeRecordActivity :
    Hilt_RechargeRecordActivity<ActivityRechargeRecordBinding, RechargeRecordViewModel>() {

    override val binding: ActivityRechargeRecordBinding by viewBinding(ActivityRechargeRecordBinding::inflate)

    override val viewModel: RechargeRecordViewModel by viewModels()

    private val adapter by lazy { RechargeRecordAdapter(this) }
    private val pageSize = 20
    /**
     * 1-based number of the page last requested; each pull-up raises it before the call, and a
     * failed result lowers it again.
     */
    private var pageIndex = 1

    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.recharge_record))
        binding.bar.setLeftClickListener { finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadRechargeRecordList(pageSize, ++pageIndex)
        }
        // The error view is shown only after page 1 fails, so a tap asks for page 1 again.
        binding.globalError.root.setOnClickListener { viewModel.loadRechargeRecordList(pageSize, pageIndex) }
    }

    override fun initData() {
        viewModel.rechargeRecordLiveData.observe(this) { bean ->
            val list = bean?.data
            binding.globalError.root.visibility =
                if (bean == null && pageIndex == 1) View.VISIBLE else View.GONE
            // Example: page 2 returns null, pageIndex goes back to 1, the footer shows a failure,
            // and the next pull-up asks for page 2 again.
            val loadMoreFailed = bean == null && pageIndex > 1
            if (loadMoreFailed) pageIndex--
            list?.let { adapter.addData(it) }
            if (loadMoreFailed) {
                binding.refreshLayout.finishLoadMore(false)
            } else if (list == null || list.size < pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore(true)
            }
        }
        // Requested here rather than in a loadData override, once the observer is in place.
        viewModel.loadRechargeRecordList(pageSize, pageIndex)
    }
}
