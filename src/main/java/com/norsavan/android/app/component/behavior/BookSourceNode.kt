package com.norsavan.android.app.component.behavior

/**
 * Bundles a sort position, more-page flag, source list and trace id as one value.
 */
data class BookSourceNode(
    val sortPosition: Int,
    val morePage: Boolean,
    val sourceList: List<String>,
    val traceId: String,
) {

    /**
     * Declared outside the constructor, so equality ignores it.
     */
    var extraTag: String? = "" // 额外的标签

    override fun toString(): String {
        return "BookSourceNode(sortPosition=$sortPosition, isMorePage=$morePage, sourceList=$sourceList, traceId=$traceId)"
    }
}
