package app.behavior2

/**
 * 阅读器分章数据
 *
 * @property chapterNumber 书籍章节数
 * @property splitChapterNumber 分章后的章节数
 * @property chapterTitle 章节标题
 * @property chapterWords 章节字数
 */
data class SplitChapter(
    val chapterNumber: Int,
    var splitChapterNumber: Int,
    var chapterTitle: String?,
    var chapterWords: Int,
)
