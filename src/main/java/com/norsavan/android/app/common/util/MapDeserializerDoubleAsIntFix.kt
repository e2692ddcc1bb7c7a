/*
 * A Gson deserializer that rebuilds a JSON object as nested maps and lists by walking the tree in
 * read. Objects become LinkedHashMaps in source order, arrays become lists and JSON null becomes
 * null. Numbers are read as Double first and then narrowed.
 */
package com.norsavan.android.app.common.util

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/** Reads a JSON object into a map in which whole numbers stay Int or Long instead of becoming Double. */
class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Map<String, Any?> =
        read(json) as Map<String, Any?>

    private fun read(json: JsonElement): Any? = when {
        json.isJsonNull -> null
        json is JsonArray -> json.map { read(it) }
        json is JsonObject -> LinkedHashMap<String, Any?>().apply { json.entrySet().forEach { put(it.key, read(it.value)) } }
        json.asJsonPrimitive.isBoolean -> json.asBoolean
        json.asJsonPrimitive.isString -> json.asString
        else -> {
            val n = json.asNumber.toDouble()
            when {
                // Fractions, infinities and NaN stay Double, since NaN never equals its floor. For
                // example, 2.5 stays 2.5, 3.0 becomes Int 3, and 3e10 becomes Long 30000000000.
                n != Math.floor(n) || n.isInfinite() -> n
                n in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble() -> n.toInt()
                else -> n.toLong()
            }
        }
    }
}
