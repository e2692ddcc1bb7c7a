package model

/**
 * One emoticon: its bracketed code as typed in text, e.g. "[大笑]", and its image asset path.
 */
data class EmoticonEntry(val code: String, val path: String)
