package com.norsavan.android.app.ui.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * A [AppCompatImageView] that implements the [Checkable] interface which also has
 * a listener for checked state change notifications.
 *
 */
class CheckableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    private var checked: Boolean = false

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    override fun isChecked(): Boolean = checked

    /**
     * Goes through updateChecked without force, so an unchanged state neither refreshes nor
     * notifies.
     */
    fun applyChecked(checked: Boolean, silent: Boolean) {
        updateChecked(checked, silent, false)
    }

    /**
     * With force true the state is refreshed and the listener called even when the value is
     * unchanged, and silent is ignored.
     */
    fun updateChecked(checked: Boolean, silent: Boolean, force: Boolean) {
        if (checked != this.checked || force) {
            this.checked = checked
            refreshDrawableState()

            // Notifies after the field is updated, so the listener sees the new value through
            // isChecked().
            if ((!silent || force)) {
                onCheckedChangeListener?.onCheckedChanged(this, this.checked)
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        applyChecked(checked, false)
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    override fun toggle() {
        applyChecked(!this.checked, false)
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
     * A click flips the state and always notifies the listener, because setChecked is not silent.
     */
    private fun onViewClick(view: View) {
        setChecked(checked.not())
    }

    companion object {

        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    init {
        setOnClickListener(::onViewClick)
    }

    /**
     * Interface definition for a callback to be invoked when the checked state is changed.
     */
    interface OnCheckedChangeListener {
        /**
         * Called should be notified when the state of [CheckableImageView] changes.
         *
         * @param view The checkable view which has been changed
         * @param isChecked When a view is checked state.
         */
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }
}
