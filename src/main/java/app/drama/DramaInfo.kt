/*
 * Data class whose equals and hashCode use the id, SKU and seek time but not active, so changing
 * the seek time changes equality.
 */
package app.drama

data class DramaInfo(
    private val dramaId: String,
    private val dramaSkuId: String,
    private var seekTime: Float
) {

    var active: Boolean = true

    fun getId(): String = dramaId

    fun getSkuId(): String = dramaSkuId

    fun getSeekTimeValue(): Float = seekTime

    fun setSeekTimeValue(seekTime: Float) {
        this.seekTime = seekTime
    }
}
