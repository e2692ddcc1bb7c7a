/*
 * initView wires up the list and the error view's retry; initData attaches one observer to
 * unlockedBooks and then makes the single request, which a tap on the error view repeats.
 */
package com.norsavan.android.app.ui.module.profile.unlocked

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.R
import com.norsavan.android.app.databinding.ActivityEpisodeUnlockedBinding
import com.norsavan.android.app.ui.module.profile.unlocked.adapter.EpisodeUnlockedAdapter
import com.norsavan.android.app.ui.module.profile.unlocked.viewmodel.EpisodeUnlockedViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The dramas with unlocked episodes; a row opens its unlocked episodes.
 */
@AndroidEntryPoint
class EpisodeUnlockedActivity :
    Hilt_EpisodeUnlockedActivity<ActivityEpisodeUnlockedBinding, EpisodeUnlockedViewModel>() {

    override val binding: ActivityEpisodeUnlockedBinding by viewBinding(ActivityEpisodeUnlockedBinding::inflate)

    override val viewModel: EpisodeUnlockedViewModel by viewModels()

    /**
     * Lazy because the adapter takes this activity as its context.
     */
    private val adapter by lazy { EpisodeUnlockedAdapter(this) }

    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.chapter_unlocked))
        binding.bar.setLeftClickListener { finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        // A retry calls the same getUnlockedBookList, so its result also reaches the observer set
        // up in initData.
        binding.globalError.root.setOnClickListener { viewModel.getUnlockedBookList() }
    }

    override fun initData() {
        // A null list shows the error view; any non-null list, even an empty one, hides it and
        // goes to the adapter.
        viewModel.unlockedBooks.observe(this) { books ->
            binding.globalError.root.visibility = if (books == null) View.VISIBLE else View.GONE
            books?.let { adapter.addBooks(it) }
        }
        viewModel.getUnlockedBookList()
    }
}
