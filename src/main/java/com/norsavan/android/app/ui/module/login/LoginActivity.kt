/*
 * Shows the sign-in screen: initData reads the extras that start() puts on the intent, orders the
 * two provider buttons by the cached "last_login" value, and observes the view model's user
 * result. A button click creates a Google or Facebook provider that reports back through
 * LoginCallback. On success the provider's user goes to viewModel.thirdLogin, and its answer
 * arrives in the userLiveData observer, which either shows a blocking failure dialog or saves the
 * session, tags the analytics SDKs and closes. Provider results reach the providers through
 * onActivityResult, and onDestroy signs both out.
 */
package com.norsavan.android.app.ui.module.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import app.account.UserSession
import analytics.BDBehaviorUtils
import login.FacebookLogin
import login.GoogleLogin
import app.behavior.BehaviorUtils
import com.norsavan.android.app.R
import com.norsavan.android.app.application.Initializer
import com.norsavan.android.app.application.MyApplication
import com.norsavan.android.app.common.util.StatusBarUtil2
import com.norsavan.android.app.component.behavior.ReaderBehaviorManager
import com.norsavan.android.app.data.bean.AuthUserBean
import com.norsavan.android.app.databinding.ActivityLoginBinding
import com.norsavan.android.app.ui.module.base.BaseActivity
import com.norsavan.android.app.ui.module.login.thirdlogin.exception.ThirdLoginException
import com.norsavan.android.app.ui.module.web.H5Activity
import com.norsavan.android.app.ui.module.web.ProtocolUrls
import com.appsflyer.AppsFlyerLib
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import dagger.hilt.android.AndroidEntryPoint

import app.behavior2.UserLoginBehavior

import hook.ActivityResultHook

import kotlin.jvm.JvmStatic

import popupdefaults.PopupDefaults

import app.prefs.PrefsStore

import auth.LoginCallback
import auth.LoginProvider

import app.params.RequestInfo

import app.toast.ToastUtils

/**
 * The generated Hilt_LoginActivity base does the injection, and its two type arguments tie it to
 * the binding and view model types declared below.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding, LoginViewModel>() {

    companion object {
        private const val TAG = "LoginActivity"

        @JvmStatic
        fun start(context: Context, loginPage: String) {
            // Passes an empty book id and chapter 0, so initData reads "" rather than null for
            // book_id.
            start(context, loginPage, "", 0)
        }

        @JvmStatic
        fun start(context: Context, loginPage: String, bookId: String?) {
            start(context, loginPage, bookId, 0)
        }

        @JvmStatic
        fun start(context: Context, loginPage: String, bookId: String?, bookChapterNum: Int?) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("login_page", loginPage)
            intent.putExtra("book_id", bookId)      // 传递 bookId
            // Because bookChapterNum is nullable it is stored as a boxed Serializable extra; a
            // null value is stored as null, and getIntExtra in initData then returns its default
            // of 0.
            intent.putExtra("book_chapter_num", bookChapterNum)
            context.startActivity(intent)
        }

        fun startNewTask(context: Context, loginPage: String) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("login_page", loginPage)
            // NEW_TASK lets a caller start this screen from a non-activity context; no book extras
            // are put, so initData sees a null book_id and chapter 0.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Set in each provider's success callback just before thirdLogin is called.
     */
    private var authUser: AuthUserBean? = null
    /**
     * Keeps the shown failure popup; it is only assigned when the observer sees userStatus -2.
     */
    private var popupView: BasePopupView? = null
    private var failedDialog: LoginFailedDialog? = null
    /**
     * The provider fields are replaced on every button click and kept so that onActivityResult and
     * onDestroy can reach the latest instance; each stays null until its button is first used.
     */
    private var googleLogin: LoginProvider? = null
    private var facebookLogin: LoginProvider? = null
    private var loginPage: String? = null
    private var bookId: String? = null
    override val binding: ActivityLoginBinding by viewBinding(ActivityLoginBinding::inflate)
    override val viewModel: LoginViewModel by viewModels()
    /**
     * Starts at 0 and is overwritten in initData from the intent, where a missing extra also gives
     * 0.
     */
    private var bookChapterNum: Int? = 0

    override fun initView() {
        // 透明导航栏
        StatusBarUtil2.setTranslucentStatusBarDefault(this)
        StatusBarUtil2.clearDarkStatusIcon(this)
        // Must run after the binding exists, because it writes the spannable into
        // binding.privacyText.
        setupPrivacyText()
        binding.backIcon.setOnClickListener { finish() }

    }

    override fun initData() {
        loginPage = intent.getStringExtra("login_page")
        bookId = intent.getStringExtra("book_id")
        bookChapterNum = intent.getIntExtra("book_chapter_num",0)

        // 登录页展示
        ReaderBehaviorManager.getInstance().linkAgeRatingResultParams(loginPage, bookId, bookChapterNum)

        Initializer.initialize()
        // cache-last_login: typeof STRING
        //   ['Facebook', 'Google', 'tourist'] 3类值
        //   顺序：上次登录方式，其他2种登录按钮顺序

        when(PrefsStore.getCacheString("last_login")) {
            "Facebook" -> {
                binding?.apply {
                    tvLastLogin.visibility = View.VISIBLE
                    imgLoginFirstLogo.setImageResource(R.drawable.ic_facebook_login)
                    tvLoginFirstTitle.setText(R.string.continue_with_facebook)

                    imgLoginSecondLogo.setImageResource(R.drawable.ic_google_login)
                    tvLoginSecondTitle.setText(R.string.continue_with_google)

                    // Each click first records the chosen provider together with the book context,
                    // then starts that provider's sign-in.
                    btLoginFirst.setOnClickListener {
                        ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParam("Facebook", bookId, bookChapterNum)
                        loginWithFacebook()
                    }
                    btLoginSecond.setOnClickListener {
                        ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParam("Google", bookId, bookChapterNum)
                        loginWithGoogle()
                    }
                }
            }

            "Google" -> {
                binding?.apply {
                    tvLastLogin.visibility = View.VISIBLE
                }
                setupDefaultLoginButtons()
            }

            else -> {
                setupDefaultLoginButtons()
            }
        }

        viewModel.userLiveData.observe(this) {
            // A userStatus of -2 keeps the user on this screen behind a non-cancelable
            // LoginFailedDialog. Every other value, including a null result, takes the success
            // path.
            if (it?.userStatus == -2) {
                hideLoading()
                failedDialog = LoginFailedDialog(this)
                failedDialog?.setOnWithdrawListener { }
                popupView = PopupDefaults.DialogBuilder(this)
                    .setCancelable(false)
                    .asCustom(failedDialog)
                    .show()
            } else {
                // The session is saved before the analytics SDKs receive the user id, so
                // everything after this line works with the stored user.
                UserSession.instance.saveUser(it)
                SensorsDataAPI.sharedInstance().login(it?.userId)
                BehaviorUtils.initTracking(true)
                AppsFlyerLib.getInstance().setCustomerUserId(it?.userId)
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParamNew(
                    it?.loginType, true, "success", bookId, bookChapterNum
                )
                ToastUtils.showToast(getString(R.string.login_successful))
                hideLoading()
                // refreshHome goes through the application-wide view model, so it still runs after
                // this activity has called finish().
                finish()
                MyApplication.globalContext.mMyApplicationViewModel.refreshHome()
            }
        }
    }

    /**
     * Google 在前、Facebook 在后的默认登录按钮
     */
    private fun setupDefaultLoginButtons() {
        binding?.apply {
            imgLoginFirstLogo.setImageResource(R.drawable.ic_google_login)
            tvLoginFirstTitle.setText(R.string.continue_with_google)

            imgLoginSecondLogo.setImageResource(R.drawable.ic_facebook_login)
            tvLoginSecondTitle.setText(R.string.continue_with_facebook)

            // Same click wiring as the "Facebook" branch in initData, with the slots swapped; both
            // paths record the provider name before signing in.
            btLoginFirst.setOnClickListener {
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParam("Google", bookId, bookChapterNum)
                loginWithGoogle()
            }
            btLoginSecond.setOnClickListener {
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParam("Facebook", bookId, bookChapterNum)
                loginWithFacebook()
            }
        }
    }

    /**
     * 构建隐私说明文字，并设置可点击的条款
     */
    private fun buildPrivacyText(): SpannableStringBuilder {
        // Two clickable spans are laid over the localized string. The first covers [spanStart,
        // spanEnd) and opens the terms page. The second runs from termsStart(length) to length - 1
        // and opens the privacy page. In English with a string length of 80, that gives 32..48 and
        // 65..79. setSpan throws IndexOutOfBoundsException if an offset falls outside the string
        // or a start is past its end.
        val privacyTextStr = getString(R.string.login_privacy)
        val spannableStringBuilder = SpannableStringBuilder(privacyTextStr)
        val length = spannableStringBuilder.length
        spannableStringBuilder.setSpan(object :ClickableSpan() {
            override fun onClick(widget: View) {
                openTermsPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // #80FFFFFF is white with alpha 0x80, about half opacity; the colour is set after
                // super so it overrides the default link colour.
                ds.color = Color.parseColor("#80FFFFFF")
            }
        }, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#80FFFFFF")
            }
        }, termsStart(length), length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * Hard-coded start offsets keyed on RequestInfo.language. They only line up with the clickable
     * words while they match that locale's R.string.login_privacy, so editing a translation means
     * recounting here. Unlisted languages fall back to the English value.
     */
    private val spanStart: Int
        get() {
            when (RequestInfo.language) {
                "en" -> return 32
                "zh" -> return 11
                "zh-TW" -> return 11
                "ko" -> return 16
                "ja" -> return 16
                "es" -> return 31
                "hi" -> return 24
                "pt" -> return 39
                "ms" -> return 41
                "th" -> return 19
                "de" -> return 41
                "fr" -> return 47
                "it" -> return 41
                "tr" -> return 49
                "sv" -> return 38
                "tl" -> return 47
                "no" -> return 42
                "pl" -> return 43
                "da" -> return 37
                "id" -> return 63
                "vi" -> return 46
                "nl" -> return 42
                else -> return 32  // "en" & default
            }
        }

    /**
     * End offsets paired with spanStart; for "en" the first span covers characters 32 up to, but
     * not including, 48, which is 16 characters.
     */
    private val spanEnd: Int
        get() {
            when (RequestInfo.language) {
                "en" -> return 48
                "zh" -> return 15
                "zh-TW" -> return 15
                "ko" -> return 25
                "ja" -> return 26
                "es" -> return 51
                "hi" -> return 41
                "pt" -> return 56
                "ms" -> return 59
                "th" -> return 25
                "de" -> return 64
                "fr" -> return 67
                "it" -> return 60
                "tr" -> return 70
                "sv" -> return 53
                "tl" -> return 67
                "no" -> return 59
                "pl" -> return 64
                "da" -> return 63
                "id" -> return 76
                "vi" -> return 63
                "nl" -> return 60
                else -> return 48  // "en" & default
            }
        }

    /**
     * Counts back from the end of the string instead of from the start, so text added earlier in a
     * translation does not shift this span; for example, "de" with length 100 starts at 62.
     */
    private fun termsStart(length: Int): Int {
        return length - when (RequestInfo.language) {
            "en" -> 15
            "zh" -> 5
            "zh-TW" -> 5
            "ko" -> 5
            "ja" -> 10
            "es" -> 23
            "hi" -> 16
            "pt" -> 24
            "ms" -> 19
            "th" -> 10
            "de" -> 38
            "fr" -> 16
            "it" -> 23
            "tr" -> 20
            "sv" -> 18
            "tl" -> 21
            "no" -> 20
            "pl" -> 21
            "da" -> 18
            "id" -> 23
            "vi" -> 14
            "nl" -> 28
            else -> 15
        }
    }

    private fun setupPrivacyText() {
        binding.privacyText.apply {
            this.text = buildPrivacyText()
            // LinkMovementMethod is what routes taps to the ClickableSpan onClick handlers;
            // without it the spans only change the colour.
            this.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the selection background that LinkMovementMethod draws
            // on a tapped span.
            this.highlightColor = ContextCompat.getColor(context,R.color.transparent);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both existing providers get every result; one whose button was never pressed is still
        // null and is skipped by the safe call.
        this.googleLogin?.onActivityResult(requestCode, resultCode, data)
        this.facebookLogin?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signs out only the provider instances created on this screen.
        this.googleLogin?.signOut()
        this.facebookLogin?.signOut()
    }

    private fun loginWithFacebook() {
        // A fresh provider is built on every click, replacing any earlier instance held in
        // facebookLogin.
        facebookLogin = FacebookLogin(this@LoginActivity)
        ActivityResultHook.registerActivityResultHook(this@LoginActivity)
        facebookLogin?.signIn(object : LoginCallback {
            override fun onSuccess(user: AuthUserBean) {
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParamNew(
                    "Facebook",
                    true,
                    "callback success", bookId, bookChapterNum
                )
                BDBehaviorUtils.trackUserLogin(
                    UserLoginBehavior(
                    openUid = user.getfId(),
                    loginType = "facebook"
                ))
                authUser = user
                // Facebook passes 1 here and Google passes 0 in its own path, each together with
                // the cached fcm_id. The outcome comes back through userLiveData, not through this
                // callback.
                viewModel.thirdLogin(user, 1,PrefsStore.getCacheString("fcm_id"))
            }

            override fun onFailure(e: ThirdLoginException) {
                // On failure the screen stays open so the user can retry: loading is hidden, a
                // toast is shown, and the error message goes to both trackers.
                Log.d(TAG, e.errorMessage)
                hideLoading()
                ToastUtils.showToast(
                    getString(R.string.login_failed_try_again)
                )
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParamNew(
                    "Facebook",
                    false,
                    e.errorMessage, bookId, bookChapterNum, errorReason = e.errorMessage)
                BDBehaviorUtils.trackUserLogin(
                    UserLoginBehavior(
                        loginType = "facebook",
                        isSuccess = false,
                        errorReason = e.errorMessage
                    )
                )
            }
        })
    }

    private fun loginWithGoogle() {
        // Mirrors loginWithFacebook: a new provider on each click, the same hook registration and
        // the same callback shape with the "Google" labels.
        googleLogin = GoogleLogin(this@LoginActivity)
        ActivityResultHook.registerActivityResultHook(this@LoginActivity)
        googleLogin?.signIn(object : LoginCallback {
            override fun onSuccess(user: AuthUserBean) {
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParamNew(
                    "Google",
                    true,
                    "callback success", bookId, bookChapterNum)
                BDBehaviorUtils.trackUserLogin(
                    UserLoginBehavior(
                        openUid = user.getfId(),
                        loginType = "google"
                    ))
                authUser = user
                // The authUser is stored before the request so it holds the provider user while
                // thirdLogin is pending.
                viewModel.thirdLogin(user, 0,PrefsStore.getCacheString("fcm_id"))
            }

            override fun onFailure(e: ThirdLoginException) {
                Log.d(TAG, e.errorMessage)
                hideLoading()
                ToastUtils.showToast(
                    getString(R.string.login_failed_try_again)
                )
                ReaderBehaviorManager.getInstance().linkBookTypeToRelatedParamNew(
                    "Google",
                    false,
                    e.errorMessage, bookId, bookChapterNum, errorReason = e.errorMessage)
                BDBehaviorUtils.trackUserLogin(
                    UserLoginBehavior(
                        loginType = "google",
                        isSuccess = false,
                        errorReason = e.errorMessage
                    )
                )
            }
        })
    }

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
    }

    private fun openPrivacyPage() {
        // Opens the in-app web page with a localized title; reached from the second span in
        // buildPrivacyText.
        H5Activity.start(this, ProtocolUrls.getPrivacyPolicyUrl(), getString(R.string.privacy_policy))
    }

    private fun openTermsPage() {
        // Reached from the first span, the one that covers the [spanStart, spanEnd) range.
        H5Activity.start(this, ProtocolUrls.getTermsOfServiceUrl(), getString(R.string.terms_of_service))
    }
}
