/*
 * Login-type labels stored on UserBean.loginType and sent to behavior reporting.
 */
package com.norsavan.android.app.ui.module.login

object LoginType {
    const val GOOGLE = "Google"
    const val FACEBOOK = "Facebook"
    const val TOURIST = "tourist"
}
