/*
 * A mutable record of one ad step: callers set fields directly or through the setters, and every
 * field nobody sets stays null or zero.
 */
package app.behavior2

/**
 * One rewarded-ad step (request, fill, show, click, close) as the ad managers fill it in; every
 * field starts empty and is set with apply. page_id is the ad position, duration the fill or stay
 * time, ad_network_name the filling network (fill ssp), ad_revenue the ecpm and ad_tag the stage.
 */
class AdBehavior {
    var ad_platform: String? = null
    var ad_type: String? = null
    var ad_unit: String? = null
    var page_id: String? = null
    var trace_id: String? = null
    var book_id: String? = null
    /**
     * Unlike the string fields, these two start at zero rather than null, so an unset value looks
     * the same as a real zero.
     */
    var book_chapter_num: Int = 0
    var duration: Long = 0
    var ad_network_name: String? = null
    var ad_network_placement: String? = null
    var ad_revenue: String? = null
    /**
     * Null here means the step never reported a cache or success state, which is not the same as
     * false.
     */
    var is_cache: Boolean? = null
    var is_success: Boolean? = null
    var ad_server_error: String? = null
    var ad_tag: String? = null

    // The setters the ad managers call, each onto its field above.
    fun setAdType(type: String?) { ad_type = type }
    fun setAdUnitId(unitId: String?) { ad_unit = unitId }
    /**
     * Writes page_id, not a field named placement; setNetworkPlacement is the one that fills
     * ad_network_placement.
     */
    fun setPlacement(placement: String?) { page_id = placement }
    fun setLoadDuration(loadDuration: Long) { duration = loadDuration }
    fun setNetworkName(name: String?) { ad_network_name = name }
    fun setNetworkPlacement(placement: String?) { ad_network_placement = placement }
    fun setRevenue(revenue: String?) { ad_revenue = revenue }
    fun setSuccess(success: Boolean) { is_success = success }
    fun setErrorMessage(message: String?) { ad_server_error = message }
}
