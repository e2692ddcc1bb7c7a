/*
 * Shows a list of languages as rows. The selected row gets a highlight colour and a trailing
 * checkmark, and the divider under the last row is hidden. setLanguages replaces the rows and
 * setSelectedLanguage moves the highlight, and both redraw every row. A tap only writes the tapped
 * wrapper to the view model's selectedLanguage, so the highlight changes only after
 * setSelectedLanguage is called.
 */
package com.norsavan.android.app.ui.module.profile.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.databinding.ItemLanguageBinding

class LanguageAdapter(val viewModel: SelectLanguageViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setLanguages copies references, not wrappers, so the selected flags changed here also change
     * in the caller's objects.
     */
    private val languageList = mutableListOf<SelectLanguageViewModel.LanguageWrapper>()

    /**
     * Marks every wrapper whose code equals languageCode and clears all the others. For codes en
     * and fr, passing fr leaves only fr selected, and an unknown code leaves none selected.
     */
    fun setSelectedLanguage(languageCode: String) {
        languageList.forEach {
            it.selected = it.languageCode == languageCode
        }
        notifyDataSetChanged()
    }

    fun setLanguages(langs: List<SelectLanguageViewModel.LanguageWrapper>) {
        languageList.clear()
        languageList.addAll(langs)
        notifyDataSetChanged()
    }

    inner class ItemHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(languageWrapper: SelectLanguageViewModel.LanguageWrapper, isLast: Boolean) {
            // Set again on each bind because holders are recycled, so a tap always reports the
            // wrapper the row currently shows.
            binding.root.setOnClickListener {
                handleItemClick(languageWrapper, it)
            }
            binding.languageText.text = languageWrapper.languageKey
            binding.lineText.visibility = if (isLast) View.GONE else View.VISIBLE
            if (languageWrapper.selected) {
                binding.languageText.setTextColor(binding.root.context.resources.getColor(R.color.color_FF24FB))
                val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_select)
                binding.languageText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            } else {
                binding.languageText.setTextColor(binding.root.context.resources.getColor(R.color.white_80))
                binding.languageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        private fun handleItemClick(
            languageWrapper: SelectLanguageViewModel.LanguageWrapper,
            view: View
        ) {
            viewModel.selectedLanguage.value = languageWrapper
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // For three rows, only position 2 counts as last, so it is the only row that loses its
            // divider.
            holder.bind(languageList[position], position == languageList.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount() = languageList.size
}
