/*
 * Two required booleans and a nullable error reason, none defaulted.
 */
package app.behavior2

data class PushAuthorizedBehavior(
    var authorizedType: Boolean,
    var isSuccess: Boolean,
    var errorReason: String?
)
