/*
 * Shows the books that BookDataSource reports as recently opened, as a three-column grid of
 * covers. The list is reloaded on every resume, so books opened in the player since the last visit
 * are there when the user comes back.
 */
package com.norsavan.android.app.ui.module.profile.watchhistory

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.norsavan.android.app.R
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.ActivityWatchHistoryBinding
import com.norsavan.android.app.ui.module.base.BaseActivity
import com.norsavan.android.app.ui.module.profile.ProfileBottomWatchHistoryAdapter

/**
 * Every drama watched (Room books opened in the player); a cover reopens the player.
 */
class WatchHistoryActivity : BaseActivity<ActivityWatchHistoryBinding, WatchHistoryViewModel>() {

    override val binding: ActivityWatchHistoryBinding by viewBinding(ActivityWatchHistoryBinding::inflate)

    override val viewModel: WatchHistoryViewModel by viewModels()

    private val adapter = ProfileBottomWatchHistoryAdapter()

    /**
     * Attaches one adapter for the activity's whole life, so onResume only has to swap its data.
     */
    override fun initView() {
        binding.bar.setCenterTitle(getString(R.string.watch_history))
        binding.bar.setLeftClickListener { finish() }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Read in onResume rather than initData, so books opened while this screen was in the
        // background appear on return; a null result becomes an empty list.
        val books = BookDataSource.getInstance().getRecentBooks().orEmpty()
        adapter.setData(books, null)
        // With no books the grid is hidden rather than shown empty.
        binding.recyclerView.visibility = if (books.isEmpty()) View.GONE else View.VISIBLE
    }
}
