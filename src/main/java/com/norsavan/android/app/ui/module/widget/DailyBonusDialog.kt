/*
 * Shows a dialog pinned to the top of the screen that cannot take focus and lists the mDataList
 * strings in a vertical RecyclerView. The view is inflated when the object is built. onCreate then
 * installs it, fills the list and sets the window attributes, so the list exists only once the
 * dialog has been shown. showAutoDismiss and dismiss share one main-thread Handler: the first
 * schedules a single check three seconds later, and the second clears everything queued on it.
 */
package com.norsavan.android.app.ui.module.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsavan.android.app.R
import com.norsavan.android.app.common.util.ActivityUtils

class DailyBonusDialog(
    private val mContext: Context,
    private val mDataList: List<String>
) :
    Dialog(mContext, R.style.dialog_dailyBonus_top) {
    /**
     * Inflated with no parent at construction and attached only when onCreate passes it to
     * setContentView.
     */
    private var dialogView: View? =
        LayoutInflater.from(mContext).inflate(R.layout.dialog_daily_bonus, null)
    private val handler = Handler(Looper.getMainLooper())
    val dialogContext: Context
        get() = mContext

    private fun setupRecyclerView() {
        // This lookup needs the content view to be set already, which is why onCreate calls this
        // method only after setContentView.
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter receives a new mutable copy of mDataList, not the caller's list itself.
        val adapter = DailyBonusAdapter(mDataList.toMutableList())
        recyclerView.adapter = adapter
    }

    override fun dismiss() {
        // Clearing after super.dismiss removes the queued three-second check so it cannot fire on
        // a closed dialog.
        super.dismiss()
        cancelPendingDismiss()
    }

    /**
     * 如果没有展示，弹出弹框
     */
    fun showIfNotShowing() {
        if (!isShowing) {
            show()
        }
    }

    /**
     * 显示弹框，并在3秒后检查是否关闭
     */
    fun showAutoDismiss() {
        if (!isShowing) {
            show()
            handler.postDelayed({
                // After 3000 ms the dialog closes only if it is still showing and
                // ActivityUtils.isActivityFinished reports the owner activity as finished;
                // otherwise it stays up.
                if (isShowing && ActivityUtils.isActivityFinished(ownerActivity)) {
                    dismiss()
                }
            }, 3000)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogView!!)
        // Outside touches do not close the dialog. The FLAG_NOT_FOCUSABLE assignment below
        // replaces the window's whole flag set rather than adding to it.
        setCanceledOnTouchOutside(false)
        setupRecyclerView()
        // 获取Dialog的Window
        val window = this.window

        // 设置Dialog的外观属性
        val params = window?.attributes

        // 设置Dialog在屏幕上方
        params?.gravity = Gravity.TOP

        // 设置Dialog的宽度
        params?.width = WindowManager.LayoutParams.MATCH_PARENT

        // 设置Dialog的高度
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置弹框不获取焦点
        params?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // 应用新的属性到Dialog的Window
        window?.setAttributes(params)
        this.window?.setWindowAnimations(R.style.dialog_animation)
    }

    fun cancelPendingDismiss() {
        // Passing null removes every pending callback and message on this handler, not only the
        // dismiss check.
        handler.removeCallbacksAndMessages(null)
    }
}
