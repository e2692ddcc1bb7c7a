package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.norsavan.android.app.R

/**
 * A [AppCompatTextView] with a checked state that shows a checked or an unchecked text
 * and also has a listener for checked state change notifications.
 *
 */
class CheckableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var checked: Boolean = false

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    var onDisableCheckedClickListener: OnClickListener? = null

    var checkedText: String = ""

    var uncheckedText = ""

    var enableChecked = true


    /**
     * Sets the texts and the displayed text but not the checked field or drawable state, so text
     * and state can disagree until updateChecked runs.
     */
    fun setCheckedTexts(checkedText: String, unCheckedText: String, checked: Boolean = true) {
        this.checkedText = checkedText
        this.uncheckedText = unCheckedText
        text = if (checked) checkedText else unCheckedText
    }

    /**
     * Reserves one extra slot so merging state_checked fits in the returned array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    /**
     * Changes state and drawable only: the text is not swapped and no listener is called, unlike
     * updateChecked.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun applyChecked(checked: Boolean, silent: Boolean) {
        updateChecked(checked, silent, false)
    }

    fun updateChecked(checked: Boolean, silent: Boolean, force: Boolean) {
        // When checking is disabled nothing changes; the request is passed to
        // onDisableCheckedClickListener instead.
        if (enableChecked){
            // Text is set before the change test, so even an unchanged state rewrites the text.
            text = if (checked) checkedText else uncheckedText
            if (checked != this.checked || force) {
                this.checked = checked
                refreshDrawableState()

                // Force overrides silent, so a forced update always notifies.
                if ((!silent || force)) {
                    onCheckedChangeListener?.onCheckedChanged(this, this.checked)
                }
            }
        } else {
            onDisableCheckedClickListener?.onClick(this)
        }
    }

    /**
     * A click goes through updateChecked, so it flips the state and text, honors enableChecked
     * and calls the listeners.
     */
    private fun onViewClick(view: View) {
        updateChecked(checked.not(), false, false)
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    companion object {

        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    init {
        // Missing text attributes fall back to empty strings; the initial state defaults to
        // unchecked and is applied silently so no listener fires during inflation.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TDCheckableTextView, 0, 0)
        checkedText = attributes.getString(R.styleable.TDCheckableTextView_td_checked_text) ?: ""
        uncheckedText = attributes.getString(R.styleable.TDCheckableTextView_td_unchecked_text) ?: ""
        applyChecked(attributes.getBoolean(R.styleable.TDCheckableTextView_td_checked, false), true)
        // Recycled after all reads; the typed array must not be used afterwards.
        attributes.recycle()

        // Installed last; a later setOnClickListener call replaces this toggle-on-click behavior.
        setOnClickListener(::onViewClick)
    }

    /**
     * Interface definition for a callback to be invoked when the checked state is changed.
     */
    interface OnCheckedChangeListener {
        /**
         * Called should be notified when the state of [CheckableTextView] changes.
         *
         * @param checkableTextView The checkable view which has been changed
         * @param isChecked When a view is checked state.
         */
        fun onCheckedChanged(checkableTextView: CheckableTextView, isChecked: Boolean)
    }
}
