/*
 * Entry screen for scheme links and push taps. It reports a page view and passes any intent data
 * URI to Initializer.handleDeepLink. When a "push_url" extra is present, it reads the push extras,
 * sets the default trace id, reports the push as opened and routes the URL through DeepLinkUtil.
 * Any exception in that handling is printed and swallowed, so the delayed close below still runs.
 * About half a second later it starts HomeActivity if none is on ActivityStack, then finishes
 * itself.
 */
package com.norsavan.android.app.ui.module.home

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.common.util.AnalyticsReporter
import com.norsavan.android.app.common.util.DeepLinkUtil
import com.norsavan.android.app.common.util.PushMessageUtils
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import stack.ActivityStack

class DeepLinkActivity : AppCompatActivity() {

    companion object {
        const val TAG = "DeepLinkActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //上报页面浏览事件
        val variables: MutableMap<String, Any> = HashMap()
        // The page view is reported under TAG, so it reads "DeepLinkActivity" in analytics.
        val pageName: String = DeepLinkActivity.TAG
        variables["parameter_name"] = pageName
        AnalyticsReporter.trackPageView(variables)

        try {
            intent?.let { intent ->
                //处理打开的scheme链接
                intent.data?.let { uri ->
                    Initializer.handleDeepLink(
                        uri.toString(),
                        "scheme",
                        "scheme"
                    )
                }

                val pushUrl = intent.getStringExtra("push_url")
                if (!TextUtils.isEmpty(pushUrl)) {
                    // Each extra is read twice. A missing (null) or empty extra becomes "", so the
                    // push report receives blanks rather than nulls for these fields.
                    val pushId = if (TextUtils.isEmpty(intent.getStringExtra("push_id"))) "" else intent.getStringExtra("push_id")
                    val pushTitle = if (TextUtils.isEmpty(intent.getStringExtra("push_title"))) "" else intent.getStringExtra("push_title")
                    val pushDetail = if (TextUtils.isEmpty(intent.getStringExtra("push_detail"))) "" else intent.getStringExtra("push_detail")
                    val userStratificationId = if (TextUtils.isEmpty(intent.getStringExtra("userStratificationId"))) "" else intent.getStringExtra("userStratificationId")
                    val userStratificationName = if (TextUtils.isEmpty(intent.getStringExtra("userStratificationName"))) "" else intent.getStringExtra("userStratificationName")

                    val contentId = if (TextUtils.isEmpty(intent.getStringExtra("contentId"))) "" else intent.getStringExtra("contentId")
                    val category1 = if (TextUtils.isEmpty(intent.getStringExtra("category1"))) "" else intent.getStringExtra("category1")
                    val category2 = if (TextUtils.isEmpty(intent.getStringExtra("category2"))) "" else intent.getStringExtra("category2")

                    // An absent "is_success" extra counts as success.
                    val isSuccess = intent.getBooleanExtra("is_success", true)
                    val errorReason = if (TextUtils.isEmpty(intent.getStringExtra("error_reason"))) "" else intent.getStringExtra("error_reason")

                    //设置trace id
                    BehaviorBookSource.defaultTraceId = pushId ?: ""

                    // 上报推送打开事件
                    PushMessageUtils.reportPushOpened(
                        pushId,
                        pushTitle,
                        pushDetail,
                        pushUrl,
                        userStratificationId,
                        userStratificationName,
                        contentId,
                        category1,
                        category2,
                        isSuccess,
                        errorReason
                    )

                    Log.e("Click_Push", TAG)

                    // The URL is handled only after the open event is reported, and only when
                    // "push_url" was non-empty.
                    DeepLinkUtil.handleDeepLink(this, pushUrl, isCold = true)
                }
            }
        } catch (e: Exception) {
            // A failure here does not stop the activity; the delayed home check below still runs.
            e.printStackTrace()
        }
        //首页未打开时先打开首页,然后关闭当前页
        window.decorView.postDelayed({
            // This runs 500 ms after onCreate posts it. If HomeActivity is already on the stack,
            // only this screen closes, so no second home screen is opened.
            if (!ActivityStack.getInstance().hasActivity(HomeActivity::class.java)) {
                HomeActivity.start(this)
            }
            finish()
        }, 500)
    }
}
