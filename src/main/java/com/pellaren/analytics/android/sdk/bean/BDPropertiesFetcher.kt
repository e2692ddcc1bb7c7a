/*
 * Holds one JSONObject that a plugin reads and fills; getProperties returns that same object, so
 * the plugin's additions reach the caller.
 */
package com.pellaren.analytics.android.sdk.bean

import org.json.JSONObject

/**
 * Hands an event's properties to a property plugin, which adds its own keys to the same object.
 */
class BDPropertiesFetcher {
    /**
     * Starts empty, so a fetcher that is never given properties still hands out a usable object.
     */
    private var properties: JSONObject = JSONObject()

    fun setProperties(properties: JSONObject) {
        this.properties = properties
    }

    fun getProperties(): JSONObject = properties
}
