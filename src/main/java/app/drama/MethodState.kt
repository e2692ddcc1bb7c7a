/*
 * Wraps one method type code; the companion names the values 1 to 3.
 */
package app.drama

public data class MethodState(val methodType: Int) {
    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2
        const val TYPE_TERTIARY = 3
    }
}
