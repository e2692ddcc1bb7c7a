/*
 * Shows one tab of a Discover style-5 row. newInstance stores the row's titles, channel, positions
 * and the child node in the arguments bundle, and initView reads them back to build a
 * StyleFiveShortAdapter over that node's books in a horizontal list. Keeping everything in
 * arguments rather than constructor fields lets the system recreate the fragment with the same
 * data.
 */
package com.norsavan.android.app.ui.module.discover

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsavan.android.app.data.bean.DiscoverDataBean
import com.norsavan.android.app.databinding.FragmentStyleFiveTabBinding
import com.norsavan.android.app.ui.module.discover.adapter.StyleFiveShortAdapter
import com.norsavan.android.app.ui.module.discover.viewmodel.StyleFiveTabViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * One tab of a style-5 row on Discover: the books of one child node in a horizontal list.
 */
@AndroidEntryPoint
class StyleFiveTabFragment : Hilt_StyleFiveTabFragment<FragmentStyleFiveTabBinding, StyleFiveTabViewModel>() {
    companion object {
        private const val ARG_SLIDE_TITLE = "slideTitle"
        private const val ARG_CHANNEL_ID = "channelId"
        private const val ARG_SECOND_TITLE = "secondTitle"
        private const val ARG_POSITION = "position"
        private const val ARG_INDEX = "index"
        private const val ARG_NODE = "node"

        /**
         * Only slideTitle and node must be non-null; secondTitle may be null and is read back as
         * an empty string.
         */
        fun newInstance(
            slideTitle: String,
            channelId: Int,
            secondTitle: String?,
            position: Int,
            index: Int,
            node: DiscoverDataBean
        ): StyleFiveTabFragment = StyleFiveTabFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SLIDE_TITLE, slideTitle)
                putInt(ARG_CHANNEL_ID, channelId)
                putString(ARG_SECOND_TITLE, secondTitle)
                putInt(ARG_POSITION, position)
                putInt(ARG_INDEX, index)
                // The node travels as a Serializable, so DiscoverDataBean and the books it holds
                // must stay serializable for the bundle to be saved.
                putSerializable(ARG_NODE, node)
            }
        }
    }

    override val binding: FragmentStyleFiveTabBinding by viewBinding(FragmentStyleFiveTabBinding::inflate)

    override val viewModel: StyleFiveTabViewModel by viewModels()

    /**
     * getSerializable(String) is deprecated on newer API levels in favour of the class-taking
     * overload; the suppression covers that call.
     */
    @Suppress("DEPRECATION")
    override fun initView() {
        val args = requireArguments()
        // A missing or wrong-typed node returns before any adapter is set, so the tab shows an
        // empty list instead of crashing.
        val node = args.getSerializable(ARG_NODE) as? DiscoverDataBean ?: return
        val adapter = StyleFiveShortAdapter(requireContext(), node.name ?: "")
        // The header values are read in the order newInstance stored them: slide title, channel
        // ID, second title, position, index. A null string comes back as empty.
        adapter.setHeaders(
            args.getString(ARG_SLIDE_TITLE) ?: "",
            args.getInt(ARG_CHANNEL_ID),
            args.getString(ARG_SECOND_TITLE) ?: "",
            args.getInt(ARG_POSITION),
            args.getInt(ARG_INDEX)
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setBooks(node.books)
    }
}
