/*
 * Serializable envelope that nests one ShareProtocol under its data field.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class ShareProtocolModel(val data: ShareProtocol) : Serializable
