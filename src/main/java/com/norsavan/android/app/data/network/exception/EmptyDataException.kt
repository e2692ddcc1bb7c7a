/*
 * A Throwable, not an Exception, with one fixed message.
 */
package com.norsavan.android.app.data.network.exception

class EmptyDataException : Throwable("数据为空")
