/*
 * Builds its content as a bare FrameLayout carrying the frame_layout id and places
 * TaskCenterFragment in it, passing on the source extra that start stored in the intent.
 */
package com.norsavan.android.app.ui.module.taskcenter

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.norsavan.android.app.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The rewards page outside the home tabs (opened from the player): it hosts TaskCenterFragment,
 * which is told where it was opened from.
 */
@AndroidEntryPoint
class TaskCenterActivity : Hilt_TaskCenterActivity<ViewBinding, TaskCenterViewModel>() {
    companion object {
        /**
         * Keys shared by start and initView; they must match for the source to reach the fragment.
         */
        private const val EXTRA_URL = "url"
        private const val EXTRA_SOURCE = "source"

        fun start(context: Context, url: String?, source: String?) {
            context.startActivity(
                Intent(context, TaskCenterActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }
    }

    override val binding: ViewBinding by lazy {
        // The id lets the fragment transaction and the findFragmentById lookup target this
        // container.
        val root = FrameLayout(this).apply { id = R.id.frame_layout }
        ViewBinding { root }
    }

    override val viewModel: TaskCenterViewModel by viewModels()

    override fun initView() {
        // After a configuration change the fragment manager restores the old fragment into the
        // container, so a new one is added only when it is empty; otherwise a fresh fragment would
        // replace the restored one and its state.
        if (supportFragmentManager.findFragmentById(R.id.frame_layout) == null) {
            val fragment = TaskCenterFragment.getInstance()
            fragment.setSource(intent.getStringExtra(EXTRA_SOURCE))
            supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
        }
    }

    override fun initData() {
    }
}
