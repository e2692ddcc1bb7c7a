/*
 * Constant key strings for behavior data: the behavior name, its time and its info.
 */
package app.tracking

interface BehaviorKeys {

    companion object Constants {

        const val behaviorKey = "behavior"

        const val timeKey = "time"

        const val behaviorInfoKey = "behaviorInfo"
    }
}
