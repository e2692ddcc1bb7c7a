/*
 * Holds one integer action type, which defaults to zero.
 */
package app.behavior2

data class AppLaunchBehavior(
    var actionType: Int = 0
) {
    override fun toString(): String {
        return "AppLaunchBehavior(" +
                "action_type=$actionType)"
    }
}
