/*
 * Shows data handed in by start rather than fetched: the title and bonus list travel as intent
 * extras, and initView reads them into the title bar and a ReceivedDetailAdapter, so initData is
 * empty.
 */
package com.norsavan.android.app.ui.module.profile.details

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.data.bean.WalletRecordBean
import com.norsavan.android.app.databinding.ActivityReceivedDetailBinding
import com.norsavan.android.app.ui.module.profile.details.adapter.ReceivedDetailAdapter
import com.norsavan.android.app.ui.module.profile.details.viewmodel.ReceivedDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The coins and bonuses that made up one received record, under the record's title.
 */
@AndroidEntryPoint
class ReceivedDetailActivity :
    Hilt_ReceivedDetailActivity<ActivityReceivedDetailBinding, ReceivedDetailViewModel>() {
    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_BONUS_LIST = "bonusList"

        /**
         * Copies the list into an ArrayList, which is Serializable, so putExtra stores it as a
         * Serializable extra; BonusInfo must be serializable too. A null title arrives as an empty
         * one.
         */
        fun start(context: Context, title: String?, bonusList: List<WalletRecordBean.Data.BonusInfo>) {
            context.startActivity(
                Intent(context, ReceivedDetailActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_BONUS_LIST, ArrayList(bonusList))
            )
        }
    }

    override val binding: ActivityReceivedDetailBinding by viewBinding(ActivityReceivedDetailBinding::inflate)

    override val viewModel: ReceivedDetailViewModel by viewModels()

    override fun initData() {
    }

    /**
     * Generics are erased, so the cast is unchecked, and the one-argument getSerializableExtra is
     * deprecated from API 33; a missing or non-list extra yields null and adds nothing to the
     * adapter.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun initView() {
        binding.bar.setCenterTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        binding.bar.setLeftClickListener { finish() }
        val adapter = ReceivedDetailAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        (intent.getSerializableExtra(EXTRA_BONUS_LIST) as? List<WalletRecordBean.Data.BonusInfo>)
            ?.let { adapter.addBonuses(it) }
    }
}
