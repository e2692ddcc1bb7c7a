package com.norsavan.android.app.common.util

/** The same data as an object of [cls], converted through JSON. */
fun <T> Any.asObject(cls: Class<T>): T = GSON.fromJson(GSON.toJson(this), cls)
