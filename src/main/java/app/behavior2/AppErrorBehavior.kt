/*
 * Mutable error record; only errorReason lacks a default, so every caller must pass it, and
 * errorType starts as SDK.
 */
package app.behavior2

data class AppErrorBehavior(
    var errorType: String? = "SDK",
    var errorCode: String? = "",
    var errorReason: String?,
    var apiHost: String? = "",
    var apiParam: String? = "",
    var apiPath: String? = "",
    var apiUrl: String? = "",
    var sdkErrorType: String? = "",
    var sdkName: String? = "",
    var sdkVersion: String? = "",
    var sdkParam: String? = ""
)
