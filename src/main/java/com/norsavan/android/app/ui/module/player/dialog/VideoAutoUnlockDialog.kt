/*
 * A bottom sheet that lets the viewer pick a playback speed and a video quality, and turn an
 * auto-unlock switch on or off. onCreate sets the bound layout as content and then calls
 * setupViews. setupViews reads the switch state from AutoUnlockSource, adds click listeners to
 * five speed views and three quality views, and highlights the entries that match the
 * constructor's initial values. Speed and quality picks go out through the callbacks right away.
 * The switch state is written back only in dismiss, by comparing it with the value read at setup.
 */
package com.norsavan.android.app.ui.module.player.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.prefs.PrefsStore
import com.norsavan.android.app.R
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.db.repository.AutoUnlockSource
import com.norsavan.android.app.databinding.DialogBookAutoUnlockBinding
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.norsavan.android.app.ui.module.widget.dialog.TDBottomSheetDialog
import com.ruffian.library.widget.RTextView
import java.util.ArrayList

class VideoAutoUnlockDialog(
    context: Context,
    private val initialSpeed: Float,
    private val initialQuality: Long,
    private val onSelectSpeed: (Float) -> Unit = {},
    private val onSelectQuality: (Long) -> Unit = {},
) : TDBottomSheetDialog(context, false) {
    // Holds the switch state read at setup, for dismiss to compare against. It stays true when
    // AutoUnlockSource returns no unlock record.
    var autoUnlockOn = true
    private val speedViews = ArrayList<RTextView>()
    private val qualityViews = ArrayList<RTextView>()
    var label = ""
    var binding = DialogBookAutoUnlockBinding.inflate(layoutInflater)
    // Only setupViews reads this, so it must be set before onCreate runs for the switch row to be
    // hidden.
    var hideSwitch = false

    init {
        displayMode = 2
        setExpandOnShow(true)
    }

    private fun setupViews() {
        val autoUnlockSource = AutoUnlockSource.getInstance().getUnlock()
        autoUnlockOn = autoUnlockSource?.lockSwitch ?: autoUnlockOn
        speedViews.add(binding.tvSpeed1)
        speedViews.add(binding.tvSpeed2)
        speedViews.add(binding.tvSpeed3)
        speedViews.add(binding.tvSpeed4)
        speedViews.add(binding.tvSpeed5)
        qualityViews.add(binding.tvQuality1)
        qualityViews.add(binding.tvQuality2)
        qualityViews.add(binding.tvQuality3)

        // Positions line up with speedViews, so tapping tvSpeed3 highlights index 2 and passes 1f
        // to onSelectSpeed.
        val speeds = listOf(0.5f, 0.75f, 1f, 1.5f, 2f)
        speedViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                highlightSpeed(index)
                onSelectSpeed(speeds[index])
            }
        }

        val qualities = listOf(480L, 720L, 1080L)
        qualityViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                highlightQuality(index)
                onSelectQuality(qualities[index])
                // Only the quality choice is saved here, under "quality"; the speed choice is only
                // passed to the callback.
                PrefsStore.putValue("quality", qualities[index])
            }
        }
        // This uses exact float equality, so an initialSpeed such as 1.25f matches no entry and no
        // speed is highlighted.
        val speedIndex = speeds.indexOfFirst { it == initialSpeed }
        if (speedIndex != -1) {
            highlightSpeed(speedIndex)
        }
        val qualitiesIndex = qualities.indexOf(initialQuality)
        if (qualitiesIndex != -1) {
            highlightQuality(qualitiesIndex)
        }

        binding.bookAutoUnlockSwitch.setChecked(autoUnlockOn)
        // The handler logs a label for the state read at click time, then sets the switch to the
        // opposite of that state.
        binding.bookAutoUnlockSwitch.setOnClickListener {
            val checked: Boolean = binding.bookAutoUnlockSwitch.isChecked()
            val clickLabel =
                if (checked) "阅读器-更多-按钮开状态发生点击" else "阅读器-更多-按钮关状态发生点击"
            ReaderBehaviorManager.getInstance()
                .linkCurrentBookPageClick(clickLabel)
            binding.bookAutoUnlockSwitch.setChecked(!checked)
        }
        binding.helpCenter.setOnClickListener {
            val bookAutoUnlockHelpCenterLink =
                MyApplication.globalContext.mMyApplicationViewModel.faqsUrl
            // When the FAQ URL is null or empty, the tap does nothing.
            if (!TextUtils.isEmpty(bookAutoUnlockHelpCenterLink)) {
                H5PayActivity.start(
                    mActivity,
                    bookAutoUnlockHelpCenterLink,
                    title = mActivity.getString(R.string.help_center),
                    isHelpCenter = true
                )
            }
        }
        if (hideSwitch) {
            binding.bookAutoUnlock.visibility = View.GONE
            binding.bookAutoUnlockSwitch.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    override fun dismiss() {
        // Only persist the switch when the user changed it
        if (autoUnlockOn != binding.bookAutoUnlockSwitch.isChecked()) {
            // The call takes no new state, so the stored value is changed by toggling it, which is
            // why it runs only when the two states differ.
            AutoUnlockSource.getInstance().toggleLockSwitch()
        }
        super.dismiss()
    }

    // Marks the view at index as selected and clears all the others, so only one speed shows as
    // chosen.
    private fun highlightSpeed(index: Int) {
        speedViews.forEachIndexed { i, view ->
            view.isSelected = i == index
        }
    }

    private fun highlightQuality(index: Int) {
        qualityViews.forEachIndexed { i, view ->
            view.isSelected = i == index
        }
    }
}
