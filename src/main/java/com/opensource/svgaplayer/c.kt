/*
 * Callback interface: one method takes a frame number and a Double percentage, and the others take
 * none.
 */
package com.opensource.svgaplayer

interface c {
    fun a(frame: Int, percentage: Double)

    fun b()

    fun c()

    fun onPause()
}
