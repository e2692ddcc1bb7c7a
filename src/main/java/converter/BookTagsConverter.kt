/*
 * Stores a tag list as JSON and reads it back. The TypeToken keeps the element type, so entries
 * come back as BookTag. Null stays null.
 */
package converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tag.BookTag

/**
 * Room converter for a book's tags: stored as a JSON array in one column.
 */
@ProvidedTypeConverter
class BookTagsConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromTags(tags: List<BookTag>?): String? = tags?.let { gson.toJson(it) }

    @TypeConverter
    fun toTags(json: String?): List<BookTag>? =
        json?.let { gson.fromJson(it, object : TypeToken<List<BookTag>>() {}.type) }
}
