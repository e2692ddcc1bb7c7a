/*
 * Gson extensions that read JSON from a string or a stream into a reified type or a list and wrap
 * the outcome in Result, plus a writer and a shared, lazily built Gson. Parse errors become
 * Result.failure, and a parsed value of the wrong runtime type becomes success(null) through the
 * safe cast.
 */
package com.norsavan.android.app.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Type

inline fun <reified T> Gson.parseListFromStream(stream: InputStream) = try {
    val readerStream = InputStreamReader(stream)
    // The cast checks only that the result is a List; the element types are not checked here.
    val json = this.fromJson<Any>(readerStream, ParameterizedListType(T::class.java)) as? List<T>
    Result.success(json)
} catch (e: Throwable) {
    Result.failure<List<T>>(e)
}

inline fun <reified T> Gson.parseListFromString(json: String) = try {
    val list = this.fromJson<Any>(json, ParameterizedListType(T::class.java)) as? List<T>
    Result.success(list)
} catch (e: Throwable) {
    Result.failure<List<T>>(e)
}

inline fun <reified T : Any> Gson.parseFromStream(stream: InputStream): Result<T?> = try {
    val readerStream = InputStreamReader(stream)
    val json = this.fromJson<Any>(readerStream, reifiedType<T>()) as? T
    Result.success(json)
} catch (e: Throwable) {
    Result.failure<T?>(e)
}

inline fun <reified T : Any> Gson.parseFromString(json: String): Result<T?> = try {
    val obj = this.fromJson<Any>(json, reifiedType<T>()) as? T
    Result.success(obj)
} catch (e: Throwable) {
    Result.failure<T?>(e)
}

fun Gson.writeJson(out: OutputStream, any: Any) {
    // The output is UTF-8 with a two-space indent, and close at the end also closes out.
    val writer = JsonWriter(OutputStreamWriter(out, "UTF-8"))
    writer.setIndent("  ")
    // A list is written item by item, each with its own runtime class, and null items are dropped.
    if (any is List<*>) {
        writer.beginArray()
        any.forEach { item ->
            if (item != null) {
                this.toJson(item, item.javaClass, writer)
            }
        }
        writer.endArray()
    } else {
        this.toJson(any, any.javaClass, writer)
    }
    writer.close()
}

inline fun <reified T> reifiedType(): Type = object : TypeToken<T>() {}.type

/**
 * Maps of type Map<String, Any?> and primitive ints go through the custom adapters, and HTML
 * characters are not escaped.
 */
val GSON: Gson by lazy {
    GsonBuilder()
        .registerTypeAdapter(object : TypeToken<Map<String, Any?>>() {}.type, MapDeserializerDoubleAsIntFix())
        .registerTypeAdapter(Int::class.javaPrimitiveType!!, IntJsonDeserializer())
        .disableHtmlEscaping()
        .setPrettyPrinting()
        .create()
}
