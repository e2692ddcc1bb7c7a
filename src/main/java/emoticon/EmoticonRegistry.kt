/*
 * Maps bracketed emoticon codes to image paths under emoticons/ and turns that table into a list
 * of EmoticonEntry objects. The table is a LinkedHashMap, so toEntryList returns entries in the
 * order they were put, not sorted by code or by file number. Because emoticonMap is a public var
 * holding a mutable map, any caller can add, remove, replace or swap out mappings, and each later
 * toEntryList call reflects that shared state.
 */
package emoticon

import model.EmoticonEntry

object EmoticonRegistry {
    /**
     * Insertion order is kept, so reordering these put calls changes the order callers see. A put
     * with a key that is already present replaces its path but leaves it in its first position.
     */
    var emoticonMap: MutableMap<String, String> = LinkedHashMap<String, String>().apply{
            // Keys include the square brackets, so lookups need the bracketed form: "[呵呵]" gives
            // "emoticons/17.png", while "呵呵" finds nothing. Values are relative paths with no
            // leading slash.
            put("[呵呵]", "emoticons/17.png")
            put("[大笑]", "emoticons/21.png")
            put("[么么]", "emoticons/4.png")
            put("[给力]", "emoticons/66.png")
            put("[闭嘴]", "emoticons/69.png")
            put("[封住]", "emoticons/24.png")
            put("[不了]", "emoticons/1.png")
            put("[比心]", "emoticons/47.png")
            put("[懂我]", "emoticons/36.png")
            put("[滑稽]", "emoticons/50.png")
            put("[吃瓜]", "emoticons/13.png")
            put("[尴尬]", "emoticons/26.png")
            put("[坏笑]", "emoticons/20.png")
            put("[六六]", "emoticons/7.png")
            put("[怒了]", "emoticons/31.png")
            put("[去污]", "emoticons/11.png")
            put("[鄙视]", "emoticons/68.png")
            put("[很棒]", "emoticons/29.png")
            put("[不要]", "emoticons/3.png")
            put("[舔狗]", "emoticons/67.png")
            put("[彩虹]", "emoticons/28.png")
            put("[片片]", "emoticons/51.png")
            put("[加油]", "emoticons/10.png")
            put("[抠鼻]", "emoticons/41.png")
            put("[憨笑]", "emoticons/35.png")
            put("[抚摸]", "emoticons/40.png")
            put("[关注]", "emoticons/8.png")
            put("[鬼脸]", "emoticons/73.png")
            put("[害羞]", "emoticons/23.png")
            put("[牛逼]", "emoticons/52.png")
            put("[偷笑]", "emoticons/5.png")
            put("[笑哭]", "emoticons/62.png")
            put("[吐血]", "emoticons/15.png")
            put("[委屈]", "emoticons/22.png")
            put("[无语]", "emoticons/45.png")
            put("[小黄]", "emoticons/25.png")
            put("[鼓掌]", "emoticons/75.png")
            put("[摸汗]", "emoticons/49.png")
            put("[恼怒]", "emoticons/32.png")
            put("[我晕]", "emoticons/38.png")
            put("[帅气]", "emoticons/27.png")
            put("[听书]", "emoticons/16.png")
            put("[疑惑]", "emoticons/57.png")
            put("[情情]", "emoticons/33.png")
            put("[冷汗]", "emoticons/9.png")
            put("[震怒]", "emoticons/71.png")
            put("[红唇]", "emoticons/64.png")
            put("[困了]", "emoticons/19.png")
            put("[扇你]", "emoticons/39.png")
            put("[震惊]", "emoticons/72.png")
            put("[挣扎]", "emoticons/42.png")
            put("[痛苦]", "emoticons/59.png")
            put("[可怜]", "emoticons/12.png")
            put("[捶你]", "emoticons/43.png")
            put("[吐了]", "emoticons/14.png")
            put("[感动]", "emoticons/34.png")
            put("[猜测]", "emoticons/54.png")
            put("[白眼]", "emoticons/60.png")
            put("[比椰]", "emoticons/48.png")
            put("[哭了]", "emoticons/18.png")
            put("[痛哭]", "emoticons/58.png")
            put("[粑粑]", "emoticons/63.png")
            put("[不看]", "emoticons/2.png")
            put("[猫头]", "emoticons/55.png")
            put("[旦旦]", "emoticons/46.png")
            put("[狗头]", "emoticons/53.png")
            put("[心碎]", "emoticons/30.png")
            put("[红心]", "emoticons/65.png")
            put("[兄弟]", "emoticons/6.png")
            put("[礼物]", "emoticons/61.png")
            put("[玫瑰]", "emoticons/56.png")
            put("[成人]", "emoticons/37.png")
            put("[撒花]", "emoticons/44.png")
            put("[黑头]", "emoticons/74.png")
            put("[雷人]", "emoticons/70.png")
        }

    /**
     * Builds a new list on each call, with one EmoticonEntry per mapping, taking the code first
     * and the path second. An empty map gives an empty list. Changes made to the map after a call
     * do not alter a list already returned.
     */
    fun toEntryList(): List<EmoticonEntry> {
        val list: MutableList<EmoticonEntry> = ArrayList<EmoticonEntry>()
        // Iteration follows insertion order, so the first element is the "[呵呵]" entry. If the map
        // is changed structurally during this loop, the map's iterator throws
        // ConcurrentModificationException.
        for (entry in emoticonMap.entries) {
            list.add(EmoticonEntry(entry.key, entry.value))
        }
        return list
    }
}
