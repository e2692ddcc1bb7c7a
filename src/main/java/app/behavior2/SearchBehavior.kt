package app.behavior2

/**
 * 小说搜索
 *
 * @property searchSource 搜索触发来源
 * searchKeyword 搜索词 searchType 搜索方式
 * searchHasResult 是否有搜索结果 searchResultCount 搜索结果数量
 * searchResultIndex 点击搜索结果的下标值 bookId 书籍id
 * errorReason 搜索错误原因
 */
data class SearchBehavior(
    var searchSource: String? = "",
    var searchKeyword: String? = "",
    var searchType: String? = "",
    var searchHasResult: Boolean? = false,
    var searchResultCount: Int = 0,
    var isSuccess: Boolean = false,
    var errorReason: String? = "",
    var bookAuthor: String? = "",
    var searchResultIndex: Int = 0,
    var bookId: String? = "",

)
