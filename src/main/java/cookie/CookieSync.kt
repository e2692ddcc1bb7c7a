/*
 * Replaces every cookie in the WebView store with the account's bearer access token and user id
 * for the given URL, then persists the store to disk.
 */
package cookie

import android.webkit.CookieManager
import app.account.AccountInfo

object CookieSync {
    fun syncCookies(url: String?) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookie()
        cookieManager.setCookie(url, "accessToken=Bearer ${AccountInfo.token}")
        cookieManager.setCookie(url, "uid=${AccountInfo.userId}")

        CookieManager.getInstance().flush()
    }
}
