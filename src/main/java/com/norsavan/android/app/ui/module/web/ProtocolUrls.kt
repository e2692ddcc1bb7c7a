/*
 * Builds each legal page address from BASE_URL, the current request language and a page name; e.g.
 * language en gives BASE_URL followed by h5/en/privacy.html.
 */
package com.norsavan.android.app.ui.module.web

import app.params.RequestInfo
import com.norsavan.android.app.data.network.config.ApiConfig

/**
 * Addresses of the legal pages shown from the login screen: H5 pages on the API host, in the
 * request language.
 */
object ProtocolUrls {
    @JvmStatic
    fun getPrivacyPolicyUrl(): String = page("privacy")

    @JvmStatic
    fun getTermsOfServiceUrl(): String = page("terms")

    private fun page(name: String): String = "${ApiConfig.BASE_URL}h5/${RequestInfo.getLanguage()}/$name.html"
}
