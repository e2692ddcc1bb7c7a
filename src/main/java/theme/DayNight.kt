/*
 * Declares four operations without defaults, so every implementer supplies each one.
 */
package theme

/** A view that can be switched between day and night mode. */
interface DayNight {
    fun enableDayMode()

    fun enableNightMode()

    fun setDayNight(day: Boolean)

    fun toggle()
}
