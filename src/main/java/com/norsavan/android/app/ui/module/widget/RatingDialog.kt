/*
 * A bottom-sheet rating dialog with five stars, a feedback box and submit and cancel buttons.
 * Choosing one to three stars shows and focuses the feedback field and enables submit, which
 * reports the rating along with the feedback text. Choosing four or five opens the app's store
 * page, reports and closes at once. Each outcome goes to the optional ResultListener as "complete"
 * or "cancel", and behaviour events go to ReaderBehaviorManager. dismiss hides the keyboard before
 * closing.
 */
package com.norsavan.android.app.ui.module.widget

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.net.toUri
import com.norsavan.android.app.R
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.databinding.DialogRatingLayoutBinding
import com.safedk.android.utils.Logger

class RatingDialog(context: Context)
    : Dialog(context, R.style.BottomDialogTheme) {

    /**
     * Stars chosen so far, from 1 to 5. A value of 0 means none and blocks submit.
     */
    var rating: Int = 0
    var listener: ResultListener? = null

    interface ResultListener {
        fun onResult(result: String)
    }

    val binding = DialogRatingLayoutBinding.inflate(layoutInflater)

    init {
        setCanceledOnTouchOutside(true)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0,0,0,0)
            val layoutParams = attributes
            layoutParams.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.BottomDialogAnimation
                // Keeps the keyboard open and resizes the window so the feedback field stays above
                // it.
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
            this.attributes = layoutParams
        }

        // A back press or an outside tap cancels the dialog. The cancel button calls dismiss
        // instead, so it reports "cancel" itself.
        setOnCancelListener {
            listener?.onResult("cancel")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        disableSubmit()
        bindStars()
        bindClicks()

        // Reported when the dialog is created, before any choice, so the rating part reads "0星".
        ReaderBehaviorManager.getInstance().reportDialogBehaviorParams("好评任务", "弹窗展示", "${rating}星")
    }

    override fun dismiss() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the feedback field's window token so the keyboard opened for it closes with the
        // dialog.
        inputMethodManager.hideSoftInputFromWindow(binding.etFeedback.windowToken, 0);
        super.dismiss()
    }

    private fun disableSubmit(){
        binding.btnSubmit.isEnabled = false
    }

    private val stars: Array<ImageView> by lazy {
        arrayOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
    }

    private fun openMarket() {
        // The market: scheme opens the store app. If no activity handles it, the catch retries
        // with the web store URL.
        val uri = "market://details?id=${context.packageName}".toUri()
        val marketIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }
        try {
            safedkStartActivity(context, marketIntent)
        } catch (e: ActivityNotFoundException) {
            safedkStartActivity(context, Intent(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=${context.packageName}".toUri()))
        }
    }

    private fun bindClicks(){
        binding.btnCancel.setOnClickListener {
            listener?.onResult("cancel")
            dismiss()
        }
        binding.btnSubmit.setOnClickListener {
            // Guards against a click with no star chosen. Submit starts disabled and is enabled by
            // the first star tap.
            if(rating == 0){
                return@setOnClickListener
            }
            val feedback = binding.etFeedback.text.toString()
            listener?.onResult("complete")
            ReaderBehaviorManager.getInstance().reportDialogBehaviorParams("好评任务","提交评价", "${rating}星", feedback)
            dismiss()
        }
    }

    private fun bindStars(){
        stars.forEachIndexed {index, img ->
            img.setOnClickListener {
                // Star index 0 to 4 maps to rating 1 to 5.
                selectRating(index + 1)
                binding.btnSubmit.isEnabled = true
            }
        }
    }

    private fun selectRating(newRating: Int) {
        // Tapping the current rating again does nothing, so it cannot re-trigger the store path.
        if (newRating == rating) {
            return
        }

        rating = newRating
        // Selects every star below the rating. For example, rating 3 selects indices 0, 1 and 2.
        stars.forEachIndexed { index, img ->
            img.isSelected = index < rating
        }

        // Ratings 1 to 3 wait for feedback and submit, while 4 and 5 finish immediately.
        if(rating <= 3) {
            binding.etFeedback.apply {
                visibility = View.VISIBLE
                requestFocus()
            }
            binding.btnSubmit.isSelected = true
        } else {
            openMarket()
            listener?.onResult("complete")
            ReaderBehaviorManager.getInstance().reportDialogBehaviorParams("好评任务","提交评价", "${rating}星")
            dismiss()
        }
    }

    companion object {
        // Starts the activity through the SafeDK call logger
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // Logs a fixed tag, then returns quietly on a null intent. Otherwise it starts the
            // activity with the given context.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
