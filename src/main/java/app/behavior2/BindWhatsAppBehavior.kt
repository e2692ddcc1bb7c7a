/*
 * Three nullable strings, none defaulted, so each must be passed.
 */
package app.behavior2

data class BindWhatsAppBehavior(
    var whatsAppId: String?,
    var sourceType: String?,
    var sourceParameter: String?
)
