/*
 * Shows the shelf books in a three-column grid. showShelf reads them from BookDataSource and
 * toggles the list, the empty view and the edit icon, while fetchBookShelfBooks asks the view
 * model to sync. Any bookShelfChanged event redraws from the local store. The rewards and discover
 * taps only post bus events for another screen to act on.
 */
package com.norsavan.android.app.ui.module.mylist

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.event.BookKey
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.FragmentMyListBinding
import com.norsavan.android.app.ui.module.mylist.adapter.MyListAdapter
import com.norsavan.android.app.ui.module.mylist.edit.EditMyListActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * My List tab: the books on the shelf (Room), synced from the server on load and on each return; edit opens
 * EditMyListActivity, the empty state leads to Discover, the gift icon to Rewards.
 */
@AndroidEntryPoint
class MyListFragment : Hilt_MyListFragment<FragmentMyListBinding, MyListViewModel>() {
    companion object {
        fun newInstance(): MyListFragment = MyListFragment()
    }

    override val binding: FragmentMyListBinding by viewBinding(FragmentMyListBinding::inflate)

    override val viewModel: MyListViewModel by viewModels()

    /**
     * Created with the fragment rather than the view, so it outlives a recreated view and is
     * reattached in initView.
     */
    private val adapter = MyListAdapter()

    override fun initView() {
        binding.recycleViewLibrary.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recycleViewLibrary.adapter = adapter
        binding.imgEdit.setOnClickListener { startActivity(Intent(requireContext(), EditMyListActivity::class.java)) }
        binding.imgRewards.setOnClickListener {
            LiveEventBus.get("go2TaskCenter", String::class.java).post("go2TaskCenter")
        }
        binding.tvDiscoverMore.setOnClickListener {
            LiveEventBus.get("go2Discover", String::class.java).post("go2Discover")
        }
    }

    override fun initData() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        BookKey.bookShelfChanged.observe(viewLifecycleOwner) { showShelf() }
    }

    override fun loadData() {
        super.loadData()
        showShelf()
        viewModel.fetchBookShelfBooks()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the tab asks the server again, so a drama saved elsewhere shows.
        if (viewCreated) {
            showShelf()
            viewModel.fetchBookShelfBooks()
        }
    }

    private fun showShelf() {
        // A null shelf list counts as empty, which shows the no-result view and hides both the
        // grid and the edit icon.
        val books = BookDataSource.getInstance().getShelfBooks().orEmpty()
        adapter.updateData(books, null, false)
        binding.llNoResult.visibility = if (books.isEmpty()) View.VISIBLE else View.GONE
        binding.recycleViewLibrary.visibility = if (books.isEmpty()) View.GONE else View.VISIBLE
        binding.imgEdit.visibility = if (books.isEmpty()) View.GONE else View.VISIBLE
    }
}
