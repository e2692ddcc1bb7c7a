package tag

/**
 * Only the id is var, so it can be set after the tag is built while the name stays fixed.
 */
data class BookTag(
    // 标签 ID
    var id: String? = null,
    // 标签名称
    val name: String? = null
)
