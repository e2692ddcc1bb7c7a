/*
 * Shows suggested search keywords in a list, with the current query highlighted inside each one,
 * and reports the tapped item's text to a listener. setKeywords replaces the list and the
 * highlight term together and redraws every row. During binding, the highlighted text is used when
 * KeywordHighlighter produces some, and the plain keyword otherwise. A tap sends back the text the
 * row is showing, not the list entry.
 */
package com.norsavan.android.app.ui.module.discover.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.KeywordHighlighter

/// 描述：发现界面搜索界面
class SearchAssociateAdapter : RecyclerView.Adapter<SearchAssociateAdapter.ViewHolder>() {

    /**
     * Only setKeywords changes this list, and it always replaces the whole contents.
     */
    private val keywords = mutableListOf<String>()
    private var keywordClickListener: OnKeywordClickListener? = null
    /**
     * Term to highlight within each keyword; it is set with the list so the two stay matched.
     */
    private var highlightKeyword: String? = null

    interface OnKeywordClickListener {
        fun onKeywordSelected(keyword: String?)
    }

    /**
     * A null list leaves both the list and the highlight term unchanged, while an empty list
     * clears the rows.
     */
    fun setKeywords(keywords: List<String>?, keyword: String?) {
        if (keywords != null) {
            this.keywords.clear()
            this.keywords.addAll(keywords)
            highlightKeyword = keyword
            notifyDataSetChanged()
        }
    }

    fun setOnKeywordClickListener(listener: OnKeywordClickListener?) {
        keywordClickListener = listener
    }

    override fun getItemCount(): Int {
        return keywords.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_associate, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val keyword = keywords[position]
        // The highlighter gets the context, the row's keyword, the query and a color resource, and
        // its result may be null.
        val keywordHighlightBean = KeywordHighlighter(
            holder.itemView.context,
            keyword,
            highlightKeyword,
            R.color.color_FF2871
        ).highlight()
        // When highlighting yields nothing, the plain keyword is shown instead.
        if (keywordHighlightBean != null && !TextUtils.isEmpty(keywordHighlightBean.highlightedText())) {
            holder.keywordView.text = keywordHighlightBean.highlightedText()
        } else {
            holder.keywordView.text = keyword
        }
        // The click listener is set again on each bind, so a recycled row reports its new text.
        holder.itemView.setOnClickListener { onKeywordItemClick(holder, it) }
    }

    private fun onKeywordItemClick(holder: ViewHolder, view: View) {
        // Reads the displayed text rather than the list entry, and toString drops any span
        // styling; with no listener set, a tap does nothing.
        keywordClickListener?.onKeywordSelected(holder.keywordView.text.toString())
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var keywordView: TextView = itemView.findViewById(R.id.tv_keyword)
    }
}
