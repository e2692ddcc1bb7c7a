/*
 * Holds a list of recharge categories and opens the rating dialog.
 */
package review

import android.app.Activity
import com.norsavan.android.app.ui.module.widget.RatingDialog

/**
 * The recharge categories reported with page and recharge events, and the "rate us" prompt that
 * the go2GoodReview link opens.
 */
object ChargeCategoryProvider {
    private val chargeCategories = mutableListOf<String>()

    /**
     * Returns the backing list itself, typed as read-only.
     */
    fun getChargeCategories(): List<String> = chargeCategories

    fun showGoodReview(activity: Activity) {
        // A finishing activity gets no dialog, since its window may be going away.
        if (activity.isFinishing) return
        RatingDialog(activity).show()
    }
}
