package progress

/**
 * percentOf(value, percent) is the given percent of value, e.g. percentOf(30000, 100) = 30000f.
 */
object ProgressUtils {
    /**
     * The Long product is divided by 100f, so percentOf(7, 50) gives 3.5f, not 3.
     */
    @JvmStatic
    fun percentOf(value: Long, percent: Long): Float = value * percent / 100f
}
