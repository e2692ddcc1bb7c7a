/*
 * Opens the "more" page for a Discover style-5 row. start packs the node, its row position and the
 * selected tab into the intent, and initView chooses the layout. Child nodes without books are
 * dropped. With none or one left, a single MoreNodeStyleFiveFragment fills the frame; otherwise
 * each child gets a page in a ViewPager tied to the tab strip. Each fragment gets the parent
 * node's name and its own name as its two source labels.
 */
package com.norsavan.android.app.ui.module.discover.more

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.norsavan.android.app.R
import com.norsavan.android.app.data.bean.DiscoverDataBean
import com.norsavan.android.app.databinding.ActivityNodeMoreListStyleFiveBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * "More" of a style-5 row on Discover: one tab a child node (or the node alone), opened at the
 * tab that was selected in the row.
 */
@AndroidEntryPoint
class NodeMoreListStyleFiveActivity :
    Hilt_NodeMoreListStyleFiveActivity<ActivityNodeMoreListStyleFiveBinding, NodeMoreListStyleFiveViewModel>() {
    companion object {
        private const val EXTRA_NODE = "node"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_TAB = "currentTab"

        fun start(context: Context, bean: DiscoverDataBean, position: Int, currentTab: Int) {
            context.startActivity(
                Intent(context, NodeMoreListStyleFiveActivity::class.java)
                    .putExtra(EXTRA_NODE, bean)
                    .putExtra(EXTRA_POSITION, position)
                    .putExtra(EXTRA_TAB, currentTab)
            )
        }
    }

    override val binding: ActivityNodeMoreListStyleFiveBinding by viewBinding(ActivityNodeMoreListStyleFiveBinding::inflate)

    override val viewModel: NodeMoreListStyleFiveViewModel by viewModels()

    override fun initData() {
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        binding.bar.setLeftClickListener { finish() }
        // A missing or wrong-typed node leaves the page with only a working back button.
        val node = intent.getSerializableExtra(EXTRA_NODE) as? DiscoverDataBean ?: return
        binding.bar.setCenterTitle(node.name ?: "")
        val children = node.childNodes?.filter { !it.books.isNullOrEmpty() }.orEmpty()
        if (children.size <= 1) {
            binding.tabLayout.visibility = View.GONE
            binding.vp.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
            // With one qualifying child that child is shown; with none the parent node itself is
            // shown, so the single-pane case always has a node to load.
            val only = children.firstOrNull() ?: node
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, MoreNodeStyleFiveFragment.newInstance(only.id, node.name, only.name))
                .commitAllowingStateLoss()
            return
        }
        binding.frameLayout.visibility = View.GONE
        val pages = children.map { MoreNodeStyleFiveFragment.newInstance(it.id, node.name, it.name) }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to resumed;
        // neighbouring pages stop at started.
        binding.vp.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            // Titles come from the same filtered children list as pages, so tab i always labels
            // fragment i.
            override fun getPageTitle(position: Int): CharSequence = children[position].name ?: ""
        }
        binding.tabLayout.setupWithViewPager(binding.vp)
        // The tab index is clamped to the pages. With 3 pages, a tab of 5 opens page 2 and a
        // negative one opens page 0.
        binding.vp.currentItem = intent.getIntExtra(EXTRA_TAB, 0).coerceIn(0, pages.size - 1)
    }
}
