/*
 * Ad stage plus user policy id and name, all required, nullable.
 */
package app.behavior2

data class ChapterAdBehavior(
    var adStage: String?,
    var userPolicyId: String?,
    var userPolicyName: String?,
)
