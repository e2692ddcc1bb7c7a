/*
 * Pairs a UserInfo with its access token and is Serializable, so both travel together.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class UserModel(val userInfo: UserInfo, val accessToken: String) : Serializable
