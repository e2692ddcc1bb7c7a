/*
 * Holds the HTTP header names the app sends with requests, one constant per header, so each caller
 * spells every name the same way.
 */
package com.norsavan.android.app.data.network.constant

object HeaderConstant {
    // 用于应用识别
    const val APPIDENTIFIER = "x-appidentifier"

    const val APPNAME = "x-appname"

    // 应用版本
    const val APPVERSION = "x-appversion"


    /**
     * All names are lowercase or prefixed with x-.
     */
    const val AUTHORIZATION = "authorization"

    // 品牌名称
    const val BRAND = "x-brand"

    const val CID = "x-cid"

    // 设备唯一识别码
    const val DEVICEID = "x-deviceId"

    // 当前应用语言标识
    const val LANGUAGE = "x-languagecode"

    // 设备型号
    const val MODEL = "x-model"

    const val OS = "x-os"

    // 预览
    const val PREVIEW = "x-preview"

    const val TAG_INFO = "x-tag-info"

    // 用户 ID
    const val USER_ID = "x-userId"
}
