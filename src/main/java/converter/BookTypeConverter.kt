/*
 * Stores a list of strings as a JSON array and parses it back. Null stays null both ways, and an
 * empty list round-trips as "[]".
 */
package converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room converter for a book's sources (a list of strings): stored as a JSON array in one column.
 */
@ProvidedTypeConverter
class BookTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(json: String?): List<String>? =
        json?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }
}
