/*
 * Facebook sign-up fields, each nullable yet required, since none has a default.
 */
package app.behavior2

data class SignUpFacebookBehavior(
    var fbOpenId: String?,
    var emailAddress: String?,
    var sourceType: String?,
    var sourceParameter: String?
)
