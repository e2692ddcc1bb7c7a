package com.norsavan.android.app.data.network.exception

/**
 * 联网过程中用户主动没有连网情况
 */
class NoNetworkException : Exception("无网络")
