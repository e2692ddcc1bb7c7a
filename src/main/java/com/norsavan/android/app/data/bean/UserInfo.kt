/*
 * Serializable user profile record with identifier, name, email, avatar and cId fields.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class UserInfo(
    val id: String,
    val name: String,
    val email: String,
    val avatar: String,
    val cId: String
) : Serializable
