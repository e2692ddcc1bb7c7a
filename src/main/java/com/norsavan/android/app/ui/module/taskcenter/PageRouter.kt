/*
 * Turns a route type string into a screen action: opening notification settings, starting app
 * screens, loading web pages, posting a bus event before showing the home screen, or handing a
 * link to an outside viewer. navigate picks one branch by routeType, and an unknown routeType does
 * nothing; page is not read. Screens opened by a plain intent go through startActivityWithLog. The
 * recharge branch needs a logged-in user and a recharge URL from the app-wide view model, and
 * shows a retry dialog when that URL is empty.
 */
package com.norsavan.android.app.ui.module.taskcenter

import app.account.UserSession
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.NotificationUtil
import com.norsavan.android.app.common.util.UrlUtil
import com.norsavan.android.app.component.behavior.BehaviorBookSource
import com.norsavan.android.app.data.bean.OpenPageBean
import com.norsavan.android.app.ui.module.base.BaseActivity
import com.norsavan.android.app.ui.module.discover.search.SearchActivity
import com.norsavan.android.app.ui.module.home.HomeActivity
import com.norsavan.android.app.ui.module.login.LoginActivity
import com.norsavan.android.app.ui.module.player.VideoPlayer2Activity
import com.norsavan.android.app.ui.module.profile.wallet.MyWalletActivity
import com.norsavan.android.app.ui.module.web.H5PayActivity
import com.norsavan.android.app.ui.module.widget.dialog.BaseContentFragmentDialog
import com.norsavan.android.app.ui.module.widget.dialog.CommentErrorDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.safedk.android.utils.Logger
import stack.ActivityStack

object PageRouter {

    @JvmStatic
    fun navigate(context: Context, routeType: String, page: String, params: OpenPageBean.DataBean.ParamsBean) {
        when (routeType) {
            "notifySetting" -> {
                NotificationUtil.openNotificationSettings(context)
            }

            "search" -> {
                val intent = Intent(context, SearchActivity::class.java)
                context.startActivityWithLog(intent)
            }

            "recharge" -> {
                // A user who is not logged in gets the login screen instead, and the recharge page
                // is not opened in that case.
                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginActivity.start(context, "福利中心")
                } else {
                    var rechargeUrl = MyApplication.globalContext.mMyApplicationViewModel.getWebUrl(1)
                    // An empty URL does not open an empty page; it moves to the error dialog.
                    if (!TextUtils.isEmpty(rechargeUrl)) {
                        H5PayActivity.start(context, rechargeUrl, null, true)
                    } else {
                        try {
                            // The dialog is attached to the top activity on the stack, not to the
                            // given context. Any throwable from finding that activity or showing
                            // the dialog is caught and only printed, so the call ends with nothing
                            // shown.
                            val act: BaseActivity<*, *> = ActivityStack.getAppManager().currentActivity()
                            val dialog = CommentErrorDialog(act);
                            dialog.setListener(object : BaseContentFragmentDialog.ContentCallback {
                                override fun onRetry() {
                                    // Retry reads the URL again because it may have been filled in
                                    // since. If it is still empty, this callback does nothing.
                                    rechargeUrl = MyApplication.globalContext.mMyApplicationViewModel.getWebUrl(1)
                                    if (!TextUtils.isEmpty(rechargeUrl)) {
                                        H5PayActivity.start(context, rechargeUrl, null, true)
                                    }
                                }

                                override fun onClose() {
                                }
                            })
                            dialog.show()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }


            "wallet" -> {
                context.startActivityWithLog(Intent(context, MyWalletActivity::class.java))
            }
            "web" -> {
                H5PayActivity.start(context, params.url, null, false, false, null, params.title)
            }

            "login" -> {
                LoginActivity.start(context, "福利中心")
            }
            "library" -> {
                // The discover branch follows the same steps: it posts a string on its own key and
                // then starts HomeActivity.
                LiveEventBus.get("go2Library", String::class.java).post("go2Library")
                HomeActivity.start(context)
            }
            "discover" -> {
                LiveEventBus.get("go2Discover", String::class.java).post("go2Discover")
                HomeActivity.start(context)
            }
            "webview" -> {
                // Each of the four hasHeader and transparent combinations picks its own start
                // overload. For example, no header with a transparent background passes true,
                // true.
                if (params.isHasHeader() && !params.isTransparent()) {
                    //顶部有导航栏，不透明背景
                    H5PayActivity.start(context, params.url, params.title)
                } else if (params.isHasHeader() && params.isTransparent()) {
                    //顶部有导航栏，且透明背景
                    H5PayActivity.start(context, params.url, params.title, false, true)
                } else if (!params.isHasHeader() && params.isTransparent()) {
                    //顶部无导航栏，透明背景
                    H5PayActivity.start(context, params.url, params.title, true, true)
                } else {
                    //顶部无导航栏，不透明背景
                    H5PayActivity.start(context, params.url, params.title, true)
                }
            }
            "webSeriesPlayer" -> {
                try {
                    // Null categories become empty strings. The id is passed as both of the first
                    // two arguments.
                    var cate1 = params.bookSourceCategory1 ?: ""
                    var cate2 = params.bookSourceCategory2 ?: ""
                    var cate3 = params.bookSourceCategory3 ?: ""
                    BehaviorBookSource.applyBookSourcesDefault(params.id, params.id, 1, cate1, cate2, cate3)
                } catch (e: Throwable) {
                }

                VideoPlayer2Activity.start(params.id)
            }
            "open_link" -> {
                // The URL goes through UrlUtil.toURLDecoder before it is parsed into the view
                // intent.
                val uri =
                        Uri.parse(UrlUtil.toURLDecoder(params.url))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // The flag is needed because context may not be an Activity, and Android refuses
                // such a start without a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivityWithLog(intent)
            }
        }
    }

    // Logs the call for SafeDK, then starts the activity when an intent is given
    @JvmStatic
    fun Context.startActivityWithLog(intent: Intent?) {
        // The log line is written before the null check, so it also appears when intent is null
        // and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        startActivity(intent)
    }
}
