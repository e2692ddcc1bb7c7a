/*
 * Email sign-up fields; all three are nullable but have no defaults.
 */
package app.behavior2

data class SingUpEmailBehavior(
    var emailAddress: String?,
    var sourceType: String?,
    var sourceParameter: String?
)
