/*
 * Turns a JSON number into an Int through Number.toInt, so 3.7 gives 3; strings, booleans, JSON
 * null, objects and arrays give null instead of an error.
 */
package com.norsavan.android.app.common.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * json转Int
 */
class IntJsonDeserializer : JsonDeserializer<Int> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Int? {
        return if (json.isJsonPrimitive) {
            val jsonPrimitive = json.asJsonPrimitive
            if (jsonPrimitive.isNumber) {
                jsonPrimitive.asNumber.toInt()
            } else {
                null
            }
        } else {
            null
        }
    }
}
