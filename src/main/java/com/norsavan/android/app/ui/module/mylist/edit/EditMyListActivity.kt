/*
 * Shows the user's shelf books and recommended scene books in a three-column grid, lets the user
 * select some or all of them, and removes the selected ones. initData loads the list and registers
 * the delete-result observer, while the adapter's selection listener and toggleSelectAll keep the
 * select-all label and the remove button's icon, color and count in step with the selection.
 * delete() splits the selection: books owned by the logged-in user go to the view model as one
 * remote request, plus behavior tracking on an IO coroutine, and every other selected book is
 * removed locally through removeBook. Selection state lives on the Book objects in mAdapter.books,
 * which all these methods read and write.
 */
package com.norsavan.android.app.ui.module.mylist.edit

import app.account.UserSession
import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import analytics.BDBehaviorUtils
import app.behavior2.BookBehavior
import com.norsavan.android.app.R
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.common.util.StatusBarUtil2
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.DeleteBookSelfRequestBean
import com.norsavan.android.app.data.bean.SceneBookBean
import com.norsavan.android.app.data.db.entity.Book
import com.norsavan.android.app.data.db.repository.BookDataSource
import com.norsavan.android.app.databinding.ActivityEditMyListBinding
import com.norsavan.android.app.ui.module.base.BaseActivity
import com.norsavan.android.app.ui.module.mylist.adapter.MyListAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditMyListActivity : Hilt_EditMyListActivity<ActivityEditMyListBinding, EditMyListViewModel>() {

    override val viewModel: EditMyListViewModel by viewModels()

    override val binding: ActivityEditMyListBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityEditMyListBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initView. initData and the click handlers read mAdapter.books, so initView must
     * run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MyListAdapter

    override fun initView() {
        StatusBarUtil2.setTranslucentStatusBarDefault(this)
        StatusBarUtil2.clearDarkStatusIcon(this)

        binding.backImage.setOnClickListener { finish() }
        binding.selectAll.setOnClickListener { toggleSelectAll() }
        // Nothing is selected yet, so the button starts with the unselected icon.
        // setCompoundDrawables draws with the bounds already on the drawable, so setBounds must
        // come first or the icon has no size.
        ResourcesCompat.getDrawable(resources, R.drawable.ic_my_list_edit_remove_unselect, null)?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            binding.remove.setCompoundDrawables(it, null, null, null)
        }
        binding.remove.setOnClickListener { delete() }

        // 初始化 RecyclerView
        mAdapter = MyListAdapter()
        val layoutManager = GridLayoutManager(this, 3)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.adapter = mAdapter

        // 设置选中状态改变监听器
        mAdapter.selectionListener = object : MyListAdapter.SelectionListener {
            override fun onSelectionChanged() {
                // Picks one of three button states from the count. With 5 books: 0 selected gives
                // a dim plain "remove", 2 selected gives "remove (2)" with the select-all label,
                // and 5 selected gives "remove (5)" with the deselect label.
                val selectedCount = countSelectedBooks()
                if (selectedCount == 0) {
                    // 没有选中任何图书
                    binding.selectAll.text = getString(R.string.my_list_edit_list_select_all)
                    ResourcesCompat.getDrawable(binding.remove.resources, R.drawable.ic_my_list_edit_remove_unselect, null)
                        ?.let {
                            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                            binding.remove.setCompoundDrawables(it, null, null, null)
                        }
                    binding.remove.setTextColor(getColor(R.color.white_30))
                    binding.remove.text = binding.remove.resources.getString(R.string.my_list_edit_list_remove)
                } else if (selectedCount < mAdapter.itemCount) {
                    // 选中了部分图书
                    binding.selectAll.text = getString(R.string.my_list_edit_list_select_all)
                    ResourcesCompat.getDrawable(binding.remove.resources, R.drawable.ic_my_list_edit_remove_select, null)
                        ?.let {
                            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                            binding.remove.setCompoundDrawables(it, null, null, null)
                        }
                    binding.remove.setTextColor(getColor(R.color.color_FF24FB))
                    binding.remove.text = binding.remove.resources.getString(R.string.my_list_edit_list_remove) + " ($selectedCount)"
                } else {
                    // 全部选中
                    binding.selectAll.text = getString(R.string.my_list_edit_list_deselect)
                    ResourcesCompat.getDrawable(binding.remove.resources, R.drawable.ic_my_list_edit_remove_select, null)
                        ?.let {
                            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                            binding.remove.setCompoundDrawables(it, null, null, null)
                        }
                    binding.remove.setTextColor(getColor(R.color.color_FF24FB))
                    binding.remove.text = binding.remove.resources.getString(R.string.my_list_edit_list_remove) + " ($selectedCount)"
                }
            }
        }
    }

    override fun initData() {
        // The emitted value is ignored, so any emission counts as success. Selected books are
        // marked off the shelf and not recommended, then saved so local storage matches the remote
        // removal. The screen closes only when the adapter still holds books.
        viewModel.deleteResult.observe(this) {
            val books = mAdapter.books
            if (books.isNotEmpty()) {
                // 批量更新选中图书的 addBookShelf 为 false
                books.forEach { book ->
                    if (book.isSelected) {
                        book.isAddBookShelf = false
                        book.isRecommend = false
                        BookDataSource.getInstance().saveBook(book)
                    }
                }

                hideLoading()
                finish()
            }
        }

        // 获取推荐书籍列表
        val bookInfoList = Initializer.sceneBook?.bookInfoList
        val abResult = Initializer.sceneBook?.abResult

        // 获取书架中的书籍
        val shelfBooks = BookDataSource.getInstance().getShelfBooks()

        // When both sources have books, the combined list is shown and the method returns.
        // Otherwise at most one of the two following branches can pass. If both sources are empty,
        // the list's visibility is left untouched.
        if (!bookInfoList.isNullOrEmpty() && !shelfBooks.isNullOrEmpty()) {
            binding.recycleView.visibility = View.VISIBLE
            // The filtering can leave an empty list, which still makes the grid visible.
            val recommendBooks = convertSceneBooks(bookInfoList)
            // 书架书籍在前，推荐书籍在后
            mAdapter.updateData(shelfBooks + recommendBooks, abResult, true)
            return
        }
        if (!bookInfoList.isNullOrEmpty()) {
            binding.recycleView.visibility = View.VISIBLE
            val recommendBooks = convertSceneBooks(bookInfoList)
            mAdapter.updateData(recommendBooks, abResult, true)
        }
        if (!shelfBooks.isNullOrEmpty()) {
            binding.recycleView.visibility = View.VISIBLE
            mAdapter.updateData(shelfBooks, abResult, true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleSelectAll() {
        val books = mAdapter.books
        if (books.isNotEmpty()) {
            // A partial selection counts as "not all". For example, with 4 of 6 books selected,
            // all 6 become selected and the button reads "remove (6)". Only a full selection is
            // cleared.
            if (countSelectedBooks() != books.size) {
                // 如果没有全选，则全选
                setAllSelected(true)
                binding.selectAll.text = getString(R.string.my_list_edit_list_deselect)
                ResourcesCompat.getDrawable(binding.remove.resources, R.drawable.ic_my_list_edit_remove_select, null)
                    ?.let {
                        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                        binding.remove.setCompoundDrawables(it, null, null, null)
                    }
                binding.remove.setTextColor(getColor(R.color.color_FF24FB))
                binding.remove.text = binding.remove.resources.getString(R.string.my_list_edit_list_remove) + " (${books.size})"
            } else {
                // 如果已经全选，则取消全选
                setAllSelected(false)
                binding.selectAll.text = getString(R.string.my_list_edit_list_select_all)
                ResourcesCompat.getDrawable(binding.remove.resources, R.drawable.ic_my_list_edit_remove_unselect, null)
                    ?.let {
                        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                        binding.remove.setCompoundDrawables(it, null, null, null)
                    }
                binding.remove.setTextColor(getColor(R.color.white_30))
                binding.remove.text = binding.remove.resources.getString(R.string.my_list_edit_list_remove)
            }
            // Every item's flag may have changed, so the whole list is redrawn instead of single
            // items.
            mAdapter.notifyDataSetChanged() // 刷新列表
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun delete() {
        val books = mAdapter.books
        if (books.isNotEmpty()) {
            val deleteList = mutableListOf<String>()
            val deleteSkuList = mutableListOf<String>()
            // 移除所有选中的书籍
            books.forEach { book ->
                if (book.isSelected) {
                    // Only books whose userId matches the logged-in user are deleted remotely.
                    // When logged out, or for books of another user, the book is dropped locally
                    // right away.
                    if (UserSession.getInstance().isLoggedIn) {
                        if (book.userId == UserSession.getInstance().userId) {
                            deleteList.add(book.bookId)
                            deleteSkuList.add(book.bookSkuId)
                        } else {
                            removeBook(book)
                        }
                    } else {
                        removeBook(book)
                    }
                }
            }
            // On the remote path the screen is not closed here. Closing waits for the deleteResult
            // observer.
            if (deleteList.isNotEmpty()) {
                val bean = DeleteBookSelfRequestBean().apply {
                    this.bookIds = deleteList
                }
                viewModel.deleteBookshelf(bean)
                // Tracking runs off the main thread after the delete request is sent, so it does
                // not wait for that request's result.
                lifecycleScope.launch(Dispatchers.IO) {
                    var bookIdStr = ""
                    deleteSkuList.forEachIndexed { index, s ->
                        bookIdStr += s
                        // deleteList and deleteSkuList grow together and always have the same
                        // size, so this separator check is correct for the sku list. For example,
                        // skus a, b, c give "a,b,c".
                        if (index < deleteList.size - 1) {
                            bookIdStr += ","
                        }
                        // Only skus still present in BehaviorBookSource are tracked and removed
                        // from it. The joined string still lists every sku.
                        val book = BehaviorBookSource.getBookById(deleteSkuList[index])
                        if (book != null) {
                            val behavior = BookBehavior().apply {
                                skuId = s
                                actionType = 1
                                triggerType = 0
                                sceneType = BDBehaviorUtils.SCENE_LIST
                            }
                            BehaviorBookSource.remove(s)
                            BDBehaviorUtils.trackContentInteraction(behavior)
                        }
                    }
                    ReaderBehaviorManager.getInstance().combineWithBookFields(bookIdStr, "手动")
                }
            } else {
                // Local-only path: the screen closes when at least one book was selected. With no
                // selection, tapping remove does nothing.
                if (countSelectedBooks() != 0) {
                    hideLoading()
                    finish()
                }
            }
        }
    }

    /**
     * Recommended books are removed from the shared scene list, dropping every entry with a
     * matching bookId. Shelf books are deleted from the data source. If the scene list is null or
     * empty, a recommended book is left as is.
     */
    private fun removeBook(book: Book) {
        if (book.isRecommend) {
            val bookInfoList = Initializer.sceneBook?.bookInfoList

            if (bookInfoList.isNullOrEmpty()) return

            val iterator = bookInfoList.iterator()
            while (iterator.hasNext()) {
                val bookInfo = iterator.next()
                if (book.bookId == bookInfo.bookId) {
                    iterator.remove()
                }
            }
        } else {
            BookDataSource.getInstance().deleteBook(book.bookId)
        }
    }

    /**
     * Only the flags change here. The caller updates the labels and refreshes the adapter.
     */
    private fun setAllSelected(isSelected: Boolean) {
        val books = mAdapter.books
        if(books.isNotEmpty()){
            books.forEach { book ->
                book.isSelected = isSelected
            }
        }
    }

    // 已加入书架的推荐书籍会从传入的列表中移除
    private fun convertSceneBooks(bookInfoList: MutableList<SceneBookBean.SceneBookInfo>): List<Book> {
        val books = mutableListOf<Book>()
        val iterator = bookInfoList.iterator()
        while (iterator.hasNext()) {
            val bookBean = iterator.next()
            // The list passed in is Initializer.sceneBook's own list, so removing from it here
            // also prunes the shared list.
            if (BookDataSource.getInstance().isAddedToShelf(bookBean.bookId)) {
                iterator.remove()
                continue
            }
            books.add(Book().apply {
                bookId = bookBean.bookId
                bookSkuId = bookBean.bookSkuId
                bookName = bookBean.title ?: ""
                cover = bookBean.cover ?: ""
                isRecommend = true
            })
        }
        return books
    }

    /**
     * Scans every book on each call, so each selection change costs one pass over the adapter's
     * list.
     */
    private fun countSelectedBooks(): Int {
        val books = mAdapter.books
        var selectedCount = 0
        for (book in books) {
            if (book.isSelected) {
                selectedCount++
            }
        }
        return selectedCount
    }
}
