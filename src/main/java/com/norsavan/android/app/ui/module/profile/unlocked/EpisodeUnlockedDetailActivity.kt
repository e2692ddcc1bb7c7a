/*
 * start packs a title and a bookSkuId into the intent; initView puts the title in the bar, and
 * initData observes unlockedChapters before asking for the chapters for that bookSkuId.
 */
package com.norsavan.android.app.ui.module.profile.unlocked

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.databinding.ActivityEpisodeUnlockedDetailBinding
import com.norsavan.android.app.ui.module.profile.unlocked.adapter.EpisodeUnlockedDetailAdapter
import com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The unlocked episodes of one drama, under its title.
 */
@AndroidEntryPoint
class EpisodeUnlockedDetailActivity :
    Hilt_EpisodeUnlockedDetailActivity<ActivityEpisodeUnlockedDetailBinding, EpisodeUnlockedDetailViewModel>() {
    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_BOOK_SKU_ID = "bookSkuId"

        /**
         * Both values are non-null here, but the receiving side still falls back to an empty
         * string for a missing extra.
         */
        fun start(context: Context, title: String, bookSkuId: String) {
            context.startActivity(
                Intent(context, EpisodeUnlockedDetailActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_BOOK_SKU_ID, bookSkuId)
            )
        }
    }

    override val binding: ActivityEpisodeUnlockedDetailBinding by viewBinding(ActivityEpisodeUnlockedDetailBinding::inflate)

    override val viewModel: EpisodeUnlockedDetailViewModel by viewModels()

    private val adapter = EpisodeUnlockedDetailAdapter()

    override fun initView() {
        binding.bar.setCenterTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        binding.bar.setLeftClickListener { finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
    }

    override fun initData() {
        // Only non-null results reach the adapter; a null result is ignored and leaves the list as
        // it was.
        viewModel.unlockedChapters.observe(this) { chapters -> chapters?.let { adapter.addChapters(it) } }
        // The id read here is the one that start stored under EXTRA_BOOK_SKU_ID, or an empty
        // string when the extra is absent.
        viewModel.getUnlockedChapterList(intent.getStringExtra(EXTRA_BOOK_SKU_ID) ?: "")
    }
}
