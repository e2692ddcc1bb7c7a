package app.behavior2

/**
 * The book-shelf-add event (BehaviorUtils.trackBookShelfAdd); BookShelfHelper fills it.
 */
data class BookShelfInfo(
    var bookId: String? = "",
    var bookSkuId: String? = "",
    var playUrl: String? = "",
    var sourceType: Int = 0,
    var shelfType: Int = 0,
    var sourceParameter: String? = "",
    var addType: Int = 0,
    var addPage: Int = 0
)
